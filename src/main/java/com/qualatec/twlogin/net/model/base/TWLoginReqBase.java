/*
 * Base type for request bodies that makeReq serializes and encrypts.
 */
package com.qualatec.twlogin.net.model.base;

public class TWLoginReqBase extends JsonString {
}
