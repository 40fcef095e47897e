/*
 * Decides what to show at launch and where to go next. A cached splash image from SplashCache is
 * shown for the server's show time, capped at five seconds, and may carry a skip countdown and a
 * tap target. With no cached image, a bundled default image is shown for 800 ms. Every timed path
 * ends in jumpNext, which waits for any pending runtime permission request, then opens the
 * introduction on first launch, or otherwise routes the intent's data URI or opens MainActivity.
 * The shared flags interrupted and permissionPending stop a jump from being repeated or made too
 * early.
 */
package com.qualatec.cloudcampus.module.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import logging.core.Logger;

import butterknife.Bind;

import com.fernandocejas.arrow.collect.Lists;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.DeviceInfo;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.SplashCache;
import com.qualatec.cloudcampus.account.bean.SplashBean;
import com.qualatec.cloudcampus.account.config.ConfigUpdater;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.chat.IMManager;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.ui.IntroduceActivity;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.utils.PermissionUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.thrift.cloudcampus.UpdateType;
import com.qualatec.thrift.splashscreen.SplashInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SplashScreenActivity extends BaseActivity {

    /**
     * The version is appended to the first-launch preference key, so with 98 the key is
     * "isFirstLaunch98"; raising the number makes every install take the first-launch path once
     * more.
     */
    public static final int SPLASH_VERSION = 98;

    public static final String Share_Params_is_First_Launch = "isFirstLaunch" + SPLASH_VERSION;

    /**
     * Request code for the phone-state request made from jumpNext on first launch; the startup
     * request in onCreate uses code 0 instead.
     */
    public static final int REQUEST_READ_PHONE_STATE_PERMISSION = 250;

    public static final long DEFAULT_DELAY = 800;

    /**
     * Upper bound in milliseconds for the server-supplied show time, so a show time of 8 seconds
     * still only waits 5000 ms.
     */
    public static final int MAX_DELAY = 5000;

    public static final int ONE_SEC = 1000;

    @Bind(R.id.imgView_splash)
    ImageView mImageView;

    @Bind(R.id.splash_jump_text)
    TextView mJumpView;

    /**
     * Set by cancelJump so that a countdown reaching zero does not call jumpNext again after a tap
     * has already navigated away.
     */
    private boolean interrupted;

    /**
     * True while the startup permission request is open; jumpNext returns early until
     * onRequestPermissionsResult clears it.
     */
    private boolean permissionPending;


    private final int initialState = 0;
    /**
     * Value of the "uri" extra, passed on to MainActivity; an empty string means there is nothing
     * to pass.
     */
    String uri = "";
    private static final int JUMP_MESSAGE = 1;

    /**
     * Bound to the main looper so jumpNext runs on the UI thread; cancelJump removes queued
     * JUMP_MESSAGEs by this same what value.
     */
    private Handler jumpHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JUMP_MESSAGE:
                    jumpNext();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadConfig();

        List<String> permissions = new ArrayList<>();
        // Runtime permissions exist only from Android M; on older versions they are granted at
        // install, so IM is initialised at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() == 0) {
                IMManager.getInstance().init();
            } else {
                permissionPending = true;
                // Any missing permission defers IM initialisation and navigation to the code 0
                // branch of onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
            }
        } else {
            IMManager.getInstance().init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent makes getIntent return the new intent for loadConfig and handleIntentUri; if
        // the new intent has no "uri" extra, the earlier value is kept.
        setIntent(newIntent);
        loadConfig();
    }

    private void loadConfig() {
        if (getIntent() != null && getIntent().hasExtra("uri")) {
            uri = getIntent().getStringExtra("uri");
        }
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
    }

    @Override
    public void onInitView() {
        noteFragmentStateNotSaved();
    }

    private void noteFragmentStateNotSaved() {
        SplashBean bean = getCurrentSplash();
        if (bean != null) {
            displaySplash(bean);
            // Show time is in seconds: 3 gives 3000 ms, 8 gives min(8000, 5000) = 5000 ms.
            long delay = Math.min(bean.splashInfo.getShowTime() * ONE_SEC, MAX_DELAY);
            // With skipping allowed, the countdown itself triggers the jump at zero, so no handler
            // message is scheduled on that path.
            if (bean.splashInfo.isIsSkip()) {
                mJumpView.setVisibility(View.VISIBLE);
                startCountdown(delay);
            } else {
                scheduleJump(delay);
            }
        } else {
            // 没有启动图片的时候
            showDefaultImage();
            scheduleJump(DEFAULT_DELAY);
        }

    }

    private SplashBean getCurrentSplash() {
        // A cached splash is used only once its image is already in the image cache; otherwise the
        // image is preloaded so a later call can find it cached, and null sends this launch to the
        // default image.
        SplashBean bean = SplashCache.getInstance().getCurrentSplash();
        Logger.debug("pick:" + bean);
        if (bean != null) {
            if (ImageLoaderHelper.isCached(bean.splashInfo.getImgUrl())) {
                Logger.debug("get splash bean:" + bean);
                return bean;
            } else {
                Logger.debug("load image:" + bean.splashInfo.getImgUrl());
                ImageLoaderHelper.preloadImage(bean.splashInfo.getImgUrl());
            }
        }
        return null;
    }

    /*显示启动图*/
    private void displaySplash(final SplashBean splashBean) {
        Logger.debug("display image " + splashBean.splashInfo.getImgUrl());
        ImageLoaderHelper.displayDefault(splashBean.splashInfo.getImgUrl(), mImageView);
        // Stamps the show time and writes the bean back so SplashCache holds the updated
        // lastShowTime.
        splashBean.lastShowTime = System.currentTimeMillis();
        // 更新LastShowTime
        SplashCache.getInstance().saveSplash(splashBean);


        // The image becomes tappable only when it has a jump URL or a non-zero actId; otherwise
        // taps do nothing.
        if (CollectionUtils.isNotEmpty(splashBean.splashInfo.getJumpUrl()) || splashBean.splashInfo.getActId() != 0) {
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug("onclick");
                    // Cancelling first stops the scheduled or countdown jump from also firing
                    // after the splash target opens.
                    cancelJump();
                    handleSplashJump(splashBean.splashInfo);
                    UmengEvent.SPLASH_CLICK_EVENT.reportEventWithType(splashBean.splashInfo.getTitle());
                }
            });
        }
    }

    /*取消跳转*/
    private void cancelJump() {
        Logger.debug("interrupted");
        interrupted = true;
        jumpHandler.removeMessages(JUMP_MESSAGE);
    }

    private void scheduleJump(long delay) {
        Logger.debug("delay:" + delay);
        // Fires jumpNext through jumpHandler after delay milliseconds unless cancelJump removes
        // the message first.
        jumpHandler.sendEmptyMessageDelayed(JUMP_MESSAGE, delay);
    }

    private void showDefaultImage() {
        Logger.debug("display default image");
        // RGB_565 uses two bytes per pixel and power-of-two sampling shrinks the decoded bitmap,
        // keeping the full-screen default image light.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.splash_default)), mImageView, options);
    }

    private void startCountdown(final long delay) {
        // The cast applies to delay before division, so 3000 ms gives 3 seconds; onStart shows
        // that first value.
        final int seconds = (int) delay / ONE_SEC;
        final Subscriber<Integer> subscriber = new Subscriber<Integer>() {
            @Override
            public void onNext(Integer integer) {
                showCountdown(integer);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            public void showCountdown(Integer integer) {
                Logger.debug("time:" + integer);
                mJumpView.setText(String.format(getString(R.string.splash_screen_text), integer));
                // The jump happens only on the tick that shows 0, and not after a tap has set
                // interrupted.
                if (!interrupted && integer == 0) {
                    jumpNext();
                }
            }

            @Override
            public void onStart() {
                Logger.debug("time:" + seconds);
                mJumpView.setText(String.format(getString(R.string.splash_screen_text), seconds));
            }
        };
        // interval emits 0, 1, 2, ... once a second; with seconds = 3 these map to 2, 1, 0, -1,
        // and the filter drops negatives, so the text reads 3, 2, 1, 0 and the jump comes on the
        // third tick.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return (int) (seconds - 1 - aLong);
                    }
                })
                .filter(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        return integer >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(subscriber);

        mJumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消订阅
                Logger.debug("click to jump splash");
                // Unsubscribing stops further ticks, and cancelJump sets interrupted, so only this
                // tap navigates.
                subscriber.unsubscribe();
                cancelJump();
                jumpNext();
            }
        });
    }

    /*启动图跳转适配*/
    private void handleSplashJump(SplashInfo splashInfo) {
        if (CollectionUtils.isNotEmpty(splashInfo.getJumpUrl())) {
            Logger.debug("jump to webview or native activity, url: " + splashInfo.getJumpUrl());
            ExtraParams extraParams = new ExtraParams(splashInfo.getJumpUrl());
            // Only in-app URLs get the enter_type=Splash parameter; other URLs open unchanged.
            if(UrlRouter.isAppUrl(splashInfo.getJumpUrl())){
                extraParams.appendParam("enter_type", "Splash");
            }
            UrlRouter.getInstance().openMessageUrlForResult(this, extraParams, 2);
            // The splash activity finishes right after opening the target, so request code 2 never
            // comes back to onActivityResult here.
            finishWithTransition();

        } else {
            // A splash with only an actId and no jump URL continues the normal route instead.
            handleIntentUri();
        }
    }

    private void jumpNext() {
        Logger.debug("start jumpTo");
        // Navigation is held back while startup permissions are being asked for; the permission
        // result calls jumpNext again.
        if (permissionPending) {
            return;
        }
        // Only the key's presence matters: it is stored as false, and once stored, first launch is
        // over.
        boolean isFirstLaunch = !PreferenceUtils.contains(SplashScreenActivity.this, Share_Params_is_First_Launch);
        if(AccountManager.getInstance().isLoggedIn() && !IMManager.getInstance().isLoggedIn()){
            IMManager.getInstance().requestLogin();
        }

        if (isFirstLaunch) {
            Logger.debug("jump to IntroduceActivity");
            // On first launch a denied phone-state permission is requested again first; the result
            // handler then opens the introduction whether or not it was granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.isPermissionDenied(this, Manifest.permission.READ_PHONE_STATE)) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE_PERMISSION);
            } else {
                jumpToIntroduce();
                PreferenceUtils.put(SplashScreenActivity.this, Share_Params_is_First_Launch, false);
            }
        } else {
            handleIntentUri();
        }
    }

    /*验证intent中携带的uri内容*/
    private void handleIntentUri() {
        if (getIntent() != null) {
            // A data URI on the launch intent is routed with request code 3, and onActivityResult
            // then opens MainActivity without a uri.
            Uri uri = getIntent().getData();
            if (uri == null) {
                Logger.debug("jump to MainActivity and checkupdate [uri:" + this.uri + "]");
                jumpToMain(this.uri);
            } else {
                Logger.debug("uri: " + uri);
                ExtraParams extraParams = new ExtraParams(uri.toString());
                extraParams.appendParam("enter_type", "Html");
                UrlRouter.getInstance().openMessageUrlForResult(this, extraParams, 3);
                overridePendingTransition(R.anim.main_activity_anim_in, R.anim.main_activity_anim_out);
            }
        }
    }

    private void jumpToMain(String uri) {
        // A logged-in non-visitor gets the default config refresh; anyone else refreshes only the
        // splash screen config, which fills SplashCache for later launches.
        if(isLogin && !AccountManager.getInstance().isVisitor()){
            ConfigUpdater.getInstance().refreshDefault();
        }else {
            ConfigUpdater.getInstance().refreshConfigs(Lists.newArrayList(UpdateType.UpdateSplashScreen), null, true);
        }

        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        // An empty or null uri adds no extra, so MainActivity receives nothing to open.
        if (CollectionUtils.isNotEmpty(uri)) {
            intent.putExtra("uri", uri);
        }
        startActivity(intent);
        finishWithTransition();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The introduction opens and the first-launch key is stored regardless of the grant
            // result; the IMEI is then re-read.
            case REQUEST_READ_PHONE_STATE_PERMISSION:
                jumpToIntroduce();
                PreferenceUtils.put(SplashScreenActivity.this, Share_Params_is_First_Launch, false);
                DeviceInfo.getInstance().updateImei(this);
                break;
            case 0:
                // Only the first result is checked, and 0 equals PERMISSION_GRANTED; cancelJump
                // drops any timed jump before navigating at once.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    IMManager.getInstance().init();
                    permissionPending = false;
                    cancelJump();
                    jumpNext();
                } else {
                    // Any refusal ends the activity after the toast, which tells the user to grant
                    // permissions and restart the app.
                    Toast.makeText(this, "您需要开启权限,并重启应用", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void jumpToIntroduce() {
        Intent intent = new Intent(this, IntroduceActivity.class);
        startActivity(intent);
        finishWithTransition();
    }

    private void finishWithTransition() {
        overridePendingTransition(R.anim.main_activity_anim_in, R.anim.main_activity_anim_out);
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_splashscreen;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning from the URI opened in handleIntentUri continues to the main screen.
        if (requestCode == 3) {
            jumpToMain("");
        }
    }

}
