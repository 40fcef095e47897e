/*
 * Shows feed categories as a tabbed pager: a headline tab when the response has a headline
 * category, then one news tab for each topic whose jump URL the router can parse. Categories come
 * from two sources merged into one stream, a copy cached in preferences and a network request.
 * Each non-null response is cached again, rebuilds tabList and notifies the adapter, which then
 * replaces every page with new fragments. An empty view shows a loading state, then either hides
 * or becomes an error view whose button runs the load again. selectTab maps a plugin's category id
 * to a page index, and the visibility callback shows a swipe hint once.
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
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.utils.ViewUtils;
import com.qualatec.cloudcampus.view.popupmenu.ScrollTipView;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;
import com.qualatec.thrift.plugin.GetNewsCategoryListRsp;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import timber.log.Timber;

public class ParentCircleFragment extends BaseFragment{


    /**
     * Preference key under which the last category response is stored and read back.
     */
    private static final String cacheKey ="ParentCircleFragment";
    private FragmentStatePagerAdapter pagerAdapter;

    @Bind(R.id.circle_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.circle_tab)
    PagerTab mPagerTab;
    @Bind(R.id.empty_view_fl)
    View mEmptyView;

    //头条
    private Plugin headlinePlugin;
    /**
     * Topics from the last response, in the order their tabs follow the optional headline tab;
     * selectTab counts page indices over this list.
     */
    private List<TopicCircleBean> topicList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_layout_parent_circle, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // buildTabs uses pagerAdapter, which initViewPager sets; both results reach the main
        // thread through observeOn, which queues them rather than running them inline here.
        loadCategories();
        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new CirclePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mPagerTab.setViewPager(mViewPager);
        mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadCategories() {
        // The empty view shows a loading text until a usable response or an error arrives.
        mEmptyView.setVisibility(View.VISIBLE);
        TextView empty_view_ico_tv=((TextView)mEmptyView.findViewById(R.id.empty_view_ico_tv));
        empty_view_ico_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.none_message, 0, 0);
        empty_view_ico_tv.setText(R.string.loading);

        // mergeDelayError passes on the cached and the network response as each arrives and
        // reports an error only after both sources finish, so cached tabs can appear before a
        // network failure reaches the error callback.
        Observable.mergeDelayError(
                loadCachedCategories().observeOn(AndroidSchedulers.mainThread()),
                RequestManager.getInstance().getNewsCategoryList(false).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(
                        new Action1<GetNewsCategoryListRsp>() {
                            @Override
                            public void call(GetNewsCategoryListRsp rsp) {
                                handleCategories(rsp);
                            }

                            private void handleCategories(GetNewsCategoryListRsp rsp) {
                                // A null response, such as an empty cache, is skipped and leaves
                                // the loading view as it is.
                                if (rsp!=null){
                                    // Every non-null response is written back to the cache,
                                    // including the one just read from it.
                                    cacheCategories(rsp);

                                    headlinePlugin =rsp.getHeadlineCategory();
                                    List<TopicCircleBean> topicBeans = TopicCircleBean.fromPlugins(rsp.categoryList);
                                    topicList.clear();
                                    topicList.addAll(topicBeans);

                                    // The error view appears only when there are no topics and no
                                    // headline; a headline alone is enough to build tabs.
                                    if (!CollectionUtils.isNotEmpty(topicList)&&headlinePlugin==null){
                                        showLoadError();
                                    }else {
                                        mEmptyView.setVisibility(View.GONE);
                                        buildTabs();
                                    }
                                }

                            }
                        },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }

                            private void handleError(Throwable e) {
                                // The throwable is not inspected, so any failure gets the same
                                // error view.
                                showLoadError();
                            }
                        }
                );
    }

    private Observable<GetNewsCategoryListRsp> loadCachedCategories() {
        // The cache is read synchronously when this observable is built, not when it is
        // subscribed, and the value is emitted as is, null included.
        return Observable.just(PreferenceUtils.getObject(activity,cacheKey,GetNewsCategoryListRsp.class));
    }
    private void cacheCategories(GetNewsCategoryListRsp rsp) {
        PreferenceUtils.putObject(activity,cacheKey,rsp);
    }

    /**
     * Rebuilds tabList in page order: the headline at index 0 when present, then topics in
     * topicList order, skipping any whose jump URL parseUrl returns null for.
     */
    private void buildTabs() {
        tabList.clear();//每次加载的时候都要清除列表
        //加载头条tab
        if (headlinePlugin!=null) {
            tabList.add(new TabInfo(headlinePlugin.title, new HeadLineFragment()));
        }
        //处理新闻tabs
        for (TopicCircleBean bean : topicList) {
            UrlRouter.ParsedUrl routeInfo = UrlRouter.getInstance().parseUrl(bean.topicPlugin.getJumpUrl());
            if (routeInfo != null) {
                NewsCircleFragment fragment = new NewsCircleFragment();
                TabInfo tabInfo = new TabInfo();
                // The tab title comes from the URL's title parameter, not from the plugin.
                tabInfo.title = routeInfo.params.get("title");
                tabInfo.fragment = fragment;
                // parseLong throws if the categoryId parameter is absent or not a number.
                tabInfo.categoryId= Long.parseLong(routeInfo.params.get("categoryId"));
                tabList.add(tabInfo);
            }
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop its
        // existing pages and ask getItem again; re-attaching the tab strip then reads the new
        // count and titles.
        pagerAdapter.notifyDataSetChanged();
        mPagerTab.setViewPager(mViewPager);
        mPagerTab.postInvalidate();

    }


    private void showLoadError() {
        ToastUtils.show((CharSequence) "网络错误");
        TextView empty_view_ico_tv=((TextView)mEmptyView.findViewById(R.id.empty_view_ico_tv));
        empty_view_ico_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.null_news, 0, 0);
        empty_view_ico_tv.setText("加载失败");
        Button empty_view_btn = ((Button)mEmptyView.findViewById(R.id.empty_view_btn));
        empty_view_btn.setText("重新加载");
        empty_view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentCircleFragment.this.loadCategories();
            }
        });
        empty_view_btn.setVisibility(View.VISIBLE);
    }

    public void selectTab(Plugin plugin) {
        long categoryId = UrlRouter.getInstance().getCategoryId(plugin.jumpUrl);
        // Topic pages start at index 1 when the headline tab takes page 0. Example: headline plus
        // topic ids 5, 8, 9 and a plugin for id 8 gives index 1, then 2 after skipping 5, then a
        // match, so page 2 is selected.
        int index = headlinePlugin !=null?1:0;
        long id;
        boolean found = false;
        for (TopicCircleBean item : topicList) {
            id = UrlRouter.getInstance().getCategoryId(item.topicPlugin.jumpUrl);
            if (categoryId == id) {
                found = true;
                break;
            }
            index++;
        }
        // 未找到对应分类时回到第一页
        if (!found) {
            index = 0;
        }
        // Passing false switches pages without the smooth scroll animation.
        mViewPager.setCurrentItem(index, false);
    }


    class CirclePagerAdapter extends FragmentStatePagerAdapter {
        CirclePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem hands back the fragment instance stored in tabList and sets its arguments,
            // rather than creating a new one.
            BaseFragment fragment = tabList.get(position).fragment;
            Bundle bundle = new Bundle();
            // The headline TabInfo never sets categoryId, so its page receives the default value
            // 0.
            bundle.putLong("categoryId",tabList.get(position).categoryId);
            bundle.putString("newsTitle",tabList.get(position).title);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).title;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tabs are rebuilt with new fragments on each response, so existing pages are recreated.
            return POSITION_NONE;
        }
    }
    /**
     * Written only by buildTabs and read by the adapter; any change must be followed by
     * notifyDataSetChanged, as PagerAdapter requires.
     */
    private List<TabInfo> tabList = new ArrayList<>();

    /**
     * One page: its title, its fragment, and the category id passed to that fragment as an
     * argument.
     */
    class TabInfo {
        public String title;
        BaseFragment fragment;

        TabInfo() {
        }

        TabInfo(String title, BaseFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
        long categoryId;
    }

    @Override
    public void onVisibleStateChanged(boolean visibleToUser, boolean fromUser) {
        super.onVisibleStateChanged(visibleToUser,fromUser);
        Timber.d("onVisibilityChangedToUser=" + visibleToUser);
        // The key is written before the hint is shown, and later checks test only whether it
        // exists, so the hint appears the first time the fragment becomes visible and not after.
        if (visibleToUser&&!PreferenceUtils.contains(activity,"scroll_tip")){
            PreferenceUtils.put(activity,"scroll_tip",false);
            showScrollTip();
        }
    }

    /**
     * 显示左右滑动的提示
     */
    public void showScrollTip() {
        // The tip is built 100 ms later on the pager's message queue; activity and rootView come
        // from BaseFragment.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScrollTipView tip = new ScrollTipView(activity);
                tip.highlight(getResources().getDimensionPixelSize(R.dimen.title_height),getResources().getDimensionPixelSize(R.dimen.title_height)*2);
                tip.setImageView(R.drawable.scroll_tip);

                ViewUtils.showOverlay(rootView, tip);
            }
        },100);

    }



}
