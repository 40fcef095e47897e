/*
 * Drives MainPluginView from stored and fetched data. start shows three fixed shortcuts, the
 * module list saved last time and then the banners, while requestPluginFromNet fetches the current
 * list, saves it and shows it again. Every request subscription goes into one
 * CompositeSubscription so onDestroy can drop them all. showModules serves both the stored and the
 * fetched path and sets the red dot from the plugins' counts.
 */
package com.qualatec.cloudcampus.module.plugin;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.module.behavior.BehaviorTeacherRegisterActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.BannerLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.homework.HomeworkPublishActivity;
import com.qualatec.cloudcampus.module.notice.NoticePublishActivity;
import com.qualatec.cloudcampus.module.plugin.bean.PluginModuleBean;
import com.qualatec.cloudcampus.module.plugin.bean.ShortcutItemBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.plugin.CourseModule;
import com.qualatec.thrift.plugin.GetMainPluginModuleListRsp;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Feeds the home plugin board: the stored module list first, then GetMainPluginModuleList (a page
 * URL in the answer shows that page instead), the school banners and the "+" shortcuts.
 */
public class MainPluginPresenter {
    private final MainPluginView view;
    /**
     * Holds the network and banner subscriptions; clear unsubscribes them but leaves the holder
     * usable, so requests can be added again later.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MainPluginPresenter(MainPluginView view) {
        this.view = view;
    }

    /**
     * The shortcuts and cached modules appear at once, before any network answer arrives.
     */
    public void start() {
        List<ShortcutItemBean> entries = new ArrayList<>();
        // Each shortcut takes a string resource, a drawable resource, the activity class to open
        // and a report event constant.
        entries.add(new ShortcutItemBean(R.string.homework_publish, R.drawable.homework_homepage,
                HomeworkPublishActivity.class, UmengEvent.MESSAGE_PAGE_PUBLIC_HOMEWORK));
        entries.add(new ShortcutItemBean(R.string.publish_notice, R.drawable.null_notice,
                NoticePublishActivity.class, UmengEvent.MESSAGE_PAGE_PUBLIC_NOTICE));
        entries.add(new ShortcutItemBean(R.string.behavior_title_register, R.drawable.smaile,
                BehaviorTeacherRegisterActivity.class, UmengEvent.MESSAGE_PAGE_RECORD_DAILY));
        view.showEntries(entries);
        showModules(LocalDataStore.getInstance().queryPluginModules());
        refreshBanners();
    }

    public void requestPluginFromNet() {
        subscriptions.add(RequestManager.getInstance().getMainPluginModuleList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMainPluginModuleListRsp>() {
                    @Override
                    public void call(GetMainPluginModuleListRsp rsp) {
                        // The refresh indicator is hidden on both success and failure.
                        view.hideRefreshing();
                        // The page flag is true only for a set, non-empty URL; the URL is passed
                        // either way.
                        view.showWebView(rsp.isSetUrl() && !rsp.getUrl().isEmpty(), rsp.getUrl());
                        List<PluginModuleBean> modules = PluginModuleBean.toBeans(rsp.getModuleList());
                        // Saving before showing means the next start shows this list from the
                        // store.
                        LocalDataStore.getInstance().savePluginModules(modules);
                        showModules(modules);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure keeps whatever modules are already shown.
                        view.hideRefreshing();
                        view.resetNetState();
                    }
                }));
    }

    public void refreshBanners() {
        // A failed banner load is ignored, leaving the banners already shown.
        subscriptions.add(new BannerLoader().loadSchoolBanners().subscribe(new Action1<List<BannerBean>>() {
            @Override
            public void call(List<BannerBean> banners) {
                view.showBanners(banners);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }));
    }

    /**
     * Nothing is fetched here; only the view's own state is refreshed.
     */
    public void onResume() {
        view.resetNetState();
        view.updateConversationCount();
    }

    public void onDestroy() {
        subscriptions.clear();
    }

    /**
     * Shows the modules and sets the tab's red dot when any plugin carries a count to show.
     */
    private void showModules(List<PluginModuleBean> modules) {
        view.showPlugins(modules);
        view.showPluginCounts(modules);
        // Any plugin with a count turns the dot on; an empty list or modules without plugin lists
        // leave it off. E.g. three plugins where only the second has a count still give true.
        boolean hasCount = false;
        for (PluginModuleBean bean : modules) {
            CourseModule module = bean.pluginModule;
            if (module.getPluginList() != null) {
                for (Plugin plugin : module.getPluginList()) {
                    hasCount |= CountHelper.hasNewMessageCount(plugin);
                }
            }
        }
        view.setRedDot(hasCount);
    }
}
