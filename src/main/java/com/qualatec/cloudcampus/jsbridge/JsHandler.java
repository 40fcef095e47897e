/*
 * Declares the callback interface that web pages' bridge calls are routed to.
 */
package com.qualatec.cloudcampus.jsbridge;

public interface JsHandler {
    void handle(String data, JsCallback callback);
}
