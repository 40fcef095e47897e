/*
 * Walks a Spannable one code point at a time and sets spans on it in place. The backspace code
 * point becomes an ImageSpan of the platform delete icon. Code points taken as emoji get an
 * AbsoluteSizeSpan unless told to keep the text size.
 */
package com.qualatec.cloudcampus.view.emojicon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;

/**
 * Sizes the emojis in a text to the emojicon size (the system font draws them), and draws the
 * emoji panel's backspace cell as the platform delete icon.
 */
public class EmojiconHandler {

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, boolean useSystemDefault) {
        // Alignment 0 is ImageSpan's ALIGN_BOTTOM, and a limit of -1 handles every emoji.
        addEmojis(context, text, emojiSize, textSize, 0, -1, useSystemDefault);
    }

    /**
     * @param alignment an ImageSpan alignment (DynamicDrawableSpan.ALIGN_BOTTOM or ALIGN_BASELINE)
     * @param limit     the most emojis to handle, or -1 for all
     * @param useSystemDefault leave emojis at the text size
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, int alignment,
                                 int limit, boolean useSystemDefault) {
        int handled = 0;
        int i = 0;
        while (i < text.length() && (limit < 0 || handled < limit)) {
            // codePointAt joins a surrogate pair and charCount then gives 2, so i always steps to
            // the start of the next code point.
            int codePoint = Character.codePointAt(text, i);
            int length = Character.charCount(codePoint);
            if (codePoint == Emojicon.BACKSPACE_CODE_POINT) {
                Drawable icon = context.getResources().getDrawable(android.R.drawable.ic_input_delete);
                icon.setBounds(0, 0, emojiSize, emojiSize);
                text.setSpan(new ImageSpan(icon, alignment), i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                handled++;
            } else if (Character.isSupplementaryCodePoint(codePoint) || (codePoint >= 0x2600 && codePoint <= 0x27BF)) {
                // When the sizes match, a span would change nothing, so none is added, but the
                // emoji still counts toward the limit.
                if (!useSystemDefault && emojiSize != textSize) {
                    // AbsoluteSizeSpan(int) takes the size in pixels.
                    text.setSpan(new AbsoluteSizeSpan(emojiSize), i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                handled++;
            }
            i += length;
        }
    }
}
