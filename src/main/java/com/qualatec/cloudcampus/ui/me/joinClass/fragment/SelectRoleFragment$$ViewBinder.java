/*
 * Binds SelectRoleFragment to its layout: the role grid, the lesson grid, the name text and the
 * hint text are looked up by id and cast into the fragment's fields, and button clicks go to
 * click. unbind nulls the four view fields.
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.me.view.GridSelectedView;

public class SelectRoleFragment$$ViewBinder<T extends SelectRoleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at once if the layout lacks that id, so after bind the fragment can use
    // all four fields without null checks.
    view = finder.findRequiredView(source, R.id.grid_role, "field 'mRoleView'");
    target.mRoleView = finder.castView(view, R.id.grid_role, "field 'mRoleView'");
    view = finder.findRequiredView(source, R.id.grid_kemu, "field 'mKemuView'");
    target.mKemuView = finder.castView(view, R.id.grid_kemu, "field 'mKemuView'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name_text, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mHintText'");
    target.mHintText = finder.castView(view, R.id.text_hint, "field 'mHintText'");
    view = finder.findRequiredView(source, R.id.btn, "method 'click'");
    // The debouncing listener ignores taps that follow too closely, which keeps one press from
    // sending two registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the view fields are released; the listener set on the button is left in place.
   */
  @Override public void unbind(T target) {
    target.mRoleView = null;
    target.mKemuView = null;
    target.mNameView = null;
    target.mHintText = null;
  }
}
