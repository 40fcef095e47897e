/*
 * Drives the forgotten-password flow: the user enters a phone number, requests an SMS code, then
 * types the code and a new password and submits. Text watchers on all three inputs re-run
 * loadConfig on every change, so the next button is enabled only while each field meets its
 * minimum length. getAuthCode checks the number, asks TWLoginManager to send the code and feeds
 * countdownHandler messages. next validates the password and calls TWLoginManager.resetPwd,
 * returning to login on success. countdownHandler is created in onInitView and must exist before a
 * code is requested or the activity is destroyed.
 */
package com.qualatec.cloudcampus.ui.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import timber.log.Timber;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.ButtonCountdownHandler;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.CommonListener;

public class ForgetPasswordActivity extends TitleActivity {
    private static final String TAG =  ForgetPasswordActivity.class.getSimpleName();
    @Bind(R.id.edit_auth_phoneNumber)
    EditText phoneNumber;//手机号码
    @Bind(R.id.btn_auth_getauth)
    Button mBtnAuth;//获取验证码按钮
    @Bind(R.id.edit_authnumber)
    EditText mValidateNumber;//验证码
    @Bind(R.id.edit_pwd)
    EditText mPwdView;//密码
    @Bind(R.id.ImgView_seePassword)
    ImageView mSeePwdView;//点击查看密码图片
    @Bind(R.id.btn_auth_next)
    Button mBtnNext;//下一步按钮
    /**
     * Built around mBtnAuth; getAuthCode sends it message 1 per request and message 0 after a
     * failure, and onDestroy drains it.
     */
    private ButtonCountdownHandler countdownHandler;

    /**
     * Starts true, so the first tap flips it to false and applies the masked password type with
     * the login_eye_nor image.
     */
    private boolean passwordVisible = true;//是否显示密码标志


    @Override
    public void onInitTitle() {
        setTitleID(R.string.find_password);//设置标题ID
        setBackBtn();//设置返回按钮
    }

    @Override
    public int getContentView() {
        return R.layout.activity_findpassword;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Each keystroke in any of the three inputs re-evaluates the next button, so its state
        // follows the current text.
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                loadConfig();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mValidateNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                loadConfig();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mPwdView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                loadConfig();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        countdownHandler = new ButtonCountdownHandler(this, mBtnAuth);
    }

    /**
     * 点击事件，是否查看密码
     */
    @OnClick(R.id.ImgView_seePassword)
    public void showPassword(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            mPwdView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mSeePwdView.setImageResource(R.drawable.login_eye_press);
        } else {
            mPwdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mSeePwdView.setImageResource(R.drawable.login_eye_nor);
        }
        // Changing the input type can move the caret, so it is put back after the last character.
        mPwdView.setSelection(mPwdView.getText().length());
    }
    /**
     * 根据输入内容设置下一步按钮是否可点击
     */
    private void loadConfig() {
        // Lengths are measured after trim. Example: code 123 (3 > 2), an 11-digit number and
        // password abc123 (6) enable the button; code 12 or password abc12 disables it.
        if (mValidateNumber.getText().toString().trim().length() > 2 &&//验证码长度大于2
                phoneNumber.getText().toString().trim().length() >= 11 &&//电话号码至少11位
                mPwdView.getText().toString().trim().length() >= 6) {//密码至少6位
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }
    /**
     * 获取验证码按钮
     */
    @OnClick(R.id.btn_auth_getauth)
    public void getAuthCode(View view) {
        Timber.d("phoneNumber:" + phoneNumber.getText().toString());
        // An invalid number only shows a toast; no request is sent and no countdown message is
        // posted.
        if (!InputValidator.isPhoneNumber(phoneNumber.getText().toString())) {
            ToastUtils.show(getResources().getString(R.string.invalidate_phone));
        } else {
            TWLoginManager.getSMSValidateCode(new CommonListener() {

                public void onSuccess() {
                    ToastUtils.show("请等待短信...");
                }

                public void onFailure(int retCode, String message) {
                    // Failure text is chosen in order: code 12 has a fixed message, debuggable
                    // builds show the raw code, otherwise the server message is shown if not
                    // empty, and an empty one shows nothing.
                    if (12 == retCode) {
                        ToastUtils.show("手机号未绑定任何帐号，请联系客服");
                    }else if (DebugHelper.isAppDebuggable()) {
                        ToastUtils.show("retCode:" + retCode);
                    } else if (CollectionUtils.isNotEmpty(message)) {
                        ToastUtils.show(message);
                    }
                    // For any failure, queued message 1s are dropped and message 0 arrives half a
                    // second later, so the handler gets 0 instead of further 1s for the failed
                    // request.
                    countdownHandler.removeMessages(1);
                    countdownHandler.sendEmptyMessageDelayed(0, 500L);
                }

            }, phoneNumber.getText().toString(), false);
            // Sent right after the request is issued, without waiting for the reply.
            countdownHandler.sendEmptyMessage(1);
        }
    }


    /**
     * 下一步按钮
     */
    @OnClick(R.id.btn_auth_next)
    public void next(View view) {
        // The password checks and the reset call happen in initSwipeBack; this button is enabled
        // only by loadConfig's length rules.
        initSwipeBack();
    }


    @Override
    public void onLeftClick(View view) {
        // Back leads to the login screen and closes this one, rather than only popping the stack.
        super.onLeftClick(view);
        ActivityNavigator.openLogin(this);
        finish();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void noteFragmentStateNotSaved() {
        if (phoneNumber != null && mBtnAuth != null) {
            if (InputValidator.isPhoneNumber(phoneNumber.getText().toString())) {
                mBtnAuth.setEnabled(true);
            } else {
                mBtnAuth.setEnabled(false);
            }
        }
    }

    /**
     * 校验输入的密码并重置密码
     */
    private void initSwipeBack() {
        // Bounds are inclusive after trim: 5 or 17 characters show the length toast, while 6 to 16
        // go on to isValidPassword.
        final String password = mPwdView.getText().toString().trim();
        //一般位数确定在6~16
        if (6 > password.length() || password.length() > 16) {
            ToastUtils.show("请输入6~16位的字母或数字的密码");
        } else if (!InputValidator.isValidPassword(password)) {
            ToastUtils.showLong(R.string.format_dialog_txt);
        } else {
            // Phone and code are trimmed like the password; the result arrives through the
            // listener, so nothing after this call waits on it.
            TWLoginManager.resetPwd(new CommonListener() {
                @Override
                public void onSuccess() {
                    // On success the screen is replaced by login; on failure it stays open so the
                    // user can retry.
                    returnToLogin();
                    ToastUtils.show("找回密码成功");
                }

                @Override
                public void onFailure(int retCode, String message) {
                    ToastUtils.show(message);
                }
            }, phoneNumber.getText().toString().trim(), password, mValidateNumber.getText().toString().trim());
        }


    }

    private void returnToLogin() {
        ActivityNavigator.openLogin(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so no delayed 0 or 1 reaches
        // the handler after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
