/*
 * One method, so an anonymous class or lambda can implement it.
 */
package com.qualatec.cloudcampus.view.input;

/**
 * Told the text an InputBarLayout sends.
 */
public interface OnInputListener {
    void onInput(String value);
}
