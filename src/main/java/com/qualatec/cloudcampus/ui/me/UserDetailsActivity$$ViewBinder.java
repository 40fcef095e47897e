/*
 * Binds the views and click handlers of the user details screen to fields and methods of a
 * UserDetailsActivity target, and releases those fields again. In bind, each required id in the
 * given source is looked up, cast to its field's type and stored on the target. Five clickable
 * rows get debounced listeners that call back into the target. The rows with ids rl_user_avatar
 * and item_exitlogin get a listener but no field. unbind sets back to null each field that bind
 * assigned, so it should only be called after a matching bind.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;

public class UserDetailsActivity$$ViewBinder<T extends com.qualatec.cloudcampus.ui.me.UserDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs through the layout ids in a fixed order and fills the target's fields. findRequiredView
   * fails with an exception naming the description string, such as "field 'mLeftBtn'", when the id
   * is absent from the source, so a layout change that drops any of these ids breaks the whole
   * bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type (ImageButton here). A layout
    // whose view has a different class fails at this point, and the message reuses the id and the
    // description.
    target.mLeftBtn = finder.castView((View) finder.findRequiredView(source, R.id.titleBar_left_btn, "field 'mLeftBtn'"), R.id.titleBar_left_btn, "field 'mLeftBtn'");
    target.mUserAvatarIv = finder.castView((View) finder.findRequiredView(source, R.id.user_image_avatar, "field 'mUserAvatarIv'"), R.id.user_image_avatar, "field 'mUserAvatarIv'");
    target.mUserAccountTv = finder.castView((View) finder.findRequiredView(source, R.id.user_phone, "field 'mUserAccountTv'"), R.id.user_phone, "field 'mUserAccountTv'");
    target.mPhoneBindTipTv = finder.castView((View) finder.findRequiredView(source, R.id.user_phone_bind_tip, "field 'mPhoneBindTipTv'"), R.id.user_phone_bind_tip, "field 'mPhoneBindTipTv'");
    target.mUserNameTv = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'mUserNameTv'"), R.id.user_name, "field 'mUserNameTv'");
    target.mUserGenderTv = finder.castView((View) finder.findRequiredView(source, R.id.user_gender, "field 'mUserGenderTv'"), R.id.user_gender, "field 'mUserGenderTv'");
    target.mUserSchoolTv = finder.castView((View) finder.findRequiredView(source, R.id.user_school, "field 'mUserSchoolTv'"), R.id.user_school, "field 'mUserSchoolTv'");
    // These fields are declared as plain View, so the result is stored without a castView step.
    target.part2 = (View) finder.findRequiredView(source, R.id.userinfo_part2, "field 'part2'");
    target.part3 = (View) finder.findRequiredView(source, R.id.userinfo_part3, "field 'part3'");
    target.childInfo = (View) finder.findRequiredView(source, R.id.userdetails_childInfo, "field 'childInfo'");
    target.mParenPhoneNumberTv = finder.castView((View) finder.findRequiredView(source, R.id.parent_phone_number, "field 'mParenPhoneNumberTv'"), R.id.parent_phone_number, "field 'mParenPhoneNumberTv'");
    // The local view is reused for every id that needs both a field and a listener. The same found
    // view first fills the field and then receives the click handler, so the lookup happens only
    // once.
    view = (View) finder.findRequiredView(source, R.id.account_name_layout, "field 'mAccountLayout' and method 'settingAccountName'");
    target.mAccountLayout = finder.castView(view, R.id.account_name_layout, "field 'mAccountLayout'");
    // The ButterKnife debouncing listener drops rapid repeat clicks, so a double tap on the
    // account row calls settingAccountName once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.settingAccountName(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout' and method 'ChangePhoneNumber'");
    target.mPhoneLayout = finder.castView(view, R.id.phone_layout, "field 'mPhoneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ChangePhoneNumber(v);
      }
    });
    target.lineBelowGender = (View) finder.findRequiredView(source, R.id.line_below_gender, "field 'lineBelowGender'");
    target.lineBelowBirthday = (View) finder.findRequiredView(source, R.id.line_below_birthday, "field 'lineBelowBirthday'");
    view = (View) finder.findRequiredView(source, R.id.userdetails_gender_layout, "field 'mGenderLayout' and method 'changeGender'");
    target.mGenderLayout = finder.castView(view, R.id.userdetails_gender_layout, "field 'mGenderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.changeGender(v);
      }
    });
    target.parentInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.student_view_for_parent_info, "field 'parentInfoLayout'"), R.id.student_view_for_parent_info, "field 'parentInfoLayout'");
    view = (View) finder.findRequiredView(source, R.id.userdetails_birthday_layout, "field 'mBirthdayLayout' and method 'changeBirthday'");
    target.mBirthdayLayout = finder.castView(view, R.id.userdetails_birthday_layout, "field 'mBirthdayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.changeBirthday(v);
      }
    });
    target.mBirthdayTv = finder.castView((View) finder.findRequiredView(source, R.id.user_birthday, "field 'mBirthdayTv'"), R.id.user_birthday, "field 'mBirthdayTv'");
    target.classArrow = finder.castView((View) finder.findRequiredView(source, R.id.user_class_right_arrow, "field 'classArrow'"), R.id.user_class_right_arrow, "field 'classArrow'");
    target.userClass = finder.castView((View) finder.findRequiredView(source, R.id.user_class, "field 'userClass'"), R.id.user_class, "field 'userClass'");
    target.userClassLayout = finder.castView((View) finder.findRequiredView(source, R.id.user_class_list_layout, "field 'userClassLayout'"), R.id.user_class_list_layout, "field 'userClassLayout'");
    target.mGenderArrow = finder.castView((View) finder.findRequiredView(source, R.id.gender_arrow, "field 'mGenderArrow'"), R.id.gender_arrow, "field 'mGenderArrow'");
    target.mBirthdayArrow = finder.castView((View) finder.findRequiredView(source, R.id.birthday_arrow, "field 'mBirthdayArrow'"), R.id.birthday_arrow, "field 'mBirthdayArrow'");
    target.mPhoneArrow = finder.castView((View) finder.findRequiredView(source, R.id.phone_arrow, "field 'mPhoneArrow'"), R.id.phone_arrow, "field 'mPhoneArrow'");
    target.mSchoolManagerLayout = finder.castView((View) finder.findRequiredView(source, R.id.school_manager_role_layout, "field 'mSchoolManagerLayout'"), R.id.school_manager_role_layout, "field 'mSchoolManagerLayout'");
    target.mSchoolManagerTextView = finder.castView((View) finder.findRequiredView(source, R.id.school_manager_role_job, "field 'mSchoolManagerTextView'"), R.id.school_manager_role_job, "field 'mSchoolManagerTextView'");
    target.mAccountName = finder.castView((View) finder.findRequiredView(source, R.id.user_name_account, "field 'mAccountName'"), R.id.user_name_account, "field 'mAccountName'");
    // The avatar row only needs a click handler, so it is looked up but never stored on the
    // target, and unbind has nothing of its own to clear for it.
    view = (View) finder.findRequiredView(source, R.id.rl_user_avatar, "method 'changeAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.changeAvatar(v);
      }
    });
    // Like the avatar row, the logout row gets only a listener, which routes to loginOut.
    view = (View) finder.findRequiredView(source, R.id.item_exitlogin, "method 'loginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.loginOut(v);
      }
    });
  }

  /**
   * Clears each of the 28 fields that bind assigned, so the target stops holding references to the
   * views. The click listeners set in bind are not removed here and still point at the target.
   */
  @Override public void unbind(T target) {
    target.mLeftBtn = null;
    target.mUserAvatarIv = null;
    target.mUserAccountTv = null;
    target.mPhoneBindTipTv = null;
    target.mUserNameTv = null;
    target.mUserGenderTv = null;
    target.mUserSchoolTv = null;
    target.part2 = null;
    target.part3 = null;
    target.childInfo = null;
    target.mParenPhoneNumberTv = null;
    target.mAccountLayout = null;
    target.mPhoneLayout = null;
    target.lineBelowGender = null;
    target.lineBelowBirthday = null;
    target.mGenderLayout = null;
    target.parentInfoLayout = null;
    target.mBirthdayLayout = null;
    target.mBirthdayTv = null;
    target.classArrow = null;
    target.userClass = null;
    target.userClassLayout = null;
    target.mGenderArrow = null;
    target.mBirthdayArrow = null;
    target.mPhoneArrow = null;
    target.mSchoolManagerLayout = null;
    target.mSchoolManagerTextView = null;
    target.mAccountName = null;
  }
}
