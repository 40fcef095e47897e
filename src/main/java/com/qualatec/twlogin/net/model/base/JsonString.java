/*
 * Base for wire models; toString serializes all fields to JSON through a new Gson.
 */
package com.qualatec.twlogin.net.model.base;

import com.google.gson.Gson;

public class JsonString {
    public String toJsonString() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
