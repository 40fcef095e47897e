/*
 * Shows a paged, pull-to-refresh feed that switches between a class mode and a school mode. A
 * header above the list holds a banner carousel, the mode switch and an unread-interactions tip.
 * The activity is the DataSource of a RecyclerPageLoader: the loader calls getItemsFromDB,
 * CountOfDB, replaceItemsToDB and addItemsToDB for cached pages and getItemsFromNet for server
 * pages. Each of these reads isSchoolFeed, so the current mode decides which data is used. The
 * server paging cursor for each mode is kept in its own field, saved per user and restored in
 * onInitData. Each pull refresh also reloads the banners, and the empty view is rechecked after
 * network loads and feed bindings.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.model.FeedCountEvent;
import com.qualatec.cloudcampus.model.FeedRefreshEvent;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.BannerLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.BannerView;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.FeedSwitchView;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.GetFeedListRsp;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.plugin.Count;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import logging.core.Logger;

/**
 * 班级圈
 */
public class ClassFeedActivity extends TitleActivity implements RecyclerPageLoader.DataSource<FeedBean> {
    @Bind(R.id.pull_recycler_view)
    PullRecyclerView pullRecycler;
    /**
     * Created in onInitView after the header is built; the switch listener and feed callbacks call
     * into it, so they assume onInitView has already run.
     */
    private RecyclerPageLoader pullHelper;
    private RecyclerAdapter<FeedBean> feedAdapter;
    private TextView myFeedText;
    private RelativeLayout myFeedTextLayout;
    private View emptyView;

    /**
     * Server paging cursor for class mode; it stays null until it is restored or returned by a
     * response, and it is sent only on non-refresh loads.
     */
    private CommonPageContext feedPageContext;
    /**
     * The same cursor for school mode, kept apart so that switching modes does not mix their
     * pages.
     */
    private CommonPageContext schoolPageContext;
    FrameLayout bannerFrameLayout;
    FeedSwitchView feedSwitchView;
    BannerView bannerView;//轮播
    /**
     * Chooses class (false) or school (true) data in every DataSource method; it defaults to true
     * in onInitData and is saved per user on each switch.
     */
    private boolean isSchoolFeed;
    /**
     * This field list is what refreshEmptyState tests, and onInitView hands this same list to the
     * loader and adapter.
     */
    private List<FeedBean> feeds = new ArrayList<FeedBean>();
    /**
     * Prefix of the preference key; the user id is appended, so each account keeps its own mode.
     */
    private static final String SCHOOL_SWITCH_KEY = "isSchool_";

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("班级圈");
        setRightBtn(R.drawable.ic_title_addfeeds);
        setSwipeBackEnable(canSwipeBack());
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        gotoPublishFeed();

    }

    /**
     * Time of the previous unmatched title tap, or 0 after a double tap has been recognised.
     */
    private long lastClickTime = 0;

    @Override
    public void onTitleClick(View v) {
        super.onTitleClick(v);
        long time = System.currentTimeMillis();
        // A double tap on the title scrolls the list back to the top.
        if (isDoubleClick(time)) {
            if (pullRecycler != null) {
                pullRecycler.scrollToPosition(0);
            }
        }
    }

    /**
     * Two taps less than 200 ms apart count as a double tap: taps at 1000 and 1150 give 150 and
     * return true. Resetting to 0 after a hit means a third tap at 1300 gives 1300, so it starts a
     * new pair instead of counting again.
     */
    private boolean isDoubleClick(long currentTime) {
        long val = currentTime - lastClickTime;
        boolean doubleClick;
        if (val > 0 && val < 200) {
            lastClickTime = 0;
            doubleClick = true;
        } else {
            lastClickTime = currentTime;
            doubleClick = false;
        }

        return doubleClick;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_class_feed;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Restores the last cursor for each mode, keyed by name and user id; a missing bean leaves
        // the field null.
        CommonPageContextBean bFeed = CommonPageContextBean.restorePageContext("feed", AccountManager.getInstance().getUserId());
        CommonPageContextBean bSchoolFeed = CommonPageContextBean.restorePageContext("schoolFeed", AccountManager.getInstance().getUserId());
        if (bFeed != null) {
            feedPageContext = bFeed.context;
        }
        if (bSchoolFeed != null) {
            schoolPageContext = bSchoolFeed.context;
        }
        // The cast unboxes the stored value, and true is used when no preference exists yet.
        isSchoolFeed = (boolean) PreferenceUtils.get(this, SCHOOL_SWITCH_KEY + AccountManager.getInstance().getUserId(), true);

    }

    @Override
    public void onInitView() {
        super.onInitView();
        pullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        feeds = new ArrayList<>();
        feedAdapter = new ClassFeedAdapter(this, R.layout.fragment_class_feed_item, feeds, feedCallback) {
            @Override
            protected void onShowMoreClick(TextView textView, ClassFeedHolder holder) {
                // The show-more link opens the detail screen with request code 204, which
                // onActivityResult answers by reloading from the database.
                ActivityNavigator.openFeedDetailForResult(ClassFeedActivity.this, holder.feedBean.feedId, 204);
            }
        };
        pullRecycler.setAdapter(feedAdapter);
        pullRecycler.setLoadMoreDisabled(true);

        feedAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) { //点item跳转详情
                FeedBean feedBean = feedAdapter.getItems().get(position);
                // Taps on fake feeds are ignored here.
                if (!feedBean.isFake) {
                    ActivityNavigator.openFeedDetailForResult(ClassFeedActivity.this, feedBean.feedId, 204);
                }
            }
        });

        // The header must exist before the first refresh below, because the refresh listener fills
        // bannerView and bannerFrameLayout, which are created here.
        loadConfig();

        pullHelper = new RecyclerPageLoader(this, pullRecycler, feedAdapter, feeds);
        pullHelper.setRefreshListener(new RecyclerPageLoader.RefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull refresh also reloads the banner carousel.
                noteFragmentStateNotSaved();
            }
        });
        // Starts the first load through the loader, which calls back into the DataSource methods
        // below.
        pullRecycler.refresh();

        refreshNewMsgTips(); //初始化"我的互动"

        // Checks the empty state right after starting the load; getItemsFromNet checks it again
        // once a response arrives.
        refreshEmptyState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerView is created in loadConfig, so the null check covers calls made before the
        // header is built.
        if (bannerView != null) {
            bannerView.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }


    private void loadConfig() {
        // Inflated with the list as parent but not attached; it is added as a header at the end of
        // this method.
        View headView = getLayoutInflater().inflate(R.layout.class_feed_head_view, pullRecycler, false);
        bannerFrameLayout = (FrameLayout) headView.findViewById(R.id.banner_frame_layout);
        feedSwitchView = (FeedSwitchView) headView.findViewById(R.id.feed_switch_view);
        //班级圈 与 校友圈 切换
        feedSwitchView.setOnFeedSwitchListener(new FeedSwitchView.OnFeedSwitchListener() {
            @Override
            public void onSwitch(boolean isSchool) {
                // The mode is set and saved before the reload, so the loader's DataSource calls
                // already read the new mode.
                ClassFeedActivity.this.isSchoolFeed = isSchool;
                PreferenceUtils.put(ClassFeedActivity.this, SCHOOL_SWITCH_KEY + AccountManager.getInstance().getUserId(), isSchool);
                if (isSchool) {
                    // Entering school mode clears the red dot, which refreshNewMsgTips turns on
                    // only in class mode.
                    feedSwitchView.setRedDotVisible(false);
                }
                pullHelper.refresh();
                pullHelper.reload();
            }
        });
        feedSwitchView.setState(isSchoolFeed);
        // Managers, and teachers without any class, get the switch hidden and stay in the stored
        // mode.
        if (AccountManager.getInstance().isManager()
                || (AccountManager.getInstance().isTeacher() && !AccountManager.getInstance().hasClassNames())) {
            feedSwitchView.hideSwitch();
        }

        bannerView = new BannerView(this);
        bannerFrameLayout.addView(bannerView);
        //轮播图的跳转
        bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(Banner banner) {
                // The checks run in order, login first and then class membership, and each
                // redirect ends the click there.
                if (banner.isIsNeedLogin()//跳转到登录
                        && !AccountManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLogin(ClassFeedActivity.this);
                    return;
                }

                if (banner.isIsNeedClass()//跳转到绑定班级
                        && !AccountManager.getInstance().hasClassNames()) {
                    ActivityNavigator.openJoinClass(ClassFeedActivity.this);
                    return;
                }

                // After the checks pass, a banner without a jump URL does nothing. Otherwise the
                // click is reported with the banner title, and the URL is routed with enter_type
                // set to ClassFeedBanner.
                if (CollectionUtils.isNotEmpty(banner.jumpUrl)) {
                    UmengEvent.CLASS_BANNER_CLICKED.addParam("bannerTitle", banner.bannerTitle).report();
                    ExtraParams params = new ExtraParams(banner.jumpUrl);
                    params.appendParam("enter_type", "ClassFeedBanner");
                    UrlRouter.getInstance().openMessageUrl(ClassFeedActivity.this, params);
                }
            }
        });

        myFeedText = (TextView) headView.findViewById(R.id.class_feed_new_my_feed_text);
        myFeedTextLayout = (RelativeLayout) headView.findViewById(R.id.class_feed_new_my_feed_text_layout);
        myFeedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("go to my feed");
                Intent intent = new Intent(ClassFeedActivity.this, MineMessageActivity.class);
                startActivity(intent);
            }
        });
        pullRecycler.addHeaderView(headView);

    }

    //加载轮播图并显示
    private void noteFragmentStateNotSaved() {
        // Results are tied to the activity lifecycle and passed through distinct, and errors are
        // swallowed, so a failed load keeps whatever banner is already shown.
        bannerPresenter.loadCommonBanners()
                .compose(this.<List<BannerBean>>bindToLifecycle())
                .distinct()
                .subscribe(new Action1<List<BannerBean>>() {
                    @Override
                    public void call(List<BannerBean> banners) {
                        Logger.d("get banner success");
                        showBanner(banners);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void showBanner(List<BannerBean> bannerBeans) {
        // An empty list hides the whole banner frame instead of showing an empty carousel.
        if (CollectionUtils.isNotEmpty(bannerBeans)) {
            bannerFrameLayout.setVisibility(View.VISIBLE);
            bannerView.setData(bannerBeans);
            // Each new data set starts from the first banner.
            bannerView.setCurrentItem(0);
        } else {
            bannerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Set up with the instance, so it exists before the first refresh calls
     * noteFragmentStateNotSaved.
     */
    private BannerLoader bannerPresenter = new BannerLoader();

    private void refreshNewMsgTips() {
        refreshMyFeedTip();
        // The red dot is turned on here only in class mode with a newFeed count present, and it is
        // turned off only on a switch to school mode.
        if (!isSchoolFeed && feedSwitchView != null && CountBean.hasNewMsg("newFeed") && CountBean.getCount("newFeed").isPresent()) {
            feedSwitchView.setRedDotVisible(true);
        }
    }

    private void refreshMyFeedTip() {
        if (myFeedText != null) {
            // With a count value of 3 the tip reads "3条新消息". A new message with no count value
            // leaves the layout's visibility as it was, and no new message hides it.
            if (CountBean.hasNewMsg("newMyFeed")) {
                com.fernandocejas.arrow.optional.Optional count = CountBean.getCount("newMyFeed");
                if (count.isPresent()) {
                    myFeedText.setText(((Count) count.get()).getValue() + "条新消息");
                    myFeedTextLayout.setVisibility(View.VISIBLE);
                }
            } else {
                myFeedTextLayout.setVisibility(View.GONE);
            }
        }
    }

    private void refreshEmptyState() {
        if (CollectionUtils.isEmpty(feeds)) {
            // The empty view is inflated once and reused, while its button listener is bound again
            // on each call.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.class_feed_empty_view, pullRecycler, false);
            }
            bindEmptyButton(emptyView);
            feedAdapter.showEmptyView(true, emptyView);
        } else {
            feedAdapter.hideEmptyView();
        }
    }

    private void bindEmptyButton(View emptyView) {
        Button emptyViewBtn = (Button) emptyView.findViewById(R.id.empty_view_btn);
        emptyViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("gotoPublishFeed");
                gotoPublishFeed();
            }
        });
    }

    public void gotoPublishFeed() {
        UmengEvent.INTO_PUBLISH_FEED.reportEvent();
        Intent intent = new Intent(this, FeedPublishActivity.class);
        // The publish screen gets type 30 and request code 102, and onActivityResult handles only
        // 204.
        intent.putExtra("type", 30);
        startActivityForResult(intent, 102);
    }

    /**
     * Created as a field, so it exists before onInitView passes it to the adapter; its overrides
     * refer back to this same field for deleteFeed and handleMenuChoice.
     */
    private BaseFeedPresenter feedCallback = new BaseFeedPresenter(this) {

        @Override
        protected void render() {
            // Asks for confirmation before deleteFeed runs; cancelling does nothing.
            DialogUtils.showConfirmDialog(ClassFeedActivity.this, "确定删除吗？", new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    feedCallback.deleteFeed();
                }

                @Override
                public void onCancel() {
                }
            });
        }

        @Override
        protected void onFeedBound() {
            // After a feed is bound, the empty state is rechecked and the list is refreshed.
            refreshEmptyState();
            pullHelper.refresh();
        }

        @Override
        public void onFeedDeleted(long feedId) {
            Logger.d("重新发送");
            // The feed id is handed to the task manager to resume its pending task.
            FeedTaskManager.getInstance().resumeFeedTask(feedId);
        }

        @Override
        public void onCommentAction(final ClassFeedAdapter.ItemMenuListener currentItemMenu, final int position) {
            Logger.d("Dialog:showOperatorDialog");
            DialogUtils.showItemDialog(ClassFeedActivity.this, position, new DialogUtils.DialogItemListener() {

                @Override
                public void onItemSelected(CharSequence value, int number) {
                    Logger.d("value : " + value + "    number: " + number);
                    // The chosen item's number and the list position are handed back to the
                    // presenter's menu handling.
                    feedCallback.handleMenuChoice(currentItemMenu, number, position);
                }

            });
        }

    };

    @Override
    public List<FeedBean> getItemsFromDB(long offset, long size) {
        // Reads one cached page for the current mode, at the loader's offset and size.
        return LocalDataStore.getInstance().queryFeedPage(offset, size, isSchoolFeed);
    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<FeedBean> callback, boolean isRefresh) {
        Logger.d("start getItemsFromNet refresh:" + isRefresh);
        // The mode is captured at send time because the user may switch before the response
        // arrives.
        final boolean requestIsSchool = isSchoolFeed;
        // A refresh sends no cursor, so the server starts from the first page; later pages send
        // the cursor saved for the current mode.
        RequestManager.getInstance().getFeedList(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase tBase) {
                GetFeedListRsp rsp = (GetFeedListRsp) tBase;
                Logger.d("onResponse success");
                // The context is saved under the mode that was current when the request was sent.
                if (requestIsSchool) {
                    schoolPageContext = rsp.context;
                    CommonPageContextBean.savePageContext("schoolFeed", schoolPageContext);
                    Logger.d("context=" + schoolPageContext);
                } else {
                    feedPageContext = rsp.context;
                    CommonPageContextBean.savePageContext("feed", feedPageContext);
                    Logger.d("context=" + feedPageContext);
                }
                // A response for a mode that is no longer shown still saves its cursor but is
                // reported as a failure, so its feeds never reach the list.
                if (requestIsSchool != isSchoolFeed) {
                    callback.onFailure();
                    return;
                }
                List<FeedBean> datas = FeedBean.fromFeedsWithSchool(rsp.feedList, requestIsSchool);

                List<FeedBean> newList = new ArrayList<FeedBean>();

                // On refresh, locally created fake feeds go first, and adding each at index 0
                // reverses their query order. Fakes A and B followed by server feeds X and Y give
                // B, A, X, Y.
                if (isRefresh) {
                    List<FeedBean> fakeFeeds = queryFakeFeeds();
                    for (FeedBean feed : fakeFeeds) {
                        newList.add(0, feed);
                    }
                    // The newFeed count is cleared only on a school-mode refresh.
                    if (isSchoolFeed) {
                        CountHelper.clearCount("newFeed", "feed");
                    }
                }
                for (FeedBean feed : datas) {
                    newList.add(feed);
                }

                callback.onSuccess(newList, rsp.hasMore);
                // Rechecked after the loader has received the new items.
                refreshEmptyState();
            }

            @Override
            public void onErrorResponse(String errorMsg, int statusCode) {
                Logger.d("onErrorResponse:" + statusCode);
                callback.onFailure();
                ToastUtils.show(R.string.feed_refresh_error);
            }
        }, isRefresh ? null : (isSchoolFeed ? schoolPageContext : feedPageContext), 0, isSchoolFeed);

    }

    private List<FeedBean> queryFakeFeeds() {
        List<FeedBean> fakeFeeds = null;
        try {
            // Queries fake feeds for the current mode; a database error is printed and yields an
            // empty list, so the refresh still goes ahead.
            fakeFeeds = DatabaseHelper.getCurrent().getFeedBeanDao().queryBuilder()
                    .where().eq("isFake", true)
                    .and().eq("isSchool", isSchoolFeed)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
            fakeFeeds = new ArrayList<>();
        }
        return fakeFeeds;
    }

    @Override
    public int CountOfDB() {
        return LocalDataStore.getInstance().countFeeds(isSchoolFeed);
    }

    @Override
    public void replaceItemsToDB(List<FeedBean> feeds) {
        // The current mode is passed to the delete before the new list is saved, while
        // addItemsToDB saves without deleting.
        LocalDataStore.getInstance().deleteFeeds(isSchoolFeed);
        LocalDataStore.getInstance().saveFeeds(feeds);
    }

    @Override
    public void addItemsToDB(List<FeedBean> feeds) {
        LocalDataStore.getInstance().saveFeeds(feeds);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from a detail screen reloads this mode's feeds from the database, and an
        // empty result leaves the adapter unchanged.
        if (requestCode == 204) {
            List<FeedBean> feedBeanList = LocalDataStore.getInstance().queryFeeds(isSchoolFeed);
            if (CollectionUtils.isNotEmpty(feedBeanList)) {
                feedAdapter.setItems(feedBeanList);
            }
        }
    }

    /**
     * Both subscribers run on the main thread, and any non-null FeedRefreshEvent triggers a
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedRefreshEvent event) {
        if (event != null) {
            pullHelper.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearNewMsgTip(FeedCountEvent event) {
        // Only the newMyFeed key updates the tip; other count events are ignored here.
        if ("newMyFeed".equals(event.key)) {
            refreshMyFeedTip();
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

}
