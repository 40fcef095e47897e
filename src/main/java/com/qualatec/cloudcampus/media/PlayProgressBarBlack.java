/*
 * Dark variant of the play button: after the base constructor inflates the layout, it switches to
 * a white audio icon, uses the dark circle for both states and draws the time text in opaque
 * white.
 */
package com.qualatec.cloudcampus.media;

import android.content.Context;
import android.util.AttributeSet;

import com.qualatec.cloudcampus.R;

public class PlayProgressBarBlack extends PlayProgressBar {
    public PlayProgressBarBlack(Context context) {
        this(context, null);
    }

    public PlayProgressBarBlack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayProgressBarBlack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run after super, which creates the views and sets the default backgrounds it
        // overrides.
        applyDarkStyle();
    }

    private void applyDarkStyle() {
        audioIcon.setImageResource(R.drawable.ic_record_audio_white);
        idleBackgroundRes =  R.drawable.selector_circle_dark;
        playingBackgroundRes =  R.drawable.selector_circle_dark;
        timeView.setTextColor(0xffffffff);
    }
}
