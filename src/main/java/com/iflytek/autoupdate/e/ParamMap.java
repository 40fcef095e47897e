/*
 * A HashMap of strings with typed reads by key.
 */
package com.iflytek.autoupdate.e;

import java.util.HashMap;

/**
 * String parameters of a download (url, md5, type, file_path, ...).
 */
public class ParamMap extends HashMap<String, String> {

    public String getString(String key) {
        return get(key);
    }

    public int getInt(String key, int defValue) {
        try {
            // parseInt also throws NumberFormatException for a missing (null) key, so both a
            // missing key and a non-number give defValue.
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
