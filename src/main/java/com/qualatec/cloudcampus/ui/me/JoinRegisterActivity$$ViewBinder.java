/*
 * Connects the cooperation sign-up screen's views to its activity fields and click handlers. bind
 * finds each required view by resource id in source and casts it into the matching field of
 * target. The confirm button and the two row containers get debouncing listeners that call
 * setAccountName, studentCheck and workCheck. The rows are only looked up to attach listeners and
 * are never stored, so unbind clears just the six fields.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.me.view.GridSelectedView;

// Generated code from Butter Knife. Do not modify!
public class JoinRegisterActivity$$ViewBinder<T extends JoinRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_join_phoneNumber, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.edit_join_phoneNumber, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edit_join_contactName, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.edit_join_contactName, "field 'mContactName'");
    // The confirm button is both a field and a click target, so the same view is cast and then
    // given its listener.
    view = finder.findRequiredView(source, R.id.btn_join_sure, "field 'mSure' and method 'setAccountName'");
    target.mSure = finder.castView(view, R.id.btn_join_sure, "field 'mSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setAccountName(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_join_student, "field 'mBtnStudent'");
    target.mBtnStudent = finder.castView(view, R.id.check_join_student, "field 'mBtnStudent'");
    view = finder.findRequiredView(source, R.id.check_join_work, "field 'mBtnWork'");
    target.mBtnWork = finder.castView(view, R.id.check_join_work, "field 'mBtnWork'");
    view = finder.findRequiredView(source, R.id.grid_join_schoolName, "field 'mSelectView'");
    target.mSelectView = finder.castView(view, R.id.grid_join_schoolName, "field 'mSelectView'");
    // Clicks go to the row around each checkbox, not to the checkbox fields themselves; the
    // handlers flip the boxes in code.
    view = finder.findRequiredView(source, R.id.ll_join_student, "method 'studentCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.studentCheck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_join_work, "method 'workCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.workCheck(p0);
      }
    });
  }

  /**
   * Only references are dropped; listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumber = null;
    target.mContactName = null;
    target.mSure = null;
    target.mBtnStudent = null;
    target.mBtnWork = null;
    target.mSelectView = null;
  }
}
