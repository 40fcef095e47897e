/*
 * Event holding whether the soft keyboard came up.
 */
package com.qualatec.cloudcampus.model;

/**
 * 软键盘弹起、降下事件
 */

public class ToggleEvent {
    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
