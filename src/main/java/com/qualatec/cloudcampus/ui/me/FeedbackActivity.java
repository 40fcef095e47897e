/*
 * Feedback chat screen. Text the user sends goes through AppHelper's feedback sync with client,
 * device and user details appended. A RecyclerView shows a fixed intro message followed by the
 * replies AppHelper returns. The unsent draft is kept in ContentCache under the user id: it is
 * restored when the view is built, saved on key presses, and saved or removed on finish. A few
 * exact inputs toggle logging or throw instead of being sent. loadConfig refills the shared
 * replies list that the adapter renders, so each refill needs an adapter notify.
 */
package com.qualatec.cloudcampus.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.fernandocejas.arrow.collect.Lists;
import logging.core.Logger;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.AppHelper;
import com.qualatec.cloudcampus.manger.ContentCache;
import com.qualatec.cloudcampus.net.packet.ApiRequest;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 用户反馈
 */
public class FeedbackActivity extends TitleActivity {

    /**
     * Separates the user's text from the appended details. bindReply cuts each reply at this
     * marker, so the details are never shown.
     */
    private static final String APPEND_INFO_TAG = "\n附加信息:\n";

    /**
     * The text watcher truncates longer input to this many characters.
     */
    private static final int MAX_INPUT_LENGTH = 500;

    /**
     * Set after any non-blank text is committed, whether it was sent or handled as a command.
     * finish uses it to decide whether to drop or save the draft.
     */
    private boolean hasCommitted = false;

    ReplyAdapter adapter = new ReplyAdapter();

    /**
     * Built in onInitData and always placed first in the list.
     */
    Reply introReply;

    List<Reply> replies = Lists.newArrayList();

    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    @Bind(R.id.input)
    EditText mInputView;

    @Bind(R.id.sendbtn)
    Button mBtnSend;

    /**
     * ContentCache key for the draft, set in onInitView. onKeyDown and finish rely on that having
     * run.
     */
    private String draftKey;

    @Override
    public void onInitTitle() {
        setTitleID(R.string.activity_feecback_title);
        setBackBtn();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        AppHelper.getInstance().syncFeedback(this);
        // Typed "dev_reply" so the adapter renders it with the dev layout. The random id starts
        // with "R".
        introReply = new Reply(getString(R.string.activity_feedback_info),
                "R" + UUID.randomUUID().toString(), "dev_reply", new Date().getTime(), "text_reply", -1.0F);
        loadConfig();
    }

    private void loadConfig() {
        // Clearing first keeps the intro at position 0 and avoids duplicates when the list is
        // reloaded.
        replies.clear();
        replies.add(introReply);
        replies.addAll(AppHelper.getInstance().getReplies());
        // getReplies is called a second time here only to log the result.
        Logger.debug(AppHelper.getInstance().getReplies().toString());
    }

    @Override
    public void onInitView() {
        super.onInitView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: a paste that makes 520 characters keeps the first 500 and puts the
                // cursor at the end. The setText call fires this watcher again, but the text is
                // then within the limit.
                if (s.length() > MAX_INPUT_LENGTH) {
                    String str = s.subSequence(0, MAX_INPUT_LENGTH).toString();
                    mInputView.setText(str);
                    mInputView.setSelection(str.length());
                }
                noteFragmentStateNotSaved();
            }
        });

        mInputView.setFocusable(true);
        mInputView.setFocusableInTouchMode(true);
        mInputView.requestFocus();

        // The draft is keyed by user id, so each account has its own draft.
        draftKey = String.valueOf(AccountManager.getInstance().getUserId());
        String draft = (String) ContentCache.getInstance().getContent(draftKey);
        mInputView.setText(draft);
        mInputView.setSelection(mInputView.length());

        // Scrolls to the last item; with only the intro present this is position 0.
        mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);

    }

    /**
     * The send button gets clear_text_color while the input is blank and primary once it has text.
     */
    private void noteFragmentStateNotSaved() {
        if (initSwipeBack()) {
            mBtnSend.setTextColor(getResources().getColor(R.color.clear_text_color));
        } else {
            mBtnSend.setTextColor(getResources().getColor(R.color.primary));
        }
    }

    /**
     * True when the trimmed input is empty.
     */
    private boolean initSwipeBack() {
        String input = mInputView.getText().toString().trim();
        return CollectionUtils.isEmpty(input);
    }

    @OnClick(R.id.sendbtn)
    void commit() {
        String content = mInputView.getText().toString().trim();
        // Whitespace-only input is not sent: a toast is shown and the box is cleared.
        if (!TextUtils.isEmpty(content)) {
            // Command inputs are cleared without being sent. hasCommitted is set in both cases.
            if (!handleDebugCommand(content)) {
                submitFeedback(content);
            } else {
                mInputView.setText("");
                ToastUtils.showLong(R.string.activity_feecback_eggs);
            }
            hasCommitted = true;
        } else {
            ToastUtils.show(R.string.commit_no_input);
            mInputView.setText("");
        }
    }

    private boolean handleDebugCommand(String content) {
        boolean handled = false;
        // Matching is exact and case-sensitive after trimming. "@try crash" throws out of commit
        // before hasCommitted is set.
        if ("@log on".equals(content.trim())) {
            setDebugLogging(true);
            handled = true;
        } else if ("@log off".equals(content.trim())) {
            setDebugLogging(false);
            handled = true;
        } else if ("@try crash".equals(content.trim())) {
            throw new RuntimeException();
        }
        return handled;
    }

    private void setDebugLogging(boolean enable) {
        Logger.setLogEnabled(enable);
    }

    private void submitFeedback(String content) {
        // The input and the cached draft are cleared and the success toast is shown before the
        // sync starts, whatever its outcome.
        mInputView.setText("");
        ContentCache.getInstance().remove(draftKey);
        ToastUtils.showLong(R.string.activity_feecback_success);
        String newContent = wrapAppendInfo(content);

        if (DebugHelper.isAppDebuggable()) {
            Logger.debug("Reply:" + newContent);
        }
        SyncListener listener = new SyncListener() {
            @Override
            public void onReceiveDevReply(List<com.umeng.fb.model.Reply> list) {

            }

            @Override
            public void onSendUserReply(List<com.umeng.fb.model.Reply> list) {
                Logger.debug("onSendUserReply:" + list);
                // After a non-empty send, the list is rebuilt from AppHelper, fully refreshed and
                // scrolled to the newest item. Any exception from the scroll is printed and
                // swallowed.
                if(CollectionUtils.isNotEmpty(list)){
                    loadConfig();
                    adapter.notifyDataSetChanged();
                    try{
                        mRecyclerView.scrollToPosition(adapter.getItemCount()-1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        AppHelper.getInstance().addUserReplyAndSync(
                newContent, listener);
    }

    /**
     * Appends the marker and then Client, Device, UserInfo and UserId lines, with no newline after
     * the last one. Example: user id 0 gives "UserId:visitor", and user id 42 gives "UserId:42".
     */
    public String wrapAppendInfo(String content) {
        content = content + APPEND_INFO_TAG;
        content += "Client:" + ApiRequest.buildClientInfo().toString() + "\n";
        content += "Device:" + ApiRequest.buildDevice().toString() + "\n";
        content += "UserInfo:" + AccountManager.getInstance().getCurrentUserInfo() + "\n";
        long userId = AccountManager.getInstance().getUserId();
        Object prefix = (userId == 0) ? "visitor" : Long.valueOf(userId);
        content += "UserId:" + prefix;
        return content;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_feecback;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves the draft on every key-down, including back, before default handling.
        ContentCache.getInstance().putContent(draftKey, mInputView.getText().toString());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Once anything was committed, the draft is removed even if new text was typed afterwards.
        if (hasCommitted) {
            ContentCache.getInstance().remove(draftKey);
        } else {
            ContentCache.getInstance().putContent(draftKey, mInputView.getText().toString());
        }
        super.finish();
    }

    /**
     * View type 1 is for "dev_reply" entries and 0 for every other entry.
     */
    class ReplyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolderForType(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindReply((ReplyViewHolder) holder, position);
        }

        /**
         * getItemViewType only produces 0 or 1, so the null holder for other types is never
         * returned.
         */
        public ReplyViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
            ReplyViewHolder holder = null;
            View itemView;
            switch (viewType) {
                case 0:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.activity_feedback_reply_item_user, null);
                    holder = new ReplyViewHolder(itemView);
                    break;
                case 1:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.activity_feedback_reply_item_dev, null);
                    holder = new ReplyViewHolder(itemView);
                    break;
            }
            return holder;
        }

        public void bindReply(ReplyViewHolder holder, int position) {

            // Example: "hi\n附加信息:\nClient:…" is shown as "hi".
            String content = replies.get(position).content;
            String show = content;
            if (content.contains(APPEND_INFO_TAG)) {
                int index = content.indexOf(APPEND_INFO_TAG);
                show = content.substring(0, index);
            }
            holder.contentText.setText(show);
            // User rows show the current account's avatar and nickname, not data from the reply
            // itself.
            if (holder.getItemViewType() == 0) {
                ImageLoaderHelper.displayAvatar(AccountManager.getInstance().getAvatarUrl(), holder.avatarView);
                holder.userNameView.setText(AccountManager.getInstance().getNickName());
            } else if (holder.getItemViewType() == 1) {
                // kefu
                holder.kefuAvatarView.setImageResource(R.drawable.avatar_kefu);
            }

        }

        @Override
        public int getItemViewType(int position) {
            return "dev_reply".equals(replies.get(position).type) ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }

        class ReplyViewHolder extends RecyclerView.ViewHolder {

            public TextView contentText;

            public ImageView avatarView;

            public TextView userNameView;

            public ImageView kefuAvatarView;

            /**
             * findViewById returns null for any id the inflated layout lacks. bindReply only
             * touches the views that match the holder's type.
             */
            public ReplyViewHolder(View itemView) {
                super(itemView);
                contentText = (TextView) itemView.findViewById(R.id.text);
                avatarView = (ImageView) itemView.findViewById(R.id.avator);
                userNameView = (TextView) itemView.findViewById(R.id.user_name);
                kefuAvatarView = (ImageView) itemView.findViewById(R.id.avator_kefu);
            }
        }
    }


}
