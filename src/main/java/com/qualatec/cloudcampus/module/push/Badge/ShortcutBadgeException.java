package com.qualatec.cloudcampus.module.push.Badge;

/**
 *
 * 应用内角标异常
 */
public class ShortcutBadgeException extends Exception {


    /**
     * Constructs a new badge exception with the current stack trace and the
     * specified detail message.
     * 
     * @param detailMessage
     *            the detail message for this exception.
     */
    public ShortcutBadgeException(String detailMessage) {
        // Carries only a message; no cause is attached.
        super(detailMessage);
    }

}
