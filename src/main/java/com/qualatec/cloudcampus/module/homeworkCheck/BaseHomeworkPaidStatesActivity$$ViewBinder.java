/*
 * Wires the views of the homework-record layout into BaseHomeworkPaidStatesActivity. bind looks up
 * six required views by id and casts each into the matching package-visible field, and unbind
 * nulls the same six fields so the activity stops holding them.
 */
package com.qualatec.cloudcampus.module.homeworkCheck;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.homeworkCheck.view.HomeworkCheckUnPaidLayout;
import com.qualatec.cloudcampus.module.homeworkCheck.view.NoticeLayout;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class BaseHomeworkPaidStatesActivity$$ViewBinder<T extends BaseHomeworkPaidStatesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homework_check_record, "field 'mPullRecycler'");
    target.mPullRecycler = (PullRecyclerView) finder.castView(view, R.id.homework_check_record, "field 'mPullRecycler'");
    view = finder.findRequiredView(source, R.id.layout_top_view, "field 'topView'");
    target.topView = (FrameLayout) finder.castView(view, R.id.layout_top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.homework_check_view_fipper, "field 'mViewFlipper'");
    target.mViewFlipper = (ViewFlipper) finder.castView(view, R.id.homework_check_view_fipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.homework_check_unpaid, "field 'mUnpaidLayout'");
    target.mUnpaidLayout = (HomeworkCheckUnPaidLayout) finder.castView(view, R.id.homework_check_unpaid, "field 'mUnpaidLayout'");
    view = finder.findRequiredView(source, R.id.notice_bar, "field 'mNoticeLayout'");
    target.mNoticeLayout = (NoticeLayout) finder.castView(view, R.id.notice_bar, "field 'mNoticeLayout'");
    view = finder.findRequiredView(source, R.id.homework_btn, "field 'commitBtn'");
    target.commitBtn = (Button) finder.castView(view, R.id.homework_btn, "field 'commitBtn'");
  }

  /**
   * Clears exactly the fields that bind set, so those fields read null on the target until bind
   * runs again.
   */
  @Override
  public void unbind(T target) {
    target.mPullRecycler = null;
    target.topView = null;
    target.mViewFlipper = null;
    target.mUnpaidLayout = null;
    target.mNoticeLayout = null;
    target.commitBtn = null;
  }
}
