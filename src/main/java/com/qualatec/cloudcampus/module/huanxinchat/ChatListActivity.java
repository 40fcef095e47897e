/*
 * Shows the user's conversations in a list without pull-to-refresh, and lets the user open a chat,
 * delete one or start a new one. loadConversations takes the list from ContactManager, builds a
 * ChatAdapter over it and installs click and long-click handlers. When the list is empty it hides
 * the main view and shows an empty panel whose button leads to the address book. Later updates
 * arrive as EventBus events on the main thread; they either redraw the rows or refill the same
 * list object in place through reloadConversations. Every call to finish posts a CloseEvent.
 */
package com.qualatec.cloudcampus.module.huanxinchat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.qualatec.framework.util.CommonUtil;
import com.qualatec.framework.util.DialogUtil;
import com.qualatec.framework.tools.DateUtil;
import com.qualatec.framework.tools.SharedPrefUtil;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.cache.CacheDirectory;
import com.qualatec.cloudcampus.event.ChatEvent;
import com.qualatec.cloudcampus.utils.Router;
import com.qualatec.cloudcampus.utils.SpanUtil;
import com.qualatec.cloudcampus.manger.DraftManager;
import com.qualatec.cloudcampus.module.huanxinchat.event.CloseEvent;
import com.qualatec.cloudcampus.module.huanxinchat.event.RefreshEvent;
import com.qualatec.cloudcampus.module.huanxinchat.event.ReloadEvent;
import com.qualatec.cloudcampus.module.plugin.MainPluginFragment;
import com.qualatec.cloudcampus.module.plugin.bean.PluginBean;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.plugin.CountType;

import io.fabric.sdk.android.services.d.j;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天列表页面
 */
public class ChatListActivity extends BaseActivity {
    private static final String TAG = MainPluginFragment.class.getSimpleName();
    private ChatAdapter adapter;
    /**
     * The activity and the adapter share this list, because loadConversations hands the same
     * object to ChatAdapter. reloadConversations therefore clears and refills it instead of
     * reassigning it.
     */
    private List<PluginBean> conversations = new ArrayList<>();
    /**
     * Set when a single-chat row is long-pressed, and checked before the delete choice is acted
     * on.
     */
    private PluginBean selectedConversation = null;


    @Bind(R.id.pull_recycler_view)
    PullRecyclerView recycler;
    @Bind(R.id.empty_view_ico_tv)
    TextView emptyTv;
    @Bind(R.id.empty_view_btn)
    Button emptyBtn;//空白页面,当前没有聊天，点这里发起聊天
    @Bind(R.id.empty_view_fl)
    View emptyView;//空白页面,当前没有聊天，点这里发起聊天
    @Bind(R.id.uncheck_count_number_layout)
    View noNetView;
    @Bind(R.id.main_view)
    View mainView;

    @Override
    public void initTitleBar() {
        setTitleText(R.string.all_chat);
        showBackButton();
        setRightText(R.string.conversation_startChat);
    }

    @Override
    public void onRightClick(View v) {
        // The right title-bar text opens the address book route, the same target as the empty
        // panel's button.
        Router.getInstance().open(this, "yxy://addressbook");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        recycler.setLayoutManager(new XLinearLayoutManager(this));
        // Pull-to-refresh is off; the list changes through the events below and after a delete
        // instead.
        recycler.setPullRefreshEnabled(false);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void loadConversations() {
        // Both overlays are hidden first. Only the empty panel is shown again below, and only when
        // there are no conversations.
        noNetView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        conversations = ContactManager.getInstance().getConversations();
        adapter = new ChatAdapter(this, R.layout.fragment_message_item, conversations);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null bean at this position is ignored, so the click does nothing.
                PluginBean bean = adapter.getItems().get(position);
                if (bean != null) {
                    bean.open(ChatListActivity.this);
                }
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // j.a runs over the trimmed query string of the row. Only the conversationId entry
                // of the resulting map is used, to find the conversation to delete.
                final TreeMap<String, String> map = j.a(adapter.getItem(position).query.trim(), true);
                // Only rows whose query contains SINGLECHAT get the delete dialog. Other
                // long-presses are still consumed by returning true.
                if (adapter.getItem(position).query.contains("SINGLECHAT")) {
                    selectedConversation = adapter.getItem(position);
                    DialogUtil.showChoiceDialog(ChatListActivity.this, R.array.chat_dialog_item, new DialogUtil.OnChoiceListener() {
                        @Override
                        public void onChoice(CharSequence item, int pos) {
                            // Choice 0 of the chat_dialog_item array deletes; any other choice
                            // does nothing.
                            if (pos == 0 && selectedConversation != null) {
                                EMConversation conversation = ContactManager.getInstance().getConversation(map.get("conversationId"));
                                if (conversation != null) {
                                    EMChatManager.getInstance().deleteConversation(conversation.getUserName(), conversation.isGroup(), false);
                                    // The list is refilled only when the conversation was found,
                                    // so the deleted row disappears at once.
                                    reloadConversations();
                                }
                            }
                        }
                    });
                }
                return true;
            }
        });

        // With no conversations, mainView is hidden and the empty panel gets its text and a button
        // that opens the address book.
        if (CommonUtil.isEmpty(conversations)) {
            mainView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyTv.setText("还没有人找你聊天哦\n发起聊天吧~");
            emptyBtn.setVisibility(View.VISIBLE);
            emptyBtn.setText("发起聊天");
            emptyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.getInstance().open(ChatListActivity.this, "yxy://addressbook");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event) {
        // Only a ChatEvent whose key contains groupChat triggers a reload; a null event or an
        // empty key is ignored.
        if (event != null && CommonUtil.isNotEmpty(event.key) && event.key.contains("groupChat")) {
            reloadConversations();
        }
    }

    /**
     * 重新加载会话列表
     */
    private void reloadConversations() {
        // Does nothing until loadConversations has created the adapter. The list the adapter holds
        // is refilled and then notified, so the adapter and the list stay in step.
        if (conversations != null && adapter != null) {
            conversations.clear();
            conversations.addAll(ContactManager.getInstance().getConversations());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Redraws the rows without refetching. bindItem reads the offline flag and the drafts at
        // bind time, so their current values show up.
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新加载会话列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEvent event) {
        reloadConversations();
    }

    /**
     * Fills each row from a PluginBean: avatar, title, a preview that is either the draft or the
     * notice, time and badge.
     */
    public class ChatAdapter extends RecyclerAdapter<PluginBean> {
        private Context context;
        List<PluginBean> items;

        public ChatAdapter(Context context, int layoutResId, List<PluginBean> data) {
            super(context, layoutResId, data);
            this.context = context;
            this.items = data;
        }

        @Override
        protected void bindItem(RecyclerViewHolder holder, PluginBean item) {
            // A fresh ChatViewHolder is made on every bind. It only groups the views looked up for
            // this call and caches nothing.
            final ChatViewHolder viewHolder = new ChatViewHolder();

            viewHolder.avatarView = (CircleUrlImageView) holder.getView(R.id.homepage_lvitem_icon);
            viewHolder.badgeView = (TextView) holder.getView(R.id.homepage_redot);
            viewHolder.titleView = (TextView) holder.getView(R.id.homepage_topleft_textview);
            viewHolder.timeView = (TextView) holder.getView(R.id.homepage_righttextview_time);
            viewHolder.noticeView = (TextView) holder.getView(R.id.homepage_bottomtextview_notice);

            // An empty item returns before any view is changed.
            if (CommonUtil.isEmpty(item)) {
                return;
            }

            if (CommonUtil.isNotEmpty(item.avatarUrl)) {
                CacheDirectory.loadImage(item.avatarUrl, viewHolder.avatarView);
            } else {
                viewHolder.avatarView.setImageResource(item.iconRes);
            }
            // When the CHAT_CONFLICT preference is true, every title gets a red prefix. The span
            // covers indexes 0 to 4, exactly the four characters of [离线] before the title.
            if ((Boolean) SharedPrefUtil.getValue(MainApplication.getInstance(), "CHAT_CONFLICT", Boolean.valueOf(false))) {
                SpannableString errStr = new SpannableString("[离线]" + item.title);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                errStr.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.titleView.setText(errStr);
            } else {
                viewHolder.titleView.setText(item.title);
            }

            // The draft is keyed by the conversationId parsed from the row's query. A non-empty
            // draft replaces the notice with a [草稿]-prefixed preview.
            final TreeMap<String, String> map = j.a(item.query.trim(), true);
            String draft = (String) DraftManager.getInstance().getDraft(map.get("conversationId"));
            if (CommonUtil.isNotEmpty(draft)) {
                viewHolder.noticeView.setText(SpanUtil.format("[草稿]").append(draft));
            } else {
                viewHolder.noticeView.setText(item.notice);
            }
            d.a.b_2.b(item.title + " time:" + DateUtil.format(item.time));
            // A time of 0 or less clears the time view, so a row without a timestamp shows
            // nothing.
            if (item.time > 0) {
                viewHolder.timeView.setText(DateUtil.format(item.time));
            } else {
                viewHolder.timeView.setText("");
            }

            // The badge follows countType. A dot shows an empty badge unless count is the literal
            // string "null". A number shows the parsed count. Text shows count as it is. Any other
            // type hides the badge.
            if (item.countType == CountType.CountType_Dot.getValue()) {
                if ("null".equals(item.count)) {
                    viewHolder.badgeView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.badgeView.setText("");
                    viewHolder.badgeView.setVisibility(View.VISIBLE);
                }
            } else if (item.countType == CountType.CountType_Num.getValue()) {
                if (!TextUtils.isEmpty(item.count)) {
                    int badgeNum = 0;
                    try {
                        // A non-numeric count is logged and leaves badgeNum at 0, which hides the
                        // badge. For example, "120" shows 99+, "7" shows 7 and "abc" shows
                        // nothing.
                        badgeNum = Integer.parseInt(item.count);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (badgeNum > 0) {
                        if (badgeNum > 99) {
                            viewHolder.badgeView.setText("99+");
                        } else {
                            viewHolder.badgeView.setText(String.valueOf(badgeNum));
                        }
                        viewHolder.badgeView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.badgeView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolder.badgeView.setVisibility(View.INVISIBLE);
                }
            } else if (item.countType == CountType.CountType_Text.getValue()) {
                if (!TextUtils.isEmpty(item.count)) {
                    viewHolder.badgeView.setText(item.count);
                    viewHolder.badgeView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.badgeView.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.badgeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A plain holder for the five row views. It is rebuilt on each bind and not stored on the row.
     */
    static class ChatViewHolder {
        public CircleUrlImageView avatarView;
        public TextView badgeView;
        public TextView titleView;
        public TextView timeView;
        public TextView noticeView;
    }

    @Override
    public void finish() {
        // The CloseEvent is posted before the base finish runs.
        EventBus.getDefault().post(new CloseEvent());
        super.finish();
    }
}
