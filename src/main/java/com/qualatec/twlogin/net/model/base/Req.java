/*
 * Request envelope: plain header plus body, either the Base64 of encrypted JSON or empty.
 */
package com.qualatec.twlogin.net.model.base;

public class Req extends JsonString {
    public HeadReq head;
    public String body;
}
