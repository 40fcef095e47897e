/*
 * Shows one amusement with a type-specific header on top and a tabbed pager of lists below, all
 * inside a scroll layout under a pull-to-refresh. Loading starts in onInitData through
 * pullRefresh. The amusement is fetched from the network and cached, its ended state is
 * recomputed, and the header and tabs are built. updateHeader then sets the publish button, the
 * class filter and the title. The class filter (classIds, classNames, classIndex, classId) is
 * shared state: picking an entry changes classId and refetches. EventBus events switch tabs and
 * insert or refetch feeds, and the title bar buttons share, edit or delete the amusement.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.manger.EventReporter;
import com.qualatec.cloudcampus.manger.ShareDialogHelper;
import com.qualatec.cloudcampus.manger.VoicePlayer;
import com.qualatec.cloudcampus.model.AmusementFeedEvent;
import com.qualatec.cloudcampus.model.FeedRefreshEvent;
import com.qualatec.cloudcampus.module.feed.activities.AmusementPublishActivity;
import com.qualatec.cloudcampus.module.feed.activities.view.AmusementProfileView;
import com.qualatec.cloudcampus.module.feed.activities.view.AmusementQuestionView;
import com.qualatec.cloudcampus.module.feed.activities.view.AmusementVoteProfileView;
import com.qualatec.cloudcampus.module.feed.activities.view.BaseAmusementProfileView;
import com.qualatec.cloudcampus.module.feed.activities.view.ScrollableLayout;
import com.qualatec.cloudcampus.module.feed.bean.AmusementBean;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.classfeed.FeedPublishActivity;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.publish.RecordPublishActivity;
import com.qualatec.cloudcampus.utils.PopupHelper;
import com.qualatec.cloudcampus.view.floationbutton.FloatingActionButton;
import com.qualatec.cloudcampus.view.viewpager.PagerSlidingTabStrip;
import com.qualatec.thrift.cloudcampus.Amusement;
import com.qualatec.thrift.cloudcampus.AmusementClassInfo;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.DelAmusementRsp;
import com.qualatec.thrift.cloudcampus.GetAmusementRsp;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.umeng.socialize.UMShareAPI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements OnRefreshListener so that a pull gesture lands in onRefresh, which refetches the full
 * amusement.
 */
public class AmusementDetailActivity extends TitleActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These fields are filled by the generated view binder after the layout is set. They are
     * package-private rather than private because the binder assigns them directly.
     */
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @Bind(R.id.amusement_header)
    FrameLayout amusementHeaderLayout;
    @Bind(R.id.amusement_pager_tabs)
    PagerSlidingTabStrip slidingTabStrip;
    @Bind(R.id.amusement_pager)
    ViewPager viewPager;
    @Bind(R.id.amusement_publish_feed)
    FloatingActionButton mPublishBtn;
    @Bind(R.id.amusement_empty_view)
    TextView emptyView;

    /**
     * Runs parallel to classIds: entry i names the class whose id is classIds.get(i). Once
     * loadConfig runs, index 0 is the all-classes entry with id 0.
     */
    private List<String> classNames;
    private List<Long> classIds;
    /**
     * Holds the header scroll offset seen on the previous scroll callback. It is compared with
     * maxY to detect the moment the header starts coming back from fully collapsed.
     */
    private double lastScrollY;
    /**
     * Index of the selected tab, set in onPageSelected. The scroll resets skip this page.
     */
    private int currentPage;
    private AmusementPagerAdapter pagerAdapter;
    /**
     * Backs both the pager adapter and the header's scroll provider. setupFragments rebuilds it
     * only when nothing exists yet or the ended state flips.
     */
    private List<BaseAmusementFragment> fragments = new ArrayList<>();

    /**
     * Taken from Amusement.actType on a full fetch. Type 0 gets the plain profile header with
     * newest and hottest tabs. Types 1 and 2 get the vote header with vote or ranking tabs. Type 3
     * gets the question header with hot and newest tabs.
     */
    public int amusementType;
    public long amusementId;
    /**
     * The class the lists are filtered by; 0 means all classes. Only with 0 is the fetched
     * amusement written to the local cache.
     */
    public long classId;
    public Amusement mAmusement;
    protected boolean readOnly;
    /**
     * Recomputed from server time on every fetch by updateEndedState. When true, publishing is
     * blocked and vote types switch to ranking tabs.
     */
    protected boolean ended;
    /**
     * Created once by createHeaderView and afterwards only fed new data, so the first successful
     * full fetch fixes the header type.
     */
    protected BaseAmusementProfileView profileView;

    private static final int REQUEST_CODE_PUBLISH = 10;
    /**
     * Position in classNames of the current filter. Once loadConfig has prepended the all-classes
     * entry, position 0 is that entry.
     */
    private int classIndex;
    private String enterType;
    /**
     * Holds the wall-clock time of the last onResume. onPause overwrites it with the elapsed
     * milliseconds used as the reported stay duration.
     */
    private long resumeTimeMillis;


    @Override
    public void onInitTitle() {
        setBackBtn();
        setRightBtn(R.drawable.amusement_share);
    }

    /**
     * The title acts as a class picker. With an empty class list, a tap does nothing beyond
     * reporting the event.
     */
    @Override
    public void onTitleClick(View view) {
        UmengEvent.AMUSEMENT_DETAIL_PAGE_RANGEBTN_CLICKED.reportEvent();
        if (CollectionUtils.isNotEmpty(classNames)) {
            PopupHelper.show(findViewById(R.id.titleBar), classNames, classIndex, new PopupHelper.OnItemSelectedListener() {
                @Override
                public void onItemSelected(View anchor, int position) {
                    setTitleText(classNames.get(position));
                    // Choosing the current entry again only resets the title. A new choice moves
                    // classId, scrolls the header back to the top, sends each page to its first
                    // item and starts a refetch with the new class.
                    if (classIndex != position) {
                        classIndex = position;
                        classId = classIds.get(position);
                        scrollableLayout.scrollTo(0, 0);
                        refreshAllFragments();
                        pullRefresh();
                    }
                }
            });
        }
    }


    @Override
    public void onRightClick(View anchor) {
        if (mAmusement != null) {
            VoicePlayer.getInstance().release();
            UmengEvent.AMUSEMENT_DETAIL_PAGE_SHAREBTN_CLICKED.reportEvent();
            final ShareDialogHelper shareDialog = ShareDialogHelper.newBuilder()
                    .setTitle(mAmusement.actName)
                    .setText(mAmusement.content != null ? mAmusement.content.getText() : "")
                    .setTargetUrl(mAmusement.shareLink)
                    .setImagePath(mAmusement.getPhotoURL())
                    .build();

            shareDialog.show(AmusementDetailActivity.this, new ShareDialogHelper.ShareItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int posistion, long id) {
                    UmengEvent.AMUSEMENT_DETAIL_PAGE_SHARE_ITEM_CLICKED.reportEventWithType(shareDialog.getItemName(posistion));
                    EventReporter.reportEvent("activity_share", null);
                }
            });
        }
    }


    /**
     * Picks the title for the current type and state. Ended vote types show the ranking title and
     * type 3 shows the question title. Other types get either a class picker or the plain
     * all-classes title. For the picker, an all-classes entry with id 0 goes in front of both
     * lists, which is why updateHeader stores the class position plus one in classIndex.
     */
    private void loadConfig() {
        if ((amusementType == 1 || amusementType == 2) && ended) {
            setTitleID(R.string.amusement_ranking);
        } else {
            if (amusementType == 3) {
                setTitleID(R.string.amusement_question);
            } else {
                if (CollectionUtils.isNotEmpty(classNames) && CollectionUtils.isNotEmpty(classIds) && !readOnly) {
                    classNames.add(0, getString(R.string.all_amusement_detail));
                    classIds.add(0, 0L);
                    enableTitleBtn();
                    setTitleText(classNames.get(classIndex));
                } else {
                    setTitleText(getString(R.string.all_amusement_detail));
                }

                //如果是活动，则增加更多按钮
                if (amusementType == 0 && mAmusement.getUser().getUserId() == AccountManager.getInstance().getUserId()) {
                    setRightBtnTwoRes(R.drawable.group_chat_detail);
                }
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_amusement_detail_v3;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // The id can arrive as a long extra. When that yields 0, it is read as a string parsed
        // with Long.decode, which also accepts hex and octal forms: "0x10" gives 16 and "42" gives
        // 42. A string that fails to parse leaves the id at 0. pullRefresh needs
        // swipeRefreshLayout to be bound already, and it posts the fetch to that view's queue
        // instead of running it inline.
        super.onInitData(savedInstanceState);
        amusementId = getIntent().getLongExtra("activityId", 0);
        try {
            amusementId = amusementId == 0 && getIntent().getStringExtra("activityId") != null ? Long.decode(getIntent().getStringExtra("activityId")) : amusementId;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A missing class extra gives 0, the all-classes filter.
        classId = getIntent().getLongExtra("amusement_detail_class_id", 0);
        Logger.debug("amusementId:" + amusementId);
        enterType = getIntent().getStringExtra("enter_type");
        pullRefresh();
    }

    /**
     * Builds the header only on the first call; later calls keep the existing view even if the
     * type differs. Types 0 to 3 each map to one header class, and the view is added into the
     * header frame.
     */
    private void createHeaderView(final int headerType) {
        if (profileView == null) {
            switch (headerType) {
                case 0:
                    profileView = new AmusementProfileView(this);
                    amusementHeaderLayout.addView(profileView);
                    break;
                case 1:
                case 2: {
                    AmusementVoteProfileView voteHeader = new AmusementVoteProfileView(this);
                    voteHeader.setOnClicksListener(new AmusementVoteProfileView.VoteActionListener() {
                        @Override
                        public void onJoinClick() {
                            VoicePlayer.getInstance().release();
                            Intent intent = new Intent();
                            // Type 2 joins through the record publishing screen. Type 1 uses the
                            // feed publishing screen, flagged as an election entry. Both return
                            // through REQUEST_CODE_PUBLISH.
                            if (headerType == 2) {
                                intent.setClass(AmusementDetailActivity.this, RecordPublishActivity.class);
                            } else {
                                intent.setClass(AmusementDetailActivity.this, FeedPublishActivity.class);
                                intent.putExtra("amusement_election", true);
                            }
                            intent.putExtra("activityId", amusementId);
                            startActivityForResult(intent, REQUEST_CODE_PUBLISH);
                        }

                        @Override
                        public void onMyDetailClick() {
                            VoicePlayer.getInstance().release();
                            Intent intent = new Intent(AmusementDetailActivity.this, VoteDetailActivity.class);
                            // myFeedId comes from the last full fetch. The header is only created
                            // after mAmusement has been set in getAmusementFromNet, so mAmusement
                            // is set by the time this runs.
                            intent.putExtra("feedId", mAmusement.myFeedId);
                            startActivity(intent);
                        }

                        @Override
                        public void onInviteClick() {
                            // 邀请投票
                            if (mAmusement != null) {
                                VoicePlayer.getInstance().release();
                                final Share share = mAmusement.getInvitedShare();
                                if (share != null) {
                                    final ShareDialogHelper.Builder builder = ShareDialogHelper.newBuilder()
                                            .setTitle(share.getTitle())
                                            .setText(share.getSummary())
                                            .setTargetUrl(share.getShareURL())
                                            .setImagePath(share.getCoverURL());

                                    // Adds one more target to the share grid. The click handler
                                    // below treats position 4 as a post to the class feed instead
                                    // of an external share.
                                    builder.addItem(R.drawable.share_class, "");
                                    final ShareDialogHelper shareDialog = builder.build();
                                    shareDialog.show(AmusementDetailActivity.this, new ShareDialogHelper.ShareItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int posistion, long id) {
                                            UmengEvent.VOTEACTIVITYDETAIL_INVITE_BTN.addParam("title", shareDialog.getItemName(posistion)).report();
                                            if (posistion == 4)//班级圈
                                            {
                                                // Posts the share summary and the Share object as a
                                                // new feed. Success and failure alike only show a
                                                // toast with empty text.
                                                RequestManager.getInstance().postFeed(new LinkText(share.getSummary()), null, 0, 0, 1, share)
                                                        .subscribe(new Action1<PostFeedRsp>() {
                                                            @Override
                                                            public void call(PostFeedRsp postFeedRsp) {
                                                                ToastUtils.show((CharSequence) "");
                                                            }
                                                        }, new Action1<Throwable>() {
                                                            @Override
                                                            public void call(Throwable throwable) {
                                                                ToastUtils.show((CharSequence) "");
                                                            }
                                                        });
                                            } else {
                                                EventReporter.reportEvent("activity_share", null);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    profileView = voteHeader;
                    amusementHeaderLayout.addView(profileView);
                    break;
                }
                case 3:
                    profileView = new AmusementQuestionView(this);
                    amusementHeaderLayout.addView(profileView);
                    break;
            }
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Pull-to-refresh starts enabled. The scroll and page listeners below keep it enabled only
        // while the header is at the top and the pager is idle, so a swipe inside a scrolled list
        // does not trigger a reload.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (currentY == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }

                // Fires when the header leaves the fully collapsed position, that is, when the
                // previous offset equals maxY and the new one is smaller. Every page other than
                // the visible one is then scrolled back to its first item. Example: maxY 300,
                // previous 300 and current 280 triggers it; previous 280 and current 260 does not.
                if (lastScrollY == maxY && currentY < maxY) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (i != currentPage) {
                            if (fragments.get(i) != null) {
                                fragments.get(i).scrollToPosition(0);
                            }
                        }
                    }
                }
                lastScrollY = currentY;
            }
        });

        // Keeps up to two pages on each side alive, so with at most three tabs every page keeps
        // its view while switching.
        viewPager.setOffscreenPageLimit(2);
        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteFragmentStateNotSaved();
            }
        });

        // The empty view is shown from the start. If a fetch fails, its text is replaced with the
        // error message.
        showEmptyView(true);
    }

    /**
     * Handles the floating publish button. An ended amusement only shows a toast, and a question
     * amusement with no signed-in user goes to login. Otherwise the feed publisher opens with the
     * amusement id and type.
     */
    private void noteFragmentStateNotSaved() {
        if (ended) {
            ToastUtils.show((CharSequence) "当前活动已结束，不能参与了");
        } else if (!isLogin && amusementType == 3) {
            ActivityNavigator.openLogin((Context) this);
        } else {
            UmengEvent.AMUSEMENT_CAMERA_PUBLISH.reportEvent();
            Intent intent = new Intent(AmusementDetailActivity.this, FeedPublishActivity.class);
            intent.putExtra("activityId", amusementId);
            intent.putExtra("enter_type", amusementType);
            startActivityForResult(intent, REQUEST_CODE_PUBLISH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of the visit; onPause turns this into a duration.
        resumeTimeMillis = System.currentTimeMillis();
        UmengEvent.ENTER_AMUSEMENT_DETAIL.addParam("amusementId", "" + amusementId).addParam("from", enterType).report();
    }


    public void pullRefresh() {
        // Puts both the spinner and the fetch on the view's message queue instead of running them
        // inline; onRefresh does the actual load.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * Switches between the empty or error text and the whole scroll layout, so exactly one of them
     * is visible after each call.
     */
    public void showEmptyView(boolean show) {
        if (show) {
            scrollableLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            scrollableLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Voice playback is stopped before reloading, because a full fetch can replace the pages.
        VoicePlayer.getInstance().release();
        initSwipeBack();
    }

    /**
     * Runs a full fetch: getAmusementFromNet(false) rebuilds the header and tabs before
     * updateHeader runs. bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    private void initSwipeBack() {
        getAmusementFromNet(false)
                .compose(this.<Amusement>bindToLifecycle())
                .subscribe(new Action1<Amusement>() {
                    @Override
                    public void call(Amusement amusement) {
                        Logger.debug("update amusement header UI");
                        updateHeader(amusement);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError(throwable);
                    }
                });
    }

    private void updateHeader(Amusement amusement) {
        // Runs after every successful fetch, full or header-only.
        profileView.setAmusementData(amusement);
        if (amusementType == 0) {
            // The publish button is hidden when the amusement has ended, the view is read-only, or
            // it has not started yet (startTime later than the server time). Types other than 0
            // and 3 leave the button as it is.
            if (ended || readOnly || amusement.startTime - amusement.curSeverTimeStamp > 0) {
                mPublishBtn.setVisibility(View.GONE);
            } else {
                mPublishBtn.setVisibility(View.VISIBLE);
            }
        } else if (amusementType == 3) {
            if (ended || readOnly || amusement.startTime - amusement.curSeverTimeStamp > 0) {
                mPublishBtn.setImageResource(R.drawable.question_icon);
                mPublishBtn.setVisibility(View.GONE);
            } else {
                mPublishBtn.setVisibility(View.VISIBLE);
                mPublishBtn.setImageResource(R.drawable.question_icon);
            }
        }

        // classIds holds only the server's classes here; the +1 below accounts for the all-classes
        // entry that loadConfig puts at index 0. Example: classIds [11, 22] with classId 22 gives
        // idx 1, so classIndex becomes 2, which after loadConfig points at the second class in
        // [all, first, second]. If classId is not in the list, classIndex keeps its old value.
        classIds = extractClassIds(amusement.amusementClassInfoList);
        int idx = classIds.indexOf(classId);
        if (idx >= 0) {
            classIndex = ++idx;
        }
        classNames = extractClassNames(amusement.amusementClassInfoList);
        loadConfig();
    }

    /**
     * Stops the spinner and puts the error message into the empty view, or the generic load-error
     * text when there is no message.
     */
    private void showLoadError(Throwable throwable) {
        Logger.error(Log.getStackTraceString(throwable));
        swipeRefreshLayout.setRefreshing(false);
        emptyView.setText(throwable.getMessage() != null ? throwable.getMessage() : getString(R.string.load_error));
    }

    /**
     * A null list gives an empty result. Order follows the server list, so the ids stay aligned
     * with the names from extractClassNames.
     */
    private List<Long> extractClassIds(List<AmusementClassInfo> list) {
        List<Long> classIds = new ArrayList<>();
        if (list != null) {
            for (AmusementClassInfo amusementClassInfo : list) {
                classIds.add(amusementClassInfo.getClassId());
            }
        }
        return classIds;
    }

    private List<String> extractClassNames(List<AmusementClassInfo> amusementInfoS) {
        List<String> classNames = new ArrayList<>();
        if (amusementInfoS != null) {
            for (AmusementClassInfo amusementClassInfo : amusementInfoS) {
                classNames.add(amusementClassInfo.getClassName());
            }
        }
        return classNames;
    }

    /**
     * Reads the cached amusement on an io thread and delivers it on the main thread. It emits only
     * when a cached row exists for amusementId and was stored for the current classId. Otherwise,
     * and on a database error, it completes without any item.
     */
    public Observable<Amusement> getAmusementFromDB() {
        Observable<Amusement> observable = Observable.create(new Observable.OnSubscribe<Amusement>() {
            @Override
            public void call(Subscriber<? super Amusement> subscriber) {
                try {
                    Dao<AmusementBean, Long> dao = DatabaseHelper.getCurrent().getDao(AmusementBean.class);
                    AmusementBean bean = dao.queryForId(amusementId);
                    Logger.debug("get amusement from db: " + bean);
                    if (bean != null && bean.classId == classId) {
                        subscriber.onNext(bean.amusement);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        });
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * @param headerOnly when true only the header is refreshed, fragments are left untouched
     */
    public Observable<Amusement> getAmusementFromNet(final boolean headerOnly) {
        // The order of the pipeline matters. map records the read-only flag from the response. The
        // first doOnNext writes the cache on an io thread. The second switches back to the main
        // thread because it touches views. Only the all-classes result (classId 0) is cached,
        // which matches the classId check in getAmusementFromDB.
        return RequestManager.getInstance().getAmusement(amusementId, classId)
                .map(new Func1<GetAmusementRsp, Amusement>() {
                    @Override
                    public Amusement call(GetAmusementRsp resp) {
                        Logger.debug("getAmusementFromNet response: " + resp);

                        readOnly = resp.isIsOnlyRead();

                        return resp.amusement;
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<Amusement>() {
                    @Override
                    public void call(Amusement amusement) {
                        Logger.debug("update amusement db");
                        Dao<AmusementBean, Long> dao = null;

                        AmusementBean bean = AmusementBean.toBean(amusement);
                        if (bean != null && classId == 0) {
                            try {
                                dao = DatabaseHelper.getCurrent().getDao(AmusementBean.class);
                                dao.createOrUpdate(bean);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Amusement>() {
                    @Override
                    public void call(Amusement amusement) {
                        // updateEndedState runs for header-only refreshes too, so ended stays
                        // current. mAmusement, the type, the header and the tabs are only replaced
                        // on a full fetch. The changed flag lets setupFragments rebuild the tabs
                        // when the ended state has just flipped.
                        boolean changed = updateEndedState(amusement);
                        if (!headerOnly) {
                            Logger.debug("init amusement fragments");
                            mAmusement = amusement;
                            amusementType = amusement.actType;
                            createHeaderView(amusementType);
                            setupFragments(changed);
                        }
                    }
                });
    }


    /**
     * Once tabs exist and the ended state did not flip, the existing pages only get
     * reloadIfPending. Otherwise the page list is rebuilt for the type, with each tab title set
     * through setFilterText. A new adapter then replaces the old one, the first page becomes the
     * scroll provider and the tab strip is reattached to the pager.
     */
    private void setupFragments(boolean stateChanged) {
        if ((pagerAdapter != null || fragments.size() != 0) && !stateChanged) {
            for (BaseAmusementFragment f : fragments) {
                f.reloadIfPending();
            }
            return;
        }
        switch (amusementType) {
            case 0:
                fragments.clear();
                fragments.add(AmusementFeedFragment.newInstance(0).setFilterText(getString(R.string.newest)));
                fragments.add(AmusementFeedFragment.newInstance(1).setFilterText(getString(R.string.hottest)));
                break;
            case 1:
            case 2:
                if (!ended) {
                    fragments.clear();
                    fragments.add(AmusementVoteFragment.newInstance(0).setFilterText(getString(R.string.newest_publish)));
                    fragments.add(AmusementVoteFragment.newInstance(2).setFilterText(getString(R.string.fastest_rising)));
                    fragments.add(AmusementVoteFragment.newInstance(3).setFilterText(getString(R.string.current_ranking)));
                } else {
                    fragments.clear();
                    // 是否存在学校排行榜
                    if (mAmusement.hasSchoolRanking) {
                        fragments.add(AmusementRankFragment.newInstance(4).setFilterText(getString(R.string.all_ranking)));
                        fragments.add(AmusementRankFragment.newInstance(5).setFilterText(getString(R.string.school_ranking)));
                    } else {
                        fragments.add(AmusementRankFragment.newInstance(4).setFilterText(getString(R.string.ranking_board)));
                        // With a single ranking tab, the indicator is hidden by giving it zero
                        // height.
                        slidingTabStrip.setIndicatorHeight(0);
                    }
                }
                break;
            case 3:
                fragments.clear();
                fragments.add(AmusementFeedFragment.newInstance(1).setFilterText(getString(R.string.hot_title)));
                fragments.add(AmusementFeedFragment.newInstance(0).setFilterText(getString(R.string.newest)));
                break;
        }

        pagerAdapter = new AmusementPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The first page becomes the provider, matching setCurrentItem(0) below. onPageSelected
        // swaps the provider as the user changes tabs.
        scrollableLayout.getHelper().setProvider(fragments.get(0));
        slidingTabStrip.setViewPager(viewPager);
        slidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //作用：ViewPager当前正处于切换过程中
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //作用：页面切换后调用，position：新的页面位子
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                VoicePlayer.getInstance().release();
                scrollableLayout.getHelper().setProvider(fragments.get(position));
                UmengEvent.VOTEACTIVITYDDETAIL_LISTSWITCH_BTN.addParam("title", fragments.get(position).getFilterText());
                // After the amusement has ended, the other pages keep their scroll position.
                // Otherwise each page that is not selected is sent back to its first item.
                if (ended) {
                    return;
                }
                for (int i = 0; i < fragments.size(); i++) {
                    if (i != currentPage) {
                        if (fragments.get(i) != null) {
                            fragments.get(i).scrollToPosition(0);
                        }
                    }
                }
            }


            //作用：滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state. Pull-to-refresh comes back only if the header
                // was at the top at the last scroll callback. Dragging or settling disables it, so
                // a sideways swipe is not read as a pull.
                switch (state) {
                    case 0:
                        if (lastScrollY == 0)
                            swipeRefreshLayout.setEnabled(true);
                        break;
                    default:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                }
            }
        });
        viewPager.setCurrentItem(0);
    }

    public void stopPullRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Compares start and end times with the server's current timestamp, not the device clock.
     * Examples: start 100 and server 50 means not started, so not ended. Start 0, end 200 and
     * server 250 means ended. End 0 means no end time, so never ended. Returns true only when the
     * value differs from before; the first fetch of an already ended amusement returns true, since
     * ended starts false.
     */
    private boolean updateEndedState(Amusement amusement) {
        boolean before = this.ended;
        if (amusement.startTime - amusement.curSeverTimeStamp > 0) {
            this.ended = false;
        } else if (amusement.endTime > 0) {
            this.ended = amusement.endTime - amusement.curSeverTimeStamp <= 0;
        } else {
            this.ended = false;
        }

        return this.ended != before;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    /**
     * Handles a published feed. The pager jumps to the newest-items tab, which is index 1 for type
     * 3 (hot comes first) and index 0 otherwise, and a full refetch follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedRefreshEvent event) {
        Logger.debug("get post amusement feed result:" + event);
        if (event != null) {
            UserRole role = AccountManager.getInstance().getRole();
            if (amusementType == 3) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }

            //如果是学校管理员或者员工，必须还原到全部班级
            if ((role != null && (role.equals(UserRole.SchoolManager) || role.equals(UserRole.Staff)) && classId != 0)) {
                classIndex = 0;
                classId = 0;
            }
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadFakeFeed(AmusementFeedEvent event) {
        if (event != null) {
            if (amusementType == 3) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
            BaseAmusementFragment fragment = fragments.get(0);
            fragment.scrollToPosition(0);
            BaseAmusementFragment.AmusementFeedAdapter adapter = fragment.getAdapter();
            List<AmusementFeedBean> items = adapter.getItems();
            int i = -1;
            for (AmusementFeedBean item : items) {
                if (item.feedId == event.feedBean.feedId) {
                    i = items.indexOf(item);
                    break;
                }
            }
            // 更新列表中的某一项
            if (i >= 0 && i < items.size()) {
                items.set(i, event.feedBean);
                adapter.notifyDataChanged();
            } else {
                // 加载到列表中
                adapter.add(0, event.feedBean);
                fragment.showContent();
            }
            if (amusementType == 1 || amusementType == 2) {
                profileView.onVoted();
            } else
                return;
        }
    }

    /**
     * Despite its name, this only scrolls every page back to its first item. Data is reloaded by
     * the caller's separate fetch.
     */
    private void refreshAllFragments() {
        if (fragments != null) {
            for (BaseAmusementFragment fragment : fragments) {
                fragment.scrollToPosition(0);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mAmusement != null) {
            // Turns the resume timestamp into elapsed milliseconds: resumed at 1000 and paused at
            // 4500 reports 3500. Skipped until an amusement has loaded.
            resumeTimeMillis = System.currentTimeMillis() - resumeTimeMillis;
            UmengEvent.AMUSEMENT_DETAIL_OPEN_TIME.addParam("title", mAmusement.getActName())
                    .setDuration((int) resumeTimeMillis)
                    .report();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared voice player before the base teardown, so playback does not outlive
        // the screen.
        VoicePlayer.getInstance().release();
        super.onDestroy();
    }

    public void notifyHeaderRefresh() {
        // Header-only refresh: it reruns updateHeader and the cache write, but mAmusement, the
        // header view and the tabs stay as they are.
        getAmusementFromNet(true)
                .compose(this.<Amusement>bindToLifecycle())
                .subscribe(new Action1<Amusement>() {
                    @Override
                    public void call(Amusement amusement) {
                        Logger.debug("update amusement header UI");
                        updateHeader(amusement);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError(throwable);
                    }
                });
    }

    @Override
    public void onRightBtnTwoClick(View view) {
        // Only reachable for the creator of a type 0 amusement, because loadConfig adds this
        // button only then. Item 0 edits and item 1 asks to delete.
        UmengEvent.AMUSEMENT_DETAIL_MORE_CLICKED.reportEvent();
        DialogUtils.showItemDialog(AmusementDetailActivity.this, null,
                new String[]{getString(R.string.amusement_edit), getString(R.string.layout_delete)},
                new DialogUtils.DialogItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                editAmusement();
                                UmengEvent.AMUSEMENT_DETAIL_MORE_EDIT.reportEvent();
                                break;
                            case 1:
                                confirmDelete();
                                UmengEvent.AMUSEMENT_DETAIL_MORE_DELETE.reportEvent();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void confirmDelete() {
        DialogUtils.showConfirmDialog(this, "确认删除该活动？", "删除后，活动同步到班级圈的内容仍会保留", new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                // After a confirmed delete, result code 1 is set for the caller and the screen
                // closes. A failed request leaves the screen as it is.
                RequestManager.getInstance().deleteAmusement(amusementId).subscribe(new Action1<DelAmusementRsp>() {
                    @Override
                    public void call(DelAmusementRsp delAmusementRsp) {
                        setResult(1);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void editAmusement() {
        // Opens the publisher in edit mode (type 1), prefilled from mAmusement, with the class ids
        // passed as strings in the same order as their names. Request code 1 makes
        // onActivityResult reload on return.
        List<String> amusementRangeIds = new ArrayList<>(mAmusement.getClassList().size());
        List<String> amusementRangeNames = new ArrayList<>(mAmusement.getClassList().size());

        for (ClassInfo classInfo : mAmusement.getClassList()) {
            amusementRangeIds.add(classInfo.classId + "");
            amusementRangeNames.add(classInfo.className);
        }

        Intent intent = new Intent(this, AmusementPublishActivity.class);
        intent.putExtra("type", 1);//1编辑
        intent.putExtra("AmusementTitle", mAmusement.getActName());
        intent.putExtra("AmusementEndTime", mAmusement.getEndTime());
        intent.putExtra("AmusementStartTime", mAmusement.getStartTime());
        intent.putExtra("AmusementRanges", (ArrayList<String>) amusementRangeNames);
        intent.putExtra("AmusementClassIds", (ArrayList<String>) amusementRangeIds);
        intent.putExtra("AmusementDetails", mAmusement.getContent().getText());
        intent.putExtra("AmusementBanner", mAmusement.getPhotoURL());
        intent.putExtra("AmusementId", mAmusement.getActId());
        startActivityForResult(intent, 1);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI for the share dialogs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 comes from editAmusement: the amusement is refetched, the header is
            // scrolled to the top and every page goes back to its first item. Other codes,
            // including REQUEST_CODE_PUBLISH, are not handled here.
            case 1:
                onRefresh();
                scrollableLayout.scrollTo(0, 0);
                refreshAllFragments();
                break;
        }
    }

    /**
     * Reads the activity's fragments list on each call, and setupFragments creates a new adapter
     * after each rebuild. Tab titles are the fragments' filter texts.
     */
    class AmusementPagerAdapter extends FragmentPagerAdapter {
        public AmusementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // 重写这个方法，将设置每个Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).getFilterText();
        }
    }
}
