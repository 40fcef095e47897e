/*
 * Connects NoJoinClassFragment to its inflated layout. bind looks up the title, content, footer
 * and banner views by id, casts each into the matching field, and routes taps on the join button
 * to onClickJoinClass. The fields are written directly, so they must stay non-private and keep
 * these names. unbind clears the four view fields so the fragment stops referencing views once its
 * layout is gone; the click listener stays on the button view.
 */
package com.qualatec.cloudcampus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class NoJoinClassFragment$$ViewBinder<T extends NoJoinClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, and castView fails
    // when the view is not the field's type, so the layout and the field types must agree.
    view = finder.findRequiredView(source, R.id.title_textview, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_textview, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.content_textview, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content_textview, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.image_footer, "field 'mFooterImage'");
    target.mFooterImage = finder.castView(view, R.id.image_footer, "field 'mFooterImage'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBannerImage'");
    target.mBannerImage = finder.castView(view, R.id.banner, "field 'mBannerImage'");
    view = finder.findRequiredView(source, R.id.join_btn, "method 'onClickJoinClass'");
    // DebouncingOnClickListener ignores repeat taps that come in too quickly after the first, so a
    // fast double tap does not start the join screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickJoinClass();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mContentView = null;
    target.mFooterImage = null;
    target.mBannerImage = null;
  }
}
