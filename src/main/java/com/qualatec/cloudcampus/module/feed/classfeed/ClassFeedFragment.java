/*
 * Shows the class feed list under a header that holds banners, topic circles, a new-message strip
 * and a switch between the class feed and the school feed. The fragment is the page loader's data
 * source: cached pages come from LocalDataStore and network pages from RequestManager, and both
 * follow the isSchool flag, which is stored per user and read at call time. Each feed keeps its
 * own paging context; contexts are restored when the view is created and saved after each
 * response. A pull to refresh also reloads banners and topics, and EventBus events trigger list
 * refreshes or badge updates.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fernandocejas.arrow.optional.Optional;
import com.qualatec.appframework.cache.NetworkUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.FeedChangedEvent;
import com.qualatec.cloudcampus.model.FeedRefreshEvent;
import com.qualatec.cloudcampus.model.FeedUpdateEvent;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.ViewUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.BannerLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.TopicCircleLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.BannerView;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.TopicCircleView;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.FeedSwitchView;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.view.badge.BadgeUtil;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import com.qualatec.cloudcampus.view.popupmenu.ClassTipView;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.GetFeedListRsp;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.Plugin;

import logging.core.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Implements RecyclerPageLoader.DataSource, so the loader built in initRecycler calls back into
 * CountOfDB, getItemsFromDB, getItemsFromNet, replaceItemsToDB and addItemsToDB. Each of these
 * reads isSchool when it runs, so switching feeds redirects them without rebuilding the loader.
 */
public class ClassFeedFragment extends BaseFragment implements RecyclerPageLoader.DataSource<FeedBean> {
    /**
     * The preference key is this prefix plus the user id, so each account keeps its own feed
     * choice; for example, user 42 uses the key isSchool_42.
     */
    private static final String SCHOOL_KEY_PREFIX = "isSchool_";

    @Bind(R.id.pull_recycler_view)
    PullRecyclerView pullRecycler;

    FeedSwitchView feedSwitchView;
    BannerView bannerView;
    TopicCircleView topicView;
    private TextView newFeedText;
    private RelativeLayout newFeedLayout;
    FrameLayout bannerFrame;
    FrameLayout topicFrame;


    private View headView;
    private View emptyView;

    private RecyclerAdapter<FeedBean> feedAdapter;
    private RecyclerPageLoader pullHelper;

    /**
     * Set by onCommentAction to the operator of the feed whose menu was opened most recently.
     */
    private ClassFeedAdapter.ItemMenuListener pendingFeedOperator;
    /**
     * Read by updateEmptyView: while this list is empty, the empty view with its publish button is
     * shown.
     */
    private List<FeedBean> fakeFeeds = new ArrayList<>();
    private List<FeedBean> pendingFeeds = new ArrayList<>();

    /**
     * Paging cursor for the class feed. It is restored per user and replaced by each class-feed
     * response; null means there is no saved context.
     */
    private CommonPageContext feedContext;
    /**
     * Separate cursor for the school feed, so switching feeds does not lose the other feed's
     * paging position.
     */
    private CommonPageContext schoolFeedContext;

    /**
     * Time of the last title tap that has not yet formed a double tap; it goes back to 0 after a
     * double tap, so the next tap starts a new pair.
     */
    private long lastClickTime = 0;
    /**
     * Copied from onVisibleStateChanged; it gates banner auto-scroll in onResume and the ending of
     * the refresh animation on FeedRefreshEvent.
     */
    private boolean isUserVisible = false;

    /**
     * True while the school feed is shown; every data-source method and every feed request reads
     * it at call time.
     */
    private boolean isSchool;

    BannerLoader bannerModel = new BannerLoader();
    TopicCircleLoader topicModel = new TopicCircleLoader();



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_class_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Contexts and the isSchool flag must be restored before initRecycler, because the header
        // switch state and the first automatic refresh both read them.
        restorePageContexts(savedInstanceState);

        initRecycler();
    }

    public void restorePageContexts(Bundle savedInstanceState) {
        // Contexts are stored under a key plus the user id, so one account never resumes another
        // account's paging.
        CommonPageContextBean contextBean = CommonPageContextBean.restorePageContext("feed", AccountManager.getInstance().getUserId());
        CommonPageContextBean schoolContextBean = CommonPageContextBean.restorePageContext("schoolFeed", AccountManager.getInstance().getUserId());
        if (contextBean != null) {
            feedContext = contextBean.context;
        }

        if (schoolContextBean != null) {
            schoolFeedContext = schoolContextBean.context;
        }

        // Defaults to true, so a user with no stored choice starts on the school feed.
        isSchool = (boolean) PreferenceUtils.get(getActivity(), SCHOOL_KEY_PREFIX + AccountManager.getInstance().getUserId(), true);

    }


    public void initRecycler() {

        pullRecycler.setLayoutManager(new XLinearLayoutManager(getActivity()));

        List<FeedBean> feedBeans = new ArrayList<>();
        // The empty list handed to the adapter is the same list given to the page loader below, so both
        // work on one backing list.
        feedAdapter = new ClassFeedAdapter(getActivity(), R.layout.fragment_class_feed_item, feedBeans, feedListener) {

            @Override
            protected void onShowMoreClick(TextView oper, ClassFeedHolder holder) {
                // Request code 204 makes onActivityResult reload the feeds when the detail
                // screen closes.
                openFeedDetail(holder.feedBean.feedId, 204);
            }
        };

        pullRecycler.setAdapter(feedAdapter);
        pullRecycler.setPullEnabled(true);

        //点击跳转到详情页
        feedAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Position indexes the adapter's items; tapping a row marked fake does nothing.
                FeedBean feedBean = feedAdapter.getItems().get(position);
                if (!feedBean.isFake) {
                    openFeedDetail(feedBean.feedId, 204);
                }
            }
        });

        // The header must be added before the page loader is built and autoRefresh runs.
        initHeadView();

        // Built only after the header has been added, with this fragment as the data source for
        // cached and network pages.
        pullHelper = new RecyclerPageLoader<>(this, pullRecycler, feedAdapter, feedBeans);

        pullHelper.setRefreshListener(new RecyclerPageLoader.RefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull to refresh also reloads banners and topics, apart from the feed data
                // that the page loader loads.
                loadBanners();
            }
        });

        // Starts the first load once the loader and its refresh listener are in place.
        pullRecycler.autoRefresh();

        updateNewMsgBadge();

        updateEmptyView();

    }


    private void initHeadView() {
        headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_class_feed_head, pullRecycler, false);

        bannerFrame = (FrameLayout) headView.findViewById(R.id.banner_frame_layout);
        topicFrame = (FrameLayout) headView.findViewById(R.id.topic_frame_layout);
        feedSwitchView = (FeedSwitchView) headView.findViewById(R.id.feed_switch_view);
        feedSwitchView.setOnFeedSwitchListener(new FeedSwitchView.OnFeedSwitchListener() {
            @Override
            public void onSwitch(boolean isSchool) {

                // The outer flag is set first, so the refresh and reload below, and the
                // data-source methods they call, already see the new feed.
                ClassFeedFragment.this.isSchool = isSchool;

                // Stored per user, so restorePageContexts opens the same feed next time.
                PreferenceUtils.put(getActivity(), SCHOOL_KEY_PREFIX + AccountManager.getInstance().getUserId(), isSchool);

                if (isSchool) {
                    // On the school feed the red dot is cleared, which matches getItemsFromNet
                    // clearing the newFeed count there on refresh.
                    feedSwitchView.setRedDotVisible(false);
                }

                refreshList();

                pullHelper.reload();
            }
        });

        // Sets the switch to the restored choice before the user can touch it.
        feedSwitchView.setState(isSchool);
        // The tip overlay appears only when the account manager asks for it; showSwitchTip places
        // it after a short delay.
        if (AccountManager.getInstance().isShowSwitchTip()) {
            showSwitchTip();
        }

        bannerView = new BannerView(getActivity());
        topicView = new TopicCircleView(getActivity());

        bannerFrame.addView(bannerView);
        topicFrame.addView(topicView);
        // Topics stay hidden until showTopics gets a non-empty list.
        topicFrame.setVisibility(View.GONE);

        bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(Banner banner) {
                // With no network connection, tapping a banner does nothing.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    return;
                }
                // The checks run in order: login first, then class membership, then the jump URL.
                // For example, a banner that needs login, tapped while logged out, opens the login
                // screen even if it has a jump URL.
                if (banner.isIsNeedLogin() && !AccountManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLogin(getActivity());
                } else if (banner.isIsNeedClass() && !AccountManager.getInstance().hasClassNames()) {
                    ActivityNavigator.openJoinClass(getActivity());
                } else if (CollectionUtils.isNotEmpty(banner.jumpUrl)) {
                    UmengEvent.CLASS_BANNER_CLICKED.addParam("bannerTitle", banner.bannerTitle).report();
                    // Adds enter_type=ClassFeedBanner to the parameters of the banner's URL before
                    // routing.
                    ExtraParams request = new ExtraParams(banner.jumpUrl);
                    request.appendParam("enter_type", "ClassFeedBanner");
                    UrlRouter.getInstance().openMessageUrl(getActivity(), request);
                }
            }
        });

        // A topic handles its own tap (TopicCircleBean.handleClick): it opens the topic and clears
        // its count.


        newFeedText = (TextView) headView.findViewById(R.id.class_feed_new_my_feed_text);
        newFeedLayout = (RelativeLayout) headView.findViewById(R.id.class_feed_new_my_feed_text_layout);

        // The tap target is the text view, not the surrounding layout; a tap opens
        // MineMessageActivity.
        newFeedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("go to my feed");
                Intent intent=new Intent(getActivity(), MineMessageActivity.class);
                startActivity(intent);
            }
        });

        // The header is added as a list header, so it scrolls with the feed items.
        pullRecycler.addHeaderView(headView);
    }

    /**
     * Refreshes both new-message indicators from CountBean and then posts a FeedChangedEvent.
     */
    private void updateNewMsgBadge() {
        if (newFeedText != null) {
            // The strip shows the newMyFeed count as text. If the count is flagged but absent, the
            // strip keeps its previous state.
            if (CountBean.hasNewMsg("newMyFeed")) {
                Optional<Count> newMyFeedCount = CountBean.getCount("newMyFeed");
                if (newMyFeedCount.isPresent()) {
                    Count count = newMyFeedCount.get();
                    newFeedText.setText(count.getValue() + "条新消息");
                    newFeedLayout.setVisibility(View.VISIBLE);
                }
            } else {
                newFeedLayout.setVisibility(View.GONE);
            }
        }

        // This method only ever shows the red dot, and only on the class feed; the switch listener
        // is what hides it when the user moves to the school feed.
        if (!isSchool) {
            if (feedSwitchView != null) {
                if (CountBean.hasNewMsg("newFeed")) {
                    Optional<Count> newClzFeedCount = CountBean.getCount("newFeed");
                    if (newClzFeedCount.isPresent()) {
                        feedSwitchView.setRedDotVisible(true);
                    }
                }
            }
        }
        notifyFeedChanged(hasNewMessage());
    }

    /**
     * Badge text is 6 dip for dot-type counts and 10 dip for all other types, with an 8 dp margin
     * on both axes.
     */
    private void showCountBadge(final Count count, View showView) {
        BadgeUtil.updateBadge(count, getActivity(), showView, new BadgeUtil.BadgeCallback() {
            @Override
            public void onBadgeCreated(BadgeView badgeView) {
                badgeView.setBadgePosition(3);
                badgeView.setBadgeMargin(DisplayUtils.dp2px(8), DisplayUtils.dp2px(8));
                if (count.getType() == CountType.CountType_Dot) {
                    badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                } else {
                    badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

                }
            }
        });

    }

    /**
     * True if either the personal counter or the class feed counter reports new messages.
     */
    private boolean hasNewMessage() {
        return CountBean.hasNewMsg("newMyFeed") || CountBean.hasNewMsg("newFeed");
    }

    private void notifyFeedChanged(boolean hasNewMsg) {
        EventBus.getDefault().post(new FeedChangedEvent());
    }

    /**
     * Sets the adapter's empty view while fakeFeeds is empty and clears it otherwise. The view is
     * inflated once and then reused.
     */
    private void updateEmptyView() {
        if (CollectionUtils.isEmpty(fakeFeeds)) {


            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.class_feed_empty_view, pullRecycler, false);
            }

            // The button listener is set again on each call, which replaces the one set before.
            bindEmptyButton(emptyView);

            feedAdapter.setEmptyView(true, emptyView);

        } else {
            feedAdapter.clearEmptyView();
        }
    }

    private void bindEmptyButton(View emptyView) {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.log("gotoPublishFeed");

                gotoPublish();
            }
        };

        Button btn = (Button) emptyView.findViewById(R.id.empty_view_btn);
        btn.setOnClickListener(clickListener);
    }


    /**
     * Banners and topics load independently of each other, so either one can show even if the
     * other fails.
     */
    private void loadBanners() {

        // The banner stream is tied to the fragment lifecycle, and distinct drops any list equal
        // to one already emitted.
        bannerModel.loadBanners().compose(this.<List<BannerBean>>bindToLifecycle()).distinct()
                .subscribe(new Action1<List<BannerBean>>() {
                    @Override
                    public void call(List<BannerBean> bannerBeens) {
                        Logger.log("get banner success");
                        showBanners(bannerBeens);
                    }
                }, new Action1<Throwable>() {
                    // A failed banner load leaves the banner frame as it was.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        topicModel.loadAllCategories()
                .subscribe(new Action1<List<TopicCircleBean>>() {
                    @Override
                    public void call(List<TopicCircleBean> circleBeen) {
                        showTopics(circleBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.log("error ");
                    }
                });
    }

    /**
     * An empty topic list hides the whole topic frame instead of showing an empty strip.
     */
    private void showTopics(@NonNull List<TopicCircleBean> topics) {
        if (CollectionUtils.isNotEmpty(topics)) {
            topicFrame.setVisibility(View.VISIBLE);
            topicView.setData(topics);
        } else {
            topicFrame.setVisibility(View.GONE);
        }

    }

    /**
     * Non-empty banners always restart at the first page; an empty list hides the frame.
     */
    private void showBanners(List<BannerBean> bannerBeens) {
        if (CollectionUtils.isNotEmpty(bannerBeens)) {
            bannerFrame.setVisibility(View.VISIBLE);
            bannerView.setData(bannerBeens);
            bannerView.setCurrentItem(0);
        } else {
            bannerFrame.setVisibility(View.GONE);
        }
    }


    /**
     * Ends the pull-to-refresh animation; the FeedRefreshEvent handler calls it only while the
     * fragment is visible.
     */
    public void completeRefresh() {
        pullRecycler.finishRefresh();
    }

    public boolean isRefreshEnabled() {
        return true;
    }


    /**
     * Counts only the cached rows of the current feed, so the class and school caches page
     * separately.
     */
    @Override
    public int CountOfDB() {

        return LocalDataStore.getInstance().countFeeds(isSchool);
    }

    @Override
    public List<FeedBean> getItemsFromDB(long startStamp, long amount) {
        // Reads one page of cached feeds for the current feed, starting from startStamp.
        return LocalDataStore.getInstance().queryFeedPage(startStamp, amount, isSchool);
    }


    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<FeedBean> callback, final boolean isRefresh) {
        Logger.log("start getItemsFromNet refresh:" + isRefresh);
        // Captured so the response can be matched to the feed that was shown when the request was
        // sent.
        final boolean requestIsSchool = isSchool;
        // The trailing arguments are the paging context, 0 and the current feed flag.
        RequestManager.getInstance().getFeedList(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase result) {

                GetFeedListRsp resp = (GetFeedListRsp) result;

                Logger.log("onResponse success");

                // The returned context is saved under the key of the feed that was current when the
                // request was made.
                if (requestIsSchool) {
                    schoolFeedContext = resp.context;
                    CommonPageContextBean.savePageContext("schoolFeed", schoolFeedContext);
                    Logger.log("context=" + schoolFeedContext);
                } else {
                    feedContext = resp.context;
                    CommonPageContextBean.savePageContext("feed", feedContext);
                    Logger.log("context=" + feedContext);
                }

                // If the user switched feeds while waiting, the page is dropped and reported as a
                // failure so it never shows under the other feed. The context saved above is kept.
                if (requestIsSchool != isSchool) {
                    callback.onFailure();
                    return;
                }

                List<FeedBean> books = FeedBean.fromFeedsWithSchool(resp.feedList, requestIsSchool);

                List<FeedBean> allItems = new ArrayList<FeedBean>();
                if (isRefresh) {
                    // Each fake feed is inserted at index 0, so their order is reversed and they
                    // sit above the network items. For example, fakes [A, B] and network items [X,
                    // Y] give [B, A, X, Y].
                    for (FeedBean feedBean : getFakeFeeds()) {
                        allItems.add(0, feedBean);
                    }

                    // After the check above, isSchool equals requestIsSchool here, so only a
                    // school-feed refresh clears the newFeed count.
                    if (isSchool) {
                        CountHelper.clearCount("newFeed", "feed");
                    }
                }

                for (FeedBean bItem : books) {
                    allItems.add(bItem);
                }

                // hasMore from the response tells the loader whether it can request another page.
                callback.onSuccess(allItems, resp.hasMore);

                updateEmptyView();
            }

            @Override
            public void onErrorResponse(String errMsg, int err) {
                Logger.log("onErrorResponse:" + err);
                // The loader is told of the failure before the toast is shown; the saved context
                // is not changed.
                callback.onFailure();
                ToastUtils.show(R.string.feed_refresh_error);
            }
        }, isRefresh ? null : isSchool ? schoolFeedContext : feedContext, 0, isSchool);

    }


    /**
     * Reads the fake rows for the current feed from the database. On SQLException it prints the
     * stack trace and returns an empty list, so a refresh still shows the network items.
     */
    private List<FeedBean> getFakeFeeds() {
        List<FeedBean> fakeFeeds = null;
        try {
            fakeFeeds = DatabaseHelper.getCurrent().getFeedBeanDao().queryBuilder().where().eq("isFake", true).and().eq("isSchool", isSchool).query();
        } catch (SQLException e) {
            e.printStackTrace();
            fakeFeeds = new ArrayList<>();
        }
        return fakeFeeds;
    }

    @Override
    public void replaceItemsToDB(List<FeedBean> feeds) {
        // A refresh replaces only the current feed's cached rows; the other feed's cache is left
        // alone.
        LocalDataStore.getInstance().deleteFeeds(isSchool);
        LocalDataStore.getInstance().saveFeeds(feeds);
    }

    @Override
    public void addItemsToDB(List<FeedBean> feeds) {
        // Appends a further page to the cache without deleting anything.
        LocalDataStore.getInstance().saveFeeds(feeds);
    }


    public void gotoPublish() {
        // Reports the entry event first, then opens the publish screen with extra type 30 and
        // request code 102.
        UmengEvent.INTO_PUBLISH_FEED.report();
        Intent intent = new Intent(activity, FeedPublishActivity.class);
        intent.putExtra("type", 30);
        startActivityForResult(intent, 102);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 204 is the request code used when opening feed detail. The current feed's cached rows
        // then replace the adapter's items.
        if (requestCode == 204) {
            List<FeedBean> feeds = LocalDataStore.getInstance().queryFeeds(isSchool);
            // An empty query leaves the adapter's current items in place.
            if (CollectionUtils.isNotEmpty(feeds)) {
                feedAdapter.setItems(feeds);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll resumes only if the fragment is also the visible page; onVisibilityChanged
        // handles later visibility changes.
        if (bannerView != null && isUserVisible) {
            bannerView.startAutoScroll();
        }
    }

    public void scrollToTop() {
        if (pullRecycler != null) {
            pullRecycler.scrollToPosition(0);
        }
    }


    /**
     * Handles item menu actions for the adapter; its dialogs use ClassFeedFragment.this.activity
     * as their context.
     */
    private BaseFeedPresenter feedListener = new BaseFeedPresenter(getActivity()) {
        @Override
        public void onCommentAction(final ClassFeedAdapter.ItemMenuListener operator, final int position) {
            Logger.log("Dialog:showOperatorDialog");
            pendingFeedOperator = operator;

            DialogUtils.showOperatorDialog(ClassFeedFragment.this.activity, position, new DialogUtils.DialogItemListener() {
                @Override
                public void onItemSelect(CharSequence value, int number) {
                    Logger.log("value : " + value + "    number: " + number);
                    // The chosen entry's index and the item position go back to the presenter
                    // together with the operator captured for this dialog.
                    feedListener.handleMenuChoice(operator, number, position);
                }
            });
        }

        @Override
        protected void render() {

            // The feed is deleted only on confirm; cancel does nothing.
            DialogUtils.showConfirmDialog(ClassFeedFragment.this.activity, "确定删除吗？", new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    feedListener.deleteFeed();
                }

                @Override
                public void onCancel() {
                }
            });
        }

        @Override
        protected void onFeedBound() {
            // The empty state is checked first, then the loader refreshes the list.
            updateEmptyView();
            refreshList();
        }

        @Override
        public void onFeedDeleted(long fakeFeedId) {
            Logger.log("重新发送");
            // Resumes the feed task stored for the given fake feed id.
            FeedTaskManager.getInstance().resumeFeedTask(fakeFeedId);
        }

    };

    private void openFeedDetail(long feedId, int requestCode) {
        Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
        // The feed id is passed under ActivityNavigator.KEY_FEED_ID.
        intent.putExtra(ActivityNavigator.KEY_FEED_ID, feedId);
        startActivityForResult(intent, requestCode);
    }

    /**
     * List refreshes from events, the feed switch and the presenter all go through the page loader
     * here.
     */
    private void refreshList() {
        pullHelper.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto-scroll whenever the fragment pauses, whether or not it is visible.
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedUpdateEvent event) {
        // Any non-null FeedUpdateEvent triggers a full refresh.
        if (event != null) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedRefreshEvent event) {

        Logger.log("EventUpdateFeed");

        // A refresh event only ends the refresh animation, and only while the fragment is visible;
        // any other event updates the badges.
        if (event.refresh) {
            if (isUserVisible) {
                completeRefresh();
            }
        } else {
            updateNewMsgBadge();
        }

    }

    public void onTitleClicked(View v) {
        // Scrolls to the top only on the second of two taps that come within 200 ms.
        if (isDoubleClick(System.currentTimeMillis()) && pullRecycler != null) {
            pullRecycler.scrollToPosition(0);
        }
    }

    private boolean isDoubleClick(long currentClickTime) {
        boolean doubleClick = false;
        // Example: taps at 1000 and 1150 ms are 150 apart, so they form a double tap and
        // lastClickTime goes back to 0. A third tap at 1300 is then 1300 from 0, so it starts a
        // new pair. The first tap ever is compared against 0.
        long revertClickTime = currentClickTime - lastClickTime;
        // The gap must be positive, so equal timestamps or a clock that moves backward do not
        // count as a double tap.
        if (revertClickTime > 0 && revertClickTime < 200) {
            doubleClick = true;
            lastClickTime = 0L;
        } else {
            lastClickTime = currentClickTime;
        }
        return doubleClick;
    }


    @Override
    public void onVisibleStateChanged(boolean isVisible, boolean fromUser) {
        super.onVisibleStateChanged(isVisible, fromUser);
        // Visibility is stored before banner scrolling is toggled, for later use in onResume and
        // the FeedRefreshEvent handler.
        isUserVisible = isVisible;
        onVisibilityChanged(isVisible);
    }


    public void showSwitchTip() {
        // Runs 100 ms later, when the switch's position on screen is read.
        feedSwitchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                feedSwitchView.getLocationOnScreen(location);
                ClassTipView tipPopup = new ClassTipView(activity);
                // The tip's vertical range starts at the switch's top edge and spans the
                // timer_heigth dimension; both ends are shifted up by the status bar height.
                tipPopup.setSize(location[1] - DisplayUtils.getStatusBarHeight(),
                        location[1] + getResources().getDimensionPixelSize(R.dimen.timer_heigth) - DisplayUtils.getStatusBarHeight());
                tipPopup.setImageView(R.drawable.change_self_class_tip);
                ViewUtils.showOverlay(rootView, tipPopup);
            }
        }, 100);
    }

    private void onVisibilityChanged(boolean visible) {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() != null) {
            if (bannerView != null) {
                if (visible) {
                    bannerView.startAutoScroll();
                } else {
                    bannerView.stopAutoScroll();
                }
            }
        }
    }
}
