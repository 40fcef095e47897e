/*
 * Connects LoginActivity's view fields and click handlers to the views in the source, looked up by
 * resource id, and clears those fields again on unbind. bind finds each required view through the
 * Finder and casts it to the field's type. For the three clickable views it installs debouncing
 * listeners that forward to login, loginBySms and loginProblems. unbind only nulls the fields it
 * set; the listeners stay on the views.
 */
package com.qualatec.cloudcampus.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text goes into the Finder's error if the view is missing. btn_login both
        // fills a field and gets a listener, so it is looked up once and the same view is reused
        // for both.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
        target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
        // DebouncingOnClickListener drops clicks that arrive too close together, so one tap cannot
        // start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.login(p0);
            }
        });
        target.mEtUsername = finder.castView((View) finder.findRequiredView(source, R.id.edit_login_username, "field 'mEtUsername'"), R.id.edit_login_username, "field 'mEtUsername'");
        target.mEtPassword = finder.castView((View) finder.findRequiredView(source, R.id.edit_login_password, "field 'mEtPassword'"), R.id.edit_login_password, "field 'mEtPassword'");
        // mValidateLayout and mBtn_Clear are plain View fields, so they need no cast.
        target.mValidateLayout = finder.findRequiredView(source, R.id.login_validate_layout, "field 'mValidateLayout'");
        target.mEtValidateCode = finder.castView((View) finder.findRequiredView(source, R.id.edit_login_validate, "field 'mEtValidateCode'"), R.id.edit_login_validate, "field 'mEtValidateCode'");
        target.mValidateCodeImgView = finder.castView((View) finder.findRequiredView(source, R.id.img_validateCode, "field 'mValidateCodeImgView'"), R.id.img_validateCode, "field 'mValidateCodeImgView'");
        target.mBtn_Clear = finder.findRequiredView(source, R.id.rl_imgButton_clear, "field 'mBtn_Clear'");
        target.mAvatarViewPager = finder.castView((View) finder.findRequiredView(source, R.id.login_avatar_view_pager, "field 'mAvatarViewPager'"), R.id.login_avatar_view_pager, "field 'mAvatarViewPager'");
        target.rightArrowView = finder.castView((View) finder.findRequiredView(source, R.id.login_avatar_right_arrow, "field 'rightArrowView'"), R.id.login_avatar_right_arrow, "field 'rightArrowView'");
        target.leftArrowView = finder.castView((View) finder.findRequiredView(source, R.id.login_avatar_left_arrow, "field 'leftArrowView'"), R.id.login_avatar_left_arrow, "field 'leftArrowView'");
        // The two text links only get listeners and no field holds them, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.tv_login_by_sms, "method 'loginBySms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.loginBySms(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_problems, "method 'loginProblems'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // loginProblems takes no argument, so the clicked view is not passed on.
                target.loginProblems();
            }
        });
    }

    /**
     * Nulls every field set in bind, so the target no longer holds the views.
     */
    @Override public void unbind(T target) {
        target.mBtnLogin = null;
        target.mEtUsername = null;
        target.mEtPassword = null;
        target.mValidateLayout = null;
        target.mEtValidateCode = null;
        target.mValidateCodeImgView = null;
        target.mBtn_Clear = null;
        target.mAvatarViewPager = null;
        target.rightArrowView = null;
        target.leftArrowView = null;
    }
}
