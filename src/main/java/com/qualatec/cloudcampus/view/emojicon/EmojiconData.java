/*
 * Builds the Emojicon table once, at class load, for a run of consecutive code points.
 */
package com.qualatec.cloudcampus.view.emojicon;

/**
 * The emojis the emoji panel offers: the Unicode emoticons block (U+1F600 to U+1F64F).
 */
public class EmojiconData {
    /**
     * 0x1F64F - 0x1F600 + 1 gives 80 entries, one per code point in the run.
     */
    public static final Emojicon[] EMOJIS = new Emojicon[0x1F64F - 0x1F600 + 1];

    static {
        for (int i = 0; i < EMOJIS.length; i++) {
            EMOJIS[i] = Emojicon.fromCodePoint(0x1F600 + i);
        }
    }
}
