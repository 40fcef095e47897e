/*
 * Shows a headline page: a header built from grouped headline data sits above a paged list of
 * news. Headline responses are saved in preferences under a per-user key. They are replayed from
 * there when the fragment is recreated with the saved flag set, or merged with a network fetch the
 * first time the page becomes visible. renderHeadline routes each group to the header by its style
 * number, and the style-4 group also feeds the list through topGroup and buildTopNewsList.
 * Pull-to-refresh reloads headlines from the network, and load-more calls getNewsTop10 with the
 * saved page context. The fromCache flag is set after any headline delivery and kept across
 * instance saves, and it stops visibility changes from repeating the refresh.
 */
package com.qualatec.cloudcampus.module.feed.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;


import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.CommunityTabEvent;
import com.qualatec.cloudcampus.model.FeedCountEvent;
import com.qualatec.cloudcampus.model.TabSwitchEvent;
import com.qualatec.cloudcampus.module.feed.activities.ui.AmusementDetailActivity;
import com.qualatec.cloudcampus.module.feed.activities.view.HeadLineHeadView;
import com.qualatec.cloudcampus.module.feed.activities.view.HeadPluginView;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.BannerLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.news.bean.NewsTopBean;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.ui.base.RecyclerFragment;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.utils.ViewUtils;
import com.qualatec.cloudcampus.view.popupmenu.ClassFeedTipView;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.topsnackbar.TSnackbar;
import com.qualatec.thrift.cloudcampus.Amusement;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.GetHeadlineNewsRsp;
import com.qualatec.thrift.cloudcampus.GetNewsTop10Rsp;
import com.qualatec.thrift.cloudcampus.HeadlineGroup;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 新闻头条
 */
public class HeadLineFragment
        extends RecyclerFragment<NewsTopBean, CommonPageContext>
        implements HeadLineHeadView.HeadModuleClickListener {

    /**
     * Preference key for the stored headline response. Appending the user id keeps each account's
     * copy apart. It is computed once when the fragment is constructed, so it uses the id current
     * at that moment.
     */
    private final String logTag = "HeadLineFragment" + AccountManager.getInstance().getUserId();

    // 简单的缓存控制
    private boolean fromCache = false;

    private BannerLoader bannerRepo = new BannerLoader();

    private HeadLineHeadView headView;
    /** Bound by HeadLineFragment$$ViewBinder. */
    PullRecyclerView mPullRecyclerView;
    /**
     * Style-4 group from the latest render. buildTopNewsList turns it into list rows, its page
     * context and its hasMore flag. If a later response has no style-4 group, the earlier one
     * stays here.
     */
    private HeadlineGroup topGroup;

    @Override
    public boolean isCached() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void initEmptyView() {
        setEmptyIconRes(R.drawable.null_news);
        setEmptyTextRes(R.string.community_empty_tip);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header must exist and be attached before loadCachedData runs, because rendering
        // writes into headView.
        headView = new HeadLineHeadView(getActivity());
        headView.setOnHeadModuleClickListener(this);
        recyclerView.addHeaderView(headView);

        // Restores the flag written in onSaveInstanceState. It is true only if a headline had been
        // delivered before the save, so cached content can be shown at once instead of waiting for
        // visibility.
        if (savedInstanceState != null && savedInstanceState.getBoolean("community_cache")) {
            fromCache = true;
        }
        loadCachedData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("community_cache", fromCache);
    }

    private void loadCachedData() {
        // On a first creation nothing is replayed here; the first visible state calls
        // refreshHeadline instead.
        if (fromCache) {
            bannerRepo.loadCachedBanners(3).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BannerBean>>() {
                @Override
                public void call(List<BannerBean> banners) {
                    showBanners(banners);
                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.log(throwable.getMessage());
                }
            });

            // The stored response is replayed on the calling thread. An error, including one
            // thrown while rendering, is logged and ends the refresh indicator.
            cachedHeadlineObservable().subscribe(new Action1<GetHeadlineNewsRsp>() {
                @Override
                public void call(GetHeadlineNewsRsp rsp) {
                    renderHeadline(rsp);
                    adapter.replaceAll(buildTopNewsList());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.log(throwable.getMessage());
                    recyclerView.completeRefresh();
                }
            });
        }
    }

    /**
     * As side effects, this writes topGroup's context under contextTopNews for the next load-more
     * and sets whether more pages exist. Without a style-4 group it returns an empty list and
     * leaves both values untouched.
     */
    private List<NewsTopBean> buildTopNewsList() {
        List<NewsTopBean> newsTopBeanList;
        if (topGroup != null) {
            setParam("contextTopNews", topGroup.context);
            recyclerView.setHasMore(topGroup.hasMore);
            newsTopBeanList = NewsTopBean.fromNewsList(topGroup.newsList);
        } else {
            newsTopBeanList = new ArrayList<>();
        }
        return newsTopBeanList;
    }

    private void showBanners(List<BannerBean> banners) {
        headView.setBannerUI(banners);
    }

    private void renderHeadline(GetHeadlineNewsRsp rsp) {
        // Ends the refresh indicator before any checks, so it stops even for an empty response.
        recyclerView.completeRefresh();
        if (CollectionUtils.isNotEmpty(rsp) && CollectionUtils.isNotEmpty(rsp.getGroupList())) {
            // A response with groups overwrites the stored copy, so the next cached replay shows
            // this data.
            PreferenceUtils.putObject(activity, logTag, rsp);
            List<Integer> moduleStyleList = new ArrayList<>();
            moduleStyleList.clear();

            for (HeadlineGroup headlineGroup : rsp.getGroupList()) {
                // A null group counts as style 0, which matches no case, so the switch never
                // dereferences it. Unknown styles still go into moduleStyleList for the visibility
                // decision.
                int stype = headlineGroup != null ? headlineGroup.getStyle() : 0;
                moduleStyleList.add(stype);
                switch (stype) {
                    case 1:
                        headView.setHotTopNews(headlineGroup);
                        break;
                    case 3:
                        headView.setLearnUI(headlineGroup);
                        break;
                    case 4:
                        headView.setParentFavTitle(headlineGroup);
                        topGroup = headlineGroup;
                        break;
                    case 5: {
                        // The feed module gets a dot when either the newFeed or the newMyFeed
                        // count is pending.
                        boolean hasInteract = CountHelper.hasNewMessageCount("newFeed") || CountHelper.hasNewMessageCount("newMyFeed");
                        headView.refreshFeedDots(headlineGroup, hasInteract);
                        break;
                    }

                    case 6:
                        headView.setAmusementShowUI(headlineGroup);
                        break;
                }
            }
            // The styles are passed in response order, so the header sees which modules this
            // response contains.
            headView.setModuleVisibility(moduleStyleList);
        }
    }

    private void refreshHeadline() {
        subscribeBanners();
        // Cached and network responses share one stream. With mergeDelayError, a failing cached
        // replay does not cancel the network result; the error arrives after both finish. Each
        // emitted response re-renders the header and replaces the list.
        Observable.mergeDelayError(cachedHeadlineObservable().observeOn(AndroidSchedulers.mainThread()),
                RequestManager.getInstance().getHeadlineNews().observeOn(AndroidSchedulers.mainThread())
        ).subscribe(new Action1<GetHeadlineNewsRsp>() {
            @Override
            public void call(GetHeadlineNewsRsp rsp) {
                // Marks the headline as loaded so later visibility changes skip this refresh.
                fromCache = true;
                renderHeadline(rsp);
                adapter.replaceAll(buildTopNewsList());
                if (CollectionUtils.isNotEmpty(rsp) && CollectionUtils.isNotEmpty(rsp.getGroupList())) {
                    // The tip is only tried when groups exist, since it anchors to the header's
                    // plugin view.
                    showClassFeedTip();
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.log(throwable.getMessage());
            }
        });
    }

    private void subscribeBanners() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle. distinct drops a
        // banner list equal to one this stream already delivered. Errors are ignored.
        bannerRepo.loadParentBanners().compose(this.<List<BannerBean>>bindToLifecycle()).distinct().subscribe(new Action1<List<BannerBean>>() {
            @Override
            public void call(List<BannerBean> banners) {
                Logger.log("get banner success");
                showBanners(banners);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /*******************************
     * 业务相关方法
     ******************************/

    @Override
    public RecyclerAdapter createAdapter() {
        // Each NewsTopBean row exposes its news, and the enter type tags taps that come from this
        // page.
        return new NewsItemAdapter<NewsTopBean>(getActivity(), items) {
            @Override
            public News getNews(NewsTopBean item) {
                return item.news;
            }

            @Override
            public String getEnterType() {
                return "头条";
            }
        };
    }

    @Override
    protected int getItemLayout() {
        return 0;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, NewsTopBean item) {

    }

    /**
     * 下拉刷新或上拉加载更多时 从网络获取数据
     *
     * @param isRefresh 刷新还是加载
     */
    @Override
    public Observable<List<NewsTopBean>> getNetObservable(boolean isRefresh) {
        Observable<List<NewsTopBean>> observable;
        if (isRefresh) {
            // A pending newNews count is cleared and a TabSwitchEvent is posted, so subscribers
            // learn of the change before the reload.
            if (CountBean.hasNewMsg("newNews")) {
                CountHelper.clearCount("newNews");
                EventBus.getDefault().post(new TabSwitchEvent(1, false));
            }
            subscribeBanners();
            // A refresh re-renders the header on the main thread and returns the style-4 group's
            // news as the first page. Banners load separately through subscribeBanners.
            observable = RequestManager.getInstance().getHeadlineNews().observeOn(AndroidSchedulers.mainThread()).map(new Func1<GetHeadlineNewsRsp, List<NewsTopBean>>() {
                @Override
                public List<NewsTopBean> call(GetHeadlineNewsRsp rsp) {
                    renderHeadline(rsp);
                    return buildTopNewsList();
                }
            });
        } else {
            // Load-more sends the current adapter data and takes the next page from the response.
            // It stores the returned context and the more-pages flag for the following request.
            observable = RequestManager.getInstance().getNewsTop10(getAdapterData()).observeOn(Schedulers.io()).map(new Func1<GetNewsTop10Rsp, List<NewsTopBean>>() {
                @Override
                public List<NewsTopBean> call(GetNewsTop10Rsp rsp) {
                    setParam("contextTopNews", rsp.getContext());
                    setLoadMoreEnabled(rsp.isHasMore());
                    return NewsTopBean.fromNewsList(rsp.newsList);
                }
            });

        }
        return observable;
    }

    private Observable<GetHeadlineNewsRsp> cachedHeadlineObservable() {
        // Observable.just evaluates its argument immediately, so preferences are read when this
        // method is called, not when the stream is subscribed.
        return Observable.just(PreferenceUtils.getObject(activity, logTag, GetHeadlineNewsRsp.class));
    }

    @Override
    public String getPageContextType() {
        // Same key that buildTopNewsList and load-more write with setParam.
        return "contextTopNews";
    }

    @Override
    public Class getDaoClass() {
        return NewsTopBean.class;
    }

    @Override
    public void onVisibleStateChanged(boolean visible, boolean isNetDataEmpty) {
        super.onVisibleStateChanged(visible, isNetDataEmpty);
        // Every time the page becomes visible, an analytics event is reported. The headline is
        // fetched only until fromCache becomes true.
        if (visible) {
            UmengEvent.PARENTSCIRCLE_ITEMS.reportEventWithType("头条");
            if (!fromCache) {
                refreshHeadline();
            }
        }
        // Once detached from an activity, the method returns before touching banner scrolling.
        if (getActivity() == null) {
            return;
        }

        // Banner auto-scroll runs only while the page is visible.
        if (headView != null && headView.getBannerView() != null) {
            if (visible) {
                headView.getBannerView().startAutoScroll();
            } else {
                headView.getBannerView().stopAutoScroll();
            }
        }
    }

    @Override
    public void onBannerClick(Banner banner) {
        // Checks run in order: login, then class membership, then the jump URL. A logged-out user
        // opening a banner that needs both only sees login. A banner with no jump URL does nothing
        // once its requirements are met.
        if (banner.isIsNeedLogin() && !AccountManager.getInstance().isLoggedIn()) {
            ActivityNavigator.openLogin(activity);
        } else if (banner.isIsNeedClass() && !AccountManager.getInstance().hasClassNames()) {
            ActivityNavigator.openJoinClass(activity);
        } else if (CollectionUtils.isNotEmpty(banner.getJumpUrl())) {
            UmengEvent.PARENTSCIRCLE_BANNER_CLICKED.addParam("bannerTitle", banner.getBannerTitle()).report();
            ExtraParams params = new ExtraParams(banner.getJumpUrl());
            params.appendParam("enter_type", "ParentCircleBanner");
            UrlRouter.getInstance().openMessageUrl(activity, params);
        }
    }

    @Override
    public void onNewsClick(News news) {
        ExtraParams params = new ExtraParams("news");
        // Concatenating with an empty string turns the numeric id into the text parameter.
        params.appendParam("newsId", "" + news.newsId);
        params.appendParam("enter_type", "NewsListActivity");
        UrlRouter.getInstance().openMessageUrl(activity, params);
        UmengEvent.NEWS_PAGE_ARTICLE_CLICKED.reportEventWithType(news.title);
    }

    @Override
    public void onAmusementClick(Amusement amusement) {
        // Opens the detail screen directly rather than through UrlRouter, passing actId as
        // activityId.
        Intent intent = new Intent(activity, AmusementDetailActivity.class);
        intent.putExtra("activityId", amusement.actId);
        startActivity(intent);
    }

    @Override
    public void onPluginClick(Plugin plugin) {
        if (CollectionUtils.isNotEmpty(plugin.getJumpUrl())) {
            UrlRouter.getInstance().openMessageUrl(getActivity(), new ExtraParams(plugin.getJumpUrl()));
        }
    }

    @Override
    public void onNavigate(int type, String url) {
        if (CollectionUtils.isNotEmpty(url)) {
            UrlRouter.getInstance().openMessageUrl(getActivity(), new ExtraParams(url));
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommunityTabEvent retry) {
        // Only an event marked selected reloads. refreshData also scrolls back to the first row.
        if (retry != null && retry.selected) {
            refreshData();
        }
    }

    /**
     * 显示班级圈红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFeedRedot(FeedCountEvent event) {
        // The dot is recomputed from the current newFeed and newMyFeed counts; the event's own
        // fields are not read.
        HeadPluginView pluginView = headView.getPluginView();
        if (pluginView != null) {
            boolean hasInteract = CountHelper.hasNewMessageCount("newFeed") || CountHelper.hasNewMessageCount("newMyFeed");
            pluginView.setFeedDot(hasInteract);
        }
    }

    private void showClassFeedTip() {
        // The flag is written before the delayed show, so the tip appears at most once even if the
        // activity is finishing when the delay ends.
        if (!PreferenceUtils.getBoolean(activity, "class_feed_tip")) {
            PreferenceUtils.putValue(activity, "class_feed_tip", true);
            // Measuring after a 100 ms post lets the anchor's on-screen position be read after
            // pending layout.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        View v = headView.headPluginView;
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        ClassFeedTipView tipView = new ClassFeedTipView(activity);
                        // Distance from the anchor's bottom to the screen bottom, adjusted for the
                        // status bar. Example: screen 1920, anchor top 600, height 200 and status
                        // bar 60 give 1920 − (600 + 200 − 60) = 1180.
                        int tipLoation = DisplayUtils.getScreenHeight() - (location[1] + v.getHeight() - DisplayUtils.getStatusBarHeight());
                        tipView.setLocation(tipLoation);
                        ViewUtils.showOverlay(rootView, tipView);
                    }
                }
            }, 100L);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Returns the list to the top so the refreshed header is in view.
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onRefreshed(boolean success) {
        if (success) {
            // A successful refresh shows a red top snackbar with an icon and 13-size text.
            TSnackbar.make(recyclerView, "您的专属头条页已生成", 0)
                    .setIconRes(R.drawable.pull_refresh_success, 13)
                    .setTextColor(getResources().getColor(R.color.ninety_percent_white))
                    .setTextSize(13)
                    .setBackgroundColor(Color.RED)
                    .setDuration(0)
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any running pull-to-refresh animation when the fragment pauses.
        recyclerView.completeRefresh();
    }

}
