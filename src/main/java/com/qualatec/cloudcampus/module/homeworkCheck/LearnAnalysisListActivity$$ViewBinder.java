/*
 * Binds LearnAnalysisListActivity's empty-state view, service id text and web view by id, after
 * the base binder's fields, and nulls them again on unbind.
 */
package com.qualatec.cloudcampus.module.homeworkCheck;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class LearnAnalysisListActivity$$ViewBinder<T extends LearnAnalysisListActivity> extends BaseHomeworkPaidStatesActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // super.bind runs first, so the base class fields are set before this screen's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.learn_paid_view, "field 'learnPaidEmptyView'");
    // Assigned without a cast because the field is a plain View.
    target.learnPaidEmptyView = view;
    view = finder.findRequiredView(source, R.id.service_id, "field 'serviceID'");
    target.serviceID = finder.castView(view, R.id.service_id, "field 'serviceID'");
    view = finder.findRequiredView(source, R.id.yxy_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.yxy_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.learnPaidEmptyView = null;
    target.serviceID = null;
    target.webView = null;
  }
}
