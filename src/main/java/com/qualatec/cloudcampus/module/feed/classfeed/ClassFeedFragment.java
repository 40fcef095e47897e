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
import com.qualatec.common.util.CheckUtil;
import com.qualatec.common.util.DialogUtil;
import com.qualatec.common.helper.SharedPrefUtil;
import com.qualatec.common.helper.ToastUtil;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.event.FeedChangedEvent;
import com.qualatec.cloudcampus.event.FeedRefreshEvent;
import com.qualatec.cloudcampus.event.FeedUpdateEvent;
import com.qualatec.cloudcampus.event.TopicClickEvent;
import com.qualatec.cloudcampus.utils.DimenUtils;
import com.qualatec.cloudcampus.utils.PopupUtil;
import com.qualatec.cloudcampus.utils.Router;
import com.qualatec.cloudcampus.data.DataManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.model.BannerModel;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.model.TopicModel;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.BannerView;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.TopicView;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.FeedSwitchView;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.ReportEvent;
import com.qualatec.cloudcampus.net.NetManager;
import com.qualatec.cloudcampus.ui.ActivityLauncher;
import com.qualatec.cloudcampus.ui.RouteRequest;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.view.badge.BadgeHelper;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import com.qualatec.cloudcampus.view.popup.TipPopup;
import com.qualatec.cloudcampus.view.recycler.PullHelper;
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

import debug.log.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Feed list screen that serves two feeds, class and school, picked by isSchool. Each feed keeps
 * its own paging context and its own cached rows, so every DB and network call must pass the
 * current isSchool.
 */
public class ClassFeedFragment extends BaseFragment implements PullHelper.DataSource<FeedBean> {
    /**
     * The key is this prefix plus the user id, so each account keeps its own feed choice.
     */
    private static final String SCHOOL_KEY_PREFIX = "isSchool_";

    @Bind(R.id.pull_recycler_view)
    PullRecyclerView pullRecycler;

    FeedSwitchView feedSwitchView;
    BannerView bannerView;
    TopicView topicView;
    private TextView newFeedText;
    private RelativeLayout newFeedLayout;
    FrameLayout bannerFrame;
    FrameLayout topicFrame;


    private View headView;
    private View emptyView;

    private RecyclerAdapter<FeedBean> feedAdapter;
    private PullHelper pullHelper;

    private FeedAdapter.FeedOperator pendingFeedOperator;
    private List<FeedBean> fakeFeeds = new ArrayList<>();
    private List<FeedBean> pendingFeeds = new ArrayList<>();

    private CommonPageContext feedContext;
    private CommonPageContext schoolFeedContext;

    private long lastClickTime = 0;
    private boolean isUserVisible = false;

    /**
     * Decides which feed, cached rows and page context every data call uses. It is read from
     * preferences per user and defaults to true.
     */
    private boolean isSchool;

    BannerModel bannerModel = new BannerModel();
    TopicModel topicModel = new TopicModel();



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_class_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        restorePageContexts(savedInstanceState);

        initRecycler();
    }

    public void restorePageContexts(Bundle savedInstanceState) {
        // Both contexts are restored per user at startup so paging can go on from the last saved
        // position. A missing bean leaves the field null.
        CommonPageContextBean contextBean = CommonPageContextBean.restorePageContext("feed", AccountManager.getInstance().getUserId());
        CommonPageContextBean schoolContextBean = CommonPageContextBean.restorePageContext("schoolFeed", AccountManager.getInstance().getUserId());
        if (contextBean != null) {
            feedContext = contextBean.context;
        }

        if (schoolContextBean != null) {
            schoolFeedContext = schoolContextBean.context;
        }

        // The stored value is cast straight to boolean. If the key is absent the default true is
        // used, so a new user starts on the school feed.
        isSchool = (boolean) SharedPrefUtil.get(getActivity(), SCHOOL_KEY_PREFIX + AccountManager.getInstance().getUserId(), true);

    }


    public void initRecycler() {

        pullRecycler.setLayoutManager(new XLinearLayoutManager(getActivity()));

        List<FeedBean> feedBeans = new ArrayList<>();
        // The empty list handed to the adapter is the same list given to PullHelper below, so both
        // work on one backing list.
        feedAdapter = new FeedAdapter(getActivity(), R.layout.fragment_class_feed_item, feedBeans, feedListener) {

            @Override
            protected void onOperatorClick(TextView oper, FeedAdapter.FeedViewHolder holder) {
                // Request code 204 makes onActivityResult reload pending feeds when the detail
                // screen closes.
                ActivityLauncher.openFeedDetail(ClassFeedFragment.this, holder.feed.feedId, 204);
            }
        };

        pullRecycler.setAdapter(feedAdapter);
        pullRecycler.setPullEnabled(true);

        //点击跳转到详情页
        feedAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                FeedBean feedBean = feedAdapter.getItems().get(position);
                // Fake feeds are locally created posts that the server has not yet returned, so
                // they cannot open a detail page.
                if (!feedBean.isFake) {
                    ActivityLauncher.openFeedDetail(ClassFeedFragment.this, feedBean.feedId, 204);
                }
            }
        });

        // The header must be added before PullHelper is built and autoRefresh runs.
        initHeadView();

        pullHelper = new PullHelper<>(this, pullRecycler, feedAdapter, feedBeans);

        pullHelper.setRefreshListener(new PullHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull to refresh also reloads banners and topics, apart from the feed data
                // that PullHelper loads.
                loadBanners();
            }
        });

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
            public void onSwitched(boolean isSchool) {

                // Preferences are saved before the reload, so the data source calls made by
                // refresh and reload already see the new isSchool.
                ClassFeedFragment.this.isSchool = isSchool;

                SharedPrefUtil.put(getActivity(), SCHOOL_KEY_PREFIX + AccountManager.getInstance().getUserId(), isSchool);

                if (isSchool) {
                    // On the school feed the red dot is cleared, which matches loadFeedsFromNet
                    // clearing the newFeed count there on refresh.
                    feedSwitchView.setRedDot(false);
                }

                refreshList();

                pullHelper.reload();
            }
        });

        feedSwitchView.setState(isSchool);
        if (AccountManager.getInstance().isShowSwitchTip()) {
            feedSwitchView.showTip();
        }

        bannerView = new BannerView(getActivity());
        topicView = new TopicView(getActivity());

        bannerFrame.addView(bannerView);
        topicFrame.addView(topicView);
        topicFrame.setVisibility(View.GONE);

        bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(Banner banner) {
                // With no network, banner clicks are ignored. The login check comes before the
                // class check, and a jump is made only when a URL exists.
                if (!CheckUtil.isNetworkConnected(getActivity())) {
                    return;
                }
                if (banner.isIsNeedLogin() && !AccountManager.getInstance().isLogin()) {
                    ActivityLauncher.openLogin(getActivity());
                } else if (banner.isIsNeedClass() && !AccountManager.getInstance().hasClass()) {
                    ActivityLauncher.openJoinClass(getActivity());
                } else if (CheckUtil.isNotEmpty(banner.jumpUrl)) {
                    ReportEvent.CLASS_BANNER_CLICKED.addParam("bannerTitle", banner.bannerTitle).send();
                    RouteRequest request = new RouteRequest(banner.jumpUrl);
                    request.putParam("enter_type", "ClassFeedBanner");
                    Router.getInstance().route(getActivity(), request);
                }
            }
        });

        topicView.setOnItemClickListener(new TopicView.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Plugin plugin) {
                if (getActivity() != null) {
                    ReportEvent.TOPICS_ITEM_CLICKED.addParam("type", plugin.getTitle()).addParam("from", "ClassFeedFragment").send();
                    if (CountHelper.hasNewMessageCount(plugin)) {
                        CountHelper.clearCount(plugin.getNewKey(), plugin.getPath());
                    }
                    EventBus.getDefault().post(new TopicClickEvent(plugin));
                }
            }
        });


        newFeedText = (TextView) headView.findViewById(R.id.class_feed_new_my_feed_text);
        newFeedLayout = (RelativeLayout) headView.findViewById(R.id.class_feed_new_my_feed_text_layout);

        newFeedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("go to my feed");
                Intent intent=new Intent(getActivity(), MineMessageActivity.class);
                startActivity(intent);
            }
        });

        // This is added as a header view, so list position 0 is the header.
        pullRecycler.addHeaderView(headView);
    }

    private void updateNewMsgBadge() {
        if (newFeedText != null) {
            // A count with no value present leaves the layout's current visibility unchanged.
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

        // The red dot is only ever set here while the class feed is showing. On the school feed it
        // is left as it is.
        if (!isSchool) {
            if (feedSwitchView != null) {
                if (CountBean.hasNewMsg("newFeed")) {
                    Optional<Count> newClzFeedCount = CountBean.getCount("newFeed");
                    if (newClzFeedCount.isPresent()) {
                        feedSwitchView.setRedDot(true);
                    }
                }
            }
        }
        notifyFeedChanged(hasNewMessage());
    }

    private void showCountBadge(final Count count, View showView) {
        BadgeHelper.show(count, getActivity(), showView, new BadgeHelper.Styler() {
            @Override
            public void style(BadgeView badgeView) {
                badgeView.setBadgePosition(3);
                badgeView.setMargin(DimenUtils.dp2px(8), DimenUtils.dp2px(8));
                if (count.getType() == CountType.CountType_Dot) {
                    badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                } else {
                    badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

                }
            }
        });

    }

    private boolean hasNewMessage() {
        return CountBean.hasNewMsg("newMyFeed") || CountBean.hasNewMsg("newFeed");
    }

    private void notifyFeedChanged(boolean hasNewMsg) {
        EventBus.getDefault().post(new FeedChangedEvent());
    }

    private void updateEmptyView() {
        // This is based on fakeFeeds, and that field is only ever set at its initialisation in the
        // code shown. The local in getFakeFeeds hides it.
        if (CheckUtil.isEmpty(fakeFeeds)) {


            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.class_feed_empty_view, pullRecycler, false);
            }

            // The click listener is bound again on every call, even when the empty view is reused.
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

                LogUtil.log("gotoPublishFeed");

                gotoPublish();
            }
        };

        Button btn = (Button) emptyView.findViewById(R.id.empty_view_btn);
        btn.setOnClickListener(clickListener);
    }


    private void loadBanners() {

        // distinct() drops repeated emissions of an equal banner list. Errors are swallowed and
        // the banner frame is left as it was.
        bannerModel.getBanners().compose(bindToLifecycle()).distinct()
                .subscribe(new Action1<List<BannerBean>>() {
                    @Override
                    public void call(List<BannerBean> bannerBeens) {
                        LogUtil.log("get banner success");
                        showBanners(bannerBeens);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        topicModel.getTopics()
                .subscribe(new Action1<List<TopicCircleBean>>() {
                    @Override
                    public void call(List<TopicCircleBean> circleBeen) {
                        showTopics(circleBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("error ");
                    }
                });
    }

    private void showTopics(@NonNull List<TopicCircleBean> topics) {
        if (CheckUtil.isNotEmpty(topics)) {
            topicFrame.setVisibility(View.VISIBLE);
            topicView.setTopics(topics);
        } else {
            topicFrame.setVisibility(View.GONE);
        }

    }

    private void showBanners(List<BannerBean> bannerBeens) {
        if (CheckUtil.isNotEmpty(bannerBeens)) {
            bannerFrame.setVisibility(View.VISIBLE);
            bannerView.setData(bannerBeens);
            // Reset to the first page so a new list never opens at a stale index.
            bannerView.setCurrentItem(0);
        } else {
            bannerFrame.setVisibility(View.GONE);
        }
    }


    public void completeRefresh() {
        pullRecycler.finishRefresh();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }


    @Override
    public int getTotalCount() {

        return DataManager.getInstance().getFeedCount(isSchool);
    }

    @Override
    public List<FeedBean> getFeedsFromDb(long startStamp, long amount) {
        return DataManager.getInstance().getFeeds(startStamp, amount, isSchool);
    }


    @Override
    public void loadFeedsFromNet(final PullHelper.LoadCallback callback, final boolean isRefresh) {
        LogUtil.log("start getItemsFromNet refresh:" + isRefresh);
        NetManager.getInstance().getFeedList(new NetManager.ResponseListener() {
            @Override
            public void onResponse(TBase result) {

                GetFeedListRsp resp = (GetFeedListRsp) result;

                LogUtil.log("onResponse success");

                // The returned context is saved under the key of the feed that is current when the
                // response comes back.
                if (isSchool) {
                    schoolFeedContext = resp.context;
                    CommonPageContextBean.savePageContext("schoolFeed", schoolFeedContext);
                    LogUtil.log("context=" + schoolFeedContext);
                } else {
                    feedContext = resp.context;
                    CommonPageContextBean.savePageContext("feed", feedContext);
                    LogUtil.log("context=" + feedContext);
                }

                List<FeedBean> books = FeedBean.fromFeeds(resp.feedList, isSchool);

                List<FeedBean> allItems = new ArrayList<FeedBean>();
                if (isRefresh) {
                    // Each inserted fake goes to index 0, so the fakes end up in reverse query
                    // order, all ahead of the server feeds. Fakes are only added on refresh;
                    // loading more pages appends server feeds only.
                    for (FeedBean feedBean : getFakeFeeds()) {
                        allItems.add(0, feedBean);
                    }

                    if (isSchool) {
                        CountHelper.clearCount("newFeed", "feed");
                    }
                }

                for (FeedBean bItem : books) {
                    allItems.add(bItem);
                }

                callback.onLoaded(allItems, resp.hasMore);

                updateEmptyView();
            }

            @Override
            public void onErrorResponse(String errMsg, int err) {
                LogUtil.log("onErrorResponse:" + err);
                callback.onFailed();
                ToastUtil.show(R.string.feed_refresh_error);
            }
        }, isRefresh ? null : isSchool ? schoolFeedContext : feedContext, 0, isSchool);

    }


    private List<FeedBean> getFakeFeeds() {
        List<FeedBean> fakeFeeds = null;
        try {
            // On SQLException this returns an empty list instead of null, so callers can iterate
            // it safely.
            fakeFeeds = DatabaseHelper.getInstance().getFeedDao().queryBuilder().where().eq("isFake", true).and().eq("isSchool", isSchool).query();
        } catch (SQLException e) {
            e.printStackTrace();
            fakeFeeds = new ArrayList<>();
        }
        return fakeFeeds;
    }

    @Override
    public void saveFeeds(List<FeedBean> feeds) {
        // A refresh replaces only the cached rows of the current feed. insertFeeds appends and
        // does not clear.
        DataManager.getInstance().clearFeeds(isSchool);
        DataManager.getInstance().saveFeeds(feeds);
    }

    @Override
    public void insertFeeds(List<FeedBean> feeds) {
        DataManager.getInstance().saveFeeds(feeds);
    }


    public void gotoPublish() {
        ReportEvent.INTO_PUBLISH_FEED.report();
        Intent intent = new Intent(activity, FeedPublishActivity.class);
        intent.putExtra("type", 30);
        startActivityForResult(intent, 102);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 204 is the request code used when opening feed detail. Any pending feeds for the current
        // feed are then appended to the adapter.
        if (requestCode == 204) {
            List<FeedBean> feeds = DataManager.getInstance().getPendingFeeds(isSchool);
            if (CheckUtil.isNotEmpty(feeds)) {
                feedAdapter.addAll(feeds);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null && isVisibleToUser()) {
            bannerView.startAutoPlay();
        }
    }

    public void scrollToTop() {
        if (pullRecycler != null) {
            pullRecycler.scrollToPosition(0);
        }
    }


    /**
     * This is built during field initialisation, before the fragment is attached, so getActivity()
     * here returns null. Dialogs use ClassFeedFragment.this.activity instead.
     */
    private FeedActionHandler feedListener = new FeedActionHandler(getActivity()) {
        @Override
        public void showOperatorDialog(final FeedAdapter.FeedOperator operator, final int position) {
            LogUtil.log("Dialog:showOperatorDialog");
            // pendingFeedOperator is only stored here. The dialog callback uses the captured
            // operator instead.
            pendingFeedOperator = operator;

            DialogUtil.showOperatorDialog(ClassFeedFragment.this.activity, position, new DialogUtil.OnItemSelectListener() {
                @Override
                public void onItemSelect(CharSequence value, int number) {
                    LogUtil.log("value : " + value + "    number: " + number);
                    feedListener.performOperator(operator, number, position);
                }
            });
        }

        @Override
        protected void showDeleteConfirm() {

            DialogUtil.showConfirmDialog(ClassFeedFragment.this.activity, "确定删除吗？", new DialogUtil.OnConfirmListener() {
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
        protected void onDeleted() {
            updateEmptyView();
            refreshList();
        }

        @Override
        public void resend(long fakeFeedId) {
            LogUtil.log("重新发送");
            FeedTaskManager.getInstance().resend(fakeFeedId);
        }

    };

    private void refreshList() {
        pullHelper.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedUpdateEvent event) {
        if (event != null) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedRefreshEvent event) {

        LogUtil.log("EventUpdateFeed");

        if (event.refresh) {
            // finishRefresh runs only while the fragment is visible to the user. A refresh event
            // received while hidden is ignored.
            if (isUserVisible) {
                completeRefresh();
            }
        } else {
            updateNewMsgBadge();
        }

    }

    public void onTitleClicked(View v) {
        // The list scrolls to the top only on the second of two title taps under 200 ms apart.
        if (isDoubleClick(System.currentTimeMillis()) && pullRecycler != null) {
            pullRecycler.scrollToPosition(0);
        }
    }

    private boolean isDoubleClick(long currentClickTime) {
        boolean doubleClick = false;
        long revertClickTime = currentClickTime - lastClickTime;
        // A zero or negative gap, such as a clock going back, never counts as a double tap. After
        // a double tap the time is reset, so a third quick tap starts a new pair.
        if (revertClickTime > 0 && revertClickTime < 200) {
            doubleClick = true;
            lastClickTime = 0L;
        } else {
            lastClickTime = currentClickTime;
        }
        return doubleClick;
    }


    @Override
    public void onUserVisibleChanged(boolean isVisible, boolean fromUser) {
        super.onUserVisibleChanged(isVisible, fromUser);
        isUserVisible = isVisible;
    }


    public void showSwitchTip() {
        // The 100 ms delay gives the switch view time to be laid out so its screen location is
        // valid.
        feedSwitchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                feedSwitchView.getLocationOnScreen(location);
                TipPopup tipPopup = new TipPopup(activity);
                // The popup bounds are in window coordinates: the screen y minus the status bar
                // height, spanning R.dimen.timer_heigth.
                tipPopup.setBounds(location[1] - DimenUtils.getStatusBarHeight(),
                        location[1] + getResources().getDimensionPixelSize(R.dimen.timer_heigth) - DimenUtils.getStatusBarHeight());
                tipPopup.setImageView(R.drawable.change_self_class_tip);
                PopupUtil.show(rootView, tipPopup);
            }
        }, 100);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (getActivity() != null) {
            if (bannerView != null) {
                if (visible) {
                    bannerView.startAutoPlay();
                } else {
                    bannerView.stopAutoPlay();
                }
            }
        }
    }
}
