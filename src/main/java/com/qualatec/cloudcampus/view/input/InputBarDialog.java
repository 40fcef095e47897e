/*
 * A bottom-anchored dialog wraps an InputBarLayout and turns one submitted text into a
 * CommentPostEvent on the default EventBus. The constructor inflates the layout and binds
 * mInputBarLayout before anything else, so the private setters that Builder uses always find the
 * field set. Builder collects the hint, conversation id, sync-checkbox visibility and
 * cancelability, and applies them in build; show builds and then displays. When the layout reports
 * input, the event carries the text and the sync checkbox state, and the dialog closes itself.
 */
package com.qualatec.cloudcampus.view.input;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.CommentPostEvent;

import org.greenrobot.eventbus.EventBus;

public class InputBarDialog extends Dialog {
    public InputBarDialog(Context context) {
        super(context, R.style.BottomSheet_Dialog);
        // This must run in the constructor, because the private setters below dereference
        // mInputBarLayout, which stays null until ButterKnife.bind runs.
        initView(context);
    }

    @Bind(R.id.inputbar_layout)
    InputBarLayout mInputBarLayout;

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_inputbar, null);
        ButterKnife.bind(this,contentView);

        mInputBarLayout.setOnInputListener(new OnInputListener() {
            @Override
            public void onInput(String value) {
                // The event is posted before dismissing, so subscribers receive the text and sync
                // flag. The layout's send handler has already cleared the text and the draft, so
                // the detach caused by dismiss finds an empty field.
                EventBus.getDefault().post(new CommentPostEvent(value,mInputBarLayout.isSyncChecked()));
                dismiss();
            }
        });

        setContentView(contentView);
        // Window settings apply only when a window exists: pinned to the bottom edge, full width,
        // no vertical offset, and the soft keyboard requested visible.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.y = 0;
            getWindow().setAttributes(params);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void setHint(String hint) {
        mInputBarLayout.setHint(hint);
    }

    private void setConversationId(String conversationId) {
        mInputBarLayout.setConversationId(conversationId);
    }

    private void setShowSyncView(boolean isShow) {
        mInputBarLayout.setShowSyncView(isShow);
    }

    public static class Builder {
        private Context context;
        /**
         * With these empty defaults, build skips setHint and setConversationId unless a caller
         * supplies non-empty values, leaving the layout's own hint in place and doing no draft
         * lookup.
         */
        private String hint = "";
        private String conversationId = "";
        private boolean showSyncView = false;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setConversationId(String id) {
            this.conversationId = id;
            return this;
        }

        public Builder setShowSyncView(boolean showSyncView) {
            this.showSyncView = showSyncView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Returns the shown dialog so the caller can keep a handle to it.
         */
        public InputBarDialog show() {
            InputBarDialog bsd = build();
            bsd.show();
            return bsd;
        }

        public InputBarDialog build() {
            InputBarDialog bsd = new InputBarDialog(context);
            if (CollectionUtils.isNotEmpty(hint)) {
                bsd.setHint(hint);
            }

            // A conversation id makes the layout load any cached draft for that id into its edit
            // field immediately.
            if(CollectionUtils.isNotEmpty(conversationId)){
                bsd.setConversationId(conversationId);
            }

            bsd.setShowSyncView(showSyncView);
            // Dialog.setCancelable decides whether the back key can cancel the dialog.
            bsd.setCancelable(cancelable);

            return bsd;
        }
    }
}
