// Stand-in for the Tencent X5 browser kit (com.tencent.smtt.sdk.WebSettings): names the system
// android.webkit.WebSettings (its LayoutAlgorithm and LOAD_* constants), which WebView.getSettings() returns.
package com.tencent.smtt.sdk;

public abstract class WebSettings extends android.webkit.WebSettings {
}
