/*
 * Connects the five view fields of SchoolNoticeFeedbackActivity to views in its layout by id. bind
 * looks each view up with findRequiredView, which reports the quoted field name if the view is
 * absent, and casts it where the field is a TextView or ListView. unbind nulls the same fields so
 * the activity no longer holds the views.
 */
package com.qualatec.cloudcampus.module.notice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class SchoolNoticeFeedbackActivity$$ViewBinder<T extends SchoolNoticeFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_rate, "field 'textViewRate'");
    target.textViewRate = finder.castView(view, R.id.textview_rate, "field 'textViewRate'");
    view = finder.findRequiredView(source, R.id.listView_school_feedback, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView_school_feedback, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_school_feedback, "field 'll_gridLayout'");
    // The two layout containers are declared as plain View, so they are assigned without a cast.
    target.ll_gridLayout = view;
    view = finder.findRequiredView(source, R.id.rl_school_feedback, "field 'rl_progressLayout'");
    target.rl_progressLayout = view;
    view = finder.findRequiredView(source, R.id.tv_school_feedback_prompt, "field 'mprogress_prompt'");
    target.mprogress_prompt = finder.castView(view, R.id.tv_school_feedback_prompt, "field 'mprogress_prompt'");
  }

  /**
   * Must clear exactly the fields that bind set, so the two methods change together when a bound
   * field is added or removed.
   */
  @Override public void unbind(T target) {
    target.textViewRate = null;
    target.mListView = null;
    target.ll_gridLayout = null;
    target.rl_progressLayout = null;
    target.mprogress_prompt = null;
  }
}
