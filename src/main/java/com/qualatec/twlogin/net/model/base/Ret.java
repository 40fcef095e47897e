/*
 * Status of a response: numeric code and message.
 */
package com.qualatec.twlogin.net.model.base;

public class Ret extends JsonString {
    public int code;
    public String msg;
}
