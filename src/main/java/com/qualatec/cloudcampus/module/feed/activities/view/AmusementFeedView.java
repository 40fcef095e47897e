/*
 * Shows one activity feed entry (a normal post, a vote entry or an answer) as a vertical
 * LinearLayout, and routes taps on it to listener objects set by the host. The constructors read
 * the attributes that choose the variant, then initViews inflates the layout and looks up only the
 * child views that variant uses. bindFeed or bindVoteFeed then fills those views from an
 * AmusementFeedBean, which holds either a server Feed or a local FakeFeed. Every tap goes through
 * one listener built in setOnClickEvent that switches on the view id; like, collect, delete and
 * comment-submit requests go to the listeners, and the host then calls toggleLike, toggleCollect,
 * addComment or removeComment to update the bean's Feed and the views in place. Unsent input text
 * is kept per feed or comment id for as long as the view lives.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.media.PlayProgressBar;
import com.qualatec.cloudcampus.module.feed.FeedInputPopup;
import com.qualatec.cloudcampus.module.feed.ReportActivity;
import com.qualatec.cloudcampus.module.feed.activities.listener.CommentListener;
import com.qualatec.cloudcampus.module.feed.activities.listener.ExpandListener;
import com.qualatec.cloudcampus.module.feed.activities.listener.FeedActionListener;
import com.qualatec.cloudcampus.module.feed.activities.listener.FeedItemListener;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.bean.FakeFeed;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.NameUtils;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.image.ImageSquareGridView;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.Audio;
import com.qualatec.thrift.cloudcampus.Comment;
import com.qualatec.thrift.cloudcampus.Feed;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.UserInfo;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger;

/**
 * 各种活动的Feed的展示
 * 不同之处:
 * 1:下方的按钮显示会有区别
 * 2:label显示会有区别
 */
public class AmusementFeedView extends LinearLayout {


    /**
     * Values of feedType: 0 shows the normal action row and 1 shows the vote action row; initViews
     * also treats feedType 3 as an answer entry.
     */
    private static final int FEED_TYPE_NORMAL = 0;
    private static final int FEED_TYPE_VOTE = 1;
    /**
     * Values of rankType, checked only in bindVoteFeed: 2 shows the current rank on a badge
     * background and 1 shows the move-up count with an arrow icon; any other value leaves
     * rankSymbol as the layout defines it.
     */
    private static final int RANK_TYPE_RANKING = 2;

    private static final int RANK_TYPE_MOVE_UP = 1;


    /**
     * Several of these views are assigned only for certain feedType values (voteButton only for
     * type 1, likeIcon only for type 3), so they stay null in the other variants.
     */
    private LinearLayout voteRetryLayout;
    private TextView retryButton;
    private LinearLayout voteLayout;
    private TextView voteButton;
    private TextView voteDeleteButton;
    private TextView votedPeopleNum;
    private TextView rankSymbol;
    private TextView schoolView;
    private TextView replyButton;
    private CircleUrlImageView avatarView;


    /**
     * Used only by bindVoteFeed, which shows it when the entry carries an Audio.
     */
    private PlayProgressBar audioProgressBar;


    private View normalActionsLayout;
    private View voteActionsLayout;

    /**
     * Click handlers cast this to Activity before opening login, the report screen and the like,
     * so the view must be created with an Activity context.
     */
    private Context context;

    /**
     * Read from attribute index 0; the single-argument constructor leaves it at 0, which gives the
     * normal variant.
     */
    private int feedType;
    private int rankType;//决定是否显示排名
    /**
     * Adapter position from the last bind call, used as the key into expandStates and returned by
     * getPosition.
     */
    private int position;

    /**
     * Defaults to true from XML but stays false with the single-argument constructor, and
     * commentInput is only created when it is true.
     */
    private boolean showChat;
    // 决定了删除按钮显示的位置
    private boolean isVoteDeletable;
    // 是否显示分割线
    private boolean showDivider;
    // 是否是活动回答
    private boolean isAmusementAnswer;

    //是否可评论,回答
    private boolean readOnly;

    /**
     * Receives retry (onFeedClick), delete (onItemClick), like (onTextBind) and collect
     * (onTextLongClick) requests; requestLike and requestCollect call it directly, so it must be
     * set before those buttons are tapped.
     */
    private FeedItemListener feedActionsListener;

    /**
     * Receives onReplySubmit from both input popups and onCommentDelete from the comment menu.
     */
    private CommentListener commentListener;

    /**
     * Receives onActionClick when the vote button is tapped and onFeedUpdate when a pending vote
     * entry is retried.
     */
    private FeedActionListener voteActionsListener;

    /**
     * Notified through onExpand whenever performDelete runs, alongside feedActionsListener.
     */
    private ExpandListener voteDeleteListener;

    protected com.qualatec.cloudcampus.module.feed.classfeed.FeedActionListener classFeedListener;

    //--------------------------   VIEW START   ---------------------------------------------//

    private ImageView likeIcon;
    private TextView collectionButton, likeButton, deleteButton;
    private TextView nameView;
    private TextView roleView;
    private TextView timeView;
    private ImageSquareGridView photosGrid;
    private LinearLayout chatLayout;
    private LinearLayout replyLayout;
    private LinearLayout chatContainer;
    private LinearLayout likeLayout;
    private TextView likeMemberText;
    private TextView showMoreButton;

    //仅显示部分文字
    private ExpandableTextView richContentTextView;
    /**
     * Expanded or collapsed flags, keyed by adapter position; passed with position into
     * ExpandableTextView.bindText so that one map can hold the state of every position this view
     * is bound to.
     */
    private final SparseBooleanArray expandStates = new SparseBooleanArray();

    //--------------------------   VIEW END   ---------------------------------------------//

    private FeedInputPopup commentInput;

    /**
     * Set by each bind call; click handlers and the public update methods read feedData.feed, so
     * they need a prior bind, and for a fake entry feed can be null.
     */
    private AmusementFeedBean feedData;
    /**
     * Unsent input text, keyed by feed id for top-level comments and by comment id for replies;
     * both kinds of id share this one map.
     */
    private Map<Long, String> drafts = new HashMap<>();

    /**
     * Code-created instance: every attribute field keeps its Java default, so it is the normal
     * variant, rankType 0, no chat area, no input popup and a hidden divider.
     */
    public AmusementFeedView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * XML-created instance: reads the five variant attributes, with defaults such as showChat true
     * and showDivider true, before building the children.
     */
    public AmusementFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Passing 0 for both the default style attribute and the default style resource means only
        // the values in attrs and the theme are seen.
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AmusementFeedView, 0, 0);

        try {
            // Attributes are read by index, so the styleable must declare feedType, rankType,
            // showChat, isVoteDeletable and showDivider in exactly this order; reordering it would
            // mix them up.
            feedType = array.getInteger(0, 0);
            rankType = array.getInteger(1, 0);
            showChat = array.getBoolean(2, true);
            isVoteDeletable = array.getBoolean(3, false);
            showDivider = array.getBoolean(4, true);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a read throws.
            array.recycle();
        }

        // Must come after the attribute reads because initViews branches on feedType, showChat,
        // isVoteDeletable and showDivider.
        initViews();
    }

    private void initViews() {
        // attachToRoot true makes the layout's children direct children of this LinearLayout, so
        // the findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.amusement_detail_feed_view, this, true);
        setClickable(true);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);
        // Top padding of 18dp converted to pixels for the current screen density.
        setPadding(0, DisplayUtils.dp2px(18.0F), 0, 0);

        // Answer entries use feedType 3, which has no named constant; they get the normal action
        // row plus a like icon.
        isAmusementAnswer = (feedType == 3);
        if (!showDivider) {
            findViewById(R.id.amusement_feed_item_divider).setVisibility(GONE);
        }

        avatarView = (CircleUrlImageView) findViewById(R.id.amusement_feed_fragment_icon);
        nameView = (TextView) findViewById(R.id.amusement_feed_fragment_name);
        roleView = (TextView) findViewById(R.id.user_info_role_des);
        timeView = (TextView) findViewById(R.id.amusement_feed_fragment_tv_time);

        schoolView = (TextView) findViewById(R.id.amusement_feed_school);

        rankSymbol = (TextView) findViewById(R.id.right_symbol);
        richContentTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);

        photosGrid = (ImageSquareGridView) findViewById(R.id.amusement_feed_fragment_photos_stub);
        audioProgressBar = (PlayProgressBar) findViewById(R.id.amusement_audio);

        normalActionsLayout = findViewById(R.id.normal_feed_actions_layout);
        if (feedType == FEED_TYPE_NORMAL) {
            normalActionsLayout.setVisibility(VISIBLE);
            collectionButton = (TextView) findViewById(R.id.amusement_feed_fragment_collection);
            likeButton = (TextView) findViewById(R.id.amusement_feed_fragment_like);
            replyButton = (TextView) findViewById(R.id.amusement_feed_fragment_reply);
            deleteButton = (TextView) findViewById(R.id.amusement_feed_fragment_delete_btn);
            retryButton = (TextView) findViewById(R.id.amusement_feed_retry);
        } else if (isAmusementAnswer) {
            normalActionsLayout.setVisibility(VISIBLE);
            collectionButton = (TextView) findViewById(R.id.amusement_feed_fragment_collection);
            likeButton = (TextView) findViewById(R.id.amusement_feed_fragment_like);
            likeIcon = (ImageView) findViewById(R.id.amusement_feed_like_ico);
            replyButton = (TextView) findViewById(R.id.amusement_feed_fragment_reply);
            deleteButton = (TextView) findViewById(R.id.amusement_feed_fragment_delete_btn);
            retryButton = (TextView) findViewById(R.id.amusement_feed_retry);

            collectionButton.setText("收藏");
            schoolView.setVisibility(GONE);
        } else {
            // Every other type, including vote, hides the normal row and leaves the collect, like,
            // delete and retry buttons null; bindFeed dereferences them, so it only fits types 0
            // and 3.
            normalActionsLayout.setVisibility(GONE);
        }

        voteActionsLayout = findViewById(R.id.vote_feed_actions_layout);
        // replyButton is re-pointed to the vote row's reply button here, so updateReplyText and
        // the reply click work the same way in both rows.
        if (feedType == FEED_TYPE_VOTE) {
            voteActionsLayout.setVisibility(VISIBLE);
            voteLayout = (LinearLayout) findViewById(R.id.vote_layout);
            voteButton = (TextView) findViewById(R.id.vote_btn);
            setOnClickEvent(voteButton);
            votedPeopleNum = (TextView) findViewById(R.id.voted_people_num);
            replyButton = (TextView) findViewById(R.id.vote_reply_btn);
            voteRetryLayout = (LinearLayout) findViewById(R.id.vote_feed_retry_layout);

            // Deletable mode: the vote button is hidden, the count is made INVISIBLE so it keeps
            // its layout space, and the delete button takes its place.
            if (isVoteDeletable) {
                voteButton.setVisibility(GONE);
                votedPeopleNum.setVisibility(INVISIBLE);
                voteDeleteButton = (TextView) findViewById(R.id.vote_delete_feed);
                voteDeleteButton.setVisibility(VISIBLE);
                setOnClickEvent(voteDeleteButton);
            }
        } else {
            voteActionsLayout.setVisibility(GONE);
        }

        chatLayout = (LinearLayout) findViewById(R.id.amusement_feed_fragment_chat_ll);
        likeLayout = (LinearLayout) findViewById(R.id.amusement_feed_fragment_like_ll);
        likeMemberText = (TextView) findViewById(R.id.amusement_feed_fragment_like_member);
        replyLayout = (LinearLayout) findViewById(R.id.amusement_feed_fragment_reply_ll);
        chatContainer = (LinearLayout) findViewById(R.id.classGroup_ll_chat);
        showMoreButton = (TextView) findViewById(R.id.amusement_feed_fragment_show_more);
        // commentInput exists only in this branch, so the comment and reply popups can only be
        // opened when showChat is true.
        if (showChat) {
            chatLayout.setVisibility(VISIBLE);

            commentInput = new FeedInputPopup(context);
        } else {
            chatLayout.setVisibility(GONE);
        }
    }

    /**
     * Listener for retry, delete, like and collect on normal and answer entries.
     */
    public void setAmusementFeedActionsListener(FeedItemListener listener) {
        this.feedActionsListener = listener;
    }

    public void setAmusementFeedCommentListener(CommentListener listener) {
        commentListener = listener;
    }

    /**
     * Listener for vote clicks and vote retries.
     */
    public void setAmusementVoteFeedActionsListener(FeedActionListener listener) {
        voteActionsListener = listener;
    }

    /**
     * Listener told when a vote entry is deleted.
     */
    public void setAmusementVoteFeedDeleteListener(ExpandListener listener) {
        voteDeleteListener = listener;
    }

    public AmusementFeedBean getFeedData() {
        return feedData;
    }

    /**
     * Fills the normal or answer variant from the bean and wires the clicks; if the needed feed
     * object is missing it logs and returns, leaving the views as the previous bind left them.
     */
    public void bindFeed(AmusementFeedBean amusement, int position) {
        this.feedData = amusement;
        this.position = position;
        Feed feed = amusement.feed;
        boolean isFake = amusement.isFake;
        FakeFeed fakeFeed = amusement.fakeFeed;

        if (isFake && fakeFeed == null) {
            Logger.debug("fakeFeed is null");
            return;
        } else if (!isFake && feed == null) {
            Logger.debug("Feed is null");
            return;
        }

        String role = "", icon = "", time = "";
        String scope = "";
        LinkText linkText = null;
        SpannableStringBuilder name;
        boolean isCollected = false;
        boolean hasSent = false;
        long collectedNum = 0L;
        boolean isYourLiked = false;
        List<UserInfo> likeList = null;
        List<Comment> commentList = null;
        ArrayList<String> urls = new ArrayList<>();

        //Feed Action 只让点一次
        replyButton.setClickable(true);
        // Re-enabled on every bind because the view can be rebound after an earlier tap disabled
        // it; the fake branch below disables both again.
        likeButton.setClickable(true);

        // A fake entry was posted by the current user, so role and id come from AccountManager,
        // and the time is formatted from fakeFeed.feedId.
        if (isFake) {
            role = AccountManager.getInstance().getTag();
            if (fakeFeed.userInfo != null)
                icon = fakeFeed.userInfo.avatarURL;
            // Falls back to an empty name when the fake entry has no userInfo.
            name = SpanUtils.userClickText(context, fakeFeed.userInfo != null ? fakeFeed.userInfo.nickName : "", AccountManager.getInstance().getUserId());
            time = DateUtils.formatTime(fakeFeed.feedId);
            hasSent = fakeFeed.pending;
            replyButton.setClickable(false);
            likeButton.setClickable(false);
            if (fakeFeed.linkText != null && !TextUtils.isEmpty(fakeFeed.linkText.getText())) {
                // Only the text is carried over into a new LinkText.
                linkText = new LinkText(fakeFeed.linkText.getText());
            }
            if (!CollectionUtils.isEmpty(fakeFeed.picUrls)) {
                for (String url : fakeFeed.picUrls) {
                    urls.add(ImageDownloader.Scheme.FILE.wrap(url));
                }
            }
        } else {
            role = feed.getUser().getTag();
            icon = feed.getUser().getAvatarURL();
            name = SpanUtils.userClickText(context, feed.getUser().getNickName(), feed.getUser().getUserId());
            time = DateUtils.formatTime(feed.getCreateTime());
            scope = (feed.getScope() != null ? feed.getScope().getText() : "");
            if (feed.getContent() != null && !TextUtils.isEmpty(feed.getContent().getText())) {
                linkText = feed.getContent();
            }
            if (CollectionUtils.isNotEmpty(feed.photoList)) {
                // collectPhotos prefers a still-present local copy of each photo over its server
                // URL.
                collectPhotos(amusement, urls);
            }
            isYourLiked = feed.isLiked;
            isCollected = feed.isCollected;
            likeList = feed.getLikeList();
            commentList = feed.getCommentList();
            collectedNum = feed.getCollectedCount();
        }

        if (CollectionUtils.isNotEmpty(role)) {
            roleView.setVisibility(VISIBLE);
            roleView.setText(role);
        } else {
            roleView.setVisibility(GONE);
        }
        avatarView.setUrl(icon);
        nameView.setText(name);
        timeView.setText(time);
        schoolView.setText(scope);

        //******************** rich content
        if (linkText != null && CollectionUtils.isNotEmpty(linkText.getText())) {
            richContentTextView.setVisibility(VISIBLE);
            richContentTextView.bindText(linkText, expandStates, position);
            setLongClickEvent((RichTextView) richContentTextView.getContentView());
        } else {
            richContentTextView.setVisibility(GONE);
        }

        if (!CollectionUtils.isEmpty(urls)) {
            photosGrid.setVisibility(VISIBLE);
            photosGrid.setImageUrls(urls);
        } else {
            photosGrid.setVisibility(GONE);
        }

        // Counter labels are set first; the visibility of each button is decided below.
        updateCollectText(collectionButton, isCollected, collectedNum);
        updateLikeText(likeButton, likeList, isYourLiked);
        updateReplyText(commentList);

        // Clears comment rows from an earlier binding before any are added again.
        chatContainer.removeAllViews();
        showMoreButton.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        likeButton.setVisibility(VISIBLE);
        replyButton.setVisibility(VISIBLE);

        // Fake entry: delete is always offered and collect and the chat area are hidden; while
        // pending is true, the retry button replaces like and reply.
        if (isFake) {
            deleteButton.setVisibility(VISIBLE);
            collectionButton.setVisibility(GONE);
            chatLayout.setVisibility(GONE);
            if (hasSent) {
                likeButton.setVisibility(GONE);
                replyButton.setVisibility(GONE);
                retryButton.setVisibility(VISIBLE);
                setOnClickEvent(retryButton);
            }
        } else {
            // Server entry: the author gets a delete button and everyone else gets a collect
            // button.
            boolean yours = isOwnFeed(amusement.feed);

            deleteButton.setVisibility(yours ? VISIBLE : GONE);
            collectionButton.setVisibility(yours ? GONE : VISIBLE);

            boolean hasLikeOrComment = hasItems(likeList) || hasItems(commentList);
            chatLayout.setVisibility(hasLikeOrComment ? VISIBLE : GONE);

            if (hasItems(likeList)) {
                likeLayout.setVisibility(VISIBLE);
                SpannableStringBuilder members = buildLikeNames(feed.getLikeList());
                likeMemberText.setText(members);
            } else {
                likeLayout.setVisibility(GONE);
            }

            // At most 50 comments are drawn until the bean is marked selected by the show-more
            // tap, e.g. 73 comments unselected gives 50 rows plus the button, while selected gives
            // all 73.
            if (hasItems(commentList)) {
                //小于50条，直接正常显示
                int size = feed.commentList.size();

                replyLayout.setVisibility(VISIBLE);
                chatLayout.setVisibility(VISIBLE);
                chatContainer.removeAllViews();
                if (feed.commentList.size() >= 50 && !amusement.selected) { //达到50条，只显示前50条
                    showMoreButton.setVisibility(VISIBLE);
                    size = 50;
                }
                setCommentContent(size);
                // Wired on every bind, even while the button is hidden.
                setOnClickEvent(showMoreButton);
            } else {
                chatContainer.removeAllViews();
                replyLayout.setVisibility(GONE);
            }
        }

        // Avatar, like, reply and collect are only wired for server entries; delete is wired in
        // both cases.
        if (!isFake) {
            setFeedOnClickListener(avatarView);
            setOnClickEvent(likeButton);
            setOnClickEvent(replyButton);
            setOnClickEvent(collectionButton);
        }
        setOnClickEvent(deleteButton);

        // Debug builds tint fake entries light gray so they are easy to tell from server entries.
        if (DebugHelper.isAppDebuggable()) {
            setBackgroundColor(isFake ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }


    /**
     * Fills the vote variant from the bean; for fake entries it reads fakeFeed.userInfo directly,
     * so that must be non-null here.
     */
    public void bindVoteFeed(AmusementFeedBean amusement, int position) {
        this.feedData = amusement;
        this.position = position;

        Feed feed = amusement.feed;
        boolean isFake = amusement.isFake;
        FakeFeed fakeFeed = amusement.fakeFeed;

        if (isFake && fakeFeed == null) {
            Logger.debug("fakeFeed is null");
            return;
        } else if (!isFake && feed == null) {
            Logger.debug("Feed is null");
            return;
        }

        String role, icon, time;
        Audio audio = null;
        SpannableStringBuilder name;
        String scope = "";
        LinkText linkText = null;
        ArrayList<String> urls = new ArrayList<>();

        if (isFake) {
            role = AccountManager.getInstance().getTag();
            icon = fakeFeed.userInfo.avatarURL;
            name = SpanUtils.userClickText(context, fakeFeed.userInfo.nickName, AccountManager.getInstance().getUserId());
            time = DateUtils.formatTime(fakeFeed.feedId);
            boolean hasSent = fakeFeed.pending;
            audio = fakeFeed.audio;

            // Fake vote entry: no comments, reply disabled, vote button reset and a total of "0".
            chatLayout.setVisibility(GONE);
            replyButton.setClickable(false);
            replyButton.setText(context.getString(R.string.input_comment));
            voteButton.setEnabled(true);
            voteButton.setText(R.string.vote);

            String voteStr = getResources().getString(R.string.total_voted_num, "0");
            // Colors the range from index 3 up to the first occurrence of the marker character in
            // the formatted total_voted_num text in the primary color; the range depends on how
            // that string resource is laid out.
            SpannableStringBuilder votedNumStr = SpanUtils.colorRange(voteStr, 3, voteStr.indexOf("票"), R.color.primary);

            votedPeopleNum.setText(votedNumStr);
            // A pending fake entry swaps the vote row for the retry row, whose retry and delete
            // buttons are wired here.
            if (hasSent) {
                voteLayout.setVisibility(INVISIBLE);
                voteRetryLayout.setVisibility(VISIBLE);
                setOnClickEvent(findViewById(R.id.vote_feed_retry));
                setOnClickEvent(findViewById(R.id.vote_feed_retry_delete));
            } else {
                voteLayout.setVisibility(VISIBLE);
                voteRetryLayout.setVisibility(GONE);
            }

            if (fakeFeed.linkText != null && !TextUtils.isEmpty(fakeFeed.linkText.getText())) {
                linkText = new LinkText(fakeFeed.linkText.getText());
            }
            if (!CollectionUtils.isEmpty(fakeFeed.picUrls)) {
                for (String url : fakeFeed.picUrls) {
                    urls.add(ImageDownloader.Scheme.FILE.wrap(url));
                }
            }
        } else {
            role = feed.getUser().getTag();
            icon = feed.getUser().getAvatarURL();
            name = SpanUtils.userClickText(context, feed.getUser().getNickName(), feed.getUser().getUserId());
            time = DateUtils.formatTime(feed.getCreateTime());
            scope = (feed.getScope() != null ? feed.getScope().getText() : "");
            audio = feed.getAudio();
            if (feed.getContent() != null && !TextUtils.isEmpty(feed.getContent().getText())) {
                linkText = feed.getContent();
            }
            if (CollectionUtils.isNotEmpty(feed.photoList)) {
                collectPhotos(amusement, urls);
            }

            List<Comment> commentList = feed.getCommentList();

            voteRetryLayout.setVisibility(GONE);
            voteLayout.setVisibility(VISIBLE);


            // In deletable mode the vote button and count keep the state initViews gave them.
            if (!isVoteDeletable) {
                if (feed.isVoted) {
                    voteButton.setEnabled(false);
                    voteButton.setText(R.string.voted);
                } else {
                    voteButton.setEnabled(true);
                    voteButton.setText(R.string.vote);
                }
                String voteStr = getResources().getString(R.string.total_voted_num, "" + feed.getVotes());
                SpannableStringBuilder votedNumStr = SpanUtils.colorRange(voteStr, 3, voteStr.indexOf("票"), R.color.primary);
                votedPeopleNum.setText(votedNumStr);
            }
            updateReplyText(commentList);
            // Comments are drawn only when the chat area is enabled, with the same 50-row cap as
            // bindFeed.
            if (showChat) {
                chatContainer.removeAllViews();
                if (hasItems(commentList)) {
                    chatLayout.setVisibility(VISIBLE);
                    replyLayout.setVisibility(VISIBLE);
                    int size = feed.commentList.size();
                    showMoreButton.setVisibility(GONE);
                    if (feed.commentList.size() >= 50 && !amusement.selected) { //达到50条，只显示前50条
                        showMoreButton.setVisibility(VISIBLE);
                        size = 50;
                    }
                    setCommentContent(size);
                    setOnClickEvent(showMoreButton);
                } else {
                    chatLayout.setVisibility(GONE);
                }
            }

            setFeedOnClickListener(avatarView);
            // The reply button is wired only with showChat because openCommentInput needs
            // commentInput, which exists only then.
            if (showChat) {
                setOnClickEvent(replyButton);
            }

            if (rankType == RANK_TYPE_MOVE_UP) {
                rankSymbol.setVisibility(VISIBLE);
                rankSymbol.setCompoundDrawablesWithIntrinsicBounds(loadDrawable(R.drawable.icon_rank_up), null, null, null);
                // Move-up count shown as text with the arrow icon on the left.
                rankSymbol.setText(feed.getMoveUp() + "");
            } else if (rankType == RANK_TYPE_RANKING) {
                rankSymbol.setVisibility(VISIBLE);
                rankSymbol.setBackgroundResource(R.drawable.icon_rank_num);
                rankSymbol.setText(getResources().getString(R.string.current_rank_num, feed.getRanking() + ""));
            }

        }
        if (CollectionUtils.isNotEmpty(role)) {
            roleView.setVisibility(VISIBLE);
            roleView.setText(role);
        } else {
            roleView.setVisibility(GONE);
        }
        avatarView.setUrl(icon);
        nameView.setText(name);
        timeView.setText(time);
        schoolView.setText(scope);

        //******************** rich content
        if (linkText != null && CollectionUtils.isNotEmpty(linkText.getText())) {
            richContentTextView.setVisibility(VISIBLE);
            richContentTextView.bindText(linkText, expandStates, position);
            setLongClickEvent((RichTextView) richContentTextView.getContentView());
        } else {
            richContentTextView.setVisibility(GONE);
        }

        // Audio applies to fake and server entries alike; with none the player bar is hidden.
        if (audio != null) {
            audioProgressBar.setVisibility(VISIBLE);
            audioProgressBar.setDuring(audio.getDuration());
            audioProgressBar.setAudioSource(audio.getAudioURL(), false);
        } else {
            audioProgressBar.setVisibility(GONE);
        }

        if (!CollectionUtils.isEmpty(urls)) {
            photosGrid.setVisibility(VISIBLE);
            photosGrid.setImageUrls(urls);
        } else {
            photosGrid.setVisibility(GONE);
        }

        if (DebugHelper.isAppDebuggable()) {
            setBackgroundColor(isFake ? Color.LTGRAY : Color.TRANSPARENT);
        }

    }

    /**
     * Builds the photo list from the server photo list, keeping its order and count; for index i
     * it uses the fake entry's local file when one exists at that index and is still on disk. E.g.
     * 3 server photos and 2 local paths whose second file is gone give [local 0, server 1, server
     * 2].
     */
    private void collectPhotos(AmusementFeedBean amusement, ArrayList<String> photoUrls) {
        Feed feed = amusement.feed;
        FakeFeed fakeFeed = amusement.fakeFeed;
        for (int i = 0; i < feed.getPhotoList().size(); i++) {
            String url = feed.getPhotoList().get(i);
            if (fakeFeed != null && CollectionUtils.isNotEmpty(fakeFeed.picUrls) && i < fakeFeed.picUrls.size()) {
                if (new File(fakeFeed.picUrls.get(i)).exists()) {//有可能存在图片加载过程中，fakefeed已经far away的情况
                    url = ImageDownloader.Scheme.FILE
                            .wrap(fakeFeed.picUrls.get(i));
                }
            }
            photoUrls.add(url);
        }
    }

    /**
     * Long-pressing the content text or a comment row opens the copy menu; returning true consumes
     * the press, so no click follows it.
     */
    private void setLongClickEvent(final RichTextView textView) {
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                switch (view.getId()) {
                    case R.id.fragment_class_group_item_itv:
                    case R.id.expandable_text:
                        showCommentMenu(textView);
                        break;
                }
                return true;
            }
        });
    }

    private <T> void saveToDatabase(Class clazz, T model) {
        try {
            DatabaseHelper.getCurrent().getDao(clazz).createOrUpdate(model);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collected items always show the count; otherwise an empty string replaces 0, so an item
     * nobody has collected shows no number. Answer entries use their own template.
     */
    private void updateCollectText(TextView button, boolean isCollected, long collectNum) {
        if (isCollected) {
            button.setText(String.format(context.getString(R.string.collect_to_grow_up_album), collectNum + ""));
        } else if (isAmusementAnswer) {
            button.setText(String.format(context.getString(R.string.collected_string), collectNum == 0 ? "" : collectNum));
        } else {
            button.setText(String.format(context.getString(R.string.collected_grow_up_album), collectNum == 0 ? "" : collectNum));
        }
    }

    /**
     * Shows the like count, or a label when there are no likes (different for answer entries); the
     * icon shows whether the current user has liked.
     */
    private void updateLikeText(TextView button, List<UserInfo> likeList, boolean isYourLiked) {
        if (CollectionUtils.isEmpty(likeList)) {
            if (isAmusementAnswer) {
                button.setText(context.getString(R.string.amusement_confirm));
            } else {
                button.setText(context.getString(R.string.like_feed));
            }
        } else {
            button.setText(likeList.size() + "");
        }
        Drawable drawable = isYourLiked ? loadDrawable(R.drawable.ic_liked) : loadDrawable(R.drawable.ic_like);
        button.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows the comment count, or a label when there are none, with the comment icon; it always
     * writes to replyButton, whichever row that belongs to.
     */
    private void updateReplyText(List<Comment> commentList) {
        if (CollectionUtils.isEmpty(commentList)) {
            if (isAmusementAnswer) {
                replyButton.setText(context.getString(R.string.amusement_answer));
            } else {
                replyButton.setText(context.getString(R.string.input_comment));
            }
        } else {
            replyButton.setText(commentList.size() + "");
        }
        Drawable drawable = loadDrawable(R.drawable.ic_comment);
        replyButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * It's caller's responsibility to make sure the @registerDrawableId is correct,
     * that's to say, the drawable is NOT NULL!
     */
    private Drawable loadDrawable(int registerDrawableId) {
        Drawable drawable = context.getResources().getDrawable(registerDrawableId);
        // setCompoundDrawables draws nothing without bounds, so each drawable is sized to its
        // minimum width and height here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * One dispatcher for every clickable child, chosen by view id; calling it again on a view
     * replaces its previous listener.
     */
    private void setOnClickEvent(final View target) {
        target.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    // Comment row: a signed-out user is sent to login, the author of the comment
                    // gets the menu, and anyone else gets the reply popup unless readOnly is set.
                    case R.id.fragment_class_group_item_itv:

                        Comment comment = (Comment) target.getTag();
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            ActivityNavigator.openLogin(context);
                        } else if (comment != null && comment.user.userId == AccountManager.getInstance().getUserId()) {
                            showCommentMenu((RichTextView) target);
                        } else {
                            if (!readOnly) {
                                openReplyInput((TextView) target);
                            }
                        }
                        break;
                    case R.id.amusement_feed_fragment_show_more: {
                        // Marking the bean selected makes later rebinds draw every comment instead
                        // of 50.
                        feedData.selected = true;
                        showAllComments((TextView) target);
                        break;
                    }
                    // Voting needs a login and a server entry; the listener also gets the count
                    // view so it can update it.
                    case R.id.vote_btn:
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            ActivityNavigator.openLogin((Activity) context);
                        } else if (!feedData.isFake && voteActionsListener != null) {
                            voteActionsListener.onActionClick((TextView) target, votedPeopleNum, AmusementFeedView.this);
                        }
                        break;
                    // All three delete buttons share performDelete.
                    case R.id.vote_delete_feed:
                    case R.id.amusement_feed_fragment_delete_btn:
                    case R.id.vote_feed_retry_delete:
                        Logger.debug("ic_delete feed");
                        performDelete();
                        break;
                    case R.id.amusement_feed_fragment_collection:
                        Logger.debug("collection");
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            ActivityNavigator.openLogin((Activity) context);
                        } else {
                            if (!readOnly) {
                                // Stays unclickable until the host calls toggleCollect, which
                                // re-enables it, so repeated taps cannot send the request twice.
                                target.setClickable(false);
                                requestCollect((TextView) target);
                            } else {
                                ToastUtils.show(R.string.no_authority_to_join_amusement);
                            }
                        }
                        break;
                    case R.id.amusement_feed_fragment_reply:
                    case R.id.vote_reply_btn:
                        Logger.debug("comment");
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            ActivityNavigator.openLogin((Activity) context);
                        } else {
                            if (!readOnly) {
                                openCommentInput((TextView) target);
                            } else {
                                ToastUtils.show(R.string.no_authority_to_join_amusement);
                            }
                        }
                        break;
                    case R.id.amusement_feed_fragment_like:
                        Logger.debug("like");
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            ActivityNavigator.openLogin((Activity) context);
                        } else {
                            if (!readOnly) {
                                // Stays unclickable until the host calls toggleLike, which
                                // re-enables it.
                                target.setClickable(false);
                                requestLike((TextView) target);
                            } else {
                                ToastUtils.show(R.string.no_authority_to_join_amusement);
                            }
                        }
                        break;
                    case R.id.amusement_feed_retry:
                    case R.id.vote_feed_retry:
                        retryAction((TextView) target);
                        break;
                    case R.id.amusement_feed_fragment_icon:
                        // The avatar opens the author's profile when the bean holds a server feed
                        // with a user.
                        if (feedData.feed != null && feedData.feed.getUser() != null) {
                            ActivityNavigator.openUserProfile(context, String.valueOf(feedData.feed.getUser().getUserId()));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The object must be a FeedBean holding a Feed.
     */
    public void onUserAvatarClick(Object o) {
        // Opens the profile of the feed's author and reports an analytics event; o is cast to
        // FeedBean, so any other type throws ClassCastException.
        FeedBean itemBean = (FeedBean) o;
        if (CollectionUtils.isEmpty(o)) {
            ToastUtils.showText("null feedBean");
        } else if (itemBean.feed != null && itemBean.feed.getUser() != null) {
            ActivityNavigator.openUserProfile(context, String.valueOf(itemBean.feed.getUser().getUserId()));
            UmengEvent.CLASS_FEED_AVATAR.reportEvent();
        }
    }


    /**
     * Asks the host to resend the entry and restores the normal buttons; either listener, or both,
     * may be set.
     */
    private void retryAction(TextView target) {
        if (feedActionsListener != null) {
            feedActionsListener.onFeedClick(feedData);
            likeButton.setVisibility(VISIBLE);
            replyButton.setVisibility(VISIBLE);
            retryButton.setVisibility(GONE);
        }
        if (voteActionsListener != null) {
            voteActionsListener.onFeedUpdate(feedData);
            voteRetryLayout.setVisibility(GONE);
            voteLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Rebuilds the comment rows from the full list and hides the show-more button.
     */
    private void showAllComments(TextView target) {
        chatContainer.removeAllViews();
        setCommentContent(feedData.feed.commentList.size());
        target.setVisibility(GONE);
    }

    private boolean isOwnFeed(Feed feed) {
        // True only when the creator is present and its id equals the logged-in user's id.
        UserInfo creator = feed.getUser();
        return !CollectionUtils.isEmpty(creator) && creator.userId == AccountManager.getInstance().getUserId();
    }

    private <T> boolean hasItems(List<T> list) {
        return !CollectionUtils.isEmpty(list);
    }

    /**
     * Joins the display names of the first three users, each followed by a separator, then appends
     * a total when there are more, e.g. A, B, C, D, E gives "A，B，C" plus a suffix with 5. Callers
     * only pass non-empty lists.
     */
    private SpannableStringBuilder buildLikeNames(List<UserInfo> users) {
        SpannableStringBuilder likeMembers = new SpannableStringBuilder();

        for (int i = 0; i < users.size(); i++) {
            if (i < 3) {
                final UserInfo user = users.get(i);
                String name = NameUtils.getDisplayName(user);
                SpannableStringBuilder txt = SpanUtils.userClickText(context, name, user.userId);
                likeMembers.append(txt.append("，"));
            }
        }
        // Drops the separator that follows the last name shown.
        likeMembers.delete(likeMembers.length() - 1, likeMembers.length());
        if (users.size() > 3) {
            likeMembers.append("等" + users.size() + "人");
        }
        return likeMembers;
    }

    /**
     * Adds one row for each of the first size comments; callers keep size no larger than the
     * comment list.
     */
    private void setCommentContent(int size) {
        for (int i = 0; i < size; i++) {
            Comment comment = feedData.feed.commentList.get(i);
            RichTextView itv;
            if (comment.reply != null) {
                itv = buildCommentView(comment.content.getText(), comment.user, comment.reply);
            } else {
                itv = buildCommentView(comment.content.getText(), comment.user, null);
            }
            // The tag lets the click, the long-press menu and removeComment find the Comment
            // behind the row.
            itv.setTag(comment);
            setOnClickEvent(itv);
            setLongClickEvent(itv);
            chatContainer.addView(itv);
        }
    }

    private void setFeedOnClickListener(final View target) {
        if (target == null || feedData == null) {
            return;
        }

        // save feed info to the target as tag
        target.setTag(feedData);
        setOnClickEvent(target);
    }

    /**
     * Text reads as commenter name, then a reply marker and the replied user's name when there is
     * one, then a cyan colon and the content plus a trailing space; both names are clickable
     * spans.
     */
    private RichTextView buildCommentView(String txt,
                                          UserInfo commenter,
                                          UserInfo replyUser) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View chat = inflater.inflate(R.layout.fragment_class_feed_reply_item, null);
        RichTextView itv = (RichTextView) chat.findViewById(R.id.fragment_class_group_item_itv);

        String cName = NameUtils.getDisplayName(commenter);
        String rName = NameUtils.getDisplayName(replyUser);

        SpannableStringBuilder sBuilder = new SpannableStringBuilder(SpanUtils.userClickText(context, cName, commenter.userId));
        if (CollectionUtils.isNotEmpty(rName) && CollectionUtils.isNotEmpty(replyUser)) {
            sBuilder.append(" 回复 ");
            sBuilder.append(SpanUtils.userClickText(context, rName, replyUser.userId));
        }
        sBuilder.append(buildCyanText(": "));
        sBuilder.append(txt + " ");  //留个空格
        itv.setGravity(Gravity.CENTER_VERTICAL);
        itv.setText(sBuilder);
        // Linkifies after setText so links are found in the final text.
        SpanUtils.linkify(itv, false);

        return itv;
    }

    private SpannableStringBuilder buildCyanText(CharSequence text) {
        SpannableStringBuilder sBuilder;
        sBuilder = new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE keeps the cyan from spreading to text appended after this span.
        sBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.classGroup_tv_cyan)), 0, sBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sBuilder;
    }


    /**
     * List表中拷贝TextView和完整看评论不同
     * CopyTextView为不携带任何Tag,显示举报。
     * 身份的评论-TextView-带有Comment而且是自己,显示删除举报。他人的评论,显示回复
     */
    private void showCommentMenu(final RichTextView textView) {
        // The menu depends on the row's tag: no Comment gives the copy menu, the user's own
        // comment gives copy and delete, and another user's comment gives the chat copy menu.
        final Comment comment = (Comment) textView.getTag();
        int confId = R.array.class_feed_dialog_copy;
        if (comment != null && comment.user != null) {
            if (comment.user.userId == AccountManager.getInstance().getUserId()) {
                confId = R.array.class_feed_dialog_copy_and_delete;
            } else {
                confId = R.array.chat_dialog_copy;
            }
        }

        DialogUtils.showItemDialog(context, confId, new DialogUtils.DialogItemListener() {
            @Override
            public void onItemSelected(CharSequence text, int which) {
                switch (which) {
                    case 0:
                        Logger.debug("copy: " + textView.getText().toString());
                        ClipboardUtil.copy(textView.getText().toString());
                        break;
                    // Item 1 deletes a tagged comment through commentListener, or opens the report
                    // screen for the feed when there is no Comment tag.
                    case 1: {
                        if (comment != null) {
                            if (commentListener != null) {
                                commentListener.onCommentDelete(comment, AmusementFeedView.this, textView);
                            }
                        } else {
                            ReportActivity.startReportAct((Activity) context, feedData.feedId);
                        }
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called by the host after a delete succeeds: it removes the tagged comment from the list and
     * the view, hides the areas left empty and refreshes the count.
     */
    public void removeComment(RichTextView textView) {
        List<Comment> comments = feedData.feed.commentList;
        comments.remove((Comment) textView.getTag());
        if (CollectionUtils.isEmpty(feedData.feed.getLikeList()) && CollectionUtils.isEmpty(comments)) {
            chatLayout.setVisibility(GONE);
        }
        if (CollectionUtils.isEmpty(comments)) {
            replyLayout.setVisibility(GONE);
        }
        chatContainer.removeView(textView);
        updateReplyText(comments);
    }


    /**
     * Opens the shared popup addressed to the comment's author; on send the listener gets a null
     * target and the replied comment, and the draft is keyed by comment id.
     */
    private void openReplyInput(final TextView target) {
        if (target.getTag() instanceof Comment) {
            final Comment comment = (Comment) target.getTag();
            if (CollectionUtils.isEmpty(comment)) return;
            final UserInfo userInfo = comment.getUser();
            commentInput.setHint("回复:" + NameUtils.getDisplayName(userInfo));
            commentInput.showAt(target, new FeedInputPopup.SendListener() {
                @Override
                public void onSend(String body, Object[] atUsers) {
                    commentListener.onReplySubmit(body, atUsers, null, AmusementFeedView.this, comment);
                }

            }, feedData.feed, userInfo);
            // The dismiss saver is rebound before the draft is restored so that text typed now is
            // saved under this comment's id.
            bindDraftSaver(commentInput, comment.commentId);
            restoreDraft(commentInput, comment.commentId);
        }
    }

    /**
     * Each call replaces the popup's dismiss listener, so whatever text is left on dismiss is
     * stored under the id of the most recent open.
     */
    private void bindDraftSaver(FeedInputPopup input, final long id) {
        input.setDismissListener(new FeedInputPopup.DismissListener() {

            @Override
            public void onDismissed(String body) {
                drafts.put(id, body);
            }
        });
    }

    /**
     * Clears the input when there is no draft so that text from another feed or comment is not
     * carried over.
     */
    private void restoreDraft(FeedInputPopup input, final long id) {
        if (drafts.get(id) != null) {
            input.setInputText(drafts.get(id));
        } else {
            input.setInputText("");
        }
    }

    /**
     * Builds a Comment for immediate display: the current user as author, the given body and the
     * current time.
     */
    private Comment createLocalComment(long commentId, String body, long feedId) {
        Comment comment = new Comment();
        comment.commentId = commentId;
        comment.user = AccountManager.getInstance().getCurrentUserInfo();
        comment.content = new LinkText(body);
        comment.feedId = feedId;
        comment.createTime = System.currentTimeMillis();
        return comment;
    }

    /**
     * Hands the like request to the host, which is expected to call toggleLike when it is done.
     */
    private void requestLike(final TextView target) {
        feedActionsListener.onTextBind(target, this);
    }

    /**
     * Flips the like state locally, either removing the first entry with the current user's id or
     * appending the current user, then redraws, e.g. likes [A, me, B] with isLiked true become [A,
     * B], isLiked false and a button showing "2".
     */
    public void toggleLike(TextView target) {

        Feed feed = feedData.feed;
        // A null or empty list is replaced by a new list that can be added to.
        if (CollectionUtils.isEmpty(feed.likeList)) {
            feed.likeList = new ArrayList<>();
        }

        //remove or add list data
        if (feed.isLiked) {
            for (int i = 0; i < feed.getLikeList().size(); i++) {
                if (feed.getLikeList().get(i).userId == AccountManager.getInstance().getUserId()) {
                    feed.getLikeList().remove(i);
                    break;
                }
            }
        } else {
            feed.getLikeList().add(AccountManager.getInstance().getCurrentUserInfo());
        }

        // 更新实体bean
        feed.setIsLiked(!feed.isLiked);

        //update the target TextView
        if (CollectionUtils.isNotEmpty(feed.getLikeList())) {
            SpannableStringBuilder likeMembers = buildLikeNames(feed.getLikeList());
            likeMemberText.setText(likeMembers);
            likeLayout.setVisibility(VISIBLE);
        } else {
            likeLayout.setVisibility(GONE);
        }
        updateLikeText(target, feed.getLikeList(), feed.isLiked);
        // The chat area stays visible while either likes or comments remain.
        chatLayout.setVisibility(hasItems(feed.getLikeList()) || hasItems(feed.getCommentList()) ? VISIBLE : GONE);
        target.setClickable(true);
    }

    /**
     * Opens the shared popup for a top-level comment; the draft is keyed by feed id, and on send
     * the listener gets the tapped button so that addComment reveals the chat area.
     */
    private void openCommentInput(final TextView target) {
        if (isAmusementAnswer) {
            commentInput.setHint("回答");
        } else {
            commentInput.setHint("评论");
        }
        commentInput.showAt(target, new FeedInputPopup.SendListener() {
            @Override
            public void onSend(String body, Object[] atUsers) {
                commentListener.onReplySubmit(body, atUsers, target, AmusementFeedView.this, null);
            }

        }, feedData.feed);
        bindDraftSaver(commentInput, feedData.feedId);
        restoreDraft(commentInput, feedData.feedId);
    }

    /**
     * Called by the host after a submit succeeds: clears the matching draft, appends a local
     * comment with the new id and adds its row at the end.
     */
    public void addComment(String content, TextView target, long commentId, Comment repliedComment) {
        if (repliedComment != null) {
            if (drafts.containsKey(repliedComment.commentId)) {
                drafts.remove(repliedComment.commentId);
            }
        } else {
            if (drafts.containsKey(feedData.feedId)) {
                drafts.remove(feedData.feedId);
            }
        }

        Feed feed = feedData.feed;
        if (CollectionUtils.isEmpty(feed.commentList)) {
            feed.commentList = new ArrayList<Comment>();
        }
        Comment comment = createLocalComment(commentId, content, feed.feedId);
        UserInfo replyPerson = null;
        if (repliedComment != null) {
            comment.reply = repliedComment.user;
            replyPerson = repliedComment.user;
        }

        RichTextView commentView = buildCommentView(content, comment.user, replyPerson);
        chatContainer.addView(commentView);
        feed.commentList.add(comment);
        // Only top-level comments pass a target; a reply starts from an existing row, so the areas
        // are already visible.
        if (target != null) {
            chatLayout.setVisibility(VISIBLE);
            replyLayout.setVisibility(VISIBLE);
            chatContainer.setVisibility(VISIBLE);
        }

        updateReplyText(feed.commentList);
        commentView.setTag(comment);
        setOnClickEvent(commentView);
        setLongClickEvent(commentView);
    }

    /**
     * Notifies every delete listener that is set; which ones exist depends on the variant the host
     * wired.
     */
    protected void performDelete() {
        if (feedActionsListener != null) {
            feedActionsListener.onItemClick(this);
        }
        if (voteDeleteListener != null) {
            voteDeleteListener.onExpand(this);
        }
    }

    /**
     * Hands the collect request to the host, which is expected to call toggleCollect when it is
     * done.
     */
    private void requestCollect(TextView target) {
        feedActionsListener.onTextLongClick(target, this);
    }

    /**
     * Flips the collected flag and moves the count by one, e.g. an uncollected item with count 4
     * becomes collected with 5.
     */
    public void toggleCollect(TextView target) {
        feedData.feed.setIsCollected(!feedData.feed.isCollected);
        if (feedData.feed.isCollected) {
            feedData.feed.collectedCount++;
        } else {
            feedData.feed.collectedCount--;
        }

        updateCollectText(target, feedData.feed.isCollected, feedData.feed.collectedCount);
        target.setClickable(true);
    }

    /**
     * Blocks comment, reply, like and collect; voting and delete still work.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setPhotoOnLongClickListener(ImageGridViewLinearLayout.ItemLongClickListener listener) {
        photosGrid.setItemOnLongClickListener(listener);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Shows the total and the ranking as one line, with the same highlighted range as in
     * bindVoteFeed.
     */
    public void updateVoteStatus(String votes, String rank) {
        String voteStr = getResources().getString(R.string.total_voted_num, "" + votes)
                + getResources().getString(R.string.vote_detail_ranking_str, rank);
        SpannableStringBuilder votedNumStr = SpanUtils.colorRange(voteStr, 3, voteStr.indexOf("票"), R.color.primary);

        votedPeopleNum.setText(votedNumStr);
    }

    /**
     * 设置是否活动已结束,不显示参加按钮
     */
    public void setHasEnd(boolean hasEnd) {
        if (hasEnd) {
            if (voteButton != null) {
                voteButton.setVisibility(View.GONE);
            }
            if (voteDeleteButton != null) {
                voteDeleteButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches a vote entry into deletable mode after binding, as initViews does for
     * isVoteDeletable; it needs the vote variant because voteButton is null otherwise.
     */
    public void markVoteEnded() {
        isVoteDeletable = true;
        voteButton.setVisibility(GONE);
        votedPeopleNum.setVisibility(INVISIBLE);
        voteDeleteButton = (TextView) findViewById(R.id.vote_delete_feed);
        voteDeleteButton.setVisibility(VISIBLE);
        setOnClickEvent(voteDeleteButton);
    }

}
