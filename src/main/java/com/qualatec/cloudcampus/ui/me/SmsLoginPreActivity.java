/*
 * Logs in with a phone number and an SMS code. Both buttons first check the phone number. The code
 * button only asks the login service to send a code. The login button exchanges the phone and code
 * for a login response, records it in TWLoginModel, and then logs in to AccountManager with the
 * response's onceToken. Both steps report errors through the same handler, which closes the
 * progress dialog and shows the message.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.EditText;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.AccountObserver;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.CommonListener;
import com.qualatec.twlogin.net.NetManager;
import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.model.business.SmsLoginRsp;

/**
 * 短信验证登录：输入手机号获取验证码，以验证码登录登录服务，再用其 onceToken 登录主服务
 */
public class SmsLoginPreActivity extends TitleActivity implements View.OnClickListener {

    private EditText phoneView;
    private EditText codeView;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("短信验证登录");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_sms_login_pre;
    }

    @Override
    public void onInitView() {
        phoneView = (EditText) findViewById(R.id.screen_sms_phone);
        codeView = (EditText) findViewById(R.id.screen_sms_code);
        // A number passed in by the caller is pre-filled, so the user only needs to request and
        // enter a code.
        String phone = getIntent().getStringExtra("sms_login_phonenum");
        if (phone != null) {
            phoneView.setText(phone);
        }
        findViewById(R.id.screen_sms_get_code).setOnClickListener(this);
        findViewById(R.id.screen_sms_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String phone = phoneView.getText().toString().trim();
        // Checked before either action, so an invalid number neither requests a code nor attempts
        // a login.
        if (!InputValidator.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.screen_sms_get_code) {
            TWLoginManager.getSMSValidateCode(new CommonListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.show("验证码已发送");
                }

                @Override
                public void onFailure(int ret, String message) {
                    ToastUtils.show(message);
                }
            }, phone, false);
            // Requesting a code shows no progress dialog and returns without reading the code
            // field.
            return;
        }
        String code = codeView.getText().toString().trim();
        if (CollectionUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        showProgressDialog("正在登录...");
        NetManager.getInstance().smsLogin(new NetManager.INetListener<SmsLoginRsp>() {
            @Override
            public void onSuccess(SmsLoginRsp rsp) {
                // The login info is stored before the AccountManager login, which is then given
                // the phone number and the onceToken from the same response.
                TWLoginModel.getInstance().setCurrentLoginInfo(rsp, phone);
                AccountManager.getInstance().login(new AccountObserver() {
                    @Override
                    public void onLoginSuccess(boolean isFirstLogin) {
                        dismissProgressDialog();
                        ActivityNavigator.openMainActivity(SmsLoginPreActivity.this, 0);
                        finish();
                    }

                    @Override
                    public void onLoginError(String msg, int errorCode) {
                        // Sends the failure to the outer onFailure, so the dialog is closed and
                        // the message shown exactly as for a failed SMS login.
                        onFailure(errorCode, msg);
                    }
                }, phone, "", "", "", rsp.onceToken);
            }

            @Override
            public void onFailure(int ret, String message) {
                dismissProgressDialog();
                ToastUtils.show(message);
            }
        }, phone, code);
    }
}
