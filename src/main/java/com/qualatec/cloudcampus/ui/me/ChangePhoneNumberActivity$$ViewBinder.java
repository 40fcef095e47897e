/*
 * Connects the change-phone screen's code button and three text fields to the activity's fields,
 * and routes the code button's click to getAuthCode. bind runs after the layout is set, and unbind
 * clears the same four fields.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class ChangePhoneNumberActivity$$ViewBinder<T extends ChangePhoneNumberActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with the quoted description if the id is absent from the layout, so a missing view
        // shows up at bind time.
        view = finder.findRequiredView(source, R.id.btn_auth_getauth, "field 'mBtnValidateCodeBtnView' and method 'getAuthCode'");
        target.mBtnValidateCodeBtnView = finder.castView(view, R.id.btn_auth_getauth, "field 'mBtnValidateCodeBtnView'");
        // The debouncing listener drops a quick second tap, so two code requests are not sent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getAuthCode(
                    v
                );
            }
        });
        view = finder.findRequiredView(source, R.id.validate_code_edit_text, "field 'mValidateNumberEditView'");
        target.mValidateNumberEditView = finder.castView(view, R.id.validate_code_edit_text, "field 'mValidateNumberEditView'");
        view = finder.findRequiredView(source, R.id.phone_number_edit_text, "field 'mPhoneNumberEditView'");
        target.mPhoneNumberEditView = finder.castView(view, R.id.phone_number_edit_text, "field 'mPhoneNumberEditView'");
        view = finder.findRequiredView(source, R.id.login_pwd_edit_text, "field 'mLoginPwdEditView'");
        target.mLoginPwdEditView = finder.castView(view, R.id.login_pwd_edit_text, "field 'mLoginPwdEditView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released once the activity no longer needs them.
        target.mBtnValidateCodeBtnView = null;
        target.mValidateNumberEditView = null;
        target.mPhoneNumberEditView = null;
        target.mLoginPwdEditView = null;
    }
}
