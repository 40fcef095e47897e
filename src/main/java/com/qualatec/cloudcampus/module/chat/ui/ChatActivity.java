/*
 * A one-to-one or group chat screen: it resolves a conversation from the intent's identifier and
 * shows its messages in a pull-to-refresh list. It offers text, voice, emoji and picture input.
 * Sending, history loading and event-bus delivery are delegated to ChatMessagePresenter, which
 * calls back into this screen through the ChatView methods such as `addMessage` and
 * `addAllMessages`. `onInitView` creates the presenter, and `onNewIntent`, `onPause`, `onDestroy`
 * and the input handlers all rely on it existing. `onInitView` registers it on the event bus,
 * `onDestroy` unregisters it, and a new intent replaces it. Typing toggles an animated swap
 * between the attach and send buttons. The emoji and extra-operations sections share one panel
 * that alternates with the soft keyboard.
 */
package com.qualatec.cloudcampus.module.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.ConversationManager;
import com.qualatec.cloudcampus.module.chat.IMManager;
import com.qualatec.cloudcampus.module.chat.adapter.ChatMessageAdapter;
import com.qualatec.cloudcampus.module.chat.presenter.ChatMessagePresenter;
import com.qualatec.cloudcampus.module.chat.model.ConversationItem;
import com.qualatec.cloudcampus.module.chat.model.MessageItem;
import com.qualatec.cloudcampus.module.chat.widget.RecordButton;
import com.qualatec.cloudcampus.module.feed.classfeed.EmojiconPanel;
import com.qualatec.cloudcampus.module.profile.UserProfileActivity;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoPreviewPagerActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.view.emojicon.Emojicon;
import com.qualatec.cloudcampus.view.indicator.IconPageIndicator;
import com.qualatec.cloudcampus.view.input.InputPanelUtils;
import com.qualatec.cloudcampus.view.input.KPSwitchPanelRelativeLayout;
import com.qualatec.cloudcampus.view.input.KeyboardPanelHelper;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.cloudcampus.view.text.RichEditText;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends TitleActivity implements ChatView, EmojiconPanel.OnEmojiconBackspaceClickListener,
		PullRecyclerView.OnRecyclerRefreshListener {
	private static final String TAG = ChatActivity.class.getSimpleName();
	private static final int PAGE_SIZE = 20;
	/**
	 * Upper bound on the trimmed message length in characters, checked in sendTextMessage before
	 * anything is sent.
	 */
	public static final int CONTENT_MAX = 2000;
	@Bind(R.id.layout_offline)
	View headView;
	@Bind(R.id.rl_panel)
	KPSwitchPanelRelativeLayout mPanelView;
	@Bind(R.id.ll_chat_extra_emojicon)
	View mEmojinPanel;
	@Bind(R.id.ll_chat_extra_operate)
	View mOperatePanel;
	@Bind(R.id.edit_chat_text)
	RichEditText mContent;
	@Bind(R.id.imgView_chat_choose)
	ImageView mAttachBtn;
	@Bind(R.id.imgView_chat_emojicon)
	ImageView mEmojoinConSwitchBtn;
	@Bind(R.id.vPager_chat_emojicon)
	ViewPager mEmojoinViewPager;
	@Bind(R.id.indicator_chat_pager)
	IconPageIndicator mPageIndicator;
	@Bind(R.id.tv_chat_send)
	TextView mSendView;
	@Bind(R.id.btn_chat_voice)
	RecordButton mPressSpeakBtn;
	@Bind(R.id.imageview_chat_keyboard_or_voice)
	ImageView mVoiceSwitchBtn;
	@Bind(R.id.uncheck_count_number_notice_bar)
	TextView mYellowNoticeText;


	/**
	 * Identifier read from the "conversations_identify" extra; it is replaced when a new intent
	 * arrives.
	 */
	protected String conversationIdentify;
	protected PullRecyclerView contentList;
	protected ChatMessageAdapter messageAdapter;
	/**
	 * Either found in ConversationManager or created there as a one-to-one conversation, so it is
	 * non-null after onInitData unless the lookups themselves return null.
	 */
	protected ConversationItem conversation;

	private ChatMessagePresenter chatPresenter;
	private XLinearLayoutManager layoutManager;
	/**
	 * Mirrors the last keyboard state reported by KeyboardPanelHelper.
	 */
	private boolean keyboardShown = false;
	private Animation showSendAnim, hideSendAnim;
	private Animation showMoreAnim, hideMoreAnim;
	/**
	 * When true the text field is shown; voiceInputSwitch flips it before testing, so the first
	 * tap sets it false and shows the record button.
	 */
	private boolean voiceMode = true;
	/**
	 * Cleared and refilled on each picture result so earlier selections are not sent again.
	 */
	protected List<String> selectedPaths = new ArrayList<>();
	protected int selectedIndex = -1;

	@Override
	public void onInitData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		conversationIdentify = intent.getStringExtra("conversations_identify");
		// Any identifier that ConversationManager does not already know is registered as a C2C
		// conversation through the IM SDK.
		conversation = ConversationManager.getInstance().findItem(conversationIdentify);
		if (conversation == null) {
			conversation = ConversationManager.getInstance()
					.addConversation(
							TIMManager.getInstance().getConversation(TIMConversationType.C2C, conversationIdentify));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		conversationIdentify = intent.getStringExtra("conversations_identify");
		// Same lookup as onInitData, so a reused activity switches to whatever conversation the
		// new intent names.
		conversation = ConversationManager.getInstance().findItem(conversationIdentify);
		if (conversation == null) {
			conversation = ConversationManager.getInstance()
					.addConversation(TIMManager.getInstance().getConversation(TIMConversationType.C2C, conversationIdentify));
		}
		// Group chats fall back to a group-error title and other chats to a personal-error title
		// when the title is empty.
		if(TIMConversationType.Group.equals(conversation.getConversationType())) {
			setTitleText(TextUtils.isEmpty(conversation.getTitle()) ? getString(R.string.chat_group_info_error) : conversation.getTitle());
		} else {
			setTitleText(TextUtils.isEmpty(conversation.getTitle()) ? getString(R.string.chat_personal_error) : conversation.getTitle());
		}
		// 加载新的会话
		chatPresenter.unregisterEventBus();
		// The old presenter is unregistered first so it stops receiving events for the previous
		// conversation. The replacement is bound to the new one.
		chatPresenter = new ChatMessagePresenter(this, conversation);
		chatPresenter.registerEventBus();
	}

	@Override
	public void onInitTitle() {
		setBackBtn();
		// The right button is shown by default and removed only in the null-conversation branch
		// below.
		setRightBtn(R.drawable.group_chat_detail);
		// The error title is set here, and the code below is skipped.
		if (conversation == null) {
			setTitleText(getString(R.string.chat_personal_error));
			setRightBtn(false);
			return;
		}
		if(TIMConversationType.Group.equals(conversation.getConversationType())) {
			setTitleText(TextUtils.isEmpty(conversation.getTitle()) ? getString(R.string.chat_group_info_error) : conversation.getTitle());
		} else {
			setTitleText(TextUtils.isEmpty(conversation.getTitle()) ? getString(R.string.chat_personal_error) : conversation.getTitle());
		}
	}

	@Override
	public int getContentView() {
		return R.layout.activity_chat_main_layout;
	}

	@Override
	public void onRightClick(View view) {
		// Group chats open group info and C2C chats open the peer's profile; any other
		// conversation type leaves the click without effect.
		if (TIMConversationType.Group.equals(conversation.getConversationType())) {
			ActivityNavigator.openGroupChatInfo(this, conversation.getPeer(), conversation.getTitle());
		} else if (TIMConversationType.C2C.equals(conversation.getConversationType())) {
			skipPersonalCartActivity(conversation.getPeer());
		}
	}

	@Override
	public void onInitView() {
		KeyboardPanelHelper.attach(this, mPanelView, new KeyboardPanelHelper.OnKeyboardStateListener() {
			@Override
			public void onKeyboardStateChanged(boolean shown) {
				// The keyboard appearing always forces text input, hiding the record button even
				// if voice was selected.
				keyboardShown = shown;
				if (keyboardShown) {
					switchToTextInput();
				}
			}
		});
		// Lets InputPanelUtils coordinate the panel with the text field when showing or hiding the
		// keyboard and panel.
		InputPanelUtils.attach(mPanelView, mContent);
		// init chat content list
		contentList = (PullRecyclerView) findViewById(R.id.chat_content_list);
		layoutManager = new XLinearLayoutManager(this);
		contentList.setLayoutManager(layoutManager);
		// The adapter starts empty; messages arrive later from the presenter through
		// addAllMessages and addMessage.
		messageAdapter = new ChatMessageAdapter(this, new ArrayList<MessageItem>());
		messageAdapter.setHasStableIds(true);
		contentList.setAdapter(messageAdapter);
		// Only pull-to-refresh is used, to load older history; onLoadMore is empty.
		contentList.setLoadMoreEnabled(false);
		contentList.setOnRecyclerRefreshListener(this);
		// init voice input
		mPressSpeakBtn.setOnRecordListener(new RecordButton.RecordListener() {
			@Override
			public void onFinish(String soundUrl, int second) {
				if (IMManager.getInstance().isLoggedIn()) {
					chatPresenter.sendVoice(soundUrl, second);
				} else {
					ToastUtils.show(R.string.chat_no_login_prompt);
					chatPresenter.removeLoadingMessage();
				}
			}

			@Override
			public void onCancel() {
				chatPresenter.removeLoadingMessage();
			}

			@Override
			public void onOneSecondElapsed() {
				chatPresenter.addLoadingMessage();
			}

			@Override
			public void onStart() {
				// Scrolls to the last message when recording starts, so the placeholder added
				// later is in view.
				contentList.setSelection(messageAdapter.getItemCount() - 1);
			}
		});
		// init emojicon panel
		EmojiconPanel emojiconPanel = new EmojiconPanel(this);
		// Tapping an emoji inserts it at the cursor of the rich text field.
		emojiconPanel.bindPager(mEmojoinViewPager, new EmojiconPanel.OnEmojiconClickListener() {
			@Override
			public void onEmojiconClicked(Emojicon emojicon) {
				logging.core.Logger.debug("input value is " + emojicon);
				mContent.insertEmojicon(emojicon);
			}
		});
		emojiconPanel.setOnEmojiconBackspaceClickedListener(this);
		// The indicator's own page-change listener pushes the selected page back into the
		// indicator so its highlight follows swipes.
		mPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				mPageIndicator.setCurrentItem(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Starts the indicator on the pager's current page, which is normally the first.
		mPageIndicator.setViewPager(mEmojoinViewPager, mEmojoinViewPager.getCurrentItem());

		initHeadView();
		initAnimations();

		// The presenter is created last, after all views are wired, so its first callbacks find
		// the adapter and list ready.
		chatPresenter = new ChatMessagePresenter(this, conversation);
		chatPresenter.registerEventBus();
	}

	/**
	 * Tapping the offline banner shows a logging-in text and asks IMManager to log in. The stored
	 * "IMLine" flag decides whether the banner is visible, and it counts as offline when nothing
	 * is stored.
	 */
	private void initHeadView() {
		headView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mYellowNoticeText.setText("登录中....");
				IMManager.getInstance().requestLogin();
			}
		});
		mYellowNoticeText.setText(getResources().getString(R.string.chat_offline_info));
		// Removes any drawables around the notice text so only the message shows.
		mYellowNoticeText.setCompoundDrawables(null, null, null, null);
		updateHeadView((Boolean) PreferenceUtils.get(MainApplication.getApplication(), "IMLine", false));
	}

	/**
	 * Going offline restores the offline text, replacing the logging-in text set by a banner tap.
	 */
	private void updateHeadView(boolean isOnline) {
		if (isOnline) {
			headView.setVisibility(View.GONE);
		} else {
			headView.setVisibility(View.VISIBLE);
			mYellowNoticeText.setText(getResources().getString(R.string.chat_offline_info));
		}
	}

	/**
	 * The end listeners perform the actual visibility swap, so the send and attach buttons change
	 * state only when their animation finishes. The animations are loaded from the application
	 * context.
	 */
	private void initAnimations() {
		showMoreAnim = AnimationUtils.loadAnimation(MainApplication.getContext(), R.anim.chat_show_more_button);
		hideMoreAnim = AnimationUtils.loadAnimation(MainApplication.getContext(), R.anim.chat_dismiss_more_button);
		showSendAnim = AnimationUtils.loadAnimation(MainApplication.getContext(), R.anim.chat_show_send_button);
		showSendAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mSendView.setVisibility(View.VISIBLE);
				mAttachBtn.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		hideSendAnim = AnimationUtils.loadAnimation(MainApplication.getContext(), R.anim.chat_dismiss_send_button);
		hideSendAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mSendView.setVisibility(View.GONE);
				mAttachBtn.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * Does not change voiceMode; it only scrolls to the newest message, sets the keyboard icon,
	 * hides the record button and shows the text field.
	 */
	private void switchToTextInput() {
		contentList.setSelection(messageAdapter.getItemCount() - 1);
		mVoiceSwitchBtn.setImageResource(R.drawable.selector_keyboard_record);
		mPressSpeakBtn.setVisibility(View.GONE);
		mContent.setVisibility(View.VISIBLE);
	}

	private void showSendButton() {
		// clearAnimation cancels any swap still running before the new one starts. showSendAnim is
		// reset so it replays from its beginning.
		mAttachBtn.clearAnimation();
		mAttachBtn.startAnimation(hideMoreAnim);
		showSendAnim.reset();
		mSendView.clearAnimation();
		mSendView.startAnimation(showSendAnim);
	}

	private void hideSendButton() {
		mAttachBtn.clearAnimation();
		mAttachBtn.startAnimation(showMoreAnim);
		mSendView.clearAnimation();
		mSendView.startAnimation(hideSendAnim);
	}

	/**
	 * On touch recycler view
	 */
	@OnTouch(R.id.recycler_view)
	public boolean onRecyclerViewTouch(View v, MotionEvent event) {
		// Only the finger lifting closes the panel and keyboard; returning false leaves scrolling
		// and clicks to the list.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			InputPanelUtils.hidePanelAndKeyboard(mPanelView);
		}
		return false;
	}

	/**
	 * Content change watcher
	 */
	@OnTextChanged(R.id.edit_chat_text)
	public void onContextChanged(CharSequence text, int start, int before, int count) {
		// Whitespace-only text counts as empty, so "  " hides the send button. The visibility
		// checks keep each keystroke from restarting the animation.
		if (!TextUtils.isEmpty(text) && !text.toString().trim().equals("")) {
			if (mSendView.getVisibility() != View.VISIBLE) {
				showSendButton();
			}
		} else {
			if (mSendView.getVisibility() == View.VISIBLE) {
				hideSendButton();
			}
		}
	}

	/**
	 * Voice input switch
	 */
	@OnClick(R.id.imageview_chat_keyboard_or_voice)
	public void voiceInputSwitch(View v) {
		// Starting from true, the first tap gives false and shows voice input with keyboard and
		// panel hidden. The next tap gives true and shows the text field with the keyboard.
		voiceMode = !voiceMode;
		if (voiceMode) { // 文字输入
			switchToTextInput();
			InputPanelUtils.showKeyboard(mPanelView, mContent);
		} else { // 语音输入
			mVoiceSwitchBtn.setImageResource(R.drawable.selector_keyboard_type);
			mContent.setVisibility(View.GONE);
			mPressSpeakBtn.setVisibility(View.VISIBLE);
			InputPanelUtils.hidePanelAndKeyboard(mPanelView);
		}
	}

	/**
	 * 切换到操作选择面板
	 */
	@OnClick(R.id.imgView_chat_choose)
	public void attachSwitch(View v) {
		// A tap while the panel is already open on the operations section returns to the keyboard.
		// Otherwise it opens the panel on operations, hides emoji, and forces text mode.
		if (mPanelView.getVisibility() == View.VISIBLE && mOperatePanel.getVisibility() == View.VISIBLE) {
			InputPanelUtils.showKeyboard(mPanelView, mContent);
			mContent.requestFocus();
		} else {
			InputPanelUtils.showPanel(mPanelView);
			mOperatePanel.setVisibility(View.VISIBLE);
			mEmojinPanel.setVisibility(View.GONE);
			mContent.clearFocus();
			switchToTextInput();
		}
	}

	/**
	 * 切换到emojin面板
	 */
	@OnClick(R.id.imgView_chat_emojicon)
	public void emojinSwicth(View v) {
		// Mirror of attachSwitch for the emoji section: a second tap returns to the keyboard.
		if (mPanelView.getVisibility() == View.VISIBLE && mEmojinPanel.getVisibility() == View.VISIBLE) {
			InputPanelUtils.showKeyboard(mPanelView, mContent);
			mContent.requestFocus();
		} else {
			InputPanelUtils.showPanel(mPanelView);
			mOperatePanel.setVisibility(View.GONE);
			mEmojinPanel.setVisibility(View.VISIBLE);
			mContent.clearFocus();
			switchToTextInput();
		}
	}

	/**
	 * Send message
	 */
	@OnClick(R.id.tv_chat_send)
	public void sendTextMessage(View v) {
		// The limit is checked on trimmed text, but the untrimmed text is sent. For example, 2001
		// non-space characters are rejected, while 2000 characters with surrounding spaces pass.
		// The field is cleared only after handing the text to the presenter; when not logged in it
		// keeps the draft.
		if (mContent.getText().toString().trim().length() > CONTENT_MAX) {
			ToastUtils.show(R.string.chat_content_out);
		} else {
			if (IMManager.getInstance().isLoggedIn()) {
				chatPresenter.sendText(mContent.getText().toString());
				mContent.setText("");
			} else {
				ToastUtils.show(R.string.chat_no_login_prompt);
			}
		}
	}

	/**
	 * 选择图片消息
	 */
	@OnClick(R.id.send_img_tv)
	public void choicePic(View v) {
		Intent intent = new Intent(this, PhotoSelectedGridActivity.class);
		intent.putExtra("gallery_options",
				new PhotoSelectedGridActivity.GalleryOptions(null, 0, false));
		// Request code 203 is matched in onActivityResult to send the chosen pictures.
		startActivityForResult(intent, 203);
	}

	@Override
	public void onPullRefresh() {
		// History is requested only when logged in; the list ends its refresh in addAllMessages.
		if (IMManager.getInstance().isLoggedIn()) {
			chatPresenter.loadHistory(conversation);
		}
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	protected void onPause() {
		// The presenter is told the screen is no longer visible before the superclass pauses.
		chatPresenter.onInvisible();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		chatPresenter.unregisterEventBus();
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;
		// Back released while the panel is visible closes the panel and keyboard and consumes the
		// event, so the screen stays open. Otherwise normal handling, including finish, applies.
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& mPanelView.getVisibility() == View.VISIBLE) {
			InputPanelUtils.hidePanelAndKeyboard(mPanelView);
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 203, result code 1 carries a single camera path and RESULT_OK carries the
		// gallery list. Request 4 carries a list under "orign_files" on RESULT_OK. Every collected
		// path is then sent as its own picture message.
		if (203 == requestCode || requestCode == 4) {
			selectedPaths.clear();
			switch (requestCode) {
				case 203:
					if (resultCode == 1) {
						selectedPaths.add(data.getStringExtra("selected_camera_pic_path"));
					} else if (resultCode == RESULT_OK) {
						selectedPaths.addAll(data.getStringArrayListExtra("selected_pic"));
					}
					break;
				case 4:
					if (resultCode == RESULT_OK) {
						selectedPaths.addAll(data.getStringArrayListExtra("orign_files"));
					}
					break;
			}

			for (String selectedPath : selectedPaths) {
				logging.core.Logger.debug("send picture path: " + selectedPath);
				sendPicture(selectedPath);
			}
		}
		// The superclass is called for every request code, including the two handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 发送图片
	 */
	private void sendPicture(String picPath) {
		if (IMManager.getInstance().isLoggedIn()) {
			chatPresenter.sendImage(picPath);
		} else {
			ToastUtils.show(R.string.chat_no_login_prompt);
		}
	}

	/**
	 * 表情面板退格，删除一个字符
	 */
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// Action 0 is ACTION_DOWN with KEYCODE_DEL, which makes the text field delete one
		// character before the cursor, as a soft-keyboard backspace would.
		KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
				KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		mContent.dispatchKeyEvent(event);
	}

	@Override
	public void addMessage(List<MessageItem> items) {
		// More than five items past the last visible one means the user has scrolled up, so new
		// messages are appended without jumping. For example, 30 items with last visible 20 gives
		// 10 and the view stays. With last visible 27 it gives 3, and the list scrolls to the end.
		if (messageAdapter.getItemCount() - layoutManager.findLastVisibleItemPosition() > 5) {
			messageAdapter.append(items);
			messageAdapter.notifyItemRangeInserted(messageAdapter.getItemCount() - 1, 1);
		} else {
			messageAdapter.append(items);
			contentList.setSelection(messageAdapter.getItemCount() - 1);
		}
	}

	@Override
	public void addAllMessages(List<MessageItem> items) {
		// Replaces the whole list with the presenter's items and ends the pull-to-refresh spinner.
		messageAdapter.clear();
		messageAdapter.addAll(items);
		contentList.refreshComplete();
	}

	@Override
	public void galleryImages(String id_or_path) {
		// The presenter resolves the id or path and calls back skipGalleryAct.
		chatPresenter.openGallery(id_or_path);
	}

	@Override
	public void skipGalleryAct(int selectPos, ArrayList<String> mImageUrls) {
		Intent intent = new Intent(this, PhotoPreviewPagerActivity.class);
		// The image list is attached only when non-empty; the start position and indicator mode
		// are always passed.
		if (mImageUrls != null && !mImageUrls.isEmpty()) {
			intent.putStringArrayListExtra("page_images", mImageUrls);
		}
		intent.putExtra("page_indicator", selectPos);
		intent.putExtra("indicator_mode", 1);
		startActivity(intent);
	}

	@Override
	public void skipPersonalCartActivity(String identify) {
		Intent intent = new Intent(this, UserProfileActivity.class);
		intent.putExtra("personal_user_id", identify);
		startActivity(intent);
	}
	@Override
	public void sendMessageFail(String errorInfo) {
		ToastUtils.show("发送消息失败,请重试!");
	}

	@Override
	public void setSelect(int position) {
		// Shifts by one, so position 1 selects the item at index 0.
		contentList.setSelection(position - 1);
	}

	@Override
	public void showRetryMessage(final MessageItem item) {
		DialogUtils.showConfirmDialog(this, null, "重发消息", "重发", "取消", new DialogUtils.ConfirmListener() {
			@Override
			public void onConfirm() {
				// Confirming resends the same item through the presenter; cancelling does nothing.
				chatPresenter.sendMessage(item);
			}

			@Override
			public void onCancel() {
			}
		});
	}

	@Override
	public void changeHeaderState() {
		// Both this and reLoginSuccess re-read the stored online flag rather than taking a
		// parameter.
		updateHeadView((Boolean) PreferenceUtils.get(MainApplication.getApplication(), "IMLine", false));
	}

	@Override
	public void reLoginSuccess() {
		updateHeadView((Boolean) PreferenceUtils.get(MainApplication.getApplication(), "IMLine", false));
	}

	/**
	 * 这里硬编码，跳到会话列表
	 */
	@Override
	public void finish() {
		// Every finish, including the back key, opens the conversation list after closing this
		// screen.
		super.finish();
		startActivity(new Intent(this, ConversationsActivity.class));
	}
}
