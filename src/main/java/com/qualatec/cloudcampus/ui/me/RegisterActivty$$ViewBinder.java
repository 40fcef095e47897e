/*
 * Connects the registration screen's views to its fields and click handlers, and releases them
 * again. bind looks up each required view in source by resource id and casts it into the matching
 * field of target. For the auth-code button, the next button and the eye icon it also installs a
 * DebouncingOnClickListener that forwards the click to getAuthCode, next or showPassword. unbind
 * nulls all eight fields, so bind must run before the fields are used and unbind only once the
 * views are no longer needed.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class RegisterActivty$$ViewBinder<T extends RegisterActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so each
    // of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.edit_register_phoneNumber, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.edit_register_phoneNumber, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edit_register_authnumber, "field 'mValidateNumber'");
    target.mValidateNumber = finder.castView(view, R.id.edit_register_authnumber, "field 'mValidateNumber'");
    view = finder.findRequiredView(source, R.id.edit_register_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.edit_register_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.edit_register_nickname, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.edit_register_nickname, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.btn_register_getauth, "field 'mBtnAuth' and method 'getAuthCode'");
    target.mBtnAuth = finder.castView(view, R.id.btn_register_getauth, "field 'mBtnAuth'");
    // The listener is attached to the view found just above; the debouncing base class filters
    // rapid repeated clicks and forwards the rest to doClick, which calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.getAuthCode(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'mBtnNext' and method 'next'");
    target.mBtnNext = finder.castView(view, R.id.btn_register_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.next(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tip, "field 'mRegisterTipView'");
    target.mRegisterTipView = finder.castView(view, R.id.register_tip, "field 'mRegisterTipView'");
    view = finder.findRequiredView(source, R.id.ImgView_register_seePassword, "field 'mImageView' and method 'showPassword'");
    target.mImageView = finder.castView(view, R.id.ImgView_register_seePassword, "field 'mImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showPassword(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the field references are cleared.
    target.mPhoneNumber = null;
    target.mValidateNumber = null;
    target.mPassword = null;
    target.mNickName = null;
    target.mBtnAuth = null;
    target.mBtnNext = null;
    target.mRegisterTipView = null;
    target.mImageView = null;
  }
}
