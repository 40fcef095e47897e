/*
 * Shows one chat conversation in a pull list and sends text and images through ContactManager;
 * subclasses decide whether it is a group chat, page older history by message id and supply the
 * title. initData reads conversationId from the intent and loadConversation fills the messages
 * list, which the ChatAdapter shares, with one page of history plus the latest message. Incoming
 * NewMessageEvents are appended when they belong to this conversation, and onLoadMore puts older
 * pages at the front. A sent text is appended later through UiHandler message 0, while a sent
 * image is appended at once. The autoScroll flag, driven by scroll state, decides whether incoming
 * messages scroll the list and mark the conversation read.
 */
package com.qualatec.cloudcampus.module.huanxinchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.base.AppUtil;
import com.qualatec.base.util.CheckUtil;
import com.qualatec.base.util.ClipboardUtil;
import com.qualatec.base.util.DialogUtil;
import com.qualatec.base.helper.NetworkUtil;
import com.qualatec.base.helper.SharedPrefUtil;
import com.qualatec.base.helper.ToastUtil;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.event.GroupChatEvent;
import com.qualatec.cloudcampus.module.huanxinchat.core.ChatConflictEvent;
import com.qualatec.cloudcampus.module.huanxinchat.core.ChatInputCallback;
import com.qualatec.cloudcampus.module.huanxinchat.core.ChatMessageListener;
import com.qualatec.cloudcampus.module.huanxinchat.core.ConversationManager;
import com.qualatec.cloudcampus.module.huanxinchat.core.MessageUtil;
import com.qualatec.cloudcampus.module.huanxinchat.core.NewMessageEvent;
import com.qualatec.cloudcampus.module.profile.UserProfileActivity;
import com.qualatec.cloudcampus.module.report.ReportEvent;
import com.qualatec.cloudcampus.ui.ActivityLauncher;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoPreviewPagerWithDigitalActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.view.input.InputBarLayout;
import com.qualatec.cloudcampus.view.recycler.BaseRecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.UpdateType;

import debug.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面的基类
 */


public abstract class ChatActivity extends BaseActivity implements ChatMessageListener, ChatInputCallback, InputBarLayout.InputListener,
        PullRecyclerView.OnRefreshListener {

    //--------基本UI控件------------------
    protected PullRecyclerView contentList;//消息列表
    /**
     * Built in initViews around the same messages list, so changing messages and then calling
     * notifyData redraws the list.
     */
    protected BaseRecyclerAdapter<EMMessage> adapter;//消息列表适配器
    protected InputBarLayout inputBar;  //输入框控件

    //------EMMessage-------
    protected EMConversation conversation;
    /**
     * Group messages are matched by their recipient against this id, private messages by their
     * sender.
     */
    protected String conversationId;   //会话ID
    protected String conversationTitle;//会话title
    //每次加载的消息数
    private static final int PAGE_SIZE = 20;
    /**
     * Start position handed to the photo picker's GalleryOptions.
     */
    private static final int DEFAULT_POSITION = 0;
    /**
     * Oldest first; index 0 is the anchor used to page in older history, and the last item is
     * normally the conversation's latest message.
     */
    protected List<EMMessage> messages = new ArrayList<EMMessage>();

    //------常量
    private static final String TAG = ChatActivity.class.getSimpleName();

    //-------图片资源----------
    protected List<String> selectedImagePaths = new ArrayList<String>();

    //------- 聊天交互 -
    private final Handler messageHandler = new UiHandler(this);

    //------- 进入后是否自动滚动到底部 -
    protected boolean autoScroll = true;//否自动滚动到底部

    private TextView offlineNoticeView;
    private View emptyView;

    /**
     * Adapter position of the item whose copy dialog is open; -1 means none.
     */
    protected int pendingPosition = -1;

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取当前的会话ID
        conversationId = getIntent().getStringExtra("conversationId");
        //加载会话
        loadConversation();
    }


    @Override
    public void onRetry() {

    }

    /**
     * 初始化消息列表
     */
    private void loadConversation() {
        try {
            // getConversation can throw IllegalStateException when not logged in; conversation
            // then keeps its previous value, which is null on the first load, and loadMessages
            // only shows a toast.
            conversation = EMChatManager.getInstance().getConversation(conversationId);
            conversationTitle = getConversationTitle(conversationId);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Logger.error("Please login first!");
        }

        // notifyAdapterChanged posts to the main looper, so this also works when called from a
        // non-UI thread.
        loadMessages();//加载历史消息
        notifyAdapterChanged();
    }

    /**
     * 加载历史消息
     */
    private void loadMessages() {
        // A conversation with zero messages is handled like a missing one.
        if (conversation != null && conversation.getAllMsgCount() != 0) {
            if (conversation.getLastMessage() != null) {
                // Asks the subclass for PAGE_SIZE (20) messages older than the latest, then
                // appends the latest itself; with 50 stored messages the list becomes 20 older
                // ones plus the latest, 21 items.
                List<EMMessage> emMessages = loadMessagesBefore(conversation.getLastMessage().getMsgId(), PAGE_SIZE);
                messages.clear();
                messages.addAll(emMessages);
                // getLastMessage is overridable, so the subclass may return something other than
                // the conversation's own last message.
                if (!CheckUtil.isEmpty(getLastMessage())) {
                    messages.add(getLastMessage());
                }
            }
            // Runs whenever the conversation has messages, even if no page was loaded.
            markConversationRead();
        } else {
            Logger.debug("no message");
            ToastUtil.showText("conversation is null");
        }
    }

    /**
     * 标记会话为已读
     * 清空未读消息数
     */
    private void markConversationRead() {
        if (conversation != null) {
            // Clears the SDK's unread count for this conversation as well as the app-wide count in
            // ConversationManager, then posts GroupChatEvent so the conversation list redraws.
            conversation.resetUnreadMsgCount();
            ConversationManager.getInstance().clearUnread();
            //对于会话列表，发送事件，更新列表
            //推送会话信息更新事件
            EventBus.getDefault().post(new GroupChatEvent("groupChat", true));
        }
    }


    @Override
    public void onLeftClick(View leftView) {
        super.onLeftClick(leftView);
        //保存输入内容
        inputBar.saveCacheInputContent(conversationId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //取新的会话ID
        if (!CheckUtil.isEmpty(intent)) {
            // A non-empty intent switches the screen to the new conversation before it is
            // reloaded.
            conversationId = intent.getStringExtra("conversationId");
        }
        //重新加载信息
        loadConversation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_main_layout;
    }

    @Override
    public void onRightClick(View rightView) {
        //进入到详细的对话框设置页面
        ActivityLauncher.launchChatSetting(this, conversationId);
    }


    @Override
    public void initViews() {

        inputBar = (InputBarLayout) findViewById(R.id.chat_input_content_bar);
        inputBar.setOnInputListener(this);
        // Sets the input bar's check button with the value 16.
        inputBar.setCheckBtn(16);

        contentList = (PullRecyclerView) findViewById(R.id.chat_content_list);
        contentList.setLayoutManager(new XLinearLayoutManager(this));
        adapter = new ChatAdapter(this, messages, this);
        contentList.setAdapter(adapter);
        // Built-in load-more at the bottom is off; older history comes in through the refresh
        // listener's onLoadMore.
        contentList.setLoadMoreEnabled(false);
        contentList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case 0:
                        // States 0, 1 and 2 are RecyclerView's idle, dragging and settling; the
                        // list's positions are offset from message indexes, so with 20 messages
                        // autoScroll comes back only when the last visible position is 21.
                        if (contentList.getLastVisibleItemPosition() - 1 == messages.size()) {
                            autoScroll = true;
                        }
                        break;
                    case 1:
                        autoScroll = false;
                        break;
                    case 2:
                        autoScroll = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        contentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard and the input panel; returning false
                // leaves scrolling to the list.
                inputBar.hideSoftInput();
                inputBar.hidePanel();
                return false;
            }
        });
        contentList.setOnRecyclerRefreshListener(this);
        // Opens at the end of the conversation.
        contentList.setSelection(adapter.getItemCount());
        inputBar.setCacheInputContent(conversationId);
        initOfflineHeader();
    }

    private void initOfflineHeader() {
        // headView must already be bound by Butter Knife here; tapping it shows a logging-in text
        // and asks ContactManager to reconnect.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offlineNoticeView.setText("登录中....");
                ContactManager.getInstance().reconnect();
            }
        });
        offlineNoticeView = (TextView) headView.findViewById(R.id.uncheck_count_number_notice_bar);
        offlineNoticeView.setText(getResources().getString(R.string.chat_offline_info));
        // Removes any compound drawables from the notice text.
        offlineNoticeView.setCompoundDrawables(null, null, null, null);
        // The CHAT_CONFLICT preference defaults to false, which keeps the offline header hidden.
        setOfflineVisible((boolean) SharedPrefUtil.get(MainApplication.getInstance(), "CHAT_CONFLICT", false));
    }

    private void setOfflineVisible(boolean isOffline) {
        if (isOffline) {
            headView.setVisibility(View.VISIBLE);
            // Resets the text, replacing the logging-in text that a tap on the header sets.
            offlineNoticeView.setText(getResources().getString(R.string.chat_offline_info));
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openPhotoPicker() {
        Intent intent = new Intent(this, PhotoSelectedGridActivity.class);
        intent.putExtra("gallery_options",
                new PhotoSelectedGridActivity.GalleryOptions(null, DEFAULT_POSITION, false));
        // Request code 203 is read back in onActivityResult.
        startActivityForResult(intent, 203);
    }

    @Override
    public void onSendText(String text) {
        sendTextMessage(text);
    }

    @Override
    public void onInputCleared() {
    }

    @Override
    public void onInputHidden() {
    }

    private void scheduleUpdate() {
        // Coalesces updates: if a message 0 is already queued no second one is sent, so two quick
        // sends before the handler runs append the conversation's last message only once.
        if (!messageHandler.hasMessages(0)) {
            Message message = messageHandler.obtainMessage(0);
            messageHandler.sendMessage(message);
        }
    }

    private void refreshAfterSend() {
        appendLastMessage();
    }

    private void appendLastMessage() {
        // Adds whatever the conversation reports as its last message, without the duplicate check
        // appendMessage does.
        messages.add(conversation.getLastMessage());
        adapter.notifyData();
        contentList.setSelection(adapter.getItemCount() - 1);
    }

    //发送文本消息
    private void sendTextMessage(String content) {
        if (!CheckUtil.isEmpty(content)) {
            Logger.debug("send new text message start");
            // ContactManager does the sending; the draft is dropped and the append is deferred
            // through the handler instead of done at once as for images.
            ContactManager.getInstance().sendText(content,conversationId,isGroupChat(),this);
            inputBar.clearCacheInputContent(conversationId);
            scheduleUpdate();
        }
    }

    private void sendImageMessage(String path) {
        if (!CheckUtil.isEmpty(path)) {
            Logger.debug("send new img message start");
            ContactManager.getInstance().sendImage(path,conversationId,isGroupChat(),this);
            // Appends at once, one call per image path.
            refreshAfterSend();
        }
    }


    @Override
    public void onMessageSent() {
        // Success and error both only redraw so that message status indicators update.
        notifyAdapterChanged();
    }

    @Override
    public void onSendError(int statusCode, String errorMsg) {
        Logger.debug("onError " + errorMsg);
        notifyAdapterChanged();
    }

    @Override
    public void onSendProgress(int progress, String status) {

    }


    public void notifyAdapterChanged(){
        // A new main-looper handler per call lets send callbacks and reloads redraw from any
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyData();
            }
        });
    }


    /**
     * 接收到新消息 需要处理
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NewMessageEvent newMessageEvent) {
        Logger.debug(newMessageEvent.message+"");
        // Handler on the current (main) looper defers the work until after this event delivery
        // returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(conversation==null){
                    ToastUtil.showText("conversation is null");
                }else  if (!conversation.isGroup() && conversation.getUserName() != null &&
                        conversation.getUserName().equals(AccountManager.getInstance().getUserId() + "")) {
                    //发送消息给自己
                    Logger.debug("send message to yourself");
                    markConversationRead();
                } else {
                    EMMessage newMessage = newMessageEvent.message;
                    if (newMessage != null) {
                        if(newMessage.getChatType()== EMMessage.ChatType.GroupChat){
                            Logger.debug("receive group message");
                            // Group messages count only when addressed to this conversation;
                            // private ones only when sent from it; anything else is ignored.
                            if(newMessage.getTo()!=null && newMessage.getTo().equals(conversationId)){
                                Logger.debug("receive new group message read success");
                                appendMessage(newMessage);
                            }
                        }else if(newMessage.getChatType()== EMMessage.ChatType.Chat){
                            Logger.debug("receive private message");
                            if(newMessage.getFrom()!=null && newMessage.getFrom().equals(conversationId)){
                                Logger.debug("receive new private message read success");
                                appendMessage(newMessage);
                            }
                        }
                    } else {
                        Logger.debug("newMessage is not right ");
                    }
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatConflictEvent chatConflictEvent) {
        // Re-reads the conflict flag to show or hide the offline header, then reloads the
        // conversation.
        setOfflineVisible((boolean) SharedPrefUtil.get(MainApplication.getInstance(), "CHAT_CONFLICT", false));
        loadConversation();
    }


    /**
     * 追加新的消息
     * 条件：不存在于已有消息中
     */
    private void appendMessage(EMMessage message) {
        // A message whose id is already in the list is dropped, so a repeated event adds nothing.
        if (!isMessageExists(message)) {
            messages.add(message);
            adapter.notifyData();
            Logger.debug("adapter.notifyDataSetChanged()");
            // When the user has scrolled away the message is added but the list stays put and
            // unread is not cleared.
            if (autoScroll) {
                contentList.setSelection(adapter.getItemCount() - 1);
                markConversationRead();
            }
        }
    }

    //判断消息是否已存在
    private boolean isMessageExists(EMMessage message) {
        if (CheckUtil.isNotEmpty(messages)) {
            for (EMMessage msg : messages) {
                // Linear scan by message id, so each incoming message costs one pass over the
                // list.
                if (msg.getMsgId().equals(message.getMsgId())) {
                    return true;
                }
            }
        }
        return false;
    }

    //加载更多历史消息
    @Override
    public void onLoadMore() {
        loadMoreMessages();
    }

    @Override
    public void onRefreshComplete() {
    }


    //显示更多的消息
    public void loadMoreMessages() {
        // Runs after 500 ms and first stops the load-more indicator, whatever the outcome.
        Handler postHandler = new Handler();
        postHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentList.finishLoadMore();
                //获取消息存在
                if (CheckUtil.isNotEmpty(adapter.getDataList()) && adapter.getDataList().get(0) != null) {
                    List<EMMessage> msgList = new ArrayList<>();
                    //根据第一条消息查询更多历史消息
                    if (adapter.getDataList().get(0) != null) {
                        // Asks the subclass for PAGE_SIZE messages older than the first one
                        // currently shown.
                        msgList = loadMessagesBefore(adapter.getDataList().get(0).getMsgId(), PAGE_SIZE);
                    }
                    if (CheckUtil.isNotEmpty(msgList)) {
                        messages.addAll(0, msgList);
                        adapter.notifyData();
                        // Selecting msgList.size() keeps the previously first message in place:
                        // after 20 older messages arrive it sits at index 20.
                        contentList.setSelection(msgList.size());
                    } else {
                        // The empty-page toast appears only when the network is connected.
                        if (NetworkUtil.isConnected()) ToastUtil.show("no more recorder !");
                    }
                } else {
                    if (NetworkUtil.isConnected()) ToastUtil.show("error !");
                }
            }
        }, 500);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 203 is the photo picker request; request 4 returns its paths under "orign_files". Either
        // way the previous selection is dropped first.
        if (203 == requestCode || 4 == requestCode) {
            selectedImagePaths.clear();
            switch (requestCode) {
                case 4:
                    if (resultCode == Activity.RESULT_OK) {
                        selectedImagePaths.addAll(data.getStringArrayListExtra("orign_files"));
                    }
                    break;
                case 203:
                    // Result code 1 carries one camera picture path, RESULT_OK a list of picked
                    // pictures.
                    if (resultCode == 1) {
                        selectedImagePaths.add(data.getStringExtra("selected_camera_pic_path"));
                    } else if (resultCode == Activity.RESULT_OK) {
                        selectedImagePaths.addAll(data.getStringArrayListExtra("selected_pic"));
                    }
                    break;
                default:
                    break;
            }
            // Each path is sent in order, and each send appends to the list at once.
            for (String localUrl : selectedImagePaths) {
                Logger.debug("send picture path: " + localUrl);
                sendImageMessage(localUrl);
            }
        }
        // super is called for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResendClick(int position) {
        if(position!=-1){
            EMMessage message = adapter.getDataList().get(position);
            if(message!=null){
                // Resends the stored message, redraws and scrolls to it.
                ContactManager.getInstance().resendMessage(message,this);
                notifyAdapterChanged();
                contentList.setSelection(position);
            }
        }
    }


    @Override
    public void onItemLongClick(int position) {
        // Kept in a field because the dialog answers later; reset to -1 after any choice.
        pendingPosition = position;
        DialogUtil.show(this, R.array.chat_dialog_copy, new DialogUtil.OnListItemSelectListener() {
            @Override
            public void onItemSelected(CharSequence text, int pos){
                Logger.debug("onListItemSelected  ");
                if (pos == 0) {
                    if (pendingPosition != -1) {
                        EMMessage message = adapter.getDataList().get(pendingPosition);
                        // Copies only when the first option was chosen and its text equals the
                        // first entry of the chat_dialog_copy array.
                        if (message != null && text != null && text.equals(getResources().getStringArray(R.array.chat_dialog_copy)[0])) { //复制
                            Logger.debug("only copy ...");
                            ClipboardUtil.copy(MessageUtil.getMessageText(message));
                        }
                    }
                }
                pendingPosition = -1;
            }
        });
    }

    @Override
    public void onImageClick(EMMessage currentMsg) {
        // Builds a gallery of every image in the conversation, oldest first, opened at the clicked
        // one; conversation must not be null here.
        List<String> msgUrlList = new ArrayList<>();
        int pageIndicator = 0;
        //获取消息存在
        if (conversation.getLastMessage() != null) {
            //根据最后一条消息查询全部历史消息
            List<EMMessage> msgList = loadMessagesBefore(conversation.getLastMessage().getMsgId(), conversation.getMsgCount());
            if (msgList != null) {
                msgList.add(conversation.getLastMessage());
                int imgIndex=0;
                for (int j = 0; j < msgList.size(); j++) {
                    EMMessage message = msgList.get(j);
                    if (message.getType() == EMMessage.Type.IMAGE) {
                        if (message.direct == EMMessage.Direct.RECEIVE) {
                            // Received images use their thumbnail URL, sent images their local
                            // file wrapped in the image loader's file scheme.
                            msgUrlList.add(ImageMessageBody.class.cast(message.getBody()).getThumbnailUrl());
                        } else if (message.direct == EMMessage.Direct.SEND) {
                            msgUrlList.add(ImageDownloader.Scheme.FILE.wrap(ImageMessageBody.class.cast(message.getBody()).getLocalUrl()));
                        }
                        if (currentMsg.getMsgId().equals(message.getMsgId())) {
                            // Index among images only: with images at messages 3, 8 and 15,
                            // clicking the one at 8 gives 1; if none matches the gallery opens at
                            // 0.
                            pageIndicator = imgIndex;
                        }
                        imgIndex++;
                    }
                }
                Intent intent = new Intent(AppUtil.getContext(), PhotoPreviewPagerWithDigitalActivity.class);
                intent.putExtra("page_indicator", pageIndicator);
                intent.putExtra("page_images", (ArrayList) msgUrlList);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onAvatarClick(String userId) {
        Intent intent = new Intent(AppUtil.getContext(), UserProfileActivity.class);
        intent.putExtra("personal_user_id", userId);
        startActivity(intent);
        // The avatar-click report is sent after the profile screen is started.
        ReportEvent.CHAT_PAGE_AVATAR.report();
    }

    //由子类根据是否是群聊实现
    protected abstract boolean isGroupChat();

    //获取最后一条新消息
    protected EMMessage getLastMessage() {
        // Assumes conversation is non-null; loadMessages checks that before calling it.
        return conversation.getLastMessage();
    }

    //由子类加载指定消息之前的历史消息
    protected abstract List<EMMessage> loadMessagesBefore(String messageId, int number);

    //子类获取会话title
    public abstract String getConversationTitle(String conversationId);


    @Override
    protected void onDestroy() {
        // Drops any pending append so UiHandler does nothing after the activity is gone.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Handles message 0 by appending the conversation's last message; messages arriving after the
     * activity has been collected are ignored.
     */
    private static class UiHandler extends Handler {
        private WeakReference<ChatActivity> activityRef;

        public UiHandler(ChatActivity activity) {
            activityRef = new WeakReference<ChatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0://追加最后一条消息
                        activity.appendLastMessage();
                        break;
                }
            }
        }
    }


    @Override
    public List<UpdateType> getUpdateTypes() {
        List<UpdateType> updateTypes = new ArrayList<>();
        // The only update type this screen asks for is the address book.
        updateTypes.add(UpdateType.UpdateAddressBook);
        return updateTypes;
    }

    //--------- ButterKnife ------
    @Bind(R.id.layout_offline)
    View headView;
}
