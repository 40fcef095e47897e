/*
 * Lets the user set or reset the account password, then routes to the next step. onInitData reads
 * the intent extras and the account's first-login flag, which onInitTitle uses to choose between a
 * reset title with a back button and a set title offering skip. A text watcher enables confirm
 * only for lengths 6 to 16, and surePassword also checks the format with InputValidator. It then
 * calls TWLoginManager.changePwd with the account name, the old password from the intent and the
 * new one. On success a first-login account continues to phone binding or avatar upload; otherwise
 * the main screen opens.
 */
package com.qualatec.cloudcampus.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.CommonListener;

import timber.log.Timber;

/**
 * 密码设置
 * 
 */
public class SettingPasswordAcivity extends TitleActivity {
    @Bind(R.id.edit_set_password)
    EditText mEditPassword;
    @Bind(R.id.ImgView_seePassword)
    ImageView mImgViewEye;
    @Bind(R.id.btn_sure)
    Button mButton;
    /**
     * Holds the value of AccountManager.isFirstLogin() as read in onInitData.
     */
    private boolean hasPassword = false;
    /**
     * 首次登陆标记位
     */
    private boolean firstLogin = false;

    private static final String TAG = SettingPasswordAcivity.class.getSimpleName();

    /**
     * Set by the text watcher and copied onto the confirm button by updateSubmitButton.
     */
    private boolean passwordValid = false;

    private static final int MAX_PASSWORD_LENGTH = 16;
    private static final int MIN_PASSWORD_LENGTH = 6;
    @Bind(R.id.tv_settingPw)
    TextView prompt;

    private String validateCode;
    private String userId;
    private Long actionId;
    /**
     * 旧密码
     */
    private String oldPassword;
    private boolean passwordVisible = true;

    @Override
    public void onInitTitle() {
        // hasPassword is loaded from isFirstLogin in onInitData. When it is false this is a reset
        // screen with a back button; when it is true, "Skip" is offered and back is hidden.
        if (!hasPassword) {
            setTitleID(R.string.login_reset_password);
            setRightText("");
            setBackBtn();
            prompt.setVisibility(View.INVISIBLE);
        } else {
            setTitleID(R.string.login_setting_password);
            setRightText("跳过");
            // Hides the title bar's left button by its id, so no back control shows while skip is
            // offered.
            findViewById(R.id.titleBar_left_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_settingpw;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mEditPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 5 characters gives false, while 6 or 16 give true; every edit
                // re-evaluates, so the button follows the current length.
                passwordValid = 16 >= s.length() && s.length() >= 6;
                updateSubmitButton();
            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Defaults to 0 when the extra is missing.
        actionId = getIntent().getLongExtra("actionId", 0);
        validateCode = getIntent().getStringExtra("validate");
        userId = getIntent().getStringExtra("userId");
        // This is read before onInitTitle uses it: onInitData runs first.
        hasPassword = AccountManager.getInstance().isFirstLogin();
        oldPassword = getIntent().getStringExtra("password");
        // Separate from hasPassword: this intent flag is what proceedAfterPassword uses to decide
        // whether phone binding is offered.
        firstLogin = getIntent().getBooleanExtra("isFirstLogin", false);
    }

    @Override
    public void onRightClick(View v) {
        // Skip reports its event, then takes the same route as a successful first-login change.
        UmengEvent.MODIFY_PASSWD_INGORE.report();
        proceedAfterPassword();
    }



    private void proceedAfterPassword() {
        // Phone binding comes first only when the intent marked first login and the account has no
        // mobile phone; in every other case the user goes straight to avatar upload.
        if (firstLogin && !AccountManager.getInstance().hasMobilePhone()) {
            gotoBindPhone();
        } else {
            gotoUploadAvatar();
        }
    }

    private void gotoBindPhone() {
        Timber.d("isFirstLogin");
        Intent intent = new Intent(this, BindingPhoneNumberActivity.class);
        intent.putExtra("hasBackBtn", true);
        intent.putExtra("hasRightBtn", true);
        // Passes UploadAvatarActivity as the destination after binding, so the avatar step still
        // follows.
        intent.putExtra("toActivityClazz", UploadAvatarActivity.class);
        startActivity(intent);
    }

    private void gotoUploadAvatar() {
        Intent upload = new Intent(SettingPasswordAcivity.this, UploadAvatarActivity.class);
        startActivity(upload);
    }

    private void exitSettings() {
        ActivityNavigator.openMainActivity(this, -1);
    }

    @OnClick(R.id.ImgView_seePassword)
    public void showPassword(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mImgViewEye.setImageResource(R.drawable.login_eye_press);
        } else {
            mEditPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mImgViewEye.setImageResource(R.drawable.login_eye_nor);
        }
        mEditPassword.setSelection(mEditPassword.getText().length());

    }

    @OnClick(R.id.btn_sure)
    public void surePassword(View view) {
        UmengEvent.MODIFY_PASSWD_OK.report();
            // Unlike the registration screen, the password is not trimmed before validation.
            final String password = mEditPassword.getText().toString();
            if(!InputValidator.isValidPassword(password)){
                ToastUtils.showResource(R.string.format_dialog_txt);
            }else {
                // After the listener come the account name, the old password taken from the intent
                // extras, the new password and an empty final string.
                TWLoginManager.changePwd(new CommonListener() {
                    @Override
                    public void onSuccess() {
                        // isFirstLogin is read again after the change to choose between
                        // continuing the setup flow and returning to main.
                        if(AccountManager.getInstance().isFirstLogin()) {
                            proceedAfterPassword();
                        }else{
                            exitSettings();
                            ToastUtils.show("修改成功");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Every failure code shows the same toast; code and msg are not shown.
                        ToastUtils.show("修改失败");

                    }
                },AccountManager.getInstance().getAccountName(), oldPassword, password,"");
        }

    }

    /**
     * 更新【确认】按钮使能状态
     */
    private void updateSubmitButton() {
        // Called from the text watcher after each edit; until the first edit the button keeps the
        // state set in the layout.
        mButton.setEnabled(passwordValid);
    }
}
