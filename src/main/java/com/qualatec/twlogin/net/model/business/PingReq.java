/*
 * PingRsp does not use this class; its getBodyReq returns null instead.
 */
package com.qualatec.twlogin.net.model.business;

public class PingReq {
    // ping request carries only the head
}
