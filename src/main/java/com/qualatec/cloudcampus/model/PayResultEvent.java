/*
 * Event holding a payment result code and its message string.
 */
package com.qualatec.cloudcampus.model;

public class PayResultEvent {
    public int code;
    public String message;

    public PayResultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
