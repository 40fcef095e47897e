/*
 * Runs phone registration: the user enters a phone number, SMS code, password and nickname,
 * requests a code, then submits. onInitView wires text-change streams that enable the next button.
 * getAuthCode sends the SMS request and drives a 60-second countdown on the code button through
 * CountdownHandler. submitRegister validates the fields, calls the registration service, and on
 * success opens the login screen with the new credentials. The countdown state lives in the static
 * countdownSeconds and in messages queued on the handler, which onDestroy clears.
 */
package com.qualatec.cloudcampus.ui.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import timber.log.Timber;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.me.view.WebLinkSpan;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.CommonListener;
import com.qualatec.twlogin.listener.RegisterListener;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 注册界面
 * 填写注册手机号，验证码，密码，昵称
 */
public class RegisterActivity extends TitleActivity {

    /**
     * Each tick lasts one second, so after a request the code button stays disabled for about this
     * many seconds before the reset re-enables it.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    /** 重置倒计时消息 */
    private static final int MSG_RESET = 0;

    /** 更新倒计时间消息 */
    private static final int MSG_TICK = 1;

    /**
     * Static, so every instance of this screen shares one counter; only CountdownHandler changes
     * it, decrementing it on each tick and restoring COUNTDOWN_SECONDS on reset.
     */
    private static int countdownSeconds = COUNTDOWN_SECONDS;

    @Bind(R.id.edit_register_phoneNumber)
    EditText mPhoneNumber;

    @Bind(R.id.edit_register_authnumber)
    EditText mValidateNumber;

    @Bind(R.id.edit_register_password)
    EditText mPassword;

    @Bind(R.id.edit_register_nickname)
    EditText mNickName;

    @Bind(R.id.btn_register_getauth)
    Button mBtnAuth;

    @Bind(R.id.btn_register_next)
    Button mBtnNext;

    @Bind(R.id.register_tip)
    TextView mRegisterTipView;

    @Bind(R.id.ImgView_register_seePassword)
    ImageView mImageView;

    private long lastClickTime;

    private boolean passwordVisible;

    /**
     * Created on the UI thread together with the activity, so its messages are handled on that
     * thread and may touch the views directly.
     */
    private final CountdownHandler handler = new CountdownHandler(this);

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.register);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // Each textChanges stream emits the current text on subscription, and skip(1) drops it. As
        // a result, combineLatest only emits after all three fields have been edited at least
        // once, and until then the next button keeps its enabled state from the layout.
        Observable.combineLatest(
                RxTextView.textChanges(mPassword).skip(1),
                RxTextView.textChanges(mValidateNumber).skip(1),
                RxTextView.textChanges(mPhoneNumber).skip(1),
                new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence password, CharSequence code, CharSequence phoneNumber) {
                        if (CollectionUtils.isNotEmpty(phoneNumber) && CollectionUtils.isNotEmpty(code) && CollectionUtils.isNotEmpty
                                (password)) {
                            // Passes only when all three fields are non-empty, the code has at
                            // least 3 characters and the password at least 6. For example, code
                            // 123 with password abcdef enables the button, while code 12 does not.
                            // Phone validity is not checked here.
                            int passWordLength = mPassword.getText().length();
                            return mValidateNumber.getText().length() > 2 && passWordLength > 5;
                        } else {
                            return false;
                        }
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isPass) {
                mBtnNext.setEnabled(isPass);
            }
        });

        RxTextView.textChanges(mPhoneNumber).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

        // 富文本框已阅读用户协议
        SpannableString span = new SpannableString(mRegisterTipView.getText());
        // Characters 13 up to but not including 24 of the tip text get the link span; the indices
        // are fixed, so setSpan throws if the tip text is shorter than 24 characters.
        span.setSpan(new WebLinkSpan(this, getResources().getString(R.string.login_register_tip_url)), 13, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegisterTipView.setText(span);
        mRegisterTipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dropping every queued tick and reset here means the handler never updates the code
        // button of a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.btn_register_next)
    public void next(View view) {
        submitRegister();
    }

    @OnClick(R.id.ImgView_register_seePassword)
    public void showPassword(View view) {
        passwordVisible = !passwordVisible;
        if(passwordVisible){
            mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mImageView.setImageResource(R.drawable.login_eye_press);
        }
        else{
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mImageView.setImageResource(R.drawable.login_eye_nor);
        }
        // Puts the cursor back at the end of the text after the input type change, so typing
        // continues from the end.
        mPassword.setSelection(mPassword.getText().length());
    }

    @OnClick(R.id.btn_register_getauth)
    public void getAuthCode(View view) {
        Timber.d("phoneNumber:" + mPhoneNumber.getText().toString());
        // Only a number accepted by InputValidator sends a request; otherwise a toast is shown and
        // no countdown starts.
        if (!InputValidator.isPhoneNumber(mPhoneNumber.getText().toString())) {
            ToastUtils.show(getResources().getString(R.string.invalidate_phone));
        } else {
            TWLoginManager.getSMSValidateCode(new CommonListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.show("\u8bf7\u7b49\u5f85\u77ed\u4fe1...");
                }

                @Override
                public void onFailure(int retCode, String msg) {
                    // Return code 12 gets its own fixed message. For other codes, a debuggable
                    // build shows the raw code and a release build shows the server message, or
                    // nothing when that message is empty.
                    if(12 == retCode){
                        ToastUtils.show("\u624b\u673a\u53f7\u672a\u7ed1\u5b9a\u4efb\u4f55\u5e10\u53f7\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d");
                    }else{
                        if (DebugHelper.isAppDebuggable()) {
                            ToastUtils.show("retCode:" + retCode);
                        } else if (CollectionUtils.isNotEmpty(msg)) {
                            ToastUtils.show(msg);
                        }
                    }
                    // Stops the running countdown and queues a reset 500 ms later, which
                    // re-enables the button, restores its label and sets the counter back to 60.
                    handler.removeMessages(MSG_TICK);
                    handler.sendEmptyMessageDelayed(MSG_RESET, 500);
                }
            }, mPhoneNumber.getText().toString(), false);
            // The countdown starts as soon as the request is sent, not when it succeeds; the first
            // tick shows 60 and disables the button at once.
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    private void initSwipeBack() {
        startActivity(new Intent(this, SettingRealNameActivity.class));
        finish();
    }

    private void goToLogin(String userName, String pwd) {
        // The phone number and password travel as the userName and pwd extras so the login screen
        // can receive them.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("pwd", pwd);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void submitRegister() {
        // All four values are trimmed, so leading or trailing spaces neither count toward the
        // length checks nor reach the server.
        final String phone = mPhoneNumber.getText().toString().trim();
        final String code = mValidateNumber.getText().toString().trim();
        final String password = mPassword.getText().toString().trim();
        final String nickname = mNickName.getText().toString().trim();

        if (CollectionUtils.isEmpty(phone) || CollectionUtils.isEmpty(code) || CollectionUtils.isEmpty(password) ||CollectionUtils.isEmpty(nickname)) {
            ToastUtils.show("\u4fe1\u606f\u5c1a\u672a\u586b\u5199\u5b8c\u5168");
        } else {
            // Length is checked before the character rules: a 5-character password such as abc12
            // is rejected here, and one of 6 to 16 characters must then pass
            // InputValidator.isValidPassword.
            if (6 > password.length() || password.length() > 16) {
                ToastUtils.show("\u8bf7\u8f93\u51656~16\u4f4d\u7684\u5b57\u6bcd\u6216\u6570\u5b57\u7684\u5bc6\u7801");
            } else {
                if(InputValidator.isValidPassword(password)) {
                    // 网络注册
                    TWLoginManager.registerByPhone(new RegisterListener() {
                        @Override
                        public void onSuccess(long userId) {
                            dismissProgressDialog();
                            goToLogin(phone, password);

                            RegisterActivity.this.finish();
                        }

                        @Override
                        public void onFailure(int errCode, final String errMsg) {
                            dismissProgressDialog();

                            // A failed attempt clears the code and password fields but keeps the
                            // phone number and nickname; an empty error message falls back to a
                            // string resource.
                            mValidateNumber.setText("");
                            mPassword.setText("");
                            String msg = errMsg.equals("") ? ResourceUtils.getString(R.string.error_account_permission) : errMsg;
                            DialogUtils.showDialog(RegisterActivity.this, null, msg);
                        }
                    }, phone, password, nickname, code);
                    showProgressDialog(R.string.register_dialog_txt);
                } else {
                    ToastUtils.showLong(R.string.format_dialog_txt);
                }
            }
        }
    }

    private void updateAuthButtonState() {
        // Skips the update when the fields are not bound; otherwise the code button is enabled
        // only for a phone number that InputValidator accepts.
        if(mPhoneNumber != null && mBtnAuth != null) {
            if(InputValidator.isPhoneNumber(mPhoneNumber.getText().toString())) {
                mBtnAuth.setEnabled(true);
            } else {
                mBtnAuth.setEnabled(false);
            }
        }
    }

    private static class CountdownHandler extends Handler {

        /**
         * Held weakly so queued delayed messages do not keep a destroyed activity reachable; a
         * message that arrives after the activity is collected is ignored.
         */
        private WeakReference<RegisterActivity> activityRef;

        public CountdownHandler(RegisterActivity activity) {
            activityRef = new WeakReference<RegisterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final RegisterActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case MSG_RESET:
                    activity.mBtnAuth.setEnabled(true);
                    activity.mBtnAuth.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    countdownSeconds = COUNTDOWN_SECONDS;
                    break;
                case MSG_TICK:
                    activity.mBtnAuth.setText("\u91cd\u65b0\u83b7\u53d6" + countdownSeconds);
                    activity.mBtnAuth.setEnabled(false);
                    // Post-decrement: the label shows the current value, then the counter drops.
                    // Starting from 60, the ticks show 60 down to 1. The tick showing 1 leaves the
                    // counter at 0 and schedules the reset one second later.
                    if (countdownSeconds-- > 1) {
                        this.sendEmptyMessageDelayed(MSG_TICK, 1000);
                    } else {
                        this.sendEmptyMessageDelayed(MSG_RESET, 1000);
                    }
                    break;
            }
        }
    }
}
