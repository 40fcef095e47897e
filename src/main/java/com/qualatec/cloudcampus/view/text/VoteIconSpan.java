package com.qualatec.cloudcampus.view.text;

import android.graphics.drawable.Drawable;

/**
 * The vote icon after a news title, centred on the text line.
 */
public class VoteIconSpan extends CenteredImageSpan {

    public VoteIconSpan(Drawable drawable) {
        super(drawable);
    }
}
