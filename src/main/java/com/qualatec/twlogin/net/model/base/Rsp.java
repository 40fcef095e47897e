/*
 * Response envelope: header, result status and body string.
 */
package com.qualatec.twlogin.net.model.base;

public class Rsp extends JsonString {
    public HeadRsp head;
    public Ret ret;
    public String body;
}
