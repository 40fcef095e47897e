/*
 * Connects a text button to the shared SoundPlayer. A click asks the player to play the bound url
 * for the bound id, and the player reports back through onStart and onStop, which set and clear
 * the selected state.
 */
package com.qualatec.cloudcampus.module.homeworkCheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qualatec.cloudcampus.manger.SoundPlayer;

/**
 * A button for a teacher's voice comment: tapping it plays the recording (tapping again stops
 * it). While playing the button is selected, so a selector background can show it.
 */
public class VoiceButton extends TextView implements SoundPlayer.PlayListener {
    private String url;
    /**
     * -1 until play binds a row id.
     */
    private int id = -1;

    public VoiceButton(Context context) {
        this(context, null);
    }

    public VoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // url and id are passed as they stand at click time, so a click before play sends
                // null and -1.
                SoundPlayer.getInstance().play(VoiceButton.this, url, id);
            }
        });
    }

    /** Binds the recording at url, id identifying the row (so a rebound row shows if it is playing). */
    public void play(String url, int id) {
        this.url = url;
        this.id = id;
        // Clears the mark left from the previous binding before the player is asked about the new
        // id.
        setSelected(false);
        SoundPlayer.getInstance().notifyIfPlaying(this, id);
    }

    @Override
    public void onStart() {
        setSelected(true);
    }

    @Override
    public void onStop() {
        setSelected(false);
    }
}
