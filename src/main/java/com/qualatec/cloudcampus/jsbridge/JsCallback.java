/*
 * One-method callback that both bridge directions use to deliver an answer as JSON text.
 */
package com.qualatec.cloudcampus.jsbridge;

/**
 * Receives the answer of the other side of the JS bridge (JSON text).
 */
public interface JsCallback {
    void onCallback(String jsonData);
}
