/*
 * Composes and sends a feed post or an activity feedback with text, pictures and emoji, optionally
 * limited to chosen classes. PublishActivity supplies the editor and photo list, and this class
 * answers PublishManager through the FeedSend methods for content, pictures, class ids, activity
 * id and fake id. After a successful send, it stores a local placeholder feed, posts a refresh
 * event and closes. Switching between the emoji panel and the keyboard runs through a static
 * currentState (30 input, 20 emoji) and a Handler fed by layout resizes. The scope screen's result
 * is turned into class ids and a readers label.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.KeyboardUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.manger.PublishManager;
import com.qualatec.cloudcampus.model.AmusementFeedEvent;
import com.qualatec.cloudcampus.model.FeedRefreshEvent;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.bean.FakeFeed;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.bean.GrowRecordBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.common.PublishActivity;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.view.ResizeLayout;
import com.qualatec.cloudcampus.view.emojicon.Emojicon;
import com.qualatec.cloudcampus.view.indicator.IconPageIndicator;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.UpdateType;

import logging.core.Logger;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FeedPublishActivity extends PublishActivity implements
        TextWatcher, PublishManager.FeedSend, EmojiconPanel.OnEmojiconBackspaceClickListener {
    /**
     * Upper bound on post text length, handed to the base editor through getMaxTextCount.
     */
    public static final int MAX_FEED_TEXT_COUNT = 2000;

    private static final String TAG = FeedPublishActivity.class.getSimpleName();

    private TextView whoCanReadText;
    private RelativeLayout feedScopeLayout;

    /**
     * Set when the activity is created, then used as both the fake id and the placeholder feed's
     * time, so the sent post and its local copy share one key.
     */
    private long startTime = System.currentTimeMillis();

    private LinearLayout faceContainer;

    private ViewPager facePager;

    private EmojiconPanel emojiPanel;

    // 表情Page指示器
    private IconPageIndicator pageIndicator;

    //表情按钮
    private ImageView emojiImage;

    private LinearLayout emojiLayout;

    private static final int DEFAULT_STATE = 0;
    private static final int FIRST_STATE = 1;
    private static final int SECOND_STATE = 2;
    private static final int THIRD_STATE = 1;

    private long amusementId = 0;

    private View sendView;

    private int enterType = 0;

    /**
     * The handler reads emojiToggled, while emojiRequested lets changeToInputState act only after
     * the emoji row has been collapsed or the emoji button was tapped.
     */
    private boolean emojiToggled = false;
    private boolean emojiRequested = false;

    /**
     * Static and reset to true in onInitView, so only the first input-state message of a new
     * screen opens the keyboard.
     */
    private static boolean firstEmojiPass = true;

    // 30: input state, 20: emoji state
    private static int currentState = 30;
    private final Handler stateHandler = new FeedPublishHandler(this);

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed screen alive; a message
     * whose activity is already gone does nothing.
     */
    private static class FeedPublishHandler extends Handler {
        private WeakReference<FeedPublishActivity> activityRef;

        private FeedPublishHandler(FeedPublishActivity activity) {
            activityRef = new WeakReference<FeedPublishActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.debug("handleMessage");
            FeedPublishActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Emoji state shows both the emoji row and the face pager and switches the
                    // button to the keyboard icon.
                    case 20:
                        Logger.debug("handleMessage  Constant.EMOJI_STATE");
                        activity.startChooseClass(activity.emojiLayout);
                        activity.startChooseClass(activity.faceContainer);
                        // 修改表情键
                        activity.emojiImage.setImageResource(R.drawable.selector_keyboard_type);
                        break;
                    case 30:
                        Logger.debug("handleMessage currentState == Constant.INPUT_STATE");
                        // Trace from a fresh screen: the first resize opens the keyboard, sets
                        // emojiToggled and clears firstEmojiPass. The next resize shows the row,
                        // hides the faces and clears emojiToggled. A third resize takes the else
                        // branch and hides both.
                        if (activity.emojiToggled || firstEmojiPass) {
                            activity.startChooseClass(activity.emojiLayout);
                            activity.startChooseTeacher(activity.faceContainer);
                            // 修改表情键
                            activity.emojiImage.setImageResource(R.drawable.selector_keyboard_mood);
                            if (firstEmojiPass) {
                                KeyboardUtils.openKeyboard(activity);
                                activity.emojiToggled = true;
                            } else {
                                activity.emojiToggled = false;
                            }
                            firstEmojiPass = false;
                        } else {
                            // Collapses the emoji row and faces and sets emojiRequested, so a tap
                            // on the edit area can bring the row back through changeToInputState.
                            activity.startChooseTeacher(activity.emojiLayout);
                            activity.startChooseTeacher(activity.faceContainer);
                            currentState = 30;
                            activity.emojiRequested = true;
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The send view stays unclickable to prevent double sends and is re-enabled only in
     * OnSendFailed. sendFeed receives this activity as its FeedSend.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        sendView = view;
        view.setClickable(false);
        Logger.debug("send feed");
        PublishManager manager = new PublishManager();
        manager.sendFeed(this);
    }


    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // A nonzero activityId marks an activity feedback, which hides the class scope row and
        // stores an AmusementFeedBean. enter_type 3 picks the question title and hint.
        amusementId = getIntent().getLongExtra("activityId", 0);
        enterType = getIntent().getIntExtra("enter_type", 0);
        amusementElection = getIntent().getBooleanExtra("amusement_election", false);
        selectedClassIds.clear();
        // no class chosen yet: the scope screen opens on the whole school, as 全校师生 reads
        selectedClassPositions = null;
    }

    @Override
    public long getAmusementId() {
        return amusementId;
    }

    @Override
    public ArrayList<Long> getClassIdList() {
        // An empty selection is returned as null rather than as an empty list.
        return selectedClassIds.size() == 0 ? null : selectedClassIds;
    }

    @Override
    public boolean validateContent() {
        // Content is invalid only when the text is empty and there are no pictures.
        return !(TextUtils.isEmpty(getContent().getText())
                && this.getPicPaths().size() == 0);
    }

    @Override
    public LinkText getContent() {
        return new LinkText(getText());
    }

    @Override
    public void OnSendStart() {
        showProgressDialog(R.string.upload);
    }

    @Override
    public void OnSendEnd() {
        // Stores the placeholder before closing. Result 20 is set first, but finish() replaces it
        // with 10 when sendRequested is true.
        dismissProgressDialog();
        updateSelectionText();
        setResult(20);
        finish();
    }

    /**
     * Builds a FakeFeed keyed by startTime. With activity id 0, it writes two FeedBean rows (flag
     * true and flag false), a GrowRecordBean for the current user and a FeedRefreshEvent.
     * Otherwise it writes an AmusementFeedBean and posts it in an AmusementFeedEvent. On a
     * SQLException the trace is printed and no event is posted.
     */
    private void updateSelectionText() {
        FakeFeed fakeFeed = new FakeFeed(AccountManager.getInstance().getCurrentUserInfo(), getContent(), getPicPaths(), startTime);
        try {
            if (getAmusementId() == 0) {
                // 发动态
                FeedBean orderedFeedBean = new FeedBean(fakeFeed, true);
                FeedBean unorderedFeedBean = new FeedBean(fakeFeed, false);
                DatabaseHelper.getCurrent().getDao(FeedBean.class).createOrUpdate(orderedFeedBean);
                DatabaseHelper.getCurrent().getDao(FeedBean.class).createOrUpdate(unorderedFeedBean);

                GrowRecordBean growRecordBean = new GrowRecordBean(fakeFeed, AccountManager.getInstance().getUserId());
                DatabaseHelper.getCurrent().getDao(GrowRecordBean.class).createOrUpdate(growRecordBean);
                EventBus.getDefault().post(new FeedRefreshEvent());
            } else {
                // 兴趣活动反馈
                fakeFeed.feedAmusementId = getAmusementId();
                AmusementFeedBean amusementFeedBean = new AmusementFeedBean(fakeFeed);
                DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class).createOrUpdate(amusementFeedBean);
                EventBus.getDefault().post(new AmusementFeedEvent(amusementFeedBean));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnSendFailed(String errorInfo) {
        dismissProgressDialog();
        // Lets the user retry after a failed send.
        sendView.setClickable(true);
    }

    @Override
    public long getFakeId() {
        return startTime;
    }

    @Override
    public List<String> getPicPaths() {
        // Returns a new list, so changes to it do not reach the activity's photoPaths.
        List<String> photoPaths = new ArrayList<String>(this.photoPaths);
        return photoPaths;
    }

    @Override
    public void onInitTitle() {
        super.onInitTitle();
        // The election title wins over enterType 3, and both win over the default title.
        if (amusementElection) {
            setTitleID(R.string.activity_record_publish_title);
        } else if (enterType == 3) {
            setTitleText("提问");
        } else {
            setTitleText("发动态");
        }

        setRightText("发布");


        setBackBtn();
        changeSendBtnState();
    }


    @Override
    public void onInitView() {
        super.onInitView();
        feedScopeLayout = (RelativeLayout) findViewById(R.id.rl_feed_scope);
        //班级选择器
        if (AccountManager.getInstance().isTeacher() && AccountManager.getInstance().hasClassNames() && amusementId == 0) {
            feedScopeLayout.setVisibility(View.VISIBLE);
            feedScopeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UmengEvent.ISSUE_SCOPE_CLICKED.reportEvent();
                    Intent intent = new Intent(FeedPublishActivity.this, FeedScopeSetActivity.class);

                    // Passes the current positions (null when none are chosen) and all class
                    // names. Request code 203 is matched in onActivityResult together with result
                    // code 213.
                    intent.putIntegerArrayListExtra("chooseClassPos", selectedClassPositions);
                    intent.putStringArrayListExtra("allClasses", classNames);
                    startActivityForResult(intent, 203);
                }
            });

            whoCanReadText = (TextView) findViewById(R.id.tv_who_can_read);
        }

        final EditText contentEditText = getEditText();
        contentEditText.addTextChangedListener(this);
        getRootView().findViewById(R.id.rl_publish_group).setVisibility(View.GONE);


        final ResizeLayout resizeLayout = (ResizeLayout) getRootView().findViewById(R.id.rl_publish_root);
        // Resets the static flag so each new screen starts by opening the keyboard on the first
        // resize.
        firstEmojiPass = true;
        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh) {

                // Every resize posts the current state, and the handler decides what to show from
                // it and from the flags.
                Message msg = stateHandler.obtainMessage();
                msg.what = currentState;
                msg.arg1 = 0;
                stateHandler.sendMessage(msg);
            }
        });
        initEmojiViews();

        contentEditText.requestFocus();


    }


    @Override
    public String setInitText() {
        // Same priority as the title: election hint first, then the question hint for enterType 3,
        // then the default feed hint.
        return amusementElection ? getString(R.string.vote_photo_feed_publish_input_hint) : enterType == 3 ? ResourceUtils.getString(R.string.question_hint) : ResourceUtils.getString(R.string.activity_publish_feed_hint);
    }

    @Override
    public int getMaxTextCount() {
        return MAX_FEED_TEXT_COUNT;
    }

    @Override
    public void updateImage(ArrayList<String> images) {
        super.updateImage(images);
        changeSendBtnState();
    }


    @OnClick(R.id.webView_publish_work)
    void editContainerClick(View view) {
        Logger.debug("R.id.ll_publish_editContainer :");
        changeToInputState();
    }

    @OnClick(R.id.activity_publish_emoji_img)
    void emoji_imgClick(View view) {
        changeToEmojiState();
    }


    private void changeToInputState() {
        // Acts only after the emoji row has been collapsed or the emoji button was tapped. It
        // hides the faces, leaves the state at 30 and shows the keyboard, and emojiToggled true
        // makes the next input-state resize show the emoji row again.
        if (emojiRequested) {
            emojiToggled = true;
            emojiRequested = false;
            Message msg = stateHandler.obtainMessage();
            Logger.debug("changeToInputState");
            if (currentState == 20) {
                Logger.debug("changeToInputState currentState == Constant.EMOJI_STATE");
                startChooseTeacher(faceContainer);
                currentState = 30;
            } else if (currentState == 30) {
                Logger.debug("changeToInputState currentState == Constant.INPUT_STATE");
                startChooseTeacher(faceContainer);
            }
            KeyboardUtils.showKeyboard(this);
            stateHandler.sendMessage(msg);
        }
    }

    /**
     * Each tap flips the state: 30 becomes 20 with the keyboard hidden and the pager rebound, and
     * 20 becomes 30 with the keyboard opened. The resize listener then posts the new currentState
     * to the handler.
     */
    private void changeToEmojiState() {
        Message msg = stateHandler.obtainMessage();
        emojiToggled = true;
        emojiRequested = true;
        if (currentState == 30) {
            currentState = 20;
            KeyboardUtils.hideKeyboard(this);
            emojiPanel.bindPager(facePager, emojiSelectListener);
            stateHandler.sendMessageDelayed(msg, 50);
        } else if (currentState == 20) {
            currentState = 30;
            KeyboardUtils.openKeyboard(this);
            stateHandler.sendMessageDelayed(msg, 50);
        }
    }

    /**
     * Must run after the layout is inflated. The indicator follows the pager's page changes
     * through pageChangeListener, and backspace taps come back to onEmojiconBackspaceClicked.
     */
    private void initEmojiViews() {
        View rootView = getRootView();
        emojiLayout = (LinearLayout) rootView.findViewById(R.id.activity_publish_emoji_rl);
        emojiImage = (ImageView) rootView.findViewById(R.id.activity_publish_emoji_img);
        facePager = (ViewPager) rootView.findViewById(R.id.input_face_viewPager);
        pageIndicator = (IconPageIndicator) rootView.findViewById(R.id.popup_input_face_viewpager_indicator);
        faceContainer = (LinearLayout) rootView.findViewById(R.id.input_face_viewPager_ll);
        emojiPanel = new EmojiconPanel(this);
        emojiPanel.bindPager(facePager, emojiSelectListener);
        emojiPanel.setOnEmojiconBackspaceClickedListener(this);
        pageIndicator.setOnPageChangeListener(pageChangeListener);
        pageIndicator.setViewPager(facePager, facePager.getCurrentItem());

    }

    /**
     * Each tapped emoji is passed to mContent.insertEmojicon.
     */
    private EmojiconPanel.OnEmojiconClickListener emojiSelectListener = new EmojiconPanel.OnEmojiconClickListener() {

        @Override
        public void onEmojiconClicked(Emojicon emojicon) {
            Logger.debug("Input:   " + emojicon);
            mContent.insertEmojicon(emojicon);
        }
    };


    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            pageIndicator.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * startChooseClass only makes the view visible, and startChooseTeacher below only hides it;
     * the handler and state methods use them for the emoji row and face pager.
     */
    private void startChooseClass(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void startChooseTeacher(View view) {
        view.setVisibility(View.GONE);
    }


    /**
     * For an election post, both hasPictures() and isEmptyContent() must be true; otherwise either
     * one is enough to enable the send text.
     */
    public void changeSendBtnState() {
        if (amusementElection) {
            setRightTextEnabled(hasPictures() && isEmptyContent());
        } else {
            setRightTextEnabled(hasPictures() || isEmptyContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the shared state so the screen returns in input state.
        currentState = 30;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public List<UpdateType> needConfig() {
        return null;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Builds an ACTION_DOWN delete key event (action 0) and dispatches it to mContent, so the
        // editor deletes as it would for a hardware backspace.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.KEYCODE_ENDCALL);
        mContent.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Drops pending and delayed state messages so none arrive after the screen is gone.
        stateHandler.removeCallbacksAndMessages(null);
        emojiPanel = null;

        super.onDestroy();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-checks the send button on every edit; afterTextChanged does the same.
        changeSendBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        changeSendBtnState();
    }

    @Override
    public void finish() {
        // Result 10 overrides any earlier result when sendRequested is set.
        if (sendRequested) {
            setResult(10);
        }
        super.finish();
    }

    @Override
    public Boolean hasTip() {
        return amusementElection;
    }

    @Override
    public String getTipText() {
        return getString(R.string.vote_feed_publish_tip);
    }

    /**
     * Set from the amusement_election extra. It selects the title, hint and tip, and it makes the
     * send button need both conditions.
     */
    private boolean amusementElection = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Trace with class ids [11, 12, 13] and names [A, B, C]. Positions [0, 2] give ids [11,
        // 13] and the label "A、C". Positions [0, 1, 2] give "全部班级师生", and null gives "全校师生". A
        // position past the id list is skipped, and no separator follows the position that equals
        // the last element.
        if (requestCode == 203
                && resultCode == 213) {
            selectedClassPositions = data.getIntegerArrayListExtra("chooseClassPos");
            selectedClassIds.clear();
            if (selectedClassPositions != null) {
                int size = selectedClassPositions.size();
                ArrayList<Long> classIds = ClassInfoCache.getInstance().getClassIds();
                StringBuilder whoCanRead = new StringBuilder();
                for (int integerClassPos : selectedClassPositions) {
                    if (CollectionUtils.isNotEmpty(classIds) && classIds.size() > integerClassPos) {
                        selectedClassIds.add(classIds.get(integerClassPos));
                        whoCanRead.append(classNames.get(integerClassPos));
                        if (integerClassPos != this.selectedClassPositions.get(size - 1)) {
                            whoCanRead.append("、");
                        }
                    }
                }
                if (selectedClassPositions.size() == classNames.size()) {
                    whoCanReadText.setText("全部班级师生");
                } else {
                    whoCanReadText.setText(whoCanRead.toString());
                }
            } else {
                whoCanReadText.setText("全校师生");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
