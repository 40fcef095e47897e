// Stand-in for the Tencent IM SDK (com.tencent.TIMLogLevel): how much the SDK logs.
package com.tencent;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
