/*
 * Finds the required account-name EditText in the source and stores it in the target's
 * mAccountNameInputView, failing with a message naming that field if the layout lacks it; unbind
 * clears the field.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class SettingAccountNameActivity$$ViewBinder<T extends SettingAccountNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_account_name, "field 'mAccountNameInputView'");
    target.mAccountNameInputView = finder.castView(view, R.id.edit_account_name, "field 'mAccountNameInputView'");
  }

  @Override public void unbind(T target) {
    target.mAccountNameInputView = null;
  }
}
