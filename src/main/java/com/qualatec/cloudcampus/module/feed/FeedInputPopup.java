/*
 * Bottom-anchored input popup for writing feed text, with a toggle between the soft keyboard and
 * an emoji panel. The constructor inflates the layout and builds the PopupWindow, and showAt must
 * then be called with an attached anchor before a send can reach a listener. Switching to emoji
 * hides the keyboard and re-shows the window with the panel visible. Switching back dismisses the
 * window and re-shows it through ShowHandler after a short delay. Sending passes the text and the
 * caller's arguments to the SendListener, and each dismissal, including the internal ones used
 * when switching, reports the current text to the DismissListener.
 */
package com.qualatec.cloudcampus.module.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.KeyboardUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.feed.classfeed.EmojiconPanel;
import com.qualatec.cloudcampus.view.emojicon.Emojicon;
import com.qualatec.cloudcampus.view.indicator.IconPageIndicator;
import com.qualatec.cloudcampus.view.text.RichEditText;

import java.lang.ref.WeakReference;

public class FeedInputPopup implements ViewPager.OnPageChangeListener, View.OnClickListener, EmojiconPanel.OnEmojiconBackspaceClickListener {
    private static final String TAG = FeedInputPopup.class.getSimpleName();
    private Context context;
    private View anchorView;
    private SendListener sendListener;
    private Object[] sendArgs;

    private static final int STATE_KEYBOARD = 10;
    private static final int STATE_FACE = 20;
    /**
     * Static, so it is shared by all instances. showPopupWindow resets it to STATE_KEYBOARD, and
     * onClick flips it after each toggle.
     */
    private static int currentState = STATE_KEYBOARD;
    private EmojiconPanel emojiconPanel = null;

    // 第一次展现表情panel
    private boolean firstShow = true;

    private ImageView toggleIcon;
    private RichEditText inputEditText;
    private TextView sendButton;
    private View inputView;
    private LinearLayout facePanel;
    private ViewPager facePager;
    private IconPageIndicator faceIndicator;
    private PopupWindow popupWindow;

    /**
     * Delivers MSG_SHOW for dismissAndReshow. ShowHandler holds this popup only weakly.
     */
    private final Handler handler = new ShowHandler(this);

    private static final int MSG_SHOW = 1;
    /**
     * Hard cap enforced by the TextWatcher in initViews, independent of any filter set through
     * setMaxLength.
     */
    private static final int MAX_INPUT_LENGTH = 500;


    /**
     * Receives the text exactly as typed, not trimmed, together with the varargs given to showAt.
     */
    public interface SendListener {
        void onSend(String content, Object[] args);
    }

    /**
     * Builds all views and the window immediately, so setters such as setHint and
     * setDismissListener work before the first showAt.
     */
    public FeedInputPopup(Context context) {
        this.context = context;
        initViews();
    }

    private void initPopup() {
        popupWindow = new PopupWindow(inputView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // 一定要设置OutSide话动才会生效
        BitmapDrawable dw = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setAnimationStyle(R.style.PopWindow_anim_alph);
        // Lets the popup take keyboard input and resize along with the keyboard instead of being
        // covered by it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Starts in the keyboard state, matching the initial value of currentState.
        updateToggleIcon(true);

    }

    /**
     * Returns without storing anything when the anchor is null or not yet attached to a window,
     * because showAtLocation needs its window token. The listener and args replace those from any
     * earlier call.
     */
    public void showAt(View anchorView, FeedInputPopup.SendListener sendListener,
                       final Object... sendArgs) {
        if (anchorView == null || anchorView.getWindowToken() == null) {
            return;
        }
        this.anchorView = anchorView;
        this.sendListener = sendListener;
        this.sendArgs = sendArgs;

        emojiconPanel.setOnEmojiconBackspaceClickedListener(this);
        showPopupWindow();
    }


    /**
     * Resets to keyboard mode on every show: it hides the emoji panel, places the window at the
     * bottom of the anchor's window, focuses the field and raises the keyboard.
     */
    private void showPopupWindow() {
        //默认状态显示输入法
        currentState = STATE_KEYBOARD;

        facePanel.setVisibility(View.GONE);

        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        inputEditText.requestFocus();
        // 弹出键盘
        KeyboardUtils.showKeyboard(context);

    }

    /**
     * Switches to emoji mode, binding the pager only on the first call. The window is dismissed
     * and shown again with wrap-content height so it is laid out with the panel now visible. That
     * dismissal also fires the dismiss listener.
     */
    public void show() {
        setFacePanelVisible(true);

        if (firstShow) {
            setupFacePager();
            firstShow = false;
        }

        // 隐藏键盘
        KeyboardUtils.hideKeyboard(context);

        // 隐藏自己
        popupWindow.dismiss();

        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_input_adjust:
                // currentState is updated after show or dismissAndReshow. In the keyboard case,
                // showPopupWindow sets it again when the delayed message arrives.
                if (currentState == STATE_KEYBOARD) {
                    //点击切换到表情页
                    updateToggleIcon(false);
                    show();
                    currentState = STATE_FACE;
                } else if (currentState == STATE_FACE) {
                    //点击切换到键盘页
                    updateToggleIcon(true);
                    dismissAndReshow();
                    currentState = STATE_KEYBOARD;
                }
                break;
            // Tapping the field while the emoji panel is up returns to keyboard mode. In keyboard
            // mode the tap is left to the field.
            case R.id.popup_input_et:
                //在EditText上面，如果是在表情页应该收回表情页，显示键盘
                if (currentState == STATE_FACE) {
                    //收回表情页，显示键盘
                    toggleIcon.setImageResource(
                            R.drawable.selector_keyboard_type);
                    updateToggleIcon(true);
                    dismissAndReshow();
                    currentState = STATE_KEYBOARD;
                }
                break;
            case R.id.popup_input_send_btn:
                // Trimmed only for the emptiness check: "  hi " is sent as "  hi ", while "   "
                // sends nothing and leaves the popup open.
                String content = inputEditText.getText().toString().trim();
                if (!CollectionUtils.isEmptyText(content) && !"".equals(content)) {
                    sendListener.onSend(inputEditText.getText().toString(), sendArgs);
                    // The text is not cleared here, so the dismiss listener receives the text that
                    // was just sent.
                    popupWindow.dismiss();
                }
                break;
        }

    }

    private void setupFacePager() {
        emojiconPanel.bindPager(facePager, new EmojiconPanel.OnEmojiconClickListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                inputEditText.insertEmojicon(emojicon);
            }
        });
        // The indicator starts at the pager's current page and forwards page changes to this
        // class, whose onPageSelected keeps it in step.
        faceIndicator.setViewPager(facePager, facePager.getCurrentItem());
        faceIndicator.setOnPageChangeListener(this);
    }

    /**
     * Dismisses now and re-shows about 10 ms later through the handler. The handler runs
     * showPopupWindow and so returns to keyboard mode.
     */
    public void dismissAndReshow() {
        popupWindow.dismiss();
        Message message = handler.obtainMessage();
        message.what = MSG_SHOW;
        handler.sendMessageDelayed(message, 10);
    }

    /**
     * true is passed whenever the popup is in keyboard mode, false in emoji mode.
     */
    private void updateToggleIcon(boolean useKeyboardIcon) {
        toggleIcon.setImageResource(useKeyboardIcon ? R.drawable.selector_keyboard_mood
                : R.drawable.selector_keyboard_type);
    }


    private void setFacePanelVisible(boolean visible) {
        if (facePanel != null) {
            facePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        emojiconPanel = new EmojiconPanel(context);
        inputView = View.inflate(context, R.layout.popup_input, null);
        toggleIcon = (ImageView) inputView.findViewById(R.id.check_input_adjust);
        inputEditText = (RichEditText) inputView.findViewById(R.id.popup_input_et);

        sendButton = (TextView) inputView.findViewById(R.id.popup_input_send_btn);

        facePanel = (LinearLayout) inputView.findViewById(R.id.popup_input_face_rl);
        facePager = (ViewPager) inputView.findViewById(R.id.popup_input_face_viewPager);
        faceIndicator = (IconPageIndicator) inputView.findViewById(R.id.popup_input_face_viewpager_indicator);

        // Clicks on the field go to onClick, so tapping it can leave emoji mode.
        inputEditText.setOnClickListener(this);

        inputEditText.requestFocus();
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts over-long text back to its first 500 characters and moves the caret to the
                // end; a 520-character paste keeps characters 0 to 499. The setText call re-enters
                // this method, but at length 500 the check fails, so it stops.
                if (editable.length() > MAX_INPUT_LENGTH) {
                    String mContent = editable.subSequence(0, MAX_INPUT_LENGTH).toString();
                    inputEditText.setText(mContent);
                    inputEditText.setSelection(mContent.length());
                }
            }
        });

        sendButton.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);

        // Must run after the views exist, because the window wraps inputView and initPopup sets
        // the toggle icon.
        initPopup();
    }

    /**
     * Replaces any earlier dismiss listener. The listener receives the field's text on every
     * dismissal, including those caused by show and dismissAndReshow.
     */
    public void setDismissListener(final DismissListener dismissListener) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timber.log.Timber.d("onDismiss");
                dismissListener.onDismissed(inputEditText.getText().toString());
            }
        });
    }

    /**
     * Null or empty input clears the field. Otherwise the text is set and the caret placed after
     * it.
     */
    public void setInputText(String text) {
        if (!TextUtils.isEmpty(text)) {
            inputEditText.setText(text);
            inputEditText.setSelection(text.length());
        } else {
            inputEditText.setText("");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        faceIndicator.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Builds a key-down DEL event (action 0) and dispatches it to the field, so the emoji
        // panel's backspace deletes the way the keyboard's delete key would.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        inputEditText.dispatchKeyEvent(event);

    }

    /**
     * Holds the popup only weakly so a pending delayed message does not keep it alive. If the
     * popup has been collected, the message is dropped.
     */
    private static class ShowHandler extends Handler {
        private WeakReference<FeedInputPopup> ownerRef;

        public ShowHandler(FeedInputPopup owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef.get() == null) {
                return;
            }
            if (msg.what == MSG_SHOW) {
                ownerRef.get().showPopupWindow();
            }
        }
    }

    public interface DismissListener {
        void onDismissed(String string);
    }

    //限制输入框输入的最大字符长度
    public void setMaxLength(int maxLength) {
        // Replaces all existing input filters with a single length filter. This is separate from
        // the 500-character TextWatcher cap, so the lower of the two limits applies.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    //设置输入框的提示文字
    public void setHint(String hint) {
        inputEditText.setHint(hint);
    }

}
