// Stand-in for the Tencent X5 browser kit (com.tencent.smtt.sdk.ValueCallback): a system android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
