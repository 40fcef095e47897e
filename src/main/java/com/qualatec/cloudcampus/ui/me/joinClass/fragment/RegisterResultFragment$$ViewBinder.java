/*
 * Looks up each of the six views of RegisterResultFragment by resource id in the given source and
 * stores it in the matching field. The four text fields are cast to TextView, and the two layout
 * containers stay plain View. Each findRequiredView and castView call gets a description naming
 * the field, which is used in the failure message when an id is missing. unbind nulls the same six
 * fields, so the target no longer holds views once its view is gone.
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class RegisterResultFragment$$ViewBinder<T extends RegisterResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_account, "field 'mAccountLayout'");
    target.mAccountLayout = view;
    view = finder.findRequiredView(source, R.id.result_noAccount, "field 'mNoAccountLayout'");
    target.mNoAccountLayout = view;
    view = finder.findRequiredView(source, R.id.account_title, "field 'accountTitle'");
    target.accountTitle = finder.castView(view, R.id.account_title, "field 'accountTitle'");
    view = finder.findRequiredView(source, R.id.account_content, "field 'accountContent'");
    target.accountContent = finder.castView(view, R.id.account_content, "field 'accountContent'");
    view = finder.findRequiredView(source, R.id.account_tag, "field 'accountTag'");
    target.accountTag = finder.castView(view, R.id.account_tag, "field 'accountTag'");
    view = finder.findRequiredView(source, R.id.noAccount_content, "field 'noAccountContent'");
    target.noAccountContent = finder.castView(view, R.id.noAccount_content, "field 'noAccountContent'");
  }

  @Override public void unbind(T target) {
    target.mAccountLayout = null;
    target.mNoAccountLayout = null;
    target.accountTitle = null;
    target.accountContent = null;
    target.accountTag = null;
    target.noAccountContent = null;
  }
}
