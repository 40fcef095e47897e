/*
 * Connects the password-setting screen's views to its fields and click handlers. bind finds each
 * required view in source by id and casts it into the matching field of target. It also gives the
 * eye icon and the confirm button debouncing listeners that call showPassword and surePassword.
 * unbind nulls the four fields again.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class SettingPasswordAcivity$$ViewBinder<T extends SettingPasswordAcivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_set_password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.edit_set_password, "field 'mEditPassword'");
    // Binding fails with this description if the eye icon is missing from the layout, since it is
    // both a field and a click target.
    view = finder.findRequiredView(source, R.id.ImgView_seePassword, "field 'mImgViewEye' and method 'showPassword'");
    target.mImgViewEye = finder.castView(view, R.id.ImgView_seePassword, "field 'mImgViewEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showPassword(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mButton' and method 'surePassword'");
    target.mButton = finder.castView(view, R.id.btn_sure, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.surePassword(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settingPw, "field 'prompt'");
    target.prompt = finder.castView(view, R.id.tv_settingPw, "field 'prompt'");
  }

  /**
   * Listeners set in bind are left on the views; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mEditPassword = null;
    target.mImgViewEye = null;
    target.mButton = null;
    target.prompt = null;
  }
}
