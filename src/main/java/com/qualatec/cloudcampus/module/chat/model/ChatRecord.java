/*
 * Plain mutable holder of display fields for one chat record entry.
 */
package com.qualatec.cloudcampus.module.chat.model;

public class ChatRecord {
    public String imageUrl;

    public String text;

    public int count;

    public String extra;

    public String detail;
}
