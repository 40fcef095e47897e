package com.qualatec.cloudcampus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.config.ConfigUpdater;
import com.qualatec.cloudcampus.manger.AppUpdateManager;
import com.qualatec.cloudcampus.manger.CacheHelper;
import com.qualatec.cloudcampus.model.AccountUpdateEvent;
import com.qualatec.cloudcampus.model.CommunityTabEvent;
import com.qualatec.cloudcampus.model.FeedCountEvent;
import com.qualatec.cloudcampus.model.LessonTabEvent;
import com.qualatec.cloudcampus.model.LogoutEvent;
import com.qualatec.cloudcampus.model.MainTabEvent;
import com.qualatec.cloudcampus.model.ProfileTabEvent;
import com.qualatec.cloudcampus.model.SyncCountEvent;
import com.qualatec.cloudcampus.model.TabSwitchEvent;
import com.qualatec.cloudcampus.module.feed.community.CommunityFragment;
import com.qualatec.cloudcampus.module.lesson.LessonFragment;
import com.qualatec.cloudcampus.module.plugin.MainPluginFragment;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.EventReporter;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.ui.me.UserMainFragment;
import com.qualatec.cloudcampus.utils.LoginExpireHelper;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.indicator.IconProvider;
import com.qualatec.cloudcampus.view.indicator.TabPageIndicator;
import com.qualatec.thrift.cloudcampus.AppConfig;
import com.qualatec.thrift.cloudcampus.GetAppConfigRsp;
import com.qualatec.thrift.cloudcampus.SystemNotice;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.SyncCountRsp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    private int[] tabIcons;
    private String[] tabTitles;

    private CacheHelper<GetAppConfigRsp> appConfigCache = new CacheHelper<>(GetAppConfigRsp.class);
    private CacheHelper<SystemNotice> noticeCache = new CacheHelper<>(SystemNotice.class);

    @Bind(R.id.vPager_activityMain_content)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    TabPageIndicator mIndicator;
    @Bind(R.id.main_layout)
    View mainLayout;

    private SyncCountRsp lastSyncCountRsp = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        timber.log.Timber.d("onCreate");
        super.onCreate(savedInstanceState);
        LoginExpireHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                showStartupDialogs();
            }
        }, 50L);
    }

    private void showStartupDialogs() {
        if (AppUpdateManager.getInstance().hasNewVersion()) {
            EventBus.getDefault().post(new TabSwitchEvent(3, true));
            showUpdateDialog(AppUpdateManager.getInstance().getUpdateInfo());
        }
        com.fernandocejas.arrow.optional.Optional<SystemNotice> noticeOptional = noticeCache.get("notice_id");
        if (noticeOptional.isPresent()) {
            SystemNotice notice = noticeOptional.get();
            appendDialog(DialogUtils.buildMessageDialog(this, notice.getTitle(), notice.getContent()));
        }
        EventReporter.getInstance().startReporting();
    }

    private void showUpdateDialog(final AppUpdateManager.UpdateInfo updateInfo) {
        if (updateInfo != null) {
            ConfirmDialog cd = new ConfirmDialog(this, updateInfo.content);
            // a forced update keeps the app from going on: back does not close it, either button closes the app
            cd.setCancelable(!updateInfo.force);
            cd.setCallback(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    AppUpdateManager.getInstance().startUpdate();
                    if (updateInfo.force) {
                        finish();
                    }
                }

                @Override
                public void onCancel() {
                    if (updateInfo.force) {
                        finish();
                    }
                }
            });
            cd.show();
            appendDialog(cd);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleUriIntent();
    }

    private void selectInitialTab() {
        int defaultIndex = 0;
        if (isLogin) {
            defaultIndex = getDefaultTabIndex();
        } else {
            defaultIndex = 1;
        }
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("index")) {
            defaultIndex = intent.getIntExtra("index", 0);
            timber.log.Timber.d("INTENT_MAINACTIVITY_INDEX to " + defaultIndex);
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(defaultIndex);
        }
    }

    private int getDefaultTabIndex() {
        com.fernandocejas.arrow.optional.Optional<GetAppConfigRsp> configOptional = appConfigCache.get("app_config");
        AppConfig appConfig = null;
        String key = "";
        if (configOptional.isPresent()) {
            com.fernandocejas.arrow.optional.Optional<AppConfig> optionalApp = getAppConfigByRole(configOptional.get());
            if (optionalApp.isPresent()) {
                appConfig = optionalApp.get();
                if(appConfig.isSetKeyOfTab()) {
                    key = appConfig.getKeyOfTab();
                }
            }
        }
        int index = getTabIndexForKey(key);
        timber.log.Timber.d("getDefaultIndex:" + index);
        return index;
    }

    public static com.fernandocejas.arrow.optional.Optional<AppConfig> getAppConfigByRole(GetAppConfigRsp provideDataRsp) {
        com.fernandocejas.arrow.optional.Optional<AppConfig> appOptional;
        if (provideDataRsp.isSetConfigs()) {
            UserRole role = AccountManager.getInstance().getRole();
            int value = role != null ? role.getValue() : -1;
            Map<Integer, AppConfig> configs = provideDataRsp.getConfigs();
            appOptional = com.fernandocejas.arrow.optional.Optional.fromNullable(configs.get(value));
        } else {
            appOptional = com.fernandocejas.arrow.optional.Optional.absent();
        }
        return appOptional;
    }

    private int getTabIndexForKey(String key) {
        int index = 0;
        if (CollectionUtils.isNotEmpty(key) && !key.contains("main")) {
            if (key.contains("sns")) {
                index = 1;
            } else if (key.contains("lesson")) {
                index = 2;
            } else if (key.contains("profile")) {
                index = 3;
            }
        }
        return index;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        loadTabNames();
        loadTabIcons();
    }

    @Override
    public void onInitView() {
        MainPagerAdapter mMainAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mMainAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //do nothing.
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && CountHelper.hasNewMessageCount("newNews")) {
                    postCommunityTabEvent(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //do nothing
            }
        });
        mIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int index) {
                switch (index) {
                    case 0:
                        postMainTabEvent(true);
                        break;
                    case 1:
                        postCommunityTabEvent(true);
                        break;
                    case 2:
                        postLessonTabEvent();
                        break;
                    case 3:
                        postProfileTabEvent();
                        break;
                    default:
                        break;
                }
            }
        });
        selectInitialTab();
        handleUriIntent();
    }

    private void handleUriIntent() {
        if (isLogin && getIntent() != null && getIntent().hasExtra("uri")) {
            String uri = getIntent().getStringExtra("uri");
            if (CollectionUtils.isNotEmpty(uri)) {
                timber.log.Timber.d("uri:" + uri);
                if (uri.contains("switchTab")) {
                    int index = getTabIndexForKey(uri);
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                } else {
                    UrlRouter.getInstance().openUrl(this, uri);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!AccountManager.getInstance().isVisitor() && isLogin) {
            subscribeSyncCount();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public boolean isEnableBarTint() {
        return true;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public boolean hasFragment() {
        return true;
    }

    private void loadTabNames() {
        int[] resIds = {
                ((Boolean) PreferenceUtils.get(MainActivity.this, "isRRT", false)) ? R.string.module_rrt : R.string
                        .module_yxyuan,
                R.string.module_class,
                ((Boolean) PreferenceUtils.get(MainActivity.this, "isCZCS", false)) ? R.string.module_Group : R.string
                        .module_lesson,
                R.string.module_me};
        tabTitles = new String[resIds.length];

        com.fernandocejas.arrow.optional.Optional<GetAppConfigRsp> configOptional = appConfigCache.get("app_config");
        if (configOptional.isPresent()) {
            com.fernandocejas.arrow.optional.Optional<AppConfig> appOptional = getAppConfigByRole(configOptional.get());
            if (appOptional.isPresent()) {
                AppConfig appConfig = appOptional.get();
                if (appConfig.isSetTabNames()) {
                    tabTitles[0] = appConfig.getTabNames().get(0);
                    tabTitles[1] = appConfig.getTabNames().get(1);
                    tabTitles[2] = appConfig.getTabNames().get(2);
                    tabTitles[3] = appConfig.getTabNames().get(3);
                }
            }
        }

        for (int i = 0; i < resIds.length; i++) {
            if (CollectionUtils.isEmpty((CharSequence) tabTitles[i])) {
                tabTitles[i] = getString(resIds[i]);
            }
        }
    }

    private void loadTabIcons() {
        tabIcons = new int[]{
                R.drawable.selector_tab_message,
                R.drawable.selector_tab_community,
                R.drawable.selector_tab_cloud_class,
                R.drawable.selector_tab_user};
    }

    public class MainPagerAdapter extends FragmentPagerAdapter implements IconProvider {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = createHomeFragment();
                    break;
                case 1:
                    fragment = new CommunityFragment();
                    break;
                case 2:
                    fragment = new LessonFragment();
                    break;
                case 3:
                    fragment = new UserMainFragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabIcons.length;
        }

        @Override
        public int getIconResId(int index) {
            //get icon id from array
            return tabIcons[index];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            timber.log.Timber.d(object + "");
            return super.getItemPosition(object);
        }
    }

    private Fragment createHomeFragment() {
        if (!isLogin) {
            return new NoLoginFragment();
        } else if (!hasClassInfo && !AccountManager.getInstance().isManager() && !AccountManager.getInstance().isTeacher()) {
            return new NoJoinClassFragment();
        } else {
            return new MainPluginFragment();
        }
    }

    private void subscribeSyncCount() {
        timber.log.Timber.d("start get SyncCountRsp");
        RequestManager.getInstance().syncCount()
                .observeOn(Schedulers.io())
                .filter(new Func1<SyncCountRsp, Boolean>() {
                    @Override
                    public Boolean call(SyncCountRsp syncCountRsp) {
                        return !syncCountRsp.equals(lastSyncCountRsp);
                    }
                })
                .doOnNext(new Action1<SyncCountRsp>() {
                    @Override
                    public void call(SyncCountRsp syncCountRsp) {
                        lastSyncCountRsp = syncCountRsp;
                        timber.log.Timber.d("%s", lastSyncCountRsp);
                    }
                })
                .flatMap(new Func1<SyncCountRsp, Observable<Count>>() {
                    @Override
                    public Observable<Count> call(SyncCountRsp syncCountRsp) {
                        return Observable.from(syncCountRsp.countList);
                    }
                })
                .filter(new Func1<Count, Boolean>() {
                    @Override
                    public Boolean call(Count count) {
                        return CountHelper.validateCount(count);
                    }
                })
                .doOnNext(new Action1<Count>() {
                    @Override
                    public void call(Count count) {
                        CountBean.savePushCountToDB(count);
                    }
                })
                .distinct(new Func1<Count, String>() {
                    @Override
                    public String call(Count count) {
                        return getCountKey(count);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Count>() {
                    @Override
                    public void call(Count count) {
                        updateCountToUI(count.getNewKey(), count.getPath());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        timber.log.Timber.d("updateCountToUI error");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        timber.log.Timber.d("end get SyncCountRsp");
                    }
                });
    }

    private String getCountKey(Count count) {
        String path = count.getPath();
        return CountHelper.isMainPluginCount(path) ? "main" :
                CountHelper.isLessonInfoCount(path) ? "lesson" :
                        CountHelper.isUserProfilePluginCount(path) ? "profile" :
                                CountHelper.isConfigCount(path) ? "config" :
                                        CountHelper.isFeedCount(path) ? "feed" :
                                                CountHelper.isCommunityNewsCount(path) ? "news" : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncCountEvent syncCountEvent) {
        timber.log.Timber.d(syncCountEvent.toString());
        if (syncCountEvent.isUpdate) {
            String newKey = syncCountEvent.key;
            String path = syncCountEvent.path;
            if (CollectionUtils.isNotEmpty(newKey)) {
                updateCountToUI(newKey, path);
            }
        } else {
            timber.log.Timber.d("doSyncCount:" + syncCountEvent.path);
            subscribeSyncCount();
            if (isLogin && !AccountManager.getInstance().isVisitor()) {
                ConfigUpdater.getInstance().refreshDefault();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabSwitchEvent tabSwitchEvent) {
        if (tabSwitchEvent != null && mIndicator != null) {
            timber.log.Timber.d("onEventMainThread EventRedot:" + tabSwitchEvent);
            mIndicator.setTabRedDot(tabSwitchEvent.isShow, tabSwitchEvent.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountUpdateEvent event) {
        mViewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        if (logoutEvent.isForced) {
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } else {
            finish();
        }
    }

    private void updateCountToUI(String key, String path) {
        timber.log.Timber.d("updateCountToUI %s.%s", path, key);

        if (CountHelper.isMainPluginCount(path)) {
            postMainTabEvent(false);
        } else if (CountHelper.isLessonInfoCount(path)) {
            postLessonTabEvent();
        } else if (CountHelper.isUserProfilePluginCount(path)) {
            postProfileTabEvent();
        } else if (CountHelper.isConfigCount(path)) {
            ConfigUpdater.getInstance().refreshOnNewMessage();
        } else if (CountHelper.isCommunityNewsCount(path)) {
            postCommunityTabEvent(false);
        } else if (CountHelper.isFeedCount(path)) {
            EventBus.getDefault().post(new FeedCountEvent(key));
        } else {
            timber.log.Timber.d("doSyncCount: updateCountToUI");
            subscribeSyncCount();
        }
    }

    private void postMainTabEvent(boolean resetOnNew) {
        EventBus.getDefault().post(new MainTabEvent(resetOnNew));
    }

    private void postCommunityTabEvent(boolean resetOnNew) {
        EventBus.getDefault().post(new CommunityTabEvent(resetOnNew));
    }

    private void postLessonTabEvent() {
        EventBus.getDefault().post(new LessonTabEvent());
    }

    private void postProfileTabEvent() {
        EventBus.getDefault().post(new ProfileTabEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelCurrentUserRequests();
        PreferenceUtils.put(MainApplication.getContext(), "plugin_check_redSpot", true);
    }
}
