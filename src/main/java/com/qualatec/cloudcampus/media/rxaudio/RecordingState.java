/*
 * Three states a recording moves through: not started, running and ended.
 */
package com.qualatec.cloudcampus.media.rxaudio;

/**
 * Where a recording stands.
 */
public enum RecordingState {
    IDLE, RECORDING, STOPPED
}
