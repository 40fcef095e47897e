/*
 * Provides the small checks a parameter map uses while adding values: a null test that logs the
 * offending label, trimming with a length cap, and a duplicate-key test.
 */
package com.qualatec.cloudcampus.module.report.core;

import java.util.Map;

import timber.log.Timber;

/**
 * Checks report parameters: null keys and values are dropped, strings are trimmed and cut to
 * MAX_LENGTH, and a key already present keeps its first value.
 */
class ParamValidator {
    private static final int MAX_LENGTH = 100;

    boolean isInvalid(Object value, String label) {
        if (value == null) {
            Timber.w("report param %s must not be null", label);
            return true;
        }
        return false;
    }

    String sanitize(String value) {
        // The value must be non-null, since trim is called on it directly. Example: a value of 130
        // characters after trimming becomes its first 100.
        String s = value.trim();
        return s.length() > MAX_LENGTH ? s.substring(0, MAX_LENGTH) : s;
    }

    boolean shouldSkip(Map<String, String> values, String key) {
        return values.containsKey(key);
    }
}
