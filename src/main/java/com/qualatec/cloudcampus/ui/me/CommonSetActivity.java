/*
 * Settings screen that shows the cache size and the version state, and, for managers, the school
 * background and portal rows, and runs the action behind each row. loadConfig measures the cache
 * size into cacheSize, and onInitView displays it. The update state from AppUpdateManager drives
 * the version label, the badge and updateUrl, and checkVersion later reads updateUrl. Changing the
 * background goes from changeSchoolBackground through a picker started with request code 203, then
 * onActivityResult, then uploadSchoolBackground, which uploads the image, posts it as the school
 * portal and shows it once saved.
 */
package com.qualatec.cloudcampus.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.SystemInfo;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.manger.AppHelper;
import com.qualatec.cloudcampus.manger.AppUpdateManager;
import com.qualatec.cloudcampus.manger.UploadManager;
import com.qualatec.cloudcampus.model.PortalUpdateEvent;
import com.qualatec.cloudcampus.module.feed.bean.AmusementBean;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.BannerLoader;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.news.bean.NewsBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.NetConfig2;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.CropActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.ui.me.view.BaseUserEnterView;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import com.qualatec.thrift.cloudcampus.PostSchoolPortalRsp;
import com.qualatec.thrift.cloudcampus.SchoolPortal;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 常用设置
 */
public class CommonSetActivity extends TitleActivity {

    @Bind(R.id.item_set_portal)
    View mSetPortalView;
    //门户配置(只有管理员才能为门户配置挂图)
    @Bind(R.id.school_background)
    View mSchoolBackground;
    //修改密码
    @Bind(R.id.item_changepsw)
    View changepsw;
    //检查版本
    @Bind(R.id.item_checkversion)
    View checkVersion;
    @Bind(R.id.check_version)
    TextView mCheckVersion;
    /**
     * Badge anchored to mCheckVersion; onInitView creates it, and noteFragmentStateNotSaved shows
     * or hides it, so that call must come after the creation.
     */
    private BadgeView checkVersionBadge;
    /**
     * Holds the update info's url when a new version exists; checkVersion passes it to the confirm
     * dialog.
     */
    private String updateUrl = "";
    @Bind(R.id.version_name)
    TextView mVersionName;

    //清除缓存
    @Bind(R.id.item_clearcache)
    View clearCache;

    @Bind(R.id.current_cachesize)
    TextView mCachesize;
    @Bind(R.id.school_bg_image)
    ImageView mImageViewBg;
    @Bind(R.id.debug_device_info)
    BaseUserEnterView mDebugDeviceInfoView;
    /**
     * Size of the image disk cache as measured by loadConfig; stays 0 if measuring fails or has
     * not run.
     */
    private long cacheSize = 0;

    /**
     * Path chosen in the picker; it persists between results, so a result code that
     * onActivityResult does not handle keeps the earlier value.
     */
    private String selectedPicPath = null;        //被选中的背景图
    /**
     * Paths emitted by the upload, stored in the flatMap step and read when the portal save
     * succeeds.
     */
    private List<String> selectedPicPaths = null;        //被选中的背景图

    @Override
    public void onInitTitle() {
        setTitleID(R.string.commonsetting);
        setBackBtn();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        loadConfig();
    }

    /**
     * Measures the image loader's disk cache directory synchronously on the calling thread. A null
     * directory or blank path leaves cacheSize unchanged, and any exception is printed and then
     * ignored.
     */
    private void loadConfig() {
        try {
            File dir = ImageLoaderHelper.getDiskCacheDirectory();
            if (dir != null) {
                String cachUrl = dir.getAbsolutePath().trim();
                if (!TextUtils.isEmpty(cachUrl)) {
                    File file = new File(cachUrl);
                    cacheSize = FileUtils.getDirectorySize(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenating with an empty string makes the value a String even if formatSize returns null,
     * so trim never runs on null.
     */
    private String formatSize(long cacheSize) {
        return ("" + FileUtils.formatSize(cacheSize)).trim();
    }

    @Override
    public void onInitView() {
        //第一个条件恒为真，修改密码项始终隐藏
        if ("".equals("") || !isLogin) {
            changepsw.setVisibility(View.GONE);
        }
        // Managers see the background and portal rows together with the divider lines below them;
        // for everyone else all four views are hidden.
        if (AccountManager.getInstance().isManager()) {
            mSchoolBackground.setVisibility(View.VISIBLE);
            findViewById(R.id.line_below_school_bg).setVisibility(View.VISIBLE);
            mSetPortalView.setVisibility(View.VISIBLE);
            findViewById(R.id.line_below_school_portal).setVisibility(View.VISIBLE);
        } else {
            mSchoolBackground.setVisibility(View.GONE);
            findViewById(R.id.line_below_school_bg).setVisibility(View.GONE);
            mSetPortalView.setVisibility(View.GONE);
            findViewById(R.id.line_below_school_portal).setVisibility(View.GONE);
        }
        // The badge is 27 by 16 dp with a 2 dp margin and 4 dp bottom padding, with the centered
        // text new at size 10; it is created only when mCheckVersion was bound.
        if (mCheckVersion != null) {
            checkVersionBadge = new BadgeView(this, mCheckVersion);
            checkVersionBadge.setBadgeMargin(0, DisplayUtils.dp2px(2.0f));
            checkVersionBadge.setWidth(DisplayUtils.dp2px(27.0f));
            checkVersionBadge.setHeight(DisplayUtils.dp2px(16.0f));
            checkVersionBadge.setText("new");
            checkVersionBadge.setTextSize(10);
            checkVersionBadge.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            checkVersionBadge.setPadding(0, 0, 0, DisplayUtils.dp2px(4));
        }
        noteFragmentStateNotSaved();
        loadSchoolBanner();
        //设置缓存大小
        mCachesize.setText(formatSize(cacheSize));
        if (DebugHelper.isAppDebuggable()) {
            mDebugDeviceInfoView.setVisibility(View.GONE);
            mDebugDeviceInfoView.setTagText(AppHelper.getDeviceInfoJson(this));
        }
    }

    /**
     * With a new version it shows the badge, keeps the download url and names the newer version.
     * Otherwise it hides the badge and names the installed version; debuggable builds also append
     * the network environment after a comma.
     */
    private void noteFragmentStateNotSaved() {
        if (AppUpdateManager.getInstance().hasNewVersion()) {
            AppUpdateManager.UpdateInfo versionInfo = AppUpdateManager.getInstance().getUpdateInfo();
            checkVersionBadge.show();
            updateUrl = versionInfo.url;
            mVersionName.setText("当前有可更新的版本：V" + versionInfo.versionName);
        } else {
            checkVersionBadge.hide();
            String versionName = SystemInfo.getVersionName(MainApplication.getApplication());
            if (DebugHelper.isAppDebuggable()) {
                mVersionName.setText("当前为最新版本：V" + versionName + "," + NetConfig2.getNetEnvironment());
            } else {
                mVersionName.setText("当前为最新版本：V" + versionName);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_commonset;
    }

    //设置门户信息
    @OnClick(R.id.item_set_portal)
    public void setPortal() {
        Intent intent = new Intent(this, SettingPortalActivity.class);
        startActivity(intent);
    }

    //修改密码
    @OnClick(R.id.item_changepsw)
    public void changePswActivity(View view) {
        UmengEvent.COMMON_SETTING_CHANGE_PASSWD.reportEvent();
        // Accounts that have a phone number go straight to ChangePswActivity; others are sent to
        // the phone-binding flow, which receives ChangePswActivity.class.
        if (AccountManager.getInstance().hasMobilePhone()) {
            Intent intent = new Intent(this, ChangePswActivity.class);
            startActivity(intent);
        } else {
            ActivityNavigator.openBindingPhone(this, false, true, ChangePswActivity.class);
        }
    }

    //修改校园背景
    @OnClick(R.id.school_background)
    public void changeSchoolBackground(View view) {
        // The manager check is repeated here as well as in the row visibility. The picker uses
        // request code 203, which onActivityResult matches.
        if (AccountManager.getInstance().isManager()) {
            UmengEvent.SCHOOL_BACKGROUND_CHANGE.reportEvent();
            Intent intent = new Intent(this, PhotoSelectedGridActivity.class);
            intent.putExtra("gallery_options",
                    new PhotoSelectedGridActivity.GalleryOptions(null, 0, true));
            intent.putExtra("crop_options",
                    new CropActivity.CropOptions(true,
                            true,
                            false)
            );
            startActivityForResult(intent, 203);
        }
    }

    // 关于我们
    @OnClick(R.id.about_cloudcampus)
    public void aboutCloudcampus(View view) {
        UmengEvent.MINE_PAGE_ITEM_ABOUT_US.reportEvent();
        // The page address comes from the online config key url_about and falls back to the
        // about_url string resource.
        String url = AppHelper.getInstance().getOnlineConfigOrDefault(CommonSetActivity.this, "url_about",
                getString(R.string.about_url));
        WebActivity.startWebActivity(this, url, getResources()
                .getString(R.string.aboutcloundcumpus));
    }

    // 清除缓存
    @OnClick(R.id.item_clearcache)
    public void clearCache(View view) {
        UmengEvent.COMMON_SETTING_CLEAR_CACHE.reportEvent();
        showActionSheet();
    }

    //帮助
    @OnClick(R.id.tv_setting_help)
    public void help(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("TITLE", getString(R.string.help));
        intent.putExtra("URL", "");
        startActivity(intent);
    }

    // 检查版本
    @OnClick(R.id.item_checkversion)
    public void checkVersion(View view) {
        UmengEvent.COMMON_SETTING_CHECK_NEW_VERSION.reportEvent();
        // Acts only when an update is available. Confirming starts the update and cancelling does
        // nothing. The dialog text is updateUrl as set by noteFragmentStateNotSaved.
        if (AppUpdateManager.getInstance().hasNewVersion()) {
            DialogUtils.showConfirmDialog(CommonSetActivity.this, "", updateUrl, new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AppUpdateManager.getInstance().startUpdate();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public void showActionSheet() {

        // The sheet has a single entry, so index 0 in onSelected is the only choice that does
        // anything.
        DialogUtils.showActionSheet(this, null, new String[]{getString(R.string.layout_clear_cache)},
                new DialogUtils.DialogItemListener() {

                    @Override
                    public void onSelected(int witch) {

                        switch (witch) {
                            case 0:
                                // The success dialog appears first; then the image disk cache and
                                // the stored beans are cleared. The label is set to the formatted
                                // size of 0 without measuring again, while the cacheSize field
                                // keeps its old value.
                                showIconDialogAutoDismiss(R.string.progressbar_cleared_catch, R.drawable.g_hollow_out_success);
                                ImageLoaderHelper.clearDiskCache();
                                initSwipeBack();
                                mCachesize.setText(formatSize(0L));
                                break;
                            default:
                                break;
                        }
                    }

                });

    }

    /**
     * Removes every stored AmusementBean, AmusementFeedBean and NewsBean from LocalDataStore as
     * part of clearing the cache.
     */
    private void initSwipeBack() {
        LocalDataStore.getInstance().deleteAllOf(AmusementBean.class);
        LocalDataStore.getInstance().deleteAllOf(AmusementFeedBean.class);
        LocalDataStore.getInstance().deleteAllOf(NewsBean.class);
    }

    /**
     * 加载校园banner
     */
    private void loadSchoolBanner() {
        BannerLoader bannerLoader = new BannerLoader();
        // Only the first banner's picture becomes the background; a null or empty list leaves
        // mImageViewBg as it was.
        bannerLoader.loadSchoolBanners().subscribe(new Action1<List<BannerBean>>() {
            @Override
            public void call(List<BannerBean> bannerBeans) {
                showBanners(bannerBeans);
            }

            private void showBanners(List<BannerBean> banners) {
                if (CollectionUtils.isNotEmpty(banners)) {
                    ImageLoaderHelper.displayGrayFallback(banners.get(0).banner.getPicUrl(), mImageViewBg);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resCode, Intent data) {
        super.onActivityResult(requestCode, resCode, data);
        // Only request code 203, sent by changeSchoolBackground, is handled here.
        switch (requestCode) {
            case 203:
                // Result code 1 carries a camera picture path, RESULT_OK carries a gallery path
                // under selected_pic, and RESULT_CANCELED clears the selection; any other code
                // keeps the previous path.
                if (resCode == 1) {
                    selectedPicPath = data.getStringExtra("selected_camera_pic_path");
                } else if (resCode == Activity.RESULT_OK) {
                    selectedPicPath = data.getStringExtra("selected_pic");
                } else if (resCode == Activity.RESULT_CANCELED) {
                    selectedPicPath = null;
                }
                // Uploads only when the path has text, and wraps it in a one-element list.
                if (CollectionUtils.hasText(selectedPicPath)) {
                    List<String> paths = new ArrayList<>();
                    paths.add(selectedPicPath);
                    uploadSchoolBackground(paths);
                }
                break;
        }
    }

    private void uploadSchoolBackground(List<String> paths) {
        // The progress dialog appears when subscribe below runs, before the upload starts; the
        // portal request is chained after the upload emits its paths.
        UploadManager.getInstance().uploadImageList(paths)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog("");
                    }
                })
                .flatMap(new Func1<List<String>, Observable<PostSchoolPortalRsp>>() {
                    @Override
                    public Observable<PostSchoolPortalRsp> call(List<String> paths) {
                        //赋值给全局，保存后更新门户配置
                        selectedPicPaths = paths;
                        // Only the first uploaded path is sent, as the picture of a single
                        // SchoolPortal.
                        List<SchoolPortal> schoolPortals = new ArrayList<>();
                        SchoolPortal schoolPortal = new SchoolPortal();
                        schoolPortal.setPicUrl(paths.get(0));
                        schoolPortals.add(schoolPortal);
                        return RequestManager.getInstance().postSchoolPortal(schoolPortals);
                    }
                })
                .compose(this.<PostSchoolPortalRsp>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostSchoolPortalRsp>() {
                    @Override
                    public void call(PostSchoolPortalRsp postSchoolPortalRsp) {
                        onPortalSaved(postSchoolPortalRsp);
                    }

                    private void onPortalSaved(PostSchoolPortalRsp postSchoolPortalRsp) {
                        // Results arrive on the main thread and stop being delivered after the
                        // matching lifecycle event. On success the first uploaded path is
                        // displayed and a PortalUpdateEvent is posted on the default EventBus for
                        // other subscribers.
                        dismissProgressDialog();
                        if (CollectionUtils.isNotEmpty(selectedPicPaths)) {
                            ImageLoaderHelper.displayGrayFallback(selectedPicPaths.get(0), mImageViewBg);
                            EventBus.getDefault().post(new PortalUpdateEvent());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPortalError(throwable);
                    }

                    private void onPortalError(Throwable throwable) {
                        // A failure in either the upload or the portal save ends here: the
                        // progress dialog is dismissed and a failure dialog is shown.
                        dismissProgressDialog();
                        showIconDialogAutoDismiss(R.string.feed_refresh_error, R.drawable.dialog_fail);
                    }
                });
    }
}
