/*
 * Feeds the conversation list screen from ConversationManager's cache, asking IM to log in first
 * when it is not logged in. registerEventBus loads once, and every new-message event loads again.
 * While logged out the view shows progress and requests a login; the list is filled only when a
 * re-login event reports success, and the progress dialog is hidden on any re-login event.
 */
package com.qualatec.cloudcampus.module.chat.presenter;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.model.IMReLoginEvent;
import com.qualatec.cloudcampus.model.ImOfflineEvent;
import com.qualatec.cloudcampus.module.chat.ConversationManager;
import com.qualatec.cloudcampus.module.chat.IMManager;
import com.qualatec.cloudcampus.module.chat.model.ChatConversationItem;
import com.qualatec.cloudcampus.module.chat.model.ConversationItem;
import com.qualatec.cloudcampus.module.chat.ui.ConversationView;
import com.qualatec.cloudcampus.module.chat.ui.ConversationsActivity;
import com.qualatec.cloudcampus.ui.base.EventBusFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger;

public class ConversationsPresenter extends EventBusFragment {

    private final ConversationView view;
    /**
     * Last list read from ConversationManager; it stays null until the cache has been read while
     * logged in.
     */
    private List<ConversationItem> conversations;

    public ConversationsPresenter(ConversationView view) {
        this.view = view;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        loadConversations();
    }

    @Override
    public void onInvisible() {
        // Leaving the screen stores false under the plugin_check_redSpot preference.
        PreferenceUtils.put(MainApplication.getContext(), "plugin_check_redSpot", false);
        super.onInvisible();
    }

    private void loadConversations() {
        if (!IMManager.getInstance().isLoggedIn()) {
            view.showProgress();
            IMManager.getInstance().requestLogin();
        } else {
            showCachedConversations();
        }
    }


    /**
     * A null or empty cache switches the view to its empty state; otherwise content is shown and
     * the adapter's list is replaced.
     */
    private void showCachedConversations() {
        conversations = ConversationManager.getInstance().getConversations();
        if (conversations == null || conversations.isEmpty()) {
            view.emptyConversation();
        } else {
            view.showContent();
            view.addAllConversation(conversations);
        }
    }

    /**
     * 进入会话
     */
    public void openConversation(String peer) {
        ChatConversationItem conversation = (ChatConversationItem) ConversationManager.getInstance().findItem(peer);
        if (conversation == null) {
            return;
        }
        //如果该会话候收到新消息,标记为已看
        conversation.markRead();
        conversation.open((ConversationsActivity) view, peer);

        view.addAllConversation(conversations);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent( ConversationItem conversation){
        // Any new-message event reloads the whole list, or requests another login if IM is logged
        // out.
        loadConversations();
    }

    /**
     * IM下线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMOffLine(ImOfflineEvent event) {
        Logger.debug("IM offLine");
        view.notifyDataChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMReLoginSuccess(IMReLoginEvent event) {
        // Progress is hidden whether or not the re-login succeeded; only success shows the cache.
        view.hideProgress();
        if (event.success) {
            showCachedConversations();
        }
    }
}
