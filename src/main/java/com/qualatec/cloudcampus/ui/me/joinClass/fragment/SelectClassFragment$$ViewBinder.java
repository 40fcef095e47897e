/*
 * Binds SelectClassFragment to its layout: it fills the grade and class grid fields from views
 * found by id, and routes button clicks to joinClass. unbind clears those two fields again.
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.me.view.GridSelectedView;

public class SelectClassFragment$$ViewBinder<T extends SelectClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, so the fragment's fields are
    // never left null after bind returns.
    view = finder.findRequiredView(source, R.id.grid_select_grade, "field 'selectGradeView'");
    target.selectGradeView = finder.castView(view, R.id.grid_select_grade, "field 'selectGradeView'");
    view = finder.findRequiredView(source, R.id.grid_select_class, "field 'selectClassView'");
    target.selectClassView = finder.castView(view, R.id.grid_select_class, "field 'selectClassView'");
    view = finder.findRequiredView(source, R.id.btn, "method 'joinClass'");
    // The debouncing listener drops rapid repeat taps, so a double tap posts at most one join
    // attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.joinClass(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.selectGradeView = null;
    target.selectClassView = null;
  }
}
