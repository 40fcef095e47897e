/*
 * A checked throwable that carries a numeric return code and adds the code to its message in
 * parentheses: (1001, "fail") gives "fail(1001)". setRetCode changes the code but not the message.
 */
package com.qualatec.cloudcampus.net.http;

/**
 * retCode错误 exception
 */
public class RetCodeException extends java.lang.Throwable {
    int retCode;

    public RetCodeException(int retCode, String message) {
        super(message + "(" + String.valueOf(retCode) + ")");
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
