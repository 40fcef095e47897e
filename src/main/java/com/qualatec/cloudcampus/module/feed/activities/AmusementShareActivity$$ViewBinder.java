/*
 * Binds an AmusementShareActivity's tv_amusement_share view to its share method through a
 * debouncing click listener, so taps arriving in quick succession do not open several dialogs.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class AmusementShareActivity$$ViewBinder<T extends AmusementShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amusement_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share(p0);
      }
    });
  }

  /**
   * Nothing to clear, since bind assigns no view fields.
   */
  @Override public void unbind(T target) {
  }
}
