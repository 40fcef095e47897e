/*
 * Shows the home application list to a logged-in user: a pull-to-refresh list whose header holds a
 * banner carousel and a row of top plugins, followed by plugin entries grouped in sections, plus a
 * web view, a no-network bar and a shortcut popup opened from the title bar. When the login check
 * in initData passes, initView builds the list, header and web view, then creates and starts
 * MainPluginPresenter, which drives the fragment through the MainPluginView callbacks. A pull
 * refresh asks the presenter for plugins and banners. Without a login, no presenter is created and
 * the content views are hidden.
 */
package com.qualatec.cloudcampus.module.plugin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.NetworkUtil;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.bean.SectionData;
import com.qualatec.cloudcampus.jsbridge.BridgeWebView;
import com.qualatec.cloudcampus.jsbridge.YXYWebView;
import com.qualatec.cloudcampus.model.MainTabEvent;
import com.qualatec.cloudcampus.model.PayResultEvent;
import com.qualatec.cloudcampus.model.PortalUpdateEvent;
import com.qualatec.cloudcampus.model.TabSwitchEvent;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.BannerView;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.TopicCircleView;
import com.qualatec.cloudcampus.module.plugin.adapter.PluginSectionAdapter;
import com.qualatec.cloudcampus.module.plugin.adapter.ShortcutGridAdapter;
import com.qualatec.cloudcampus.module.plugin.bean.PluginItemBean;
import com.qualatec.cloudcampus.module.plugin.bean.PluginModuleBean;
import com.qualatec.cloudcampus.module.plugin.bean.ShortcutItemBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.ui.base.TitleBarFragment;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.utils.UrlUtils;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.plugin.CourseModule;
import com.qualatec.thrift.plugin.Plugin;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页-应用列表
 */
public class MainPluginFragment extends TitleBarFragment implements MainPluginView {

    /**
     * Module type string that sends a module's plugins to the header's top row instead of the
     * section list; showPluginCounts compares against it.
     */
    static final String TOP_TYPE = "top";
    @Bind(R.id.layout_plugin)
    FrameLayout containerView;
    @Bind(R.id.empty_view_fl)
    View emptyView;
    @Bind(R.id.main_view)
    View mainView;
    @Bind(R.id.yxy_webview)
    YXYWebView webView;
    @Bind(R.id.uncheck_count_number_layout)
    View noNetView;
    @Bind(R.id.pull_recycler_view)
    PullRecyclerView pullRecyclerView;
    /**
     * Created in initView and, like the header views below, left null when the user is not logged
     * in.
     */
    BannerView bannerView;
    PluginSectionAdapter pluginAdapter;
    FrameLayout bannerFrameLayout;
    FrameLayout topFrameLayout;
    TopicCircleView topicCircleView;
    /**
     * Built on the first popup show and reused on every later show.
     */
    private PopupWindow popupWindow;
    /**
     * Grid content for the popup, inflated by showEntries; showPopupWindow adds it to the popup
     * layout when it builds the window.
     */
    private View shortcutView;
    /**
     * Whether the shortcut popup is meant to be open. It is flipped by the right title-bar click,
     * by a tap on the popup's backing layout and by openPage, and it is reset to false in
     * onDestroyView.
     */
    private boolean popupShowing;
    /**
     * Null unless the user was logged in when initView ran; the event handlers check this before
     * acting.
     */
    private MainPluginPresenter presenter;
    // 当前用户角色是否有效
    private boolean featureEnabled = false;
    // 当前用户角色是否有应用数据
    private boolean hasPluginModules = false;

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with a null root, so the fragment's base class attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_message, null);
    }

    @Override
    public void onTitleBarReady() {
        // Uses the school name from the current user info when it exists, otherwise the fixed
        // title resource. The add icon appears for Staff and SchoolManager, and for Teacher only
        // when the account has class names.
        if (AccountManager.getInstance().getCurrentUserInfo() != null) {
            setTitle(AccountManager.getInstance().getCurrentUserInfo().getSchoolName());
        } else {
            setTitleRes(R.string.module_yxyuan);
        }
        if (UserRole.Staff == AccountManager.getInstance().getRole() || UserRole.SchoolManager == AccountManager.getInstance().getRole()) {
            setRightIcon(R.drawable.ic_titlebar_add);
        } else if (AccountManager.getInstance().hasClassNames() && UserRole.Teacher == AccountManager.getInstance().getRole()) {
            setRightIcon(R.drawable.ic_titlebar_add);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Login state is read once here; initView uses it to decide between building the content
        // and hiding it.
        featureEnabled = AccountManager.getInstance().isLoggedIn();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView() {
        noNetView.setVisibility(View.GONE);
        if (featureEnabled) {
            // bannerView must exist before addBannerHeader, which adds it to the header's banner
            // frame.
            bannerView = new BannerView(getActivity());
            pullRecyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
                @Override
                public void onPullRefresh() {
                    // Each refresh first updates the no-network bar, then requests the plugin list
                    // and the banners.
                    resetNetState();
                    presenter.requestPluginFromNet();
                    presenter.refreshBanners();
                }

                // The list has no paging: refresh reloads it whole, so load-more does nothing.
                @Override
                public void onLoadMore() {
                }
            });
            pullRecyclerView.setColorSchemeResources(R.color.primary);
            pullRecyclerView.setLayoutManager(new XLinearLayoutManager(getActivity()));
            // The adapter starts with an empty section list, which showPluginCounts later fills in
            // place.
            pluginAdapter = new PluginSectionAdapter(getContext(), R.layout.fragment_message_item, new ArrayList<SectionData<PluginItemBean>>(), this);
            pullRecyclerView.setAdapter(pluginAdapter);

            initNoNetView();
            initLoadingAndWebView();
            addBannerHeader();

            // The presenter is created and started after every view above is set up, so its
            // callbacks find the list, header and web view ready.
            presenter = new MainPluginPresenter(this);
            presenter.start();
        } else {
            // Not logged in: the loading view, list container and web view are hidden, and no
            // listeners or presenter are set up.
            emptyView.setVisibility(View.GONE);
            mainView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }
    }

    private void addBannerHeader() {
        // The header is inflated with the recycler as parent for layout params but is not
        // attached; addHeaderView then places it above the plugin sections.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.fragment_main_plugin_header, pullRecyclerView, false);
        bannerFrameLayout = (FrameLayout) headerView.findViewById(R.id.banner_frame_layout);
        topFrameLayout = (FrameLayout) headerView.findViewById(R.id.top_frame_layout);
        topicCircleView = new TopicCircleView(getActivity());
        bannerFrameLayout.addView(bannerView);
        topFrameLayout.addView(topicCircleView);
        // The top row stays hidden until showPluginCounts finds a non-empty top module.
        topFrameLayout.setVisibility(View.GONE);
        bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(Banner banner) {
                // Opens the banner's jump URL through the router only when
                // CollectionUtils.isNotEmpty accepts both the host activity and the URL; otherwise
                // the click is ignored.
                if (CollectionUtils.isNotEmpty(getActivity()) && CollectionUtils.isNotEmpty(banner.getJumpUrl())) {
                    ExtraParams extra = new ExtraParams(banner.getJumpUrl());
                    UrlRouter.getInstance().openMessageUrl(getActivity(), extra);
                }
            }
        });
        pullRecyclerView.addHeaderView(headerView);
    }

    private void initLoadingAndWebView() {
        // Starts in the loading state: the empty view shows the loading text with an icon above
        // it. The list container and web view stay hidden until showPlugins or showWebView reveal
        // them.
        final TextView tvError = (TextView) emptyView.findViewById(R.id.empty_view_ico_tv);
        tvError.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.none_message, 0, 0);
        tvError.setText(R.string.loading);
        emptyView.setVisibility(View.VISIBLE);
        mainView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        webView.setOnReloadNativeListener(new YXYWebView.ReloadListener() {
            @Override
            public void onReloadNative() {
                // A reload request from the web view refreshes the native plugin list.
                reloadPlugins();
            }
        });
        webView.setWebViewCallback(new BridgeWebView.WebViewCallback() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {
                // After each page load the back icon is checked again, since the web history may
                // now allow going back.
                updateBackButton();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
    }

    private void updateBackButton() {
        // Back icon only while the web view is visible and has history; otherwise setLeftIcon gets
        // -1.
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            setLeftIcon(R.drawable.ic_titlebar_back);
        } else {
            setLeftIcon(-1);
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Navigates back inside the web view only; when the view is hidden or has no history the
        // click does nothing.
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayResult(PayResultEvent event) {
        // Payment results from the event bus are passed to the web page on the main thread through
        // UrlUtils.
        UrlUtils.notifyPayResult(webView, event);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Opts this fragment in to event-bus delivery for its @Subscribe methods.
        return true;
    }

    @Override
    public void onRightClick(View view) {
        // The flag is flipped first, so it holds the state the popup is about to take. True shows
        // the popup and reports an analytics event; false dismisses it.
        popupShowing = !popupShowing;
        if (popupShowing) {
            showPopupWindow(view, 0, 0);
            UmengEvent.MESSAGE_PAGE_ADD.reportEvent();
        } else {
            popupWindow.dismiss();
        }
    }

    private void showPopupWindow(View view, int xOff, int yOff) {
        // Built once: a screen-wide layout holds shortcutView at half the screen width in height,
        // for example 1080 by 540 pixels on a 1080-pixel-wide screen, inside a full-screen popup.
        // Later calls only reapply the background, touch and animation settings.
        if (popupWindow == null) {
            LinearLayout layout = new LinearLayout(BaseApplication.getContext());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the backing layout closes the popup and flips the flag, so the next
                    // right-button click opens it again.
                    popupShowing = !popupShowing;
                    popupWindow.dismiss();
                }
            });
            layout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(), FrameLayout.LayoutParams.MATCH_PARENT));
            layout.addView(shortcutView);
            shortcutView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth() / 2));
            popupWindow = new PopupWindow(layout, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        }
        // Together with setOutsideTouchable, the background drawable lets touches outside the
        // window dismiss it.
        popupWindow.setBackgroundDrawable(createPopupBackground());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.message_popWindow_anim_alph);
        // Offsets are given in dp and converted to pixels; onRightClick passes 0 and 0, so the
        // popup sits directly below the clicked view.
        popupWindow.showAsDropDown(view, DisplayUtils.dp2px(xOff), DisplayUtils.dp2px(yOff));
    }

    private Drawable createPopupBackground() {
        return new ColorDrawable(getResources().getColor(R.color.pop_white));
    }

    @Override
    public void openPage(Class<? extends BaseActivity> clazz) {
        // Does nothing when the target class is reported as the current activity. Otherwise it
        // closes the popup, flips the flag back and starts the activity with the extra enterType
        // set to "shortCut".
        if (!CollectionUtils.isCurrentActivity(clazz)) {
            popupWindow.dismiss();
            popupShowing = !popupShowing;
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra("enterType", "shortCut");
            startActivity(intent);
        }
    }

    @Override
    public void setPluginCount(PluginItemBean pluginItemBean) {
        // Null items are ignored. Otherwise the tap is reported with the title followed by the
        // role name in parentheses, e.g. "Homework(Teacher)", and the item opens itself in the
        // host activity.
        if (pluginItemBean == null)
            return;
        UmengEvent.SESSIONLIST_ITEM_TOUCHED.addParam("title", pluginItemBean.title + "(" + AccountManager.getInstance().getRoleName() + ")").report();
        pluginItemBean.open(getActivity());
    }

    @Override
    public void showBanners(List<BannerBean> data) {
        // An empty or missing list hides the banner frame; otherwise the banners are set and the
        // carousel goes back to the first page.
        if (CollectionUtils.isNotEmpty(data)) {
            bannerFrameLayout.setVisibility(View.VISIBLE);
            bannerView.setData(data);
            bannerView.setCurrentItem(0);
        } else {
            bannerFrameLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setRedDot(boolean flag) {
        // The red-dot state is posted as a TabSwitchEvent for another screen to handle rather than
        // drawn here.
        EventBus.getDefault().post(new TabSwitchEvent(0, flag));
    }

    @Override
    public void resetNetState() {
        // The no-network bar shows exactly when NetworkUtil reports no connection.
        if (NetworkUtil.isNetworkConnected(BaseApplication.getContext())) {
            noNetView.setVisibility(View.GONE);
        } else {
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWebView(boolean show, String url) {
        if (show) {
            // If the web view is already visible, it only reloads and the url argument is ignored;
            // otherwise it is shown and loads the processed URL. Hiding it also clears the back
            // icon.
            if (webView.getVisibility() == View.VISIBLE) {
                webView.reload();
            } else {
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(UrlUtils.processUrl(url));
            }
        } else {
            webView.setVisibility(View.GONE);
            setLeftIcon(-1);
        }
    }

    @Override
    public void addPluginCount(PluginItemBean pluginItemBean) {
        pluginAdapter.updateConversation(pluginItemBean);
    }

    @Override
    public void reloadPlugins() {
        // Used by the web view's reload request and by the main-tab event.
        pullRecyclerView.refresh();
    }

    @Override
    public void showPlugins(List<PluginModuleBean> pluginModuleBeans) {
        // Only a non-empty list swaps the loading view for the list and sets hasPluginModules,
        // which stops the auto-refresh in onVisibleStateChanged. An empty list leaves the views
        // unchanged.
        if (CollectionUtils.isNotEmpty(pluginModuleBeans)) {
            emptyView.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
            hasPluginModules = true;
        }

    }

    @Override
    public void showPluginCounts(List<PluginModuleBean> modules) {

        // Splits the modules: each module of type "top" replaces the top list, so with several the
        // last wins, and every other module becomes a section. For example, [top(A,B), Study(C),
        // Life(D,E)] puts A and B in the header and lists Study, C, Life, D, E below.
        List<Plugin> top = new ArrayList<>();
        List<CourseModule> bottoms = new ArrayList<>();
        for (PluginModuleBean pluginModuleBean : modules) {
            if (TOP_TYPE.equals(pluginModuleBean.pluginModule.getType())) {
                top = pluginModuleBean.pluginModule.getPluginList();
            } else {
                bottoms.add(pluginModuleBean.pluginModule);
            }
        }

        if (CollectionUtils.isNotEmpty(top)) {
            topFrameLayout.setVisibility(View.VISIBLE);
            topicCircleView.setData(TopicCircleBean.fromPluginsWithTab(top,1));
        } else {
            topFrameLayout.setVisibility(View.GONE);
        }

        // Rebuilds the section data in place: the list is cleared, then each module adds a title
        // row followed by one row per plugin, and the adapter refreshes once at the end.
        pluginAdapter.getSectionData().clear();
        for (CourseModule module : bottoms) {
            pluginAdapter.getSectionData().add(new SectionData(module.getTitle()));
            for (Plugin plugin : module.getPluginList()) {
                pluginAdapter.getSectionData().add(new SectionData(new PluginItemBean(plugin)));
            }
        }
        pluginAdapter.refresh();
    }

    @Override
    public void hideRefreshing() {
        // Ends the pull-refresh indicator once the presenter has finished loading.
        pullRecyclerView.stopRefresh();
    }

    @Override
    public void updateConversationCount() {
        // Redraws the existing rows without changing the section data.
        pluginAdapter.refresh();
    }

    @Override
    public void showEntries(List<ShortcutItemBean> plugins) {
        // Each call inflates a new grid into shortcutView with one column per shortcut, so all the
        // shortcuts sit in a single row.
        shortcutView = View.inflate(activity, R.layout.pop_shortcut, null);
        GridView gridView = (GridView) shortcutView.findViewById(R.id.gridView_shortCut);
        gridView.setNumColumns(plugins.size());
        gridView.setAdapter(new ShortcutGridAdapter(this, R.layout.item_grid_shortcut, plugins, gridView));
    }

    private void initNoNetView() {
        final TextView tvNone = (TextView) noNetView.findViewById(R.id.uncheck_count_number_notice_bar);
        // Fixed notice text for the no-network bar; tapping the bar opens the system settings.
        tvNone.setText("世界上最遥远的距离就是没网，请检查设置！");
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Above SDK 10 the general settings screen opens; on 10 and below, the wireless
                // settings screen.
                if (Build.VERSION.SDK_INT > 10) {
                    startActivity(new Intent("android.settings.SETTINGS"));
                } else {
                    startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause and resume below are passed to the web view only on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The web view is taken out of its container, cleared, destroyed and set to null; the null
        // checks in updateBackButton and onLeftClick cover calls after this point.
        if (webView != null) {
            containerView.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.onResume();
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down with the view; an open popup is dismissed and the flag reset,
        // so the next right-button click opens it.
        if (presenter != null)
            presenter.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupShowing = false;
        }
    }

    @Override
    public void onVisibleStateChanged(boolean isVisibleNow, boolean isParentVisible) {
        super.onVisibleStateChanged(isVisibleNow, isParentVisible);
        // Each time the fragment becomes visible before any plugin modules have been shown, the
        // list auto-refreshes; once showPlugins receives data, this stops.
        if (isVisibleNow && !hasPluginModules) {
            pullRecyclerView.autoRefresh();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainTabEvent event) {
        // 首页有新的计数，或再次点了首页tab：重新拉取应用列表
        if (presenter != null)
            reloadPlugins();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePortal(PortalUpdateEvent event) {
        // Skipped when there is no presenter, that is, when the user was not logged in as the view
        // was built.
        if (presenter != null)
            presenter.refreshBanners();
    }
}
