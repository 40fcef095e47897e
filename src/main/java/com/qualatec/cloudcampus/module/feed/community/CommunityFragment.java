/*
 * Builds the parent-circle screen: a tab strip over a pager whose pages are news lists, one per
 * category. When the view is created it requests the category list from two sources, the per-user
 * preference cache and the network, and merges them so that each response that arrives rebuilds
 * the tabs. The first tab is the headline category when one exists, and the other tabs come from
 * the topic circles' jump URLs. An empty view shows loading text and is hidden once any category
 * exists. It becomes an error panel with a retry button when the result is empty or the request
 * fails.
 */
package com.qualatec.cloudcampus.module.feed.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.TabSwitchEvent;
import com.qualatec.cloudcampus.model.CommunityTabEvent;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;
import com.qualatec.thrift.plugin.GetNewsCategoryListRsp;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import logging.core.Logger;

/**
 * 家长圈
 */
public class CommunityFragment extends BaseFragment {

    /**
     * The key includes the user id read when the fragment is constructed, so each account keeps
     * its own cached category list.
     */
    private final String cacheKey = "ParentCircleFragment" + AccountManager.getInstance().getUserId();//用户资讯分类缓存

    @Bind(R.id.circle_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.circle_tab)
    PagerTab mPagerTab;

    @Bind(R.id.empty_view_fl)
    View mEmptyView;


    private Plugin headlineCategory;//头条资讯分类信息
    private List<TopicCircleBean> topicCircles = new ArrayList<>();//专题圈分类信息
    private FragmentStatePagerAdapter pagerAdapter;
    private HeadLineFragment headLineFragment;
    /**
     * The pager adapter reads this list for the page count, the titles and each page's arguments,
     * and setupTabs rebuilds it before creating a new adapter.
     */
    private List<CategoryTab> tabs = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_layout_parent_circle, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Results are delivered on the main thread through observeOn, so showLoading runs before
        // any response can hide the empty view.
        loadData();
        showLoading();
    }

    private void showLoading() {
        mEmptyView.setVisibility(View.VISIBLE);
        TextView emptyIcoTv = (TextView) mEmptyView.findViewById(R.id.empty_view_ico_tv);
        emptyIcoTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.null_news, 0, 0);
        emptyIcoTv.setText(R.string.loading);
    }

    class CircleTabAdapter extends FragmentStatePagerAdapter {

        CircleTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Position 0 is the headline page only when a headline category exists, because
            // setupTabs puts that tab first with categoryId 0. For example, a headline plus two
            // circles gives three tabs: a HeadLineFragment at 0 and NewsCircleFragments at 1 and
            // 2.
            if (headlineCategory != null && position == 0) {
                fragment = new HeadLineFragment();
            } else {
                fragment = new NewsCircleFragment();
            }
            // NewsCircleFragment reads these two keys in createView.
            Bundle bundle = new Bundle();
            bundle.putLong("categoryId",tabs.get(position).categoryId);
            bundle.putString("newsTitle", tabs.get(position).title);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

    }

    class CategoryTab {
        CategoryTab() {
        }

        CategoryTab(String title, long categoryId) {
            this.title = title;
            this.categoryId = categoryId;
        }

        public String title;
        long categoryId;
    }

    private void loadData() {
        fetchCategories();
    }

    /**
     * 获取分类
     */
    private void fetchCategories() {
        Observable<GetNewsCategoryListRsp> cacheObservable = loadCachedCategories().observeOn(AndroidSchedulers.mainThread());
        Observable<GetNewsCategoryListRsp> dataObservable = RequestManager.getInstance().getNewsCategoryList(false).observeOn(AndroidSchedulers.mainThread());

        // mergeDelayError lets the cached response reach the success action even if the network
        // request fails, and the failure reaches the error action only after the other emissions.
        // Each non-null response is written back to the cache and rebuilds the tabs, so a cache
        // hit followed by a network response builds the tabs twice.
        Observable.mergeDelayError(cacheObservable, dataObservable)
                .subscribe(new Action1<GetNewsCategoryListRsp>() {
                    @Override
                    public void call(GetNewsCategoryListRsp rsp) {
                        if(rsp != null){
                            saveCategories(rsp);
                            headlineCategory = rsp.getHeadlineCategory();
                            List<TopicCircleBean> circles = TopicCircleBean.fromPlugins(rsp.categoryList);
                            topicCircles.clear();
                            topicCircles.addAll(circles);
                            // Tabs are shown if either a headline or any circle is present. With
                            // neither, the error panel is shown even though the request succeeded.
                            if (CollectionUtils.isNotEmpty(topicCircles) || headlineCategory != null) {
                                mEmptyView.setVisibility(View.GONE);
                                setupTabs();
                            } else {
                                showError();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    /**
     * 取出本地保存的分类数据
     */
    private Observable<GetNewsCategoryListRsp> loadCachedCategories() {
        // Observable.just receives a value that has already been read, so the preference lookup
        // runs when fetchCategories builds the observable, not when it is subscribed.
        return Observable.just(PreferenceUtils.getObject(activity,cacheKey,GetNewsCategoryListRsp.class));
    }

    /**
     * 保存分类数据
     */
    private void saveCategories(GetNewsCategoryListRsp newsCategoryListRsp) {
        PreferenceUtils.saveObject(activity, cacheKey, newsCategoryListRsp);
    }

    private void setupTabs() {
        tabs.clear();
        if (headlineCategory != null) {
            tabs.add(new CategoryTab(headlineCategory.title, 0L));
        }
        UrlRouter.ParsedUrl parsedUrl;
        for (TopicCircleBean bean : topicCircles) {
            // Circles whose jump URL does not parse are skipped, so there can be fewer tabs than
            // topicCircles entries. A parsed URL must carry a title and a categoryId that
            // Long.parseLong accepts.
            if ((parsedUrl = UrlRouter.getInstance().parseUrl(bean.topicPlugin.getJumpUrl())) != null) {
                CategoryTab tab = new CategoryTab();
                tab.title = parsedUrl.params.get("title");
                tab.categoryId = Long.parseLong(parsedUrl.params.get("categoryId"));
                tabs.add(tab);
            }
        }

        // A fresh adapter is set for the rebuilt tab list, and the tab strip is then rebound to
        // the pager so it reads the new titles.
        pagerAdapter = new CircleTabAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mPagerTab.setViewPager(mViewPager);
        mPagerTab.postInvalidate();
    }

    private void showError() {
        ToastUtils.show((CharSequence) "网络错误");
        TextView emptyIcoTv = (TextView) mEmptyView.findViewById(R.id.empty_view_ico_tv);
        emptyIcoTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.null_news, 0, 0);
        emptyIcoTv.setText("加载失败");
        Button button = (Button) mEmptyView.findViewById(R.id.empty_view_btn);
        button.setText("重新加载");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole cache-plus-network fetch.
                loadData();
            }
        });
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommunityTabEvent event) {
        // Only a deselect event is handled: if the newNews counter reports new messages, a
        // TabSwitchEvent is posted on the default bus.
        if(event != null && !event.selected){
            if(CountBean.hasNewMsg("newNews")){
                EventBus.getDefault().post(new TabSwitchEvent(1,true));
            }
        }
    }

    @Override
    public void onVisibleStateChanged(boolean visible, boolean firstTimeVisible) {
        super.onVisibleStateChanged(visible, firstTimeVisible);
        Logger.log("onVisibilityChangedToUser=" + visible);
    }
}
