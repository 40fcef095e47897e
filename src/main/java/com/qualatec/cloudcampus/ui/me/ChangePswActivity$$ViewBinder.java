/*
 * Connects ChangePswActivity's annotated fields to views looked up by id in the given source, and
 * sends taps on the eye button and the confirm button to the activity's showPassword and
 * confirmPsw methods. bind must run before the activity reads any of these fields. unbind clears
 * the same seven references so the views can be released.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;

import com.qualatec.cloudcampus.R;

public class ChangePswActivity$$ViewBinder<T extends com.qualatec.cloudcampus.ui.me.ChangePswActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so an id missing from the layout fails with the quoted
     * text naming the field. castView then converts the view to the field's declared type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.old_psw, "field 'oldPsw'");
        target.oldPsw = finder.castView(view, R.id.old_psw, "field 'oldPsw'");
        view = finder.findRequiredView(source, R.id.newpsw, "field 'newPsw'");
        target.newPsw = finder.castView(view, R.id.newpsw, "field 'newPsw'");
        view = finder.findRequiredView(source, R.id.ic_eye_imgbtn, "field 'mImgViewEye' and method 'showPassword'");
        target.mImgViewEye = finder.castView(view, R.id.ic_eye_imgbtn, "field 'mImgViewEye'");
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not toggle
        // the password twice or send the change request twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.showPassword(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.confirm_psw, "field 'confirmPsw' and method 'confirmPsw'");
        target.confirmPsw = finder.castView(view, R.id.confirm_psw, "field 'confirmPsw'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.confirmPsw(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.edit_login_validate, "field 'mEtValidateCode'");
        target.mEtValidateCode = finder.castView(view, R.id.edit_login_validate, "field 'mEtValidateCode'");
        view = finder.findRequiredView(source, R.id.login_validate_layout, "field 'mValidateLayout'");
        // The captcha row is stored as a plain View, so no cast is needed.
        target.mValidateLayout = view;
        view = finder.findRequiredView(source, R.id.img_validateCode, "field 'mValidateCodeImgView'");
        target.mValidateCodeImgView = finder.castView(view, R.id.img_validateCode, "field 'mValidateCodeImgView'");
      }

  /**
   * After this, every bound field is null, and the activity must not touch its views.
   */
  @Override public void unbind(T target) {
    target.oldPsw = null;
    target.newPsw = null;
    target.mImgViewEye = null;
    target.confirmPsw = null;
    target.mEtValidateCode = null;
    target.mValidateLayout = null;
    target.mValidateCodeImgView = null;
  }
}
