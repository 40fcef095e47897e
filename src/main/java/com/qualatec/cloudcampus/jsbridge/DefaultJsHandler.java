/*
 * Logs the data of every page call that no named handler took and, when there is a callback,
 * answers at once so the page's callback still fires.
 */
package com.qualatec.cloudcampus.jsbridge;

import logging.core.Logger;

/**
 * Answers page calls to handler names the app does not know: an empty JSON object.
 */
public class DefaultJsHandler implements JsHandler {
    @Override
    public void handle(String data, JsCallback callback) {
        Logger.info("no js handler for data: " + data);
        if (callback != null) {
            callback.onCallback("{}");
        }
    }
}
