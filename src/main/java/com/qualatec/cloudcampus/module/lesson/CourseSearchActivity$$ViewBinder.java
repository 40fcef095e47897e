/*
 * Wires a CourseSearchActivity to its inflated layout. bind looks up each view by resource id
 * through the Finder, casts it into the matching activity field, and attaches click listeners that
 * forward to the activity's clearEdit, cancelText and backFinish handlers. The back button has no
 * field, so only its listener is set. unbind nulls the six view fields again so the activity no
 * longer holds those views. bind needs the layout in place, since each view is looked up as
 * required.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class CourseSearchActivity$$ViewBinder<T extends CourseSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description passed with each id names the target field or method, so a missing or
   * wrong-typed view is reported under that name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_history, "field 'mHistoryRecycler'");
    target.mHistoryRecycler = finder.castView(view, R.id.recycler_history, "field 'mHistoryRecycler'");
    view = finder.findRequiredView(source, R.id.recycler_result, "field 'mResultRecycler'");
    target.mResultRecycler = finder.castView(view, R.id.recycler_result, "field 'mResultRecycler'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mSearchText'");
    target.mSearchText = finder.castView(view, R.id.edit_search, "field 'mSearchText'");
    view = finder.findRequiredView(source, R.id.rl_imgButton_clear, "field 'mClearButton' and method 'clearEdit'");
    target.mClearButton = finder.castView(view, R.id.rl_imgButton_clear, "field 'mClearButton'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap calls clearEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clearEdit(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'mCancelText' and method 'cancelText'");
    target.mCancelText = finder.castView(view, R.id.text_cancel, "field 'mCancelText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.cancelText(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_none, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.search_none, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.titleBar_left_btn, "method 'backFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.backFinish(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHistoryRecycler = null;
    target.mResultRecycler = null;
    target.mSearchText = null;
    target.mClearButton = null;
    target.mCancelText = null;
    target.mEmptyView = null;
  }
}
