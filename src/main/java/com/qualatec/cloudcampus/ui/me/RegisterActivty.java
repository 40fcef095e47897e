/*
 * Runs the phone registration screen, where the user enters a phone number, SMS code, password and
 * nickname, requests a code and submits. initView wires a reactive check over three inputs that
 * enables the next button, and attaches a link span to the tip text. getAuthCode validates the
 * phone number, asks TWLoginManager for an SMS code and starts a countdown on the auth button.
 * CountdownHandler drives that countdown through MSG_TICK and MSG_RESET messages, using
 * remainingSeconds as the shared counter. submitRegistration checks the fields again, calls
 * registerByPhone behind a progress dialog and, on success, opens LoginActivity with the phone and
 * password before finishing.
 */
package com.qualatec.cloudcampus.ui.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.d.b.c.aj;
import com.qualatec.framework.util.DialogUtils;
import com.qualatec.framework.util.StringUtils;
import com.qualatec.framework.common.DebugConfig;
import com.qualatec.framework.common.ToastUtil;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.utils.ValidateUtils;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.me.view.WebLinkSpan;
import com.qualatec.thrift.common.RetCode;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.CommonListener;
import com.qualatec.twlogin.listener.RegisterListener;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 注册界面
 * 
 */
public class RegisterActivty extends TitleActivity{
    /**
     * Starting value for the countdown; MSG_RESET puts remainingSeconds back to it.
     */
    private static final int DEFAULT_COUNTDOWN = 60; // 倒数60秒

    @Bind(R.id.edit_register_phoneNumber)
    EditText mPhoneNumber;
    @Bind(R.id.edit_register_authnumber)
    EditText mValidateNumber;
    @Bind(R.id.edit_register_password)
    EditText mPassword;
    @Bind(R.id.edit_register_nickname)
    EditText mNickName;
    @Bind(R.id.btn_register_getauth)
    Button mBtnAuth; //获取验证码
    @Bind(R.id.btn_register_next)
    Button mBtnNext;
    @Bind(R.id.register_tip)
    TextView mRegisterTipView;
    @Bind(R.id.ImgView_register_seePassword)
    ImageView mImageView;


    /**
     * Tracks the eye toggle and starts false, so the first click in showPassword makes the
     * password visible.
     */
    private boolean passwordVisible;
    private long lastRequestTime;
    /**
     * Lives as long as the activity and is cleared in onDestroy; it holds the activity only
     * weakly, so queued countdown messages do not keep a destroyed activity reachable.
     */
    private final RegisterActivty.CountdownHandler handler = new RegisterActivty.CountdownHandler(this);
    /**
     * 重置验证码按钮的状态
     */
    private static final int MSG_RESET = 0;

    /**
     * 验证码倒计时的时钟
     */
    private static final int MSG_TICK = 1;

    /**
     * Static, so the counter is shared by every instance of this activity and keeps its value if
     * one is destroyed mid-countdown; onDestroy removes pending messages without resetting it.
     */
    private static int remainingSeconds = DEFAULT_COUNTDOWN;

    @Override
    public void initTitle() {
        showBackButton();
        setTitleText(R.string.register);
    }

    @Override
    public void initView() {
        super.initView();
        //通过RxJava实现输入合法校验
        Observable
                .combineLatest(aj.c(mPassword).skip(1),
                aj.c(mValidateNumber).skip(1),
                aj.c(mPhoneNumber).skip(1), new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence s, CharSequence s2, CharSequence s3) {
                        // With all three fields non-empty, the result depends on the code having
                        // at least 3 characters and the password at least 6, read from the
                        // EditTexts themselves; code "12" with password "abcdef" gives false,
                        // while code "123" with the same password gives true.
                        boolean validateP = false;
                        //电话和验证码不为空才开始对密码合法性进行校验
                        validateP = StringUtils.isNotEmpty(s3) && StringUtils.isNotEmpty(s2) && StringUtils.isNotEmpty(s);
                        if(validateP){
                            boolean validateS = false;
                            int pl = mPassword.getText().length();
                            validateS = mValidateNumber.getText().length()>2  && pl> 5;
                            return validateS;
                        }
                        return validateP;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean pass) {
                        // The nickname is not part of this check, so next can be enabled while it
                        // is empty; submitRegistration catches that case.
                        mBtnNext.setEnabled(pass);
                    }
                });

        aj.c(mPhoneNumber).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
            }
        });
        // The span runs from character index 10 to the end of the current tip text, so that text
        // must have at least 10 characters or setSpan throws.
        SpannableString sp = new SpannableString(mRegisterTipView.getText());
        sp.setSpan(new WebLinkSpan(this,getResources().getString(R.string.login_register_tip_url)),10,sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegisterTipView.setText(sp);
        // LinkMovementMethod is what lets the clickable span receive taps.
        mRegisterTipView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops pending MSG_TICK and MSG_RESET messages so the handler does not touch this
        // screen's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @OnClick(R.id.btn_register_next)
    public void next(View view){
        submitRegistration();
    }
    @OnClick(R.id.ImgView_register_seePassword)
    public void showPassword(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mImageView.setImageResource(R.drawable.login_eye_press);
        } else {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mImageView.setImageResource(R.drawable.login_eye_nor);
        }
        // Puts the cursor back at the end of the text after the input type switch.
        mPassword.setSelection(mPassword.getText().length());

    }

    @OnClick(R.id.btn_register_getauth)
    public void getAuthCode(View view) {

        d.a.b_2.b("phoneNumber:"+mPhoneNumber.getText().toString());
        // An invalid number only gets a toast; no request is sent and no countdown starts.
        if (!ValidateUtils.isPhoneNumber(mPhoneNumber.getText().toString())) {
            ToastUtil.show(getResources().getString(R.string.invalidate_phone));
        } else {
             TWLoginManager.getSMSValidateCode(new CommonListener() {

                    @Override
                    public void onSuccess() {
                        ToastUtil.show("请等待短信...");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (RetCode.RetCode_User_NotExist.getValue() == code) {
                            ToastUtil.show("手机号未绑定任何帐号，请联系客服");
                        }
                        else if (DebugConfig.isDebug()) {
                            ToastUtil.show("retCode:" + code);
                        }
                        else if (StringUtils.isNotEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                        // On failure the countdown is cut short: pending ticks are removed, and
                        // MSG_RESET, half a second later, re-enables the button and restores the
                        // counter to 60.
                        handler.removeMessages(MSG_TICK);
                        handler.sendEmptyMessageDelayed(MSG_RESET, 500);
                    }
                }, mPhoneNumber.getText().toString());
            // The countdown starts as soon as the request is sent, before any result arrives; the
            // first tick runs at once and disables the button.
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    private void navigateToRealName() {
        Intent intent = new Intent(this, SettingRealNameActivity.class);
        startActivity(intent);
        finish();
    }

    private void openLogin(String userName, String pwd) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("pwd", pwd);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Validation runs in order and stops at the first failure: all four trimmed fields non-empty,
     * then password length 6 to 16, then the ValidateUtils format check; a 5-character password,
     * for example, stops at the length branch and never reaches the format check.
     */
    private void submitRegistration() {
        final String phone = mPhoneNumber.getText().toString().trim();
        String code = mValidateNumber.getText().toString().trim();
        final String password = mPassword.getText().toString().trim();
        String nickname = mNickName.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code) || StringUtils.isEmpty(password) || StringUtils.isEmpty(nickname)) {
            ToastUtil.show("信息尚未填写完全");
        } else if (!(6 <= password.length() && password.length() <= 16)) {
            ToastUtil.show("请输入6~16位的字母或数字的密码");
        }else if(!ValidateUtils.isValidPassword(password)){
            ToastUtil.showResource(R.string.format_dialog_txt);
        } else {
            // The trimmed phone and password are captured as finals so the success callback can
            // hand them to the login screen.
            TWLoginManager.registerByPhone(new RegisterListener() {
                @Override
                public void onSuccess(long uid) {
                    dismissProgressDialog();
                    openLogin(phone, password);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                        dismissProgressDialog();
                        // On failure the code and password fields are cleared, and a dialog shows
                        // msg, or a permission error string when msg is empty.
                        mValidateNumber.setText("");
                        mPassword.setText("");
                        if(msg.equals("")){
                            msg = ResourceUtils.getString(R.string.error_account_permission);
                        }
                        DialogUtils.showMessageDialog(RegisterActivty.this, null, msg);
                }
            }, phone, password, nickname,code);
            // The dialog is shown after the request call returns, and each callback dismisses it.
            showProgressDialog(R.string.register_dialog_txt);
        }
    }
    /**
     * Drives the auth-button countdown on the looper it was created on; messages are ignored once
     * the activity has been collected.
     */
    private static class CountdownHandler extends Handler {

        private WeakReference<RegisterActivty> activityRef;

        public CountdownHandler(RegisterActivty activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivty activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_RESET:
                        activity.mBtnAuth.setEnabled(true);
                        activity.mBtnAuth.setText("获取验证码");
                        remainingSeconds= DEFAULT_COUNTDOWN;
                        break;
                    case MSG_TICK:
                        activity.mBtnAuth.setText("重新获取" + remainingSeconds);
                        activity.mBtnAuth.setEnabled(false);
                        // The post-decrement compares the old value: starting at 60, the button
                        // shows 60 down to 1, one second apart; when it shows 1, the test 1 > 1
                        // fails, the counter drops to 0, and MSG_RESET one second later restores
                        // the button and sets the counter back to 60.
                        if (remainingSeconds-- > 1) {
                            sendEmptyMessageDelayed(MSG_TICK, 1000);
                        } else {
                            sendEmptyMessageDelayed(MSG_RESET, 1000);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 根据电话号码更新按钮使能
     */
    private void updateAuthButtonState(){
        // Enables the auth button only for a number ValidateUtils accepts; the null checks cover
        // calls made before binding or after unbinding.
        if (mPhoneNumber != null && mBtnAuth != null) {
            boolean phoneNavigate = ValidateUtils.isPhoneNumber(mPhoneNumber.getText().toString());
            if (phoneNavigate) {
                mBtnAuth.setEnabled(true);
            } else {
                mBtnAuth.setEnabled(false);
            }
        }
    }

}
