/*
 * Runs the account login screen: a username/password form, an optional validate-code row, and a
 * pager showing the avatars of accounts used before. At start it loads the login history into
 * avatarItems and fills the username with the first history entry. It may also start an automatic
 * login from credentials or a token in the launching intent. Text-change streams keep
 * usernameFilled and passwordValid current; these enable the login button and move the avatar
 * pager to the matching account. Both the password path (TWLoginManager, then AccountManager) and
 * the intent path (AccountManager only) end in navigateAfterLogin. The needAlarm flag makes
 * onPause post a warning notification only when the screen is left by something the app did not
 * start.
 */
package com.qualatec.cloudcampus.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.qualatec.appframework.util.ClickUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.util.DialogUtils.ConfirmListener;
import com.qualatec.appframework.util.DialogUtils.DialogItemListener;
import com.qualatec.appframework.util.DialogUtils.DialogItemListener;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.AccountObserver;
import com.qualatec.cloudcampus.account.bean.LoginInfoBean;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.ConfigSyncManager;
import com.qualatec.cloudcampus.module.report.LoginReporter;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.NetConfig2;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.me.BindingPhoneNumberActivity;
import com.qualatec.cloudcampus.ui.me.ForgetPasswordActivity;
import com.qualatec.cloudcampus.ui.me.JoinRegisterActivity;
import com.qualatec.cloudcampus.ui.me.RegisterActivity;
import com.qualatec.cloudcampus.ui.me.SmsLoginPreActivity;
import com.qualatec.cloudcampus.ui.me.UploadAvatarActivity;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.twlogin.LoginInfo;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.LoginListener;
import com.qualatec.twlogin.listener.RefreshValidateCodeListener;

import logging.core.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 登录界面Activity
 * 
 */
public class LoginActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Intent extra key. When it is present, a posted runnable in onInitView calls initSwipeBack to
     * reopen the stored session of the first history entry.
     */
    public static final String LOGIN_EXPIRE = "login_expire";
    /**
     * Inclusive bounds checked on every password edit: a length from 6 to 16 sets passwordValid.
     * For example, 5 characters gives false, 16 gives true and 17 gives false.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 16;

    @Bind(R.id.btn_login)
    Button mBtnLogin;
    @Bind(R.id.edit_login_username)
    EditText mEtUsername;
    @Bind(R.id.edit_login_password)
    EditText mEtPassword;
    @Bind(R.id.login_validate_layout)
    View mValidateLayout;  
    @Bind(R.id.edit_login_validate)
    EditText mEtValidateCode;
    @Bind(R.id.img_validateCode)
    ImageView mValidateCodeImgView;
    @Bind(R.id.rl_imgButton_clear)
    View mBtn_Clear;

    @Bind(R.id.login_avatar_view_pager)
    ViewPager mAvatarViewPager;
    /**
     * Built in initAvatarPager over the avatarItems list itself, so the adapter and the activity
     * share one list. Every change to that list must be followed by notifyDataSetChanged.
     */
    private AvatarPagerAdapter avatarAdapter;

    @Bind(R.id.login_avatar_right_arrow)
    ImageView rightArrowView;
    @Bind(R.id.login_avatar_left_arrow)
    ImageView leftArrowView;

    /**
     * One page per history account with a non-empty name, plus at most one addAccountItem
     * placeholder, which refreshAvatarSelection always keeps last.
     */
    private List<AccountItem> avatarItems = new ArrayList<AccountItem>();
    /**
     * Placeholder with an empty name and url, shown as the default-avatar page when the typed
     * username matches no history account. AccountItem does not override equals, so contains and
     * remove find only this exact instance.
     */
    private AccountItem addAccountItem = new AccountItem("", "");
    /**
     * Written only by the text-change streams in onInitView and read only by updateLoginButton.
     */
    private boolean usernameFilled = false;
    private boolean passwordValid = false;
    /**
     * May be null or empty when there is no history, so every use checks isNotEmpty first. Entry 0
     * is the one used to prefill the username and for initSwipeBack.
     */
    private List<LoginInfoBean> accountList;
    LoginReporter loginTracker = new LoginReporter();

    /**
     * True from tryAutoLogin until the delayed background login has been issued. While it is true,
     * startBackgroundLogin fills the form with placeholders and initSwipeBack does nothing.
     */
    private boolean autoLoginInProgress = false;

    @Override
    public int getContentView() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed so handleIntentCredentials, which reads getIntent(), sees the new extras and not
        // the ones the activity was first started with.
        setIntent(intent);
        handleIntentCredentials();
    }
    
    @Override
    public boolean canSwipeBack() {
        return false; // 禁用滑动关闭
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Fills accountList and avatarItems from the history first, then checks the intent for
        // auto-login credentials.
        noteFragmentStateNotSaved();
        handleIntentCredentials();
    }

    /**
     * True means leaving the screen would be unexpected, and onPause then posts the warning. It is
     * cleared before every in-app navigation, on back/home keys, on the close button and while a
     * login runs. It is set true again on resume and when a login error dialog is closed.
     */
    public boolean needAlarm = true;

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS arrives with reason "homekey" when Home is pressed. The receiver
     * is registered in onResume and unregistered in onPause, so it only listens while the screen
     * is in front.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("mHomeKeyEventReceiver");
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // TextUtils.equals accepts a null reason, which covers broadcasts sent for other
                // causes without the extra.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    // 表示按了home键,程序到了后台
                    needAlarm = false;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        // Armed first, so each stay in the foreground starts with the warning enabled.
        needAlarm = true;
        registerReceiver(this.homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.log("onkedydown" + keyCode + "," + event.getRepeatCount());
        // A repeat count of 0 reacts only to the first press, not to auto-repeat events. A back or
        // home press is treated as a deliberate exit, so no warning follows.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            needAlarm = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadConfig() {
        // Builds and posts a notification saying the screen may have been captured; nothing else
        // is loaded here.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        // setDefaults(-1) is DEFAULT_ALL, so sound, vibration and lights all use the system
        // defaults; priority 0 is the default priority.
        NotificationCompat.Builder notiBuilder = mBuilder.setContentTitle("提示").setContentText("您的界面可能被抓取!").setTicker("接受到一条信息").setWhen(System.currentTimeMillis()).setPriority(0)
                .setOngoing(false)
                .setDefaults(-1).setSmallIcon(R.drawable.applogo);

        NotificationManager notiManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses a fixed id, so repeated pauses replace the one notification instead of stacking new
        // ones.
        notiManager.notify(10086, notiBuilder.build());
    }

    @Override
    protected void onPause() {
        // The warning is posted only if nothing cleared needAlarm since the last resume. The
        // unregister must run on every pause to balance the register in onResume.
        if (needAlarm && "com.example.schoolapp".equals("com.example.schoolapp")) {
            loadConfig();
        }
        unregisterReceiver(this.homeKeyReceiver);
        super.onPause();
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's close button counts as an intentional exit.
        needAlarm = false;
        super.onLeftClick(view);
    }

    /**
     * Copies each history entry with a non-empty accountName into avatarItems. Null or nameless
     * entries are skipped, so pager positions can differ from accountList positions.
     */
    private void noteFragmentStateNotSaved() {
        accountList = AccountManager.getInstance().getLoginHistory();
        if (CollectionUtils.isNotEmpty(accountList)) {
            for (LoginInfoBean loginInfoBean : accountList) {
                if (isValidAccount(loginInfoBean)) {
                    String accountName = loginInfoBean.accountName;
                    String avatorUrl = loginInfoBean.avatorUrl;
                    avatarItems.add(new AccountItem(accountName, avatorUrl));
                }
            }
        }
    }
    
    /**
     * Routes a "login" request with the first history entry's name, token and refresh token
     * through UrlRouter. It does nothing during auto-login, with no history, or when that entry
     * has no token.
     */
    private void initSwipeBack() {
        if (!autoLoginInProgress && CollectionUtils.isNotEmpty(accountList)) {
            LoginInfoBean loginInfoBean = accountList.get(0);
            if (CollectionUtils.isNotEmpty(loginInfoBean.token)) {
                ExtraParams params = new ExtraParams("login");
                params.appendParam("userName", loginInfoBean.accountName);
                params.appendParam("token", loginInfoBean.token);
                params.appendParam("refreshToken", loginInfoBean.refreshToken);
                UrlRouter.getInstance().openMessageUrl(LoginActivity.this, params);
            }
        }
    }

    private void handleIntentCredentials() {
        if (this.getIntent() == null) {
            return;
        }
        // Missing extras become "", so tryAutoLogin always gets non-null strings.
        String userName = this.getIntent().hasExtra("userName") ? this.getIntent().getStringExtra("userName") : "";
        String password = this.getIntent().hasExtra("pwd") ? this.getIntent().getStringExtra("pwd") : "";
        String token = this.getIntent().hasExtra("token") ? this.getIntent().getStringExtra("token") : "";
        String fToken = this.getIntent().hasExtra("refreshToken") ? this.getIntent().getStringExtra("refreshToken") : "";
        tryAutoLogin(userName, password, token, fToken);
    }

    private void tryAutoLogin(String um, String pwd, String token, String refreshToken) {
        // Proceeds when both name and password are non-empty, or when the token is non-empty. For
        // example, a name plus a token with no password continues, while a name alone returns
        // here.
        if (!CollectionUtils.isNotEmpty(um) || !CollectionUtils.isNotEmpty(pwd)) {
            if (!CollectionUtils.isNotEmpty(token)) {
                return;
            }
        }
        Logger.log("start auto login");
        // Set before startBackgroundLogin because that method reads it to decide whether to fill
        // the form.
        autoLoginInProgress = true;
        startBackgroundLogin(um, pwd, token, refreshToken);
    }

    @Override
    public void onInitTitle() {
        setTitleID(R.string.login_title_center);
        setLeftText(R.string.close);
    }

    @Override
    public void onInitView() {
        initAvatarPager();
        
        mBtn_Clear.setOnClickListener(this);
        mValidateCodeImgView.setOnClickListener(this);
        // Both text streams are merged, so an edit to either field re-checks the login button; the
        // doOnNext side effects run before the subscriber.
        RxTextView.afterTextChangeEvents(mEtUsername).doOnNext(new Action1<TextViewAfterTextChangeEvent>() {
            @Override
            public void call(TextViewAfterTextChangeEvent val) {
                // Any username change wipes the password, so a password never carries over to
                // another account. This also fires when code sets the username: the prefill, a
                // pager swipe, the clear button or auto-login.
                usernameFilled = val.editable().length() > 0 ? true : false;
                
                // 如果login_edit_password有值，清空它
                if (!TextUtils.isEmpty(mEtPassword.getText().toString()))
                    mEtPassword.setText("");
            }
        }).mergeWith(RxTextView.afterTextChangeEvents(mEtPassword).doOnNext(new Action1<TextViewAfterTextChangeEvent>() {
            @Override
            public void call(TextViewAfterTextChangeEvent val) {
                passwordValid = (val.editable().length() <= MAX_PASSWORD_LENGTH && val.editable().length() >= MIN_PASSWORD_LENGTH) ? true : false;
            }
        })).compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle()).subscribe(new Action1<TextViewAfterTextChangeEvent>() {
            @Override
            public void call(TextViewAfterTextChangeEvent val) {
                updateLoginButton();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
        
        // Prefills the first history account. Through the username watcher this also runs
        // updateLoginButton and selects that account's avatar page.
        if (CollectionUtils.isNotEmpty(accountList)) {
            LoginInfoBean loginInfoBean = accountList.get(0);
            if (loginInfoBean != null) {
                mEtUsername.setText(loginInfoBean.accountName);
                mEtUsername.setSelection(loginInfoBean.accountName.length());
            } else {
                mEtUsername.setText("");
            }
        }

        // Config sync waits one second and is tied to the lifecycle, so it is dropped if the
        // activity ends first.
        Observable.timer(1, TimeUnit.SECONDS).compose(this.<Long>bindToLifecycle()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long time) {
                ConfigSyncManager.getInstance().syncConfig();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

        checkNetEnvironment();
        
        // Posted to the view's queue, so the LOGIN_EXPIRE check runs after the current
        // initialisation work has finished.
        mEtUsername.post(new Runnable() {
            @Override
            public void run() {
                if(getIntent() != null && getIntent().hasExtra(LOGIN_EXPIRE)) {
                    initSwipeBack();
                }
            }
        });
    }
    
    private void startBackgroundLogin(final String um, final String pwd, final String token, final String refreshToken) {
        Logger.trace("gotoBackgroundLogin");

        // The username must be set before the password, because setting the username clears the
        // password. "******" has 6 characters, so selection 6 puts the cursor at the end; the real
        // password is never shown.
        if (autoLoginInProgress) {
            // 设置界面名称和密码的设置
            mEtUsername.setText(um);
            mEtPassword.setText("******");
            mEtPassword.setSelection(6);
        }

        // Waits 200 ms and runs on the main thread, because loginInBackground touches views. The
        // auto-login flag is cleared only after the call is issued.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long time) {
                loginInBackground(um, pwd, token, refreshToken);
                autoLoginInProgress = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Sends the credentials or token straight to AccountManager with an empty final argument,
     * skipping TWLoginManager. The progress dialog appears at once, and the login call itself
     * starts 100 ms later through postDelayed.
     */
    private void loginInBackground(final String um, final String pwd, final String token, final String refreshToken) {
        loginTracker.markStart();
        final long startTime = System.currentTimeMillis();
        needAlarm = false; 
        mEtUsername.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountManager.getInstance().login(new AccountObserver(){
                    @Override
                    public void onLoginSuccess(boolean isNewUser) {
                        // startTime was taken before the 100 ms delay, so the reported cost
                        // includes that delay.
                        long cost = System.currentTimeMillis() - startTime;
                        ToastUtils.show("登录成功,耗时：" + cost + "ms," + AccountManager.getInstance().getCurrentUserInfo()); 
                        Logger.trace("login success, cost " + cost + "ms");
                        dismissProgressDialog();
                        navigateAfterLogin(isNewUser);
                        loginTracker.reportSuccess();
                    }
                    
                    @Override 
                    public void onLoginError(String errorInfo, int detailErrorCode) {
                        // 错误密码设置为空
                        mEtPassword.setText("");
                        dismissProgressDialog();
                        // An empty error text is replaced with the generic permission message for
                        // both the dialog and the toast.
                        if (errorInfo.equals("")) {
                            errorInfo = ResourceUtils.getString(R.string.error_account_permission);
                        }
                        DialogUtils.showMessageDialog(LoginActivity.this, null, errorInfo, new ConfirmListener() {
                            @Override
                            public void onPositive() {
                                // Closing the dialog either way re-arms the warning, since the
                                // user stays on this screen.
                                needAlarm = true;
                            }

                            @Override
                            public void onNegative() {
                                needAlarm = true;
                            }
                        }, true);
                        ToastUtils.show(errorInfo + ": " + detailErrorCode);
                        loginTracker.reportFailure();
                    }
                }, um, pwd, token, refreshToken, "");
            }
        }, 100);
        showProgressDialog(R.string.progressbar_dialog_txt);
    }
    
    /**
     * The button is enabled only when both flags are true, e.g. a non-empty name and an
     * 8-character password. A typed name that matches a history account moves the pager to it;
     * otherwise the placeholder page is appended and shown.
     */
    private void updateLoginButton() {
        //更新登录按钮
        mBtnLogin.setEnabled((usernameFilled && passwordValid));

        //更新ClearButton
        mBtn_Clear.setVisibility(usernameFilled ? View.VISIBLE : View.INVISIBLE);

        // 刷新用户名对应的头像显示
        LoginInfoBean account = findAccountByName(mEtUsername.getText().toString());
        if (account != null) {
            refreshAvatarSelection(account.accountName);
        } else {
            refreshAvatarSelection("");
        }
    }

    private void initAvatarPager() {
        leftArrowView.setOnClickListener(this);
        rightArrowView.setOnClickListener(this);
        // Passing true draws the pages in reverse order while AvatarPageTransformer scales and
        // fades them.
        mAvatarViewPager.setPageTransformer(true, new AvatarPageTransformer());
        avatarAdapter = new AvatarPagerAdapter(avatarItems);

        mAvatarViewPager.setAdapter(avatarAdapter);
        mAvatarViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Selecting a named account writes its name into the username field, which also
                // clears the password, and then focuses the password field. Selecting the
                // placeholder focuses the username field. The size check guards against positions
                // past the list.
                if (position < avatarItems.size()) {
                    AccountItem item = avatarItems.get(position);
                    if (CollectionUtils.isNotEmpty(item.accountName)) {
                        refreshAvatarSelection(item.accountName);
                        mEtUsername.setText(item.accountName);
                        mEtPassword.requestFocus();
                    } else {
                        mEtUsername.requestFocus();
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    
    /**
     * Pages within one page width of the centre shrink to at least 0.85 and fade to at least half
     * opacity; pages further away are hidden.
     */
    class AvatarPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float ALPHA_FACTOR = 0.5f;

        @Override
        @SuppressLint("NewApi") 
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    // Shifts the shrunken page back toward the centre, partly closing the gap that
                    // scaling opens beside it.
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // Fade the page relative to its size.
                view.setAlpha(ALPHA_FACTOR + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - ALPHA_FACTOR)));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }

    }
    
    /**
     * Removes the placeholder first, so at most one ever exists. A name selects that account's
     * index; if the name is not in the list, the index is -1 and the pager is left where it is. An
     * empty name appends the placeholder and selects it, e.g. index 2 when there are two accounts.
     */
    private void refreshAvatarSelection(String accountName) {
        if (avatarItems.contains(addAccountItem)) {
            avatarItems.remove(addAccountItem);
        }

        int newPosition = -1;
        if (CollectionUtils.isNotEmpty(accountName)) {
            newPosition = indexOfAccount(accountName);
        } else {
            avatarItems.add(addAccountItem);
            newPosition = avatarItems.size() - 1;
        }

        if (avatarAdapter != null) {
            // Since getItemPosition returns POSITION_NONE, this rebuilds every page to match the
            // edited list.
            avatarAdapter.notifyDataSetChanged();
        }

        if (newPosition >= 0) {
            mAvatarViewPager.setCurrentItem(newPosition);
        }

        updateArrowVisibility();
    }

    /**
     * Returns the first match. indexOf compares by identity, so it returns that same item's
     * position.
     */
    private int indexOfAccount(String accountName) {
        for (AccountItem item : avatarItems) {
            if (item.accountName.equals(accountName)) {
                return avatarItems.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * Reads the pager's current item, so setCurrentItem must run first. With a single page, both
     * arrows are hidden.
     */
    private void updateArrowVisibility() {
        int currentItemIdx = mAvatarViewPager.getCurrentItem();
        final boolean isFirstAccount = currentItemIdx == 0;
        final boolean isLastAccount = (currentItemIdx == avatarItems.size() - 1);
        if (isFirstAccount) {
            leftArrowView.setVisibility(View.INVISIBLE);
        } else {
            leftArrowView.setVisibility(View.VISIBLE);
        }

        if (isLastAccount) {
            rightArrowView.setVisibility(View.INVISIBLE);
        } else {
            rightArrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.login_avatar_left_arrow:
            // Changing the page fires onPageSelected, which updates the username field.
            mAvatarViewPager.setCurrentItem(mAvatarViewPager.getCurrentItem() - 1);
            break;
        case R.id.login_avatar_right_arrow:
            mAvatarViewPager.setCurrentItem(mAvatarViewPager.getCurrentItem() + 1);
            break;
        case R.id.rl_imgButton_clear:
            clearUsername();
            break;
        case R.id.img_validateCode:
            // Fetches a new validate-code image. A null bitmap keeps the old image, and a failure
            // shows its message in a toast.
            TWLoginManager.refreshValidateCode(new RefreshValidateCodeListener() {
                @Override
                public void onSuccess(Bitmap bm) {
                    if (bm != null) {
                        mValidateCodeImgView.setImageBitmap(bm);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
            break;
        default:
            break;
        }
    }

    /**
     * Does not override equals, so list lookups such as contains, remove and indexOf match only
     * the same instance.
     */
    private class AccountItem {
        String accountName;
        String avatarUrl;

        AccountItem(String name, String url) {
            accountName = name;
            avatarUrl = url;
        }
    }

    private class AvatarPagerAdapter extends PagerAdapter {
        List<AccountItem> items;

        AvatarPagerAdapter(List<AccountItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
        
        @Override
        public int getItemPosition(Object object) {
            // Makes ViewPager destroy and recreate every page on notifyDataSetChanged, which is
            // needed because items are added and removed in place.
            return PagerAdapter.POSITION_NONE; 
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its root view, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and added to the container by hand below.
            View rootView = getLayoutInflater().inflate(R.layout.login_avatar_img, null);
            CircleUrlImageView imageView = (CircleUrlImageView)rootView.findViewById(R.id.login_avatar_img_view);
            
            String url = "";
            AccountItem account = items.get(position);
            // An empty url, which the placeholder always has, shows the default login_avatar
            // drawable instead of loading an image.
            if (!CollectionUtils.isEmpty(account)) {
                url = account.avatarUrl;
            }
            if (CollectionUtils.isNotEmpty(url)) {
                ImageLoaderHelper.displayAvatar(url, imageView);
            } else {
                imageView.setImageResource(R.drawable.login_avatar);
            }

            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container instanceof ViewPager && object instanceof View) {
                ((ViewPager)container).removeView((View)object);
            }
        }
    }
    
    /**
     * Excludes null entries and entries without an account name.
     */
    private boolean isValidAccount(LoginInfoBean account) {
        return (account != null && CollectionUtils.isNotEmpty(account.accountName));
    }

    /**
     * Exact, case-sensitive match. Returns null for an empty name or an empty history.
     */
    private LoginInfoBean findAccountByName(String accountID) {
        if (!CollectionUtils.isNotEmpty(accountID) || !CollectionUtils.isNotEmpty(accountList)) {
            return null;
        }

        for (LoginInfoBean account : accountList) {
            if (account.accountName.equals(accountID)) {
                return account;
            }
        }
        return null;
    }

    /** 短信验证登录 */
    @OnClick(R.id.tv_login_by_sms)
    public void loginBySms(View v) {
        Intent intent = new Intent(this, SmsLoginPreActivity.class);
        String userName = mEtUsername.getText().toString().trim();
        // The number is passed on only when the trimmed input passes InputValidator's phone check.
        if (CollectionUtils.isNotEmpty(userName) && InputValidator.isPhoneNumber(userName)) {
            intent.putExtra("sms_login_phonenum", userName);
        }
        startActivity(intent);
        needAlarm = false;
    }

    /** 登录遇到问题 */
    @OnClick(R.id.tv_login_problems)
    public void loginProblems() {
        // The order of the array must match cases 0, 1 and 2; any other index does nothing.
        String[] loginProblems = getResources().getStringArray(R.array.login_problem_options);
        DialogUtils.showItemsDialog(this, null, loginProblems, new DialogItemListener() {
            @Override
            public void onItemClick(int which) {
                switch (which){
                    case 0: // 忘记密码
                        UmengEvent.FORGET_PASSWD.reportEvent();
                        Intent forgetIntent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                        startActivity(forgetIntent);
                        break;
                    case 1:
                        needAlarm = false;
                        Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                        startActivity(registerIntent);
                        break;
                    case 2:
                        needAlarm = false;
                        Intent joinRegisterIntent = new Intent(LoginActivity.this, JoinRegisterActivity.class);
                        startActivity(joinRegisterIntent);
                        break;
                }
            }
        });
        // Set after the dialog is shown, so it covers the forgot-password choice too, which does
        // not set it itself.
        needAlarm = false;
    }

    /** 登录 */
    @OnClick(R.id.btn_login)
    public void login(final View view) {
        //快速点击
        if (ClickUtils.isNotFastClick()) {
            final String username = mEtUsername.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.show(R.string.login_no_username);
                return;
            }
            // Checks run in order: empty name, then empty password, then password format. A badly
            // formatted password is cleared.
            String password = mEtPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(R.string.login_no_password);
                return;
            }
            final String validatePwd;
            if (!InputValidator.isValidPassword(password)) {
                //验证输入密码是否符合标准
                ToastUtils.show(R.string.format_dialog_txt);
                mEtPassword.setText("");
                return;
            }
            // The validate code is sent only while its row is visible, which happens after a
            // failure with code 1 or 2; otherwise it is "".
            if (mValidateLayout.getVisibility() == View.VISIBLE) {
                validatePwd = mEtValidateCode.getText().toString();
            } else {
                validatePwd = "";
            }
            
            loginWithPassword(username, password, validatePwd); //按密码登录
        }
    }
    
    /**
     * A two-step login. TWLoginManager checks the password and validate code; on success its
     * onceToken goes to AccountManager with an empty password, token and refresh token. The
     * progress dialog is shown after the call is issued and dismissed on every outcome.
     */
    private void loginWithPassword(final String username, final String password, final String validatePwd) {
        loginTracker.markStart();
        final long startTime = System.currentTimeMillis();
        needAlarm = false; 

        TWLoginManager.login(new LoginListener() {
            @Override
            public void onSuccess(LoginInfo info) {
                AccountManager.getInstance().login(new AccountObserver(){
                    @Override
                    public void onLoginSuccess(boolean isNewUser) {
                        long cost = System.currentTimeMillis() - startTime;
                        ToastUtils.show("登录成功,耗时：" + cost + "ms," + AccountManager.getInstance().getCurrentUserInfo()); 
                        Logger.trace("login success, cost " + cost + "ms");
                        dismissProgressDialog();
                        navigateAfterLogin(isNewUser);
                        loginTracker.reportSuccess();
                    }
                    
                    @Override 
                    public void onLoginError(String errorInfo, int detailErrorCode) {
                        showLoginFailure(errorInfo, detailErrorCode);
                    }
                }, username, "", "", "", info.onceToken);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showLoginFailure(errorMsg, errorCode);
            }
            
            // The shared failure path for both the TWLoginManager step and the AccountManager
            // step.
            void showLoginFailure(String errorMsg, int detailErrorCode) {
                dismissProgressDialog();
                
                // 显示验证码输入框
                if (detailErrorCode == 1 || detailErrorCode == 2) {
                    mValidateLayout.setVisibility(View.VISIBLE);
                }
                
                // 清空密码栏
                if (detailErrorCode == 10) {
                    mEtPassword.setText("");
                }
                
                if(mValidateLayout.getVisibility() == View.VISIBLE){
                	mValidateCodeImgView.setImageBitmap(TWLoginManager.getValidatePic());
                }
                
                if (errorMsg.equals("")) {
                    errorMsg = ResourceUtils.getString(R.string.error_account_permission);
                }
                DialogUtils.showMessageDialog(LoginActivity.this, null, errorMsg, new ConfirmListener() {
                    @Override
                    public void onPositive() {
                        needAlarm = true;
                    }
                    @Override
                    public void onNegative() {
                        needAlarm = true;
                    }
                    
                }, true);
                ToastUtils.show(errorMsg + ": " + detailErrorCode);
            }
        }, username, password, validatePwd);
        showProgressDialog(R.string.progressbar_dialog_txt);
    }

    private void navigateAfterLogin(boolean isNewUser) {
        // Reads the flag and then stores false; the local variable keeps the first value for the
        // choice below.
        boolean isFirstOpen = (boolean) PreferenceUtils.get(LoginActivity.this, "isFirstOpen", true);
        if (isFirstOpen) {
            PreferenceUtils.put(LoginActivity.this, "isFirstOpen", false);
        }

        // A new user without a phone goes to phone binding; a new user with a phone goes to avatar
        // upload. An existing user on first open without a phone goes to binding with MainActivity
        // as the next screen; everyone else goes to MainActivity. This activity always finishes.
        if (isNewUser && !AccountManager.getInstance().hasMobilePhone()) {
            goToBindPhone();
        } else if (isNewUser) {
            goToUploadAvatar();
        } else if (isFirstOpen && !AccountManager.getInstance().hasMobilePhone()) {
            Logger.log("local first open & jump to BindingPhoneNumberActivity");
            ActivityNavigator.openBindingPhone(LoginActivity.this, false, true, MainActivity.class);
        } else {
            Logger.log("is not FirstLogin");
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen cannot
            // return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        needAlarm = false;
        finish();
    }

    /** 跳至绑定手机页面 */
    private void goToBindPhone() {
        Logger.log("isFirstLogin");
        Intent intent = new Intent(LoginActivity.this, BindingPhoneNumberActivity.class);
        // toActivityClazz names the screen to open after binding, here the avatar upload.
        intent.putExtra("hasBackBtn", true);
        intent.putExtra("hasRightBtn", true);
        intent.putExtra("toActivityClazz", UploadAvatarActivity.class);
        startActivity(intent);
    }

    /** 跳至上传头像页面 */
    private void goToUploadAvatar() {
        startActivity(new Intent(LoginActivity.this, UploadAvatarActivity.class));
    }

    /** 选择网络环境 */
    private void checkNetEnvironment() {
        // The environment picker appears only in debuggable builds, and only while no
        // netEnvironment preference exists.
        boolean isExists = PreferenceUtils.contains(LoginActivity.this, "netEnvironment");
        Logger.log("isExists:" + isExists);
        if (DebugHelper.isAppDebuggable() && !isExists) {
            mBtnLogin.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showListDialog(LoginActivity.this, R.array.net_env, new DialogItemListener() {
                        @Override
                        public void onItemSelected(CharSequence text, int which) {
                            String[] net_env_addr = getResources().getStringArray(R.array.net_env_addr);
                            // An empty address at the chosen index opens the custom-address
                            // dialog. The two arrays must share the same order and length.
                            if (CollectionUtils.isEmpty((CharSequence)net_env_addr[which])) {
                                showEnvironmentDialog();
                            } else {
                                NetConfig2.setNetEnvironment(net_env_addr[which]);
                            }
                        }
                    });
                }
            });
        }
    }

    /** 显示自定义环境 */
    private void showEnvironmentDialog() {
        final EditText input = new EditText(LoginActivity.this);
        // Prefilled with the scheme and the cursor at the end; the trimmed text is stored when the
        // user confirms.
        input.setText("http://");
        input.setSelection(input.length());
        new AlertDialog.Builder(LoginActivity.this).setTitle("输入新环境地址:").setView(input).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NetConfig2.setNetEnvironment(input.getText().toString().trim());
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Clearing the username also clears the password through the watcher and hides the clear
     * button.
     */
    private void clearUsername() {
        mEtUsername.setText("");
    }
}
