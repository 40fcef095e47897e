/*
 * ButterKnife view binder for BaseFeedbackActivity. bind looks up the feedback list and the empty
 * layout by id, failing if either is missing, and assigns them to the target's fields; unbind
 * clears both.
 */
package com.qualatec.cloudcampus.ui.base;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class BaseFeedbackActivity$$ViewBinder<T extends com.qualatec.cloudcampus.ui.base.BaseFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.feedback_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_view_fl_layout, "field 'mEmptuLayout'");
    target.mEmptuLayout = view;
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mEmptuLayout = null;
  }
}
