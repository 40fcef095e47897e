// Stand-in for the Tencent IM SDK (com.tencent.TIMElemType): kind of a message element.
package com.tencent;

public enum TIMElemType {
    Text, Face, Image, Sound, GroupTips
}
