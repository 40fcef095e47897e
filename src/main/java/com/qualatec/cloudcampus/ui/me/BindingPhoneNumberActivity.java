/*
 * Lets a user bind a phone number: they enter a number, request an SMS code, then submit the
 * number and code to update the account, after which the screen navigates onward. The SMS request
 * returns an actionId that the later bind request must send back, so the two requests must happen
 * in that order. A static Handler drives a 60-second resend countdown on the code button, and two
 * text watchers keep the bind button enabled only while both fields look valid. Intent extras
 * decide the title buttons, whether swipe-back is allowed and which activity to open when the
 * screen is left.
 */
package com.qualatec.cloudcampus.ui.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.RequestManager.ResponseCallback;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoRsp;
import com.qualatec.thrift.cloudcampus.SendShortMsgToNewNumberRsp;
import com.qualatec.thrift.cloudcampus.UserInfoField;

import java.lang.ref.WeakReference;

import org.apache.thrift.TBase;

//绑定手机
public class BindingPhoneNumberActivity extends TitleActivity {
    private final String TAG = BindingPhoneNumberActivity.class.getSimpleName();

    /**
     * Message codes for the countdown handler: MSG_RESET restores the code button, and
     * MSG_COUNTDOWN_TICK shows one second and schedules the next.
     */
    private static final int MSG_RESET = 0;
    private static final int MSG_COUNTDOWN_TICK = 1;
    private static final int DEFAULT_COUNTDOWN_SECONDS = 60;
    /**
     * Static, so the count is shared by every instance of this activity and survives the activity
     * being recreated; only MSG_RESET puts it back to 60.
     */
    private static int remainingSeconds = DEFAULT_COUNTDOWN_SECONDS;//验证码重发倒计时
    /**
     * Created during field initialization, so the handler uses the looper of the thread that
     * creates the activity, the main thread, and may touch views in handleMessage.
     */
    private final BindPhoneCountdownHandler countdownHandler = new BindPhoneCountdownHandler(this);

    /**
     * Read from the "toActivityClazz" extra; when it is null, leaving the screen only finishes it.
     */
    private Class<BaseActivity> targetActivityClass;
    private String phoneNumber;
    /**
     * Comes in as an extra and is forwarded only when the target is UploadAvatarActivity.
     */
    private String password;

    @Bind(R.id.edit_bind_phoneNumber)
    EditText mPhoneNumberView;//输入手机号EditView

    @Bind(R.id.edit_bind_number)
    EditText mValidCodeView;//输入验证码EditView

    @Bind(R.id.btn_bind_getauth)
    Button mValidCodeBtn;//获取验证码按钮

    @Bind(R.id.btn_bind_next)
    Button mBindBtn;//绑定按钮

    @Bind(R.id.bind_phone_number_introduce_view)
    TextView mIntroduceView;//介绍文字TextView

    private String newPhoneNumber;//手机号
    /**
     * Set from the SMS response; it stays 0 until a code request succeeds and is sent with the
     * bind request.
     */
    private long actionId;//服务器的验证参数序列号


    @Override
    public void onInitTitle() {
        // Both flags default to false when the extra is missing.
        boolean needBackBtn = getIntent().getBooleanExtra("hasBackBtn", false);
        boolean needRightBtn = getIntent().getBooleanExtra("hasRightBtn", false);
        targetActivityClass = (Class<BaseActivity>) getIntent().getSerializableExtra("toActivityClazz");
        password = getIntent().getStringExtra("password");
        if (needBackBtn) {
            setBackBtn();
        }
        if (needRightBtn) {
            setRightText(R.string.activity_bind_title_right_btn);
        }
        setTitleID(R.string.activity_bind_title_text);
        // Must come after targetActivityClass is read, because canSwipeBack depends on it.
        setSwipeBackEnable(canSwipeBack());
    }

    @Override
    public void onRightClick(View v) {
        // The right text button leaves the screen the same way a successful bind does.
        initSwipeBack();
    }

    /**
     * Starts targetActivityClass if one was given, then finishes this screen. UploadAvatarActivity
     * gets the password and returns early, so this activity stays on the back stack under it.
     * MainActivity is started with NEW_TASK | CLEAR_TASK, which removes every activity in the
     * task, this one included. Any other target is started and this screen is finished.
     */
    private void initSwipeBack() {
        if (targetActivityClass != null) {
            Intent intent = new Intent(this, targetActivityClass);
            if (UploadAvatarActivity.class.equals(targetActivityClass)) {
                intent.putExtra("password", password);
                startActivity(intent);
                return;
            } else {
                if (MainActivity.class.equals(targetActivityClass)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        }

        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_binding_phone_number;
    }

    @Override
    public void onInitView() {
        // Reported each time the view is initialized.
        UmengEvent.USERPROFILE_BINDPHONE.reportEvent();
        mIntroduceView.setText(this.buildNoticeText());//介绍文字
        addTextWatchers();
    }

    /**
     * 给手机号EditView和 验证码EditView设置监听
     */
    private void addTextWatchers() {
        // Both watchers apply the same rule to both fields, so editing either one updates the bind
        // button: the number must pass InputValidator and the code must have more than 2
        // characters. For example, "12" leaves the button disabled, and "123" enables it when the
        // number is valid.
        mPhoneNumberView.addTextChangedListener(new TextWatcher() {//添加对手机号EditView的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {   //输入之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug("checkPhoneNumber(s) : " + isValidPhoneNumber(s));
                boolean numberState = isValidPhoneNumber(s);//手机号输入是否合法
                String validCode = mValidCodeView.getText().toString();//验证码EditView
                mBindBtn.setEnabled(numberState && validCode.length() > 2);
            }

            @Override
            public void afterTextChanged(Editable s) {//输入后
            }
        });
        mValidCodeView.addTextChangedListener(new TextWatcher() {//添加对验证码EditView的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty code disables the button at once, without checking the number.
                if (CollectionUtils.isEmpty(s)) {//验证码为空
                    mBindBtn.setEnabled(false);
                    return;
                }
                mBindBtn.setEnabled(s.length() > 2 && isValidPhoneNumber(mPhoneNumberView.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 介绍文字的颜色
     */
    private SpannableStringBuilder buildNoticeText() {
        // Colors the notice in two parts, split at the first "?": the text up to and including it
        // gets R.color.primary, and the rest gets R.color.auth_prompt. With "Why? Because",
        // splitLoc is 3, the first span covers 0..4 ("Why?") and the second covers 4..12. Without
        // a "?", the text is returned uncolored.
        String introduceText = getResources().getString(R.string.activity_bind_phone_number_notice);
        int splitLoc = introduceText.indexOf("?");
        SpannableStringBuilder ssb = new SpannableStringBuilder(introduceText);
        if (-1 != splitLoc) {
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), 0, splitLoc + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.auth_prompt)), splitLoc + 1, introduceText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 验证手机号输入是否合法
     */
    private boolean isValidPhoneNumber(CharSequence s) {
        // s must not be null, since toString is called on it directly.
        return InputValidator.isPhoneNumber(s.toString());
    }

    /**
     * 设置获取验证码按钮是否可用
     */
    private void setValidCodeButtonEnabled(boolean enabled) {
        mValidCodeBtn.setEnabled(enabled);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_bind_getauth)
    public void requestValidCodeView(View v) {
        // The number is checked locally first; an invalid one shows a toast and neither sends a
        // request nor starts the countdown.
        if (!InputValidator.isPhoneNumber(mPhoneNumberView.getText().toString())) {
            ToastUtils.showToast(getResources().getString(R.string.invalidate_phone));
        } else {
            ResponseCallback sendShortMsgCallback = new ResponseCallback() {
                @Override
                public void onResponse(TBase base) {
                    handleResponse((SendShortMsgToNewNumberRsp) base);
                }

                public void handleResponse(SendShortMsgToNewNumberRsp response) {
                    // Stores the id that requestBindAction later sends back together with the
                    // code.
                    actionId = response.getActionId();
                    ToastUtils.showToast((CharSequence) "请等待短信...");
                }

                @Override
                public void onErrorResponse(String errorMsg, int errorCode) {
                    Logger.debug("retCode:" + errorCode);
                    // Only error code 1017 shows the server message to the user; any other error
                    // is only logged.
                    if (errorCode == 1017) {
                        ToastUtils.showToast((CharSequence) errorMsg);
                    }
                    // On any error the pending tick is removed and MSG_RESET is posted after 500
                    // ms, which re-enables the button and sets the count back to 60 so the user
                    // can retry.
                    countdownHandler.removeMessages(MSG_COUNTDOWN_TICK);
                    countdownHandler.sendEmptyMessageDelayed(MSG_RESET, 500);
                }
            };
            RequestManager.getInstance().sendShortMsgToNewNumber(sendShortMsgCallback, mPhoneNumberView.getText().toString());
            // The countdown starts as soon as the request is sent, not when the response arrives,
            // so the button is disabled right away.
            countdownHandler.sendEmptyMessage(MSG_COUNTDOWN_TICK);
        }
    }

    //默认重发倒计时handler
    private static class BindPhoneCountdownHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity in memory; being
         * a static nested class, the handler holds no implicit reference to the activity.
         */
        private WeakReference<BindingPhoneNumberActivity> activityRef;

        public BindPhoneCountdownHandler(BindingPhoneNumberActivity activity) {
            activityRef = new WeakReference<BindingPhoneNumberActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindingPhoneNumberActivity activity = activityRef.get();
            // The activity may already have been collected when a delayed message arrives; the
            // message is then dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_COUNTDOWN_TICK:
                    activity.mValidCodeBtn.setText("重新获取" + remainingSeconds);
                    activity.mValidCodeBtn.setEnabled(false);
                    // Shows the current value, then post-decrements. Starting at 60, the button
                    // reads 60, 59, … 1, once a second. At 1 the test 1 > 1 fails, the count drops
                    // to 0 and MSG_RESET follows one second later, so the button stays disabled
                    // for about 60 seconds.
                    if (remainingSeconds-- > 1) {
                        this.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                    } else {
                        this.sendEmptyMessageDelayed(MSG_RESET, 1000);
                    }
                    break;
                case MSG_RESET:
                    activity.mValidCodeBtn.setEnabled(true);
                    activity.mValidCodeBtn.setText("获取验证码");
                    remainingSeconds = DEFAULT_COUNTDOWN_SECONDS;
                    break;
            }
        }
    }


    /**
     * 绑定按钮点击事件
     */
    @OnClick(R.id.btn_bind_next)
    public void requestBindAction(View v) {
        // Sends the number and code with the actionId from the last code request; no local check
        // happens here, so the enabled state set by the watchers is the only gate.
        UmengEvent.USERPROFILE_BINDPHONE_SURE.reportEvent();
        ResponseCallback rsp = new ResponseCallback() {
            @Override
            public void onResponse(TBase base) {
                handleResponse((ModifyUserInfoRsp) base);
            }

            public void handleResponse(ModifyUserInfoRsp response) {
                // The number is read from the field when the response arrives, so any edit made
                // while the request is in flight is what gets stored.
                newPhoneNumber = mPhoneNumberView.getText().toString();
                // On success nothing happens unless the account has current user info.
                if (CollectionUtils.isNotEmpty(AccountManager.getInstance().getCurrentUserInfo())) {
                    ToastUtils.showToast((CharSequence) "绑定成功");
                    // initSwipeBack may finish the activity; setMobilePhone still runs afterward
                    // within this callback.
                    initSwipeBack();
                    AccountManager.getInstance().setMobilePhone(newPhoneNumber);
                }
            }

            @Override
            public void onErrorResponse(String errorMsg, int errorCode) {
                // Debuggable builds only log the error; other builds show it as a toast.
                if (DebugHelper.isAppDebuggable()) {
                    Logger.debug(errorMsg + ":" + errorCode);
                } else {
                    ToastUtils.showToast((CharSequence) errorMsg);
                }
            }
        };
        RequestManager.getInstance().modifyUserInfo(rsp, UserInfoField.Tel.getValue(), actionId, mValidCodeView.getText().toString(), "", null,
                mPhoneNumberView.getText().toString(), "", "", true, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks and resets so none arrive after the views are gone; remainingSeconds
        // keeps whatever value it had, and the next countdown starts from there.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean canSwipeBack() {
        // Swipe-back is off only when leaving goes to MainActivity, which clears the task; with a
        // null target it stays on.
        return !MainActivity.class.equals(targetActivityClass);
    }
}
