/*
 * An input bar switches between the soft keyboard and a paged emoji panel, and keeps an unsent
 * draft per conversation. init inflates the layout into this frame and binds the views. It wires
 * the emoji pager so a picked emoji is inserted into the edit field and the panel's backspace
 * deletes text, then attaches the page indicator. A single state field flips between input and
 * emoji mode, and applyState then updates the keyboard, the switch icon and the panel visibility
 * in that order. Drafts live in ContentCache keyed by conversationId: they are loaded when the id
 * is set, removed on send, and written when the view leaves the window.
 */
package com.qualatec.cloudcampus.view.input;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.manger.ContentCache;
import com.qualatec.cloudcampus.module.feed.classfeed.EmojiconPanel;
import com.qualatec.cloudcampus.view.emojicon.Emojicon;
import com.qualatec.cloudcampus.view.indicator.IconPageIndicator;
import com.qualatec.cloudcampus.view.text.RichEditText;
import logging.core.Logger;

public class InputBarLayout extends FrameLayout implements EmojiconPanel.OnEmojiconBackspaceClickListener {
    @Bind(R.id.activity_publish_emoji_rl)
    LinearLayout rootView;
    @Bind(R.id.input_face_viewPager_ll)
    LinearLayout mEmojiLayout;
    @Bind(R.id.input_face_viewPager)
    ViewPager mEmojiViewPager;
    @Bind(R.id.popup_input_face_viewpager_indicator)
    IconPageIndicator mIndicatorView;
    @Bind(R.id.input_et)
    RichEditText mEditView;
    @Bind(R.id.check_input_adjust)
    ImageView mSwitchView;
    @Bind(R.id.is_sync_class_circle)
    CheckBox mSyncView;

    /**
     * inflate with this as parent returns this layout itself, and ButterKnife searches it for the
     * bound ids.
     */
    View inflatedView;

    /**
     * Receives the sent text; while it is null, a send only clears the field and the draft.
     */
    private OnInputListener inputListener;

    /**
     * Starts in keyboard mode. Only the two constants below are ever assigned, so the if and
     * else-if branches in the update methods cover every value.
     */
    private int state = InputBarLayout.STATE_INPUT;
    private static final int STATE_INPUT  = 10;
    private static final int STATE_EMOJI = 20;

    /**
     * While this is empty, no draft is read, written or removed.
     */
    private String conversationId = "";

    public InputBarLayout(Context context) {
        super(context);
        init(context);
    }

    public InputBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflatedView = inflate(context, R.layout.input_view_layout, this);
        ButterKnife.bind(this,inflatedView);

        // Gives the edit field focus at creation, matching the initial input state.
        mEditView.requestFocus();

        EmojiconPanel emojiPanel = new EmojiconPanel(context);

        emojiPanel.bindPager(mEmojiViewPager, new EmojiconPanel.OnEmojiconClickListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                Logger.log("input value is " + emojicon);
                mEditView.insertEmojicon(emojicon);
            }
        });
        emojiPanel.setOnEmojiconBackspaceClickedListener(this);

        // Attached after the pager is bound to the emoji panel.
        mIndicatorView.setViewPager(mEmojiViewPager);
    }


    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Builds a single key-down event for DEL (action 0 is ACTION_DOWN), flagged as coming from
        // the soft keyboard, so the edit field receives it as a backspace press.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0,0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        mEditView.dispatchKeyEvent(event);
    }

    @OnClick({R.id.input_et, R.id.check_input_adjust, R.id.input_send_btn})
    void onClick(View view) {
        switch(view.getId()) {
            // The switch icon always flips the mode.
            case R.id.check_input_adjust:
                toggleState();
                break;
            case R.id.input_et:
                // Tapping the text while the emoji panel is up returns to keyboard mode; in
                // keyboard mode the tap changes nothing.
                if(state == STATE_EMOJI){
                    toggleState();
                }
                break;
            case R.id.input_send_btn:
                // The order matters: the text is read first, then the field and the cached draft
                // are cleared before the listener runs, so a later detach finds an empty field and
                // saves nothing. Example: typing "hi" and sending passes "hi" on and leaves no
                // draft for the conversation.
                String value = mEditView.getText().toString();
                mEditView.setText("");

                clearDraft();

                if(inputListener!=null){
                    inputListener.onInput(value);
                }

                break;
        }
    }

    private void toggleState() {
        // Example: 10 becomes 20, and 20 becomes 10.
        state = state == STATE_INPUT ? STATE_EMOJI : STATE_INPUT;
        applyState();
    }

    private void applyState() {
        Logger.log("switch to %s", state == STATE_INPUT ? "inputState" : "emojiState");

        // The keyboard is updated first, then the icon, then the panel, whose own change is
        // deferred.
        updateKeyboard();
        updateSwitchIcon();
        updateEmojiPanel();
    }

    private void updateKeyboard() {
        if(state == STATE_INPUT){
            KeyboardPanelHelper.showKeyboard(mEditView);
        } else if (state == STATE_EMOJI) {
            KeyboardPanelHelper.hideKeyboard(mEditView);
        }
    }

    private void updateSwitchIcon() {
        if(state == STATE_INPUT){
            mSwitchView.setImageResource(R.drawable.selector_keyboard_mood);
        } else if (state == STATE_EMOJI) {
            mSwitchView.setImageResource(R.drawable.selector_keyboard_type);
        }
    }

    private void updateEmojiPanel() {
        // Visibility changes 50 ms later and reads state only when it runs. Two quick toggles
        // within that delay therefore both leave the panel matching the final state.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(state == STATE_INPUT){
                    mEmojiLayout.setVisibility(View.GONE);
                } else if (state == STATE_EMOJI) {
                    mEmojiLayout.setVisibility(View.VISIBLE);
                }
            }
        },50);
    }

    public void setOnInputListener(OnInputListener l) {
        inputListener = l;
    }

    public boolean isSyncChecked(){
        return mSyncView.isChecked();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden checkbox takes no space; isSyncChecked still reads
     * its checked state.
     */
    public void setShowSyncView(boolean isShow){
        mSyncView.setVisibility(isShow? View.VISIBLE : View.GONE);
    }

    public void setHint(CharSequence hint) {
        mEditView.setHint(hint);
    }

    /**
     * Setting the id loads that conversation's cached draft right away, replacing the current text
     * when a draft exists.
     */
    public void setConversationId(String id) {
        this.conversationId = id;
        getCacheInputContent();
    }

    /**
     * 保存草稿
     */
    private void saveDraft(){
        String value = mEditView.getText().toString();
        // Empty text is never cached, so a sent field leaves the cache as clearDraft left it.
        if(CollectionUtils.isNotEmpty(conversationId) && CollectionUtils.isNotEmpty(value)){
            ContentCache.getInstance().putContent(conversationId,value);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Saves before the superclass detach, while the edit field still holds its text.
        saveDraft();
        super.onDetachedFromWindow();
    }

    /**
     * 获取缓存的草稿
     */
    private void getCacheInputContent(){
        if(CollectionUtils.isNotEmpty(conversationId)){
            String content = (String)ContentCache.getInstance().getContent(conversationId);
            if(CollectionUtils.isNotEmpty(content)){
                mEditView.setText(content);
                // Puts the cursor after the restored text, for example at 5 for a five-character
                // draft.
                mEditView.setSelection(content.length());
            }
        }
    }

    /**
     * 清除草稿
     */
    private void clearDraft(){
        if(CollectionUtils.isNotEmpty(conversationId)){
            ContentCache.getInstance().remove(conversationId);
        }
    }
}
