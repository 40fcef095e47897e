/*
 * Lets the user change their account name. The current name is prefilled, and the title bar's save
 * button is enabled only while the text is non-empty and differs from that name. Saving validates
 * the trimmed text locally before sending it to the server through modifyUserInfo. A successful
 * response stores the new name in AccountManager and closes the screen; failures are reported with
 * toasts and leave the screen open.
 */
package com.qualatec.cloudcampus.ui.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import timber.log.Timber;

import butterknife.Bind;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoRsp;
import com.qualatec.thrift.cloudcampus.UserInfoField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingAccountNameActivity extends TitleActivity {
    private static final String TAG = "SettingAccountNameActivity";
    /**
     * Length bounds are inclusive: 6 to 30 characters, raised to 32 when AccountManager reports a
     * student account.
     */
    private static final int MIN_NAME_LENGTH = 6;
    private static final int MAX_NAME_LENGTH = 30;
    private static final int MAX_NAME_LENGTH_EXTENDED = 32;

    @Bind(R.id.edit_account_name)
    EditText mAccountNameInputView;

    /**
     * Loaded once in onInitView; the text watcher compares the input against it to decide whether
     * there is anything to save.
     */
    private String originalAccountName;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.account);
        setRightText(R.string.save);
        // Stays disabled until the text watcher sees an edit, since the prefilled name alone is
        // not a change.
        enableRightBtn(false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_setting_account_name;
    }

    @Override
    public void onInitView() {
        UmengEvent.USERPROFILE_ACCOUNT_CHANGE.reportEvent();
        originalAccountName = AccountManager.getInstance().getAccountName();
        if(CollectionUtils.isNotEmpty(originalAccountName)){
            // The name is set before loadConfig adds the text watcher, so prefilling does not fire
            // onTextChanged and the save button stays disabled.
            mAccountNameInputView.setText(originalAccountName);
            mAccountNameInputView.setSelection(originalAccountName.length());
        }
        loadConfig();
    }

    private void loadConfig() {
        mAccountNameInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (CollectionUtils.isEmpty(s)) {
                    enableRightBtn(false);
                } else {
                    // Compares the raw, untrimmed text, so adding a trailing space enables save
                    // even though the trimmed value sent later equals the original.
                    enableRightBtn(!s.toString().equals(originalAccountName));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void enableRightBtn(boolean enabled) {
        setRightTextEnabled(enabled);
    }

    @Override
    public void onRightClick(final View view) {
        final String name = mAccountNameInputView.getText().toString().trim();
        if(isValidAccountName(name)) {
            Timber.d("request net to save account name");
            // Only the custom id field is named as changing; the new name goes in its positional
            // slot, with empty, zero or null values for the other arguments.
            RequestManager.getInstance().modifyUserInfo(new RequestManager.ResponseCallback<ModifyUserInfoRsp>() {

                @Override
                public void onResponse(ModifyUserInfoRsp modifyUserInfoRsp) {
                    if(modifyUserInfoRsp != null) {
                        // Only a non-null response counts as success, and only then is the local
                        // copy of the name updated.
                        AccountManager.getInstance().setLoginName(name);

                        ToastUtils.show("\u4fee\u6539\u6210\u529f");
                        finish();
                    } else {
                        ToastUtils.showLong("\u4fee\u6539\u5931\u8d25");
                    }
                }

                @Override
                public void onErrorResponse(String err, int retCode) {
                    Timber.d("msg : +" + err + "\n retCode : " + retCode);
                    ToastUtils.showLong("msg : +" + err + "\n retCode : " + retCode);
                    // Every error shows the raw message and code; code 1013 additionally shows the
                    // server message, or a fixed fallback when that message is empty.
                    if(1013 == retCode){
                        ToastUtils.show(CollectionUtils.isEmpty(err)?"\u7528\u6237\u540d\u5df2\u5b58\u5728":err);
                    }

                }

            }, UserInfoField.CustomId.getValue(), 0l, "", "", null, "", "", name, false, "");
        }
    }

    private boolean isValidAccountName(String name) {
        // Checks run in order and stop at the first failure, each with its own toast: a phone
        // number is rejected first, then the length, then the characters.
        boolean isPhoneNumber = InputValidator.isPhoneNumber(name);
        if(isPhoneNumber) {
            ToastUtils.show("\u5e10\u53f7\u4e0d\u80fd\u4e3a\u624b\u673a\u53f7");
            return false;
        }

        int max_length = MAX_NAME_LENGTH;
        if(AccountManager.getInstance().isStudent()) {
            max_length = MAX_NAME_LENGTH_EXTENDED;
        }
        boolean invalidLength = (name.length() < MIN_NAME_LENGTH || name.length() > max_length);
        if(invalidLength) {
            ToastUtils.show("\u5e10\u53f7\u957f\u5ea6\u4e0d\u5408\u6cd5");
            Timber.d("account length is : " + name.length());
            return false;
        }

        String regex = "^[A-Za-z0-9]+$";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(name);
        // The pattern is anchored at both ends, so find succeeds only when the whole name is ASCII
        // letters and digits. For example, student_01 passes the length check but fails here on
        // the underscore.
        boolean matched = matcher.find();
        if( !matched) {
            ToastUtils.show("\u5e10\u53f7\u7531\u5b57\u6bcd\u6570\u5b57\u7ec4\u6210");
            return false;
        }

        return true;
    }

}
