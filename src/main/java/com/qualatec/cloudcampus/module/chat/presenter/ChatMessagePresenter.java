/*
 * Drives one chat screen: it keeps an in-memory list of message items in display order, oldest at
 * index 0, pages older history from the IM conversation, sends text, image and voice messages and
 * appends incoming ones, and pushes the whole list to the ChatView after each change. Each item is
 * linked to the TIM message before it through setPreviousMessage, so every insert or removal has
 * to repair that link. The lists are created only in registerEventBus, and only when a
 * conversation was given, so every other method expects that call to have run first. A separate
 * list of image paths backs the gallery, and onInvisible and unregisterEventBus settle read state
 * and cleanup when the screen goes away.
 */
package com.qualatec.cloudcampus.module.chat.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import logging.core.Logger;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.StringUtils;
import com.qualatec.cloudcampus.manger.EventReporter;
import com.qualatec.cloudcampus.manger.VoicePlayer;
import com.qualatec.cloudcampus.model.IMReLoginEvent;
import com.qualatec.cloudcampus.model.ImOfflineEvent;
import com.qualatec.cloudcampus.module.chat.ConversationManager;
import com.qualatec.cloudcampus.module.chat.MessageFactory;
import com.qualatec.cloudcampus.module.chat.ProfileHelper;
import com.qualatec.cloudcampus.module.chat.UserProfileCache;
import com.qualatec.cloudcampus.module.chat.model.ChatConversationItem;
import com.qualatec.cloudcampus.module.chat.model.ConversationItem;
import com.qualatec.cloudcampus.module.chat.model.ImageMessageItem;
import com.qualatec.cloudcampus.module.chat.model.MessageItem;
import com.qualatec.cloudcampus.module.chat.model.PlaceholderMessageItem;
import com.qualatec.cloudcampus.module.chat.model.TextMessageItem;
import com.qualatec.cloudcampus.module.chat.model.VoiceMessageItem;
import com.qualatec.cloudcampus.module.chat.ui.ChatView;
import com.qualatec.cloudcampus.ui.base.EventBusFragment;
import com.qualatec.cloudcampus.utils.ImageUtils;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatMessagePresenter extends EventBusFragment {

    /**
     * Number of messages requested for each history page.
     */
    private static final int PAGE_SIZE = 15;

    private final ChatView view;
    private final ConversationItem conversation;

    /**
     * Display-ordered items, oldest first; null until registerEventBus runs with a non-null
     * conversation.
     */
    private List<MessageItem> messages;
    /**
     * Holds only the most recently added placeholder, so removeLoadingMessage can take out only
     * that one.
     */
    private PlaceholderMessageItem loadingMessage;

    /**
     * Image paths or URLs handed to the gallery; openGallery looks up positions in it.
     */
    private ArrayList<String> imagePaths;

    public ChatMessagePresenter(ChatView view, ConversationItem conversation) {
        this.view = view;
        this.conversation = conversation;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void registerEventBus() {
        // The lists are created here rather than in the constructor, so they exist only when a
        // conversation is present; loadHistory then fetches the first page.
        super.registerEventBus();
        if (conversation != null) {
            messages = new ArrayList<>();
            imagePaths = new ArrayList<>();
            loadHistory(conversation);
        }
    }

    /**
     * Asks for PAGE_SIZE messages older than the current first item, or the latest page when the
     * list is empty, and prepends them through addHistory; errors are ignored. The cast requires a
     * ChatConversationItem.
     */
    public void loadHistory(ConversationItem conversation) {
        if (conversation != null) {
            ((ChatConversationItem) conversation).getConversation().getMessage(PAGE_SIZE, messages.size() > 0 ? messages.get(0).getMessage() : null, new TIMValueCallBack() {
                @Override
                public void onSuccess(Object o) {
                    addHistory((List<TIMMessage>) o);
                }

                @Override
                public void onError(int i, String s) {
                }

                // The qualified call is needed because an unqualified addHistory here would call
                // this same method again.
                public void addHistory(List<TIMMessage> messages) {
                    ChatMessagePresenter.this.addHistory(messages);
                }
            });
        }
    }

    /**
     * Appends a placeholder linked to the current last message and redraws; removeLoadingMessage
     * or sendVoice takes it out again.
     */
    public void addLoadingMessage() {
        loadingMessage = new PlaceholderMessageItem(conversation);

        if (CollectionUtils.isNotEmpty(messages)) {
            loadingMessage.setPreviousMessage(messages.get(messages.size() - 1).getMessage());
        }
        messages.add(loadingMessage);
        view.addMessage(messages);
    }

    /**
     * While no placeholder has been added the reference is null and the remove leaves the list
     * unchanged.
     */
    public void removeLoadingMessage() {
        messages.remove(loadingMessage);
        view.addMessage(messages);
    }

    /**
     * 发送文字
     */
    public void sendText(String text) {
        // Null or empty text sends nothing.
        if (!TextUtils.isEmpty(text)) {
            sendMessage(new TextMessageItem(text));
        }
    }

    /**
     * 发送图片
     */
    public void sendImage(String bmpPath) {
        if (!TextUtils.isEmpty(bmpPath)) {
            // The scaled copy is written under the temp storage directory, named after the source
            // file with the _s suffix appended.
            String thumbName = StringUtils.appendSuffix(FileUtils.getFileName(bmpPath), "_s");
            File file = new File(FileUtils.getStorageDir("temp"), thumbName);
            // Three outcomes: a decoded and saved copy is sent and recorded for the gallery; if
            // saving returns an empty path the source is sent but not recorded; if decoding fails
            // the source is sent and recorded.
            Bitmap bmp = ImageUtils.decodeScaledFile(bmpPath);
            if (bmp != null) {
                String imgPath = ImageUtils.compressAndSave(bmp, file, Bitmap.CompressFormat.JPEG, 300);

                if (TextUtils.isEmpty(imgPath)) {
                    sendMessage(new ImageMessageItem(bmpPath));
                } else {
                    sendMessage(new ImageMessageItem(imgPath));
                    imagePaths.add(0, imgPath);
                }
            } else {
                sendMessage(new ImageMessageItem(bmpPath));
                imagePaths.add(0, bmpPath);
            }
        }
    }

    /**
     * 发送语音
     */
    public void sendVoice(String path, long duration) {
        if (!TextUtils.isEmpty(path)) {
            // The placeholder is dropped before the voice item is appended, so it does not stay
            // above the sent message.
            messages.remove(loadingMessage);
            sendMessage(new VoiceMessageItem(path, duration));

        }
    }

    /**
     * 重新发送消息
     */
    public void playMessage(MessageItem message) {
        int index = messages.indexOf(message);

        //首先删除该条消息，并撤回
        messages.remove(index);
        message.recall();

        //其次将原来指向该条消息的大纲关系更改向前
        if (index < messages.size()) {
            MessageItem next = messages.get(index);
            next.setPreviousMessage(index > 0 ? messages.get(index - 1).getMessage() : null);
        }

        view.addAllMessages(messages);

        //最后再次发送一条一样的消息
        if (TIMElemType.Sound.equals(message.getMessage().getElement(0).getType())) {
            TIMSoundElem soundElem = (TIMSoundElem) message.getMessage().getElement(0);
            if (!TextUtils.isEmpty(soundElem.getPath()))
                sendVoice(soundElem.getPath(), soundElem.getDuration());
        } else if (TIMElemType.Text.equals(message.getElementType())) {
            TIMTextElem textElem = (TIMTextElem) message.getMessage().getElement(0);
            sendText(textElem.getText());
        } else if (TIMElemType.Image.equals(message.getElementType())) {
            TIMImageElem imageElem = (TIMImageElem) message.getMessage().getElement(0);
            sendImage(imageElem.getPath());
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(final MessageItem message) {
        // A new item is linked to the last shown one only when the conversation already has a last
        // message; otherwise it has no predecessor.
        if (conversation.getLastMessage() != null && CollectionUtils.isNotEmpty(messages)) {
            message.setPreviousMessage(messages.get(messages.size() - 1).getMessage());
        }
        // The item is shown and becomes the conversation's last message before the server answers,
        // so on failure it stays in the list and onError redraws it and scrolls to the end.
        messages.add(message);
        view.addMessage(messages);
        conversation.setLastMessage(message);
        conversation.getConversation().sendMessage(message.getMessage(), new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                onMessageSent((TIMMessage) o);
            }

            @Override
            public void onError(int i, String s) {
                view.sendMessageFail(s);
                view.addAllMessages(messages);
                view.setSelect(ChatMessagePresenter.this.messages.size() - 1);
            }

            // On success the status indicator is hidden, and a send by a teacher into a group
            // conversation is reported as a chat event.
            public void onMessageSent(TIMMessage timMessage) {
                message.hideStatus();
                if (UserRole.Teacher.equals(ProfileHelper.getUserRole(UserProfileCache.getInstance().getCurrentUserProfile())) &&
                        TIMConversationType.Group.equals(conversation.getConversationType())) {
                    EventReporter.reportEvent("chat", null);
                }
                if (TIMElemType.Image.equals(timMessage.getElement(0).getType())) {
                    TIMImageElem imageElem = (TIMImageElem) timMessage.getElement(0);
                    String path = imageElem.getPath();
                }
            }
        });
    }

    /**
     * The code treats the page as newest first: each kept message is linked to the next raw entry
     * and inserted at the front. Example: page [m3, m2, m1] links m3 to m2 and m2 to m1, leaves m1
     * unlinked, and the list becomes [m1, m2, m3, existing items].
     */
    private void addHistory(List<TIMMessage> messages) {
        int counter = 0;
        for (int i = 0; i < messages.size(); i++) {
            MessageItem message = MessageFactory.createMessage(messages.get(i));
            // Messages the factory cannot map or that are marked deleted are skipped and not
            // counted; the link still targets the next raw entry even when that entry is skipped.
            if (message != null && messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                counter++;
                if (i != messages.size() - 1) {
                    message.setPreviousMessage(messages.get(i + 1));
                    this.messages.add(0, message);
                } else {
                    this.messages.add(0, message);
                }
                // Large-image URLs of history images go to the front of the gallery list.
                if (message instanceof ImageMessageItem && !TextUtils.isEmpty(((ImageMessageItem) (ImageMessageItem.class.cast(message))).getImageUrl(TIMImageType.Large))) {
                    imagePaths.add(0, ((ImageMessageItem) (ImageMessageItem.class.cast(message))).getImageUrl(TIMImageType.Large));
                }
            }
        }
        // counter is the number of prepended items, so selecting that index keeps the previously
        // first message in view after the page is inserted.
        view.addAllMessages(this.messages);
        view.setSelect(counter);
    }


    public void openGallery(String path) {
        // An unknown path gives -1, which is passed to the view unchanged.
        int index = imagePaths.indexOf(path);
        view.skipGalleryAct(index, imagePaths);
    }

    /**
     * 收到新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(ConversationItem conversation) {
        // The event's conversation is matched to this screen by title, not by peer.
        if (this.conversation != null && conversation.getTitle().equals(this.conversation.getTitle())) {
            ChatConversationItem temp = (ChatConversationItem) conversation;
            MessageItem message = temp.getLastMessage();
            // Skipped when the id equals the current tail, so a repeated event does not add the
            // same message twice; an empty list takes the first branch of the size check inside.
            if (message != null && (messages.isEmpty() || message.getMessage().getMsgUniqueId() != messages.get(messages.size() - 1).getMessage().getMsgUniqueId())) {
                if (messages.size() == 0) {
                    message.setPreviousMessage((TIMMessage) null);
                } else {
                    message.setPreviousMessage(messages.get(messages.size() - 1).getMessage());
                }
                messages.add(message);
                view.addMessage(messages);
            }
        }
    }

    /**
     * IM下线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMOffLine(ImOfflineEvent event) {
        Logger.debug("IM offLine");
        view.changeHeaderState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMReLoginSuccess(IMReLoginEvent event) {
        if (event.success) {
            view.reLoginSuccess();
        }
    }

    /**
     * When a last message exists, the conversation is marked read and ConversationManager is
     * handed that message before the base class runs.
     */
    @Override
    public void onInvisible() {
        if (conversation.getLastMessage() != null) {
            conversation.getConversation().setReadMessage();
            ConversationManager.getInstance().onNewMessage(conversation.getLastMessage().getMessage());
        }
        super.onInvisible();
    }

    /**
     * 单聊时若没有任何聊天消息（例如最后一次发送失败），返回时也删除该会话
     */
    @Override
    public void unregisterEventBus() {
        if (conversation.getLastMessage() == null &&
                TIMConversationType.C2C.equals(conversation.getConversationType())) {
            TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, conversation.getPeer());
            ConversationManager.getInstance().removeItem(conversation.getPeer());
        }
        // Voice playback is released on every unregister, before the base class unsubscribes.
        VoicePlayer.getInstance().release();
        super.unregisterEventBus();
    }
}
