/*
 * Each helper is bound to one class, which get passes to PreferenceUtils so that the stored value
 * is read back as that type.
 */
package com.qualatec.cloudcampus.manger;

import com.fernandocejas.arrow.optional.Optional;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;

/**
 * Keeps objects of one type in the app preferences under a key, so they outlive the process.
 */
public class CacheHelper<T> {
    private final Class<T> type;

    public CacheHelper(Class<T> type) {
        this.type = type;
    }

    public Optional<T> get(String key) {
        // A missing key, or a null read, becomes an absent Optional.
        return Optional.fromNullable(PreferenceUtils.getObject(MainApplication.getContext(), key, type));
    }

    public void put(String key, T value) {
        PreferenceUtils.putObject(MainApplication.getContext(), key, value);
    }
}
