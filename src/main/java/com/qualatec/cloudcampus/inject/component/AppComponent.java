package com.qualatec.cloudcampus.inject.component;

/**
 * Application-wide component, one per process, held by MainApplication.
 */
public interface AppComponent {
}
