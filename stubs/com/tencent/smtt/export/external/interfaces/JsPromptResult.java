// Stand-in for the Tencent X5 browser kit (com.tencent.smtt.export.external.interfaces.JsPromptResult): the user's
// answer to a JavaScript prompt; WebChromeClient hands it on to the system android.webkit.JsPromptResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
