/*
 * Connects InputBarDialog to its layout. bind looks up the required inputbar_layout view in
 * source, casts it and stores it in mInputBarLayout, and unbind clears that field again.
 */
package com.qualatec.cloudcampus.view.input;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class InputBarDialog$$ViewBinder<T extends InputBarDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the dialog
    // layout must contain inputbar_layout.
    view = finder.findRequiredView(source, R.id.inputbar_layout, "field 'mInputBarLayout'");
    target.mInputBarLayout = finder.castView(view, R.id.inputbar_layout, "field 'mInputBarLayout'");
  }

  @Override public void unbind(T target) {
    target.mInputBarLayout = null;
  }
}
