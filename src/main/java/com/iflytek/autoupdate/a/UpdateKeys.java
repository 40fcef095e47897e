/*
 * Seven JSON key names, one for each field of UpdateInfo, kept in one place so that readers and
 * writers agree.
 */
package com.iflytek.autoupdate.a;

/**
 * Field names of an update description in JSON.
 */
public class UpdateKeys {
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String URL = "url";
    public static final String MD5 = "md5";
    public static final String VERSION = "version";
    public static final String SIZE = "size";
}
