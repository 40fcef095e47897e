/*
 * Screen that lists IM conversations and implements ConversationView for ConversationsPresenter.
 * onInitView hides the empty and no-network views, sets up the adapter and recycler with
 * pull-to-refresh off, then creates and registers the presenter, which starts loading. Pausing
 * forwards to the presenter's onInvisible, destroying unregisters it, and every finish also opens
 * the main activity. Tapping a row opens that peer's conversation, and both the title's right
 * button and the empty-state button route to the address book URL.
 */
package com.qualatec.cloudcampus.module.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.adapter.ConversationAdapter;
import com.qualatec.cloudcampus.module.chat.presenter.ConversationsPresenter;
import com.qualatec.cloudcampus.module.chat.model.ConversationItem;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ConversationsActivity extends TitleActivity implements ConversationView {

    @Bind(R.id.main_view)
    View mainView;
    @Bind(R.id.pull_recycler_view)
    PullRecyclerView recycler;
    @Bind(R.id.empty_view_fl)
    View emptyView;
    @Bind(R.id.empty_view_ico_tv)
    TextView emptyPrompt;
    @Bind(R.id.empty_view_btn)
    Button startChat;
    @Bind(R.id.uncheck_count_number_layout)
    View noNetView;

    private ConversationAdapter adapter;
    private ConversationsPresenter presenter;

    @Override
    public void onInitTitle() {
        setTitleID(R.string.temp_chat_title);
        setRightText(R.string.conversation_startChat);
        setBackBtn();
    }

    @Override
    public void  onRightClick(View v){
           UrlRouter.getInstance().openUrl(this,"yxy://addressbook");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_chat;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
    }

    @Override
    public void onInitView() {
        noNetView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // The adapter starts empty; the presenter fills it through addAllConversation.
        adapter = new ConversationAdapter(this, R.layout.fragment_message_item, new ArrayList<ConversationItem>());
        adapter.setOnItemClickListener(new ItemClickListener());
        recycler.setLayoutManager(new XLinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.setPullRefreshEnabled(false);

        // The presenter is created after the adapter exists because registerEventBus can call
        // addAllConversation at once.
        presenter = new ConversationsPresenter(this);
        presenter.registerEventBus();
    }

    @OnClick(R.id.empty_view_btn)
    public void skip(View view) {
        UrlRouter.getInstance().openUrl(this,"yxy://addressbook");
    }

    @Override
    public void showProgress() {
        showProgressDialog(R.string.chat_loading_conversation);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void postUpdate(Runnable runnable) {
        runOnUiThread(runnable);
    }

    @Override
    public void notifyDataChange() {
        adapter.refresh();
    }

    @Override
    public void addConversation(ConversationItem item) {
        adapter.addItem(item);
    }

    @Override
    public void addAllConversation(List<ConversationItem> conversations) {
        // The adapter's contents are replaced, not merged, on every full refresh.
        adapter.clear();
        adapter.addAll(conversations);
    }

    @Override
    public void emptyConversation() {
        mainView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        startChat.setVisibility(View.VISIBLE);
        emptyPrompt.setText(R.string.conversation_emptyData_tv);
        startChat.setText(R.string.conversation_startChat);
    }

    @Override
    public void showContent() {
        // Acts only when mainView is hidden, so it undoes emptyConversation and does nothing
        // otherwise.
        if (View.GONE == mainView.getVisibility()) {
            mainView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this view after it is destroyed.
        presenter.unregisterEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onInvisible();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish also opens the main activity, passing 0.
        ActivityNavigator.openMainActivity((Context) this, 0);
    }

    private class ItemClickListener implements RecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Only the row's peer is passed; the presenter looks the item up again in
            // ConversationManager.
            presenter.openConversation(((ConversationItem) adapter.getItem(position)).getPeer());
        }
    }
}
