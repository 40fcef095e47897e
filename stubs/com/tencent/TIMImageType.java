// Stand-in for the Tencent IM SDK (com.tencent.TIMImageType): size variant of a sent image.
package com.tencent;

public enum TIMImageType {
    Thumb, Large, Original
}
