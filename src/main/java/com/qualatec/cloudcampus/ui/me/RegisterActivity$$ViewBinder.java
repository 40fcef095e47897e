/*
 * Looks up the register screen's views in the source by resource id, stores each one in the
 * matching field of the target activity, and attaches click listeners that forward to the
 * activity's getAuthCode, next and showPassword methods. bind must run once the activity's layout
 * is in place, because every lookup is required. unbind later clears the same eight fields. The
 * description strings only label the field or method in error messages.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a missing view is reported here rather than as a later null access.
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
    // The listener goes on the same view that was just stored, so the field and the click handler
    // always refer to one widget. ButterKnife's debouncing listener drops a click that arrives
    // before the main thread has run the re-enable it posts after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getAuthCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'mBtnNext' and method 'next'");
    target.mBtnNext = finder.castView(view, R.id.btn_register_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tip, "field 'mRegisterTipView'");
    target.mRegisterTipView = finder.castView(view, R.id.register_tip, "field 'mRegisterTipView'");
    view = finder.findRequiredView(source, R.id.ImgView_register_seePassword, "field 'mImageView' and method 'showPassword'");
    target.mImageView = finder.castView(view, R.id.ImgView_register_seePassword, "field 'mImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPassword(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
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
