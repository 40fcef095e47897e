package com.qualatec.twlogin.net.model.base;

import com.google.gson.f;

public class JsonString {
    public String toJsonString() {
        return new f().b(this);
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
