/*
 * Holds the string for one Unicode code point, built by fromCodePoint; all three accessors return
 * that same string.
 */
package com.qualatec.cloudcampus.view.emojicon;

/**
 * One emoji: the text it inserts.
 */
public class Emojicon {
    /** Not an emoji: the emoji panel's backspace cell, drawn as a delete icon by EmojiconHandler. */
    public static final int BACKSPACE_CODE_POINT = 126738;

    private final String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        // Character.toChars gives a surrogate pair for code points above U+FFFF and a single char
        // otherwise.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }

    public String getCharacter() {
        return emoji;
    }

    @Override
    public String toString() {
        return emoji;
    }
}
