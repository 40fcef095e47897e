/*
 * Lets a signed-in user change their phone number by entering the new number, an SMS code and
 * their login password, then confirming with the title bar's right button. The code button sends
 * an SMS to the new number, stores the returned actionId and starts a 60-second countdown driven
 * by a static Handler. The confirm request sends that actionId back with the code, so a code
 * request must come first. The right button stays disabled until the code field holds at least 5
 * characters, and a successful change updates the stored phone number and closes the screen.
 */
package com.qualatec.cloudcampus.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.cache.Md5Utils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.LogoutEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoRsp;
import com.qualatec.thrift.cloudcampus.SendShortMsgToNewNumberRsp;
import com.qualatec.thrift.cloudcampus.UserInfoField;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;

public class ChangePhoneNumberActivity extends TitleActivity {
    private static final String TAG = ChangePhoneNumberActivity.class.getSimpleName();
    /**
     * Created with the activity, so it runs on the main thread's looper; onDestroy clears its
     * queue.
     */
    private final ChangePhoneCountdownHandler countdownHandler = new ChangePhoneCountdownHandler(this);
    private String newPhoneNumber;
    /**
     * Stays 0 until a code request succeeds, and is sent with the confirm request.
     */
    private long actionId;

    @Bind(R.id.btn_auth_getauth)
    Button mBtnValidateCodeBtnView;//发送按钮
    @Bind(R.id.validate_code_edit_text)
    EditText mValidateNumberEditView;//验证码EditView
    @Bind(R.id.phone_number_edit_text)
    EditText mPhoneNumberEditView;//手机号码EditView
    @Bind(R.id.login_pwd_edit_text)
    EditText mLoginPwdEditView;//登录密码EditView

    private static final int MSG_RESET = 0;
    private static final int MSG_COUNTDOWN_TICK = 1;
    private static final int DEFAULT_COUNTDOWN_SECONDS = 60;
    /**
     * Static, so the count is shared by all instances and kept across activity recreation;
     * MSG_RESET restores it to 60.
     */
    private static int remainingSeconds = DEFAULT_COUNTDOWN_SECONDS;

    @Override
    public void onInitTitle() {
        setTitleID(R.string.change_phone_number);
        setBackBtn();
        setRightText(R.string.sure);
        // The confirm button starts disabled and gray until the code watcher enables it.
        setRightBtnState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mValidateNumberEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables confirm once the code has 5 or more characters: "1234" keeps it off and
                // "12345" turns it on. The phone number is checked only when confirm is tapped.
                setRightBtnState(mValidateNumberEditView.getText().length() >= 5);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 顶部的发送按钮状态 颜色
     *
     * @param enable true 可点击,false不可点击
     */
    public void setRightBtnState(boolean enable) {
        // Colors the right text primary when enabled and clear_text_color when not, so color and
        // clickability always change together.
        int curColor = enable ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.clear_text_color);
        setRightTextEnabled(enable);
        setRightTextColor(curColor);
    }

    /**
     * 获取验证码按钮点击事件
     */
    @OnClick(R.id.btn_auth_getauth)
    public void getAuthCode(View v) {
        Logger.debug("phoneNumber:" + mPhoneNumberEditView.getText().toString());
        // An invalid number shows a toast and neither sends a request nor starts the countdown.
        if (!InputValidator.isPhoneNumber(mPhoneNumberEditView.getText().toString())) {
            ToastUtils.showToast(getResources().getString(R.string.invalidate_phone));
        } else {
            ResponseCallback codeBack = new ResponseCallback() {
                @Override
                public void onResponse(TBase base) {
                    handleResponse((SendShortMsgToNewNumberRsp) base);
                }

                public void handleResponse(SendShortMsgToNewNumberRsp response) {
                    actionId = response.getActionId();
                    ToastUtils.showToast((CharSequence) "发送成功");
                }

                @Override
                public void onErrorResponse(String errorMsg, int errorCode) {
                    Logger.debug("retCode:" + errorCode);
                    // Only error code 1017 is shown to the user; any other error is only logged.
                    if (errorCode == 1017) {
                        ToastUtils.showToast((CharSequence) errorMsg);
                    }
                    // Any error cancels the pending tick and posts MSG_RESET after 500 ms, which
                    // re-enables the button and resets the count to 60.
                    countdownHandler.removeMessages(MSG_COUNTDOWN_TICK);
                    countdownHandler.sendEmptyMessageDelayed(MSG_RESET, 500);
                }
            };
            RequestManager.getInstance().sendShortMsgToNewNumber(codeBack, mPhoneNumberEditView.getText().toString());
            // The countdown starts when the request is sent, not when it is answered.
            countdownHandler.sendEmptyMessage(MSG_COUNTDOWN_TICK);
        }
    }

    @Override
    public void onInitData(Bundle savedState) {
        super.onInitData(savedState);
        String mUserId = getIntent().getStringExtra("userId");
        if (!TextUtils.isEmpty(mUserId)) {
            // Keeps at most the first 11 characters of the "userId" extra: a 13-character id is
            // cut to its first 11, and a 9-character one is used whole.
            mPhoneNumberEditView.setText(mUserId.substring(0, Math.min(mUserId.length(), 11)));
        }
        mPhoneNumberEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initSwipeBack() {
        if (mPhoneNumberEditView != null && mBtnValidateCodeBtnView != null) {
            if (InputValidator.isPhoneNumber(mPhoneNumberEditView.getText().toString())) {
                mBtnValidateCodeBtnView.setEnabled(true);
            } else {
                mBtnValidateCodeBtnView.setEnabled(false);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    public void onRightClick(View v) {

        // Trimmed, so spaces around the number do not fail validation; the code and password are
        // used as typed.
        newPhoneNumber = mPhoneNumberEditView.getText().toString().trim();
        String authCode = mValidateNumberEditView.getText().toString();
        String loginPwd = mLoginPwdEditView.getText().toString();
        // The password is sent as its MD5 digest, upper-cased with Locale.US so the case mapping
        // does not vary with the device locale.
        loginPwd = Md5Utils.md5(loginPwd).toUpperCase(Locale.US);

        if (!InputValidator.isPhoneNumber(newPhoneNumber)) {
            ToastUtils.showToast((CharSequence) "请输入正确的手机号码!");
        } else {
            // The dialog is dismissed in both the success and the error callbacks.
            this.showProgressDialog("请稍等");
            ResponseCallback changePhone = new ResponseCallback() {
                @Override
                public void onResponse(TBase base) {
                    handleResponse((ModifyUserInfoRsp) base);
                }

                public void handleResponse(ModifyUserInfoRsp response) {
                    dismissProgressDialog();
                    // The notice string resource is formatted with the new number as its argument.
                    String noticeText = String.format(getResources().getString(R.string.change_phone_number_success_notice), newPhoneNumber);
                    ToastUtils.showCustomToast(ChangePhoneNumberActivity.this, R.layout.toast_change_phone_number,
                        R.id.phone_number_success_notice_tv, noticeText);
                    // The new number is stored locally only after the server accepts it, and then
                    // the screen closes.
                    AccountManager.getInstance().setMobilePhone(newPhoneNumber);
                    finish();
                }

                @Override
                public void onErrorResponse(String errorMsg, int errorCode) {
                    dismissProgressDialog();
                    ToastUtils.showToast((CharSequence) errorMsg);
                    Logger.debug("msg : " + errorMsg + "retCode:: " + errorCode);
                }
            };
            // Sends the actionId from the last code request, which is 0 if none has succeeded.
            RequestManager.getInstance().modifyUserInfo(changePhone, UserInfoField.Tel.getValue(), actionId, authCode, loginPwd, null, newPhoneNumber, "", "", false, "");
        }
    }

    private static class ChangePhoneCountdownHandler extends Handler {
        WeakReference<ChangePhoneNumberActivity> activityRef;

        public ChangePhoneCountdownHandler(ChangePhoneNumberActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChangePhoneNumberActivity activity = activityRef.get();
            // A delayed message that arrives after the activity has been collected is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_COUNTDOWN_TICK:
                    activity.mBtnValidateCodeBtnView.setText(remainingSeconds + "秒后重发");
                    activity.mBtnValidateCodeBtnView.setEnabled(false);
                    // Shows the remaining seconds, then post-decrements: from 60 the button reads
                    // 60 down to 1, once a second. At 1 the test fails, the count becomes 0, and
                    // MSG_RESET re-enables the button one second later.
                    if (remainingSeconds-- > 1) {
                        this.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                    } else {
                        this.sendEmptyMessageDelayed(MSG_RESET, 1000);
                    }
                    break;
                case MSG_RESET:
                    activity.mBtnValidateCodeBtnView.setEnabled(true);
                    activity.mBtnValidateCodeBtnView.setText("获取验证码");
                    remainingSeconds = DEFAULT_COUNTDOWN_SECONDS;
                    break;
            }
        }
    }

    /**
     * Logs the account out, posts a LogoutEvent to the default EventBus, opens the login screen
     * and closes this one.
     */
    private void logoutAndReturnToLogin() {
        AccountManager.getInstance().logout();
        EventBus.getDefault().post(new LogoutEvent());
        ActivityNavigator.openLogin((Context) this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears queued messages before the activity is torn down, so no tick touches its views
        // afterward.
        this.countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
