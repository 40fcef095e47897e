/*
 * Collects string parameters for a report. A ParamValidator rejects invalid keys or values,
 * sanitizes them and decides whether a key is skipped; toString renders the collected map as a
 * JSON object.
 */
package com.qualatec.cloudcampus.module.report.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class ReportParams {

    final Map<String, String> values = new ConcurrentHashMap<>();

    private final ParamValidator validator;

    ReportParams(ParamValidator validator) {
        this.validator = validator;
    }

    void put(String key, String value) {
        if (validator.isInvalid(key, "key")) {
            return;
        }

        if (validator.isInvalid(value, "value")) {
            return;
        }

        putIfAbsent(validator.sanitize(key), validator.sanitize(value));
    }

    void put(String key, Number value) {
        if (validator.isInvalid(key, "key")) {
            return;
        }

        if (validator.isInvalid(value, "value")) {
            return;
        }

        // Unlike the String overload, only the key is sanitized here; the number is stored as its
        // toString text.
        putIfAbsent(validator.sanitize(key), value.toString());
    }

    private void putIfAbsent(String key, String value) {
        // The validator sees the current map and the sanitized key; when it asks for a skip, the
        // existing entry is left as it was.
        if (validator.shouldSkip(values, key)) {
            return;
        }

        values.put(key, value);
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
