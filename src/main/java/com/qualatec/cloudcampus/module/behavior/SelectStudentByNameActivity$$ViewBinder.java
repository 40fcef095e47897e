/*
 * Connects a SelectStudentByNameActivity to its layout. bind looks up each required view in source
 * by resource id, casts it to the type of the matching field, and assigns it. It also attaches a
 * debounced click listener to the select-all area that forwards to onClickSeletAll. unbind nulls
 * the same eight fields. bind therefore has to run before the activity reads any of them.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.image.UrlImageView;
import com.qualatec.cloudcampus.view.listfilter.PinnedHeaderListView;

public class SelectStudentByNameActivity$$ViewBinder<T extends SelectStudentByNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each string argument names the field or method the view belongs to. Because the lookup is
    // the required variant, that name identifies the binding in the error when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.behavior_student_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.behavior_student_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.button_select_all, "field 'mSelectAllButton'");
    target.mSelectAllButton = finder.castView(view, R.id.button_select_all, "field 'mSelectAllButton'");
    view = finder.findRequiredView(source, R.id.select_count, "field 'mSelectTextView'");
    target.mSelectTextView = finder.castView(view, R.id.select_count, "field 'mSelectTextView'");
    view = finder.findRequiredView(source, R.id.tv_behavior_choose_student, "field 'mTvPrompt'");
    target.mTvPrompt = finder.castView(view, R.id.tv_behavior_choose_student, "field 'mTvPrompt'");
    view = finder.findRequiredView(source, R.id.ll_registry_operate, "field 'mOperateView'");
    // mOperateView is declared as a plain View, so it is assigned without castView.
    target.mOperateView = view;
    view = finder.findRequiredView(source, R.id.tv_top_tip_image, "field 'topTipImage'");
    target.topTipImage = finder.castView(view, R.id.tv_top_tip_image, "field 'topTipImage'");
    view = finder.findRequiredView(source, R.id.btn_behavior_flower, "field 'btn_flower'");
    target.btn_flower = finder.castView(view, R.id.btn_behavior_flower, "field 'btn_flower'");
    view = finder.findRequiredView(source, R.id.btn_behavior_anger, "field 'btn_anger'");
    target.btn_anger = finder.castView(view, R.id.btn_behavior_anger, "field 'btn_anger'");
    // The select-all area is not stored in any field; it is looked up only to receive the click
    // binding, and DebouncingOnClickListener collapses rapid repeated taps into one call.
    view = finder.findRequiredView(source, R.id.select_all_area, "method 'onClickSeletAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeletAll(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set on select_all_area stays attached to that
    // view.
    target.mListView = null;
    target.mSelectAllButton = null;
    target.mSelectTextView = null;
    target.mTvPrompt = null;
    target.mOperateView = null;
    target.topTipImage = null;
    target.btn_flower = null;
    target.btn_anger = null;
  }
}
