/*
 * Connects the password-reset screen's views to its activity fields and click handlers. bind looks
 * up each view by resource id inside source and casts it into the matching field of target. For
 * the get-code, show-password and next views, it also attaches a listener that forwards the click
 * to the activity method. unbind clears the same six fields afterwards, while the listeners stay
 * on the views. bind has to run once the layout holding these ids is in place, since every lookup
 * is required.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local is reused for every lookup; the quoted text names the field and method, so a missing
   * id produces a readable error instead of a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_auth_phoneNumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.edit_auth_phoneNumber, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_auth_getauth, "field 'mBtnAuth' and method 'getAuthCode'");
    target.mBtnAuth = finder.castView(view, R.id.btn_auth_getauth, "field 'mBtnAuth'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // getAuthCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getAuthCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_authnumber, "field 'mValidateNumber'");
    target.mValidateNumber = finder.castView(view, R.id.edit_authnumber, "field 'mValidateNumber'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mPwdView'");
    target.mPwdView = finder.castView(view, R.id.edit_pwd, "field 'mPwdView'");
    view = finder.findRequiredView(source, R.id.ImgView_seePassword, "field 'mSeePwdView' and method 'showPassword'");
    target.mSeePwdView = finder.castView(view, R.id.ImgView_seePassword, "field 'mSeePwdView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showPassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_auth_next, "field 'mBtnNext' and method 'next'");
    target.mBtnNext = finder.castView(view, R.id.btn_auth_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.next(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.phoneNumber = null;
    target.mBtnAuth = null;
    target.mValidateNumber = null;
    target.mPwdView = null;
    target.mSeePwdView = null;
    target.mBtnNext = null;
  }
}
