/*
 * Shows the study page: a list of course modules fetched from the server, with a banner carousel
 * as the list header. Each module is drawn either as a horizontal strip or as a grid of plugin
 * entries. Banners load on their own through BannerLoader and decide whether the header stays.
 * Modules come from getNetObservable, mapped into CourseModuleBean items that bindItem renders.
 * After each module load, onDataLoaded posts a TabSwitchEvent saying whether any plugin carries a
 * valid count, and a LessonTabEvent reloads both sources. hasCoursePlugins is set by the network
 * mapping and stops onVisibleStateChanged from reloading once modules have arrived.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.model.LessonTabEvent;
import com.qualatec.cloudcampus.model.TabSwitchEvent;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.BannerLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.BannerView;
import com.qualatec.cloudcampus.module.lesson.bean.CourseModuleBean;
import com.qualatec.cloudcampus.module.plugin.bean.PluginItemBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.ui.base.RecyclerFragment;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.utils.ViewUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.badge.BadgeUtil;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import com.qualatec.cloudcampus.view.image.LineGridView;
import com.qualatec.cloudcampus.view.popupmenu.ClassTipView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.CourseModule;
import com.qualatec.thrift.plugin.GetYKCoursePluginListRsp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LessonFragment extends RecyclerFragment<CourseModuleBean,CommonPageContext> {

    /**
     * Assigned in getHeaderView and null until then, which is why setUserVisibleHint, onPause and
     * onResume check it before use.
     */
    BannerView       bannerView;
    /**
     * Created in initData, so initData must run before loadBanners is first called.
     */
    BannerLoader     bannerDataSource;
    /**
     * Set to true once a response held at least one course module and never reset in this class,
     * so later visibility changes skip the delayed reload.
     */
    private boolean hasCoursePlugins = false;

    @Override
    public void onTitleBarReady() {
        // A stored "isCZCS" flag (false when absent) picks the group title over the lesson title;
        // the cast expects the stored value to be a Boolean.
        int titleRes = (boolean) PreferenceUtils.get(MainApplication.getContext(), "isCZCS", false)
                ? R.string.module_Group : R.string.module_lesson;
        setTitleRes(titleRes);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Handled on the main thread because refreshLessons touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LessonTabEvent event) {
        Logger.debug("EventUpdateLesson");
        refreshLessons();
    }

    /**
     * Banners and modules reload side by side; neither request waits for the other.
     */
    private void refreshLessons() {
        loadBanners();
        recyclerView.refreshData();
    }

    @Override
    public void initData(Bundle data) {
        super.initData(data);
        bannerDataSource = new BannerLoader();
    }

    private void loadBanners() {
        // bindToLifecycle ties the subscription to the fragment's lifecycle, and distinct drops a
        // banner list equal to one already emitted on this subscription, so an identical repeat
        // does not run updateBanners again.
        bannerDataSource.loadClassBanners()
                .compose(bindToLifecycle())
                .distinct()
                .subscribe(new Action1<List<BannerBean>>() {
                    @Override
                    public void call(List<BannerBean> banners) {
                        updateBanners(banners);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Stops the list's loading state here and in handleError, so it ends whichever way the banner
     * request finishes. Example: an empty list removes the carousel header, while one banner keeps
     * it.
     */
    private void updateBanners(List<BannerBean> banners) {
        bannerView.setData(banners);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.finishLoading();
        //有Banner时显示头部,否则移除
        if (CollectionUtils.isNotEmpty(banners)) {
            addHeaderView();
        } else {
            removeHeaderView();
        }
    }

    /**
     * The throwable is not inspected; a failure leaves the current banners and header as they
     * were.
     */
    private void handleError(Throwable throwable) {
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.finishLoading();
    }

    @Override
    public void initView() {
        super.initView();
        // The header goes in before any banners are known; updateBanners removes it later if the
        // server returns none.
        addHeaderView();
        // Both start disabled; onVisibleStateChanged turns load-more on when it starts the first
        // load.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshEnabled(false);

        bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(Banner banner) {
                // Checks run in order: login, then class membership, then the jump. A banner
                // needing both, shown to a logged-out user, opens only the login screen; a banner
                // that passes both checks but has no jumpUrl does nothing.
                if (banner.isIsNeedLogin() && !AccountManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLogin(getActivity());
                } else if (banner.isIsNeedClass() && !AccountManager.getInstance().hasClassNames()) {
                    ActivityNavigator.openJoinClass(getActivity());
                } else if(CollectionUtils.isNotEmpty(banner.jumpUrl)){
                    UmengEvent.LESSON_BANNER_CLICKED.addParam("bannerTitle",banner.bannerTitle).report();
                    ExtraParams extraParams = new ExtraParams(banner.jumpUrl);
                    // Tags the routed URL so the target knows it was entered from this banner.
                    extraParams.appendParam("enter_type", "LessonBanner");
                    UrlRouter.getInstance().openMessageUrl(getActivity(), extraParams);
                }
            }
        });
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, final CourseModuleBean item) {
        String title = item.courseModule.getTitle();
        if (CollectionUtils.isNotEmpty(title)) {
            holder.setVisible(R.id.course_module_title, true);
            holder.setText(R.id.course_module_title, title);
        } else {
            holder.setVisible(R.id.course_module_title, false);
        }
        //设置辅助文字可点击
        if (CollectionUtils.isNotEmpty(item.courseModule.optString)) {
            // The optional text is a tappable label: a tap reports it and opens the module's
            // optUrl.
            holder.setVisible(R.id.yk_more, true);
            holder.setText(R.id.yk_more, item.courseModule.optString);
            // A fresh listener is set on every bind, replacing the one a recycled holder kept from
            // its earlier item.
            holder.getView(R.id.yk_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEvent.STUDY_PAGE_URL_ENTRIES.reportEventWithType(item.courseModule.optString);
                    ExtraParams extraParams = new ExtraParams(item.courseModule.getOptUrl());
                    UrlRouter.getInstance().openMessageUrl(getActivity(), extraParams);
                }
            });
        } else {
            holder.setVisible(R.id.yk_more, false);
        }

        LineGridView lineGridView = (LineGridView) holder.getView(R.id.course_module_line_gridView);
        RecyclerView horizontalView = (RecyclerView)holder.getView(R.id.horizontal_view);
        // Type "top" picks the horizontal strip; any other type, null included, uses the grid.
        // Each branch shows one view and hides the other, since a recycled holder may have shown
        // either.
        if(item.courseModule.type != null && item.courseModule.type.equals("top")){
            // A new layout manager and adapter are built on every bind of a "top" module, so the
            // strip is rebuilt each time.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            List<PluginItemBean> pluginItems = PluginItemBean.toPluginItems(item.courseModule.getPluginList());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontalView.setLayoutManager(layoutManager);
            horizontalView.setAdapter(new RecyclerAdapter<PluginItemBean>(activity, R.layout.fragment_lesson_course, pluginItems) {
                @Override
                protected void bindItem(RecyclerViewHolder recyclerViewHolder, final PluginItemBean item) {
                    recyclerViewHolder.setText(R.id.course_title,item.title);
                    ImageView courseImage = (ImageView)recyclerViewHolder.getView(R.id.course_image);
                    ImageView stateImage = (ImageView)recyclerViewHolder.getView(R.id.state_image);
                    // The thumbnail is requested at the size already set on the image view's
                    // layout params.
                    ViewGroup.LayoutParams layoutParams = courseImage.getLayoutParams();
                    ImageLoaderHelper.displayThumbnail(item.iconUrl, layoutParams.width, layoutParams.height, courseImage);
                    // The indicator is hidden when its URL is empty so a recycled cell does not
                    // keep the previous item's icon.
                    if(CollectionUtils.isNotEmpty(item.plugin.indicatorIconUrl)){
                        ImageLoaderHelper.displayDefault(item.plugin.indicatorIconUrl, stateImage);
                        stateImage.setVisibility(View.VISIBLE);
                    }else {
                        stateImage.setVisibility(View.GONE);
                    }
                    recyclerViewHolder.setOnClickListener(R.id.layout_course, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengEvent.STUDY_PAGE_YK_ENTRIES.reportEventWithType(item.title);
                            item.open(getActivity());
                        }
                    });
                }
            });
            horizontalView.setVisibility(View.VISIBLE);
            lineGridView.setVisibility(View.GONE);
        }else {
            List<PluginItemBean> pluginItems = PluginItemBean.toPluginItems(item.courseModule.getPluginList());
            // The grid adapter gets the application context, while its click handlers open plugins
            // with getActivity().
            lineGridView.setAdapter(new PluginListAdapter(BaseApplication.getContext(),R.layout.fragment_lesson_item,pluginItems));
            lineGridView.setVisibility(View.VISIBLE);
            horizontalView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDataLoaded(List<CourseModuleBean> data, boolean isRefresh) {
        // Scans modules in order and stops at the first one holding a counted plugin. Example:
        // modules [A without counts, B with one valid count] give true after checking B. With an
        // empty list the flag stays false and is still posted.
        boolean hasIndicator = false;
        for (CourseModuleBean moduleBean : data) {
            List<PluginItemBean> pluginItems = PluginItemBean.toPluginItems(moduleBean.courseModule.getPluginList());
            boolean b = hasCountBadge(pluginItems);
            if(b){
                hasIndicator = true;
                break;
            }
        }
        //红点显示处理
        EventBus.getDefault().post(new TabSwitchEvent(2,hasIndicator));
    }

    /**
     * Returns true at the first plugin whose count CountHelper accepts; an empty list gives false.
     */
    private boolean hasCountBadge(List<PluginItemBean> pluginList) {
        boolean hasIndicator = false;
        for (PluginItemBean itemBean : pluginList) {
            if (CountHelper.validateCount(itemBean.plugin.getCount())) {
                hasIndicator = true;
                break;
            }
        }
        return hasIndicator;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.course_module_item;
    }

    @Override
    public String getPageContextType() {
        return null;
    }

    @Override
    public View getHeaderView() {
        bannerView = new BannerView(getActivity());
        return bannerView;
    }

    @Override
    protected void initEmptyView() {
        setEmptyIconRes(R.drawable.ic_bird_failture);
    }

    @Override
    protected void initAdapter() {
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBanners();
                refreshData();
            }
        });
    }

    @Override
    public Observable<List<CourseModuleBean>> getNetObservable(final boolean isRefresh) {
        // The mapping runs for every response, empty or not, so showClassTip is reached even when
        // no modules come back.
        return RequestManager.getInstance().getYKCoursePluginList().map(new Func1<GetYKCoursePluginListRsp, List<CourseModuleBean>>() {
            @Override
            public List<CourseModuleBean> call(GetYKCoursePluginListRsp resp) {
                List<CourseModule> data = resp.getCourseModules();
                if(CollectionUtils.isNotEmpty(data)) {
                    hasCoursePlugins = true;
                }

                // showClassTip touches views only inside a Runnable posted to the list, so calling
                // it from within the mapping adds no view work here.
                showClassTip();

                return CourseModuleBean.fromCourseModules(data);
            }
        });
    }

    @Override
    public Class<CourseModuleBean> getDaoClass() {
        return CourseModuleBean.class;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the activity or header exists; the checks skip auto-scroll
        // changes in that case.
        if (getActivity() != null && bannerView != null) {
            //可见时继续自动循环滚动
            if (isVisibleToUser) {
                bannerView.startAutoScroll();
            } else {
                bannerView.stopAutoScroll();
            }
        }

    }

    @Override
    public void onVisibleStateChanged(boolean isVisible, boolean isFirst) {
        super.onVisibleStateChanged(isVisible, isFirst);
        // Reloads on becoming visible only while no modules have arrived yet; the 100 ms delay
        // posts the work to the list, and load-more is switched on before startLoading.
        if (isVisible && !hasCoursePlugins) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadBanners();
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.startLoading();
                }
            }, 100);
        }
    }

    private void showClassTip() {
        // Shows the tip once, for Parent or Student roles only: the key is written before the tip
        // is posted, and only whether the key exists is checked, not its value.
        if (!PreferenceUtils.contains(activity, "cloud_course_tip")
                && (UserRole.Parent.equals(AccountManager.getInstance().getRole())
                || UserRole.Student.equals(AccountManager.getInstance().getRole()))) {
            PreferenceUtils.put(activity, "cloud_course_tip", false);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The posted Runnable may run after the activity is finishing; this check
                    // keeps the overlay from being added then.
                    if (activity != null && !activity.isFinishing()) {
                        ClassTipView tipView = new ClassTipView(activity);
                        // Fixes the tip at 177 by 297 dp, converted to pixels for this screen.
                        tipView.setSize(DisplayUtils.dp2px(177), DisplayUtils.dp2px(297));
                        tipView.setImageView(R.drawable.cloud_course_tip);
                        ViewUtils.showOverlay(rootView, tipView);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isMenuVisible keeps scrolling from resuming when this tab is not the page in front,
        // matching setUserVisibleHint.
        if (bannerView != null && isMenuVisible()) {
            bannerView.startAutoScroll();
        }
    }

    /**
     * Binds the cells of the grid used for modules whose type is not "top".
     */
    class PluginListAdapter extends BaseListAdapter<PluginItemBean> {

        PluginListAdapter(Context context, int layoutRes, List<PluginItemBean> items) {
            super(context, layoutRes, items);
        }

        @Override
        protected void bindView(AdapterViewHolder holder, final PluginItemBean item) {
            ImageView icon = (ImageView) holder.getView(R.id.lesson_icon);
            ImageView logo = (ImageView) holder.getView(R.id.state_image);

            // A remote icon wins, with a loading placeholder; without a URL the item's local
            // iconRes is shown.
            if (CollectionUtils.isNotEmpty(item.iconUrl)) {
                ImageLoaderHelper.displayWithPlaceholder(item.iconUrl, icon, R.drawable.plugin_loading);
            } else {
                icon.setImageResource(item.iconRes);
            }

            if(CollectionUtils.isNotEmpty(item.plugin.indicatorIconUrl)){
                logo.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayDefault(item.plugin.indicatorIconUrl, logo);
            }else {
                logo.setVisibility(View.GONE);
            }

            holder.setText(R.id.lesson_title, item.title);

            if (CollectionUtils.isNotEmpty(item.content)) {
                holder.setText(R.id.lesson_content,item.content);
                holder.setVisibility(R.id.lesson_content, View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the content line's space in the cell when there
                // is no text.
                holder.setVisibility(R.id.lesson_content, View.INVISIBLE);
            }

            holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEvent.LESSON_TEACHER_SOLVE_PERPLEX.reportEventWithType(item.title);
                    item.open(getActivity());
                }
            });
            // Attaches a badge for the plugin's count to the text layout; the callback styles each
            // badge once it is created.
            BadgeUtil.updateBadge(item.plugin.getCount(), getActivity(), holder.getView(R.id.text_layout), new BadgeUtil.BadgeCallback() {
                @Override
                public void onBadgeCreated(BadgeView badgeView) {
                    badgeView.setBadgePosition(3);
                    badgeView.setBadgeMargin(DisplayUtils.dp2px(8), DisplayUtils.dp2px(8));
                    // A null count or a dot-type count gets 6 dip text; any other count type gets
                    // 10 dip text.
                    if (item.plugin.getCount() != null
                            && item.plugin.getCount().getType() != CountType.CountType_Dot) {
                        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    } else {
                        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                    }
                }
            });
        }
    }
}
