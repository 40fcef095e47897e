// Stand-in for the Tencent IM SDK (com.tencent.TIMElem): one element (text, image, sound) of a message.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
