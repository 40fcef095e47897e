package com.qualatec.cloudcampus.inject.component;

/**
 * Per-screen component built in BaseActivity.onCreate.
 */
public interface ActivityComponent {
}
