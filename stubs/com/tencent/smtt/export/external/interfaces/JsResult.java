// Stand-in for the Tencent X5 browser kit (com.tencent.smtt.export.external.interfaces.JsResult): the user's answer
// to a JavaScript dialog; WebChromeClient hands it on to the system android.webkit.JsResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
