/*
 * Connects NoLoginFragment to its layout. bind resolves the title, content, footer and no-login
 * banner views by id into the fragment's fields, and makes the login button call onClickLogin.
 * Because the assignments are direct, the fields must stay non-private under these names, and each
 * id must exist in the inflated layout. unbind sets the four fields back to null so the fragment
 * holds no views once its layout is released; the button keeps its listener.
 */
package com.qualatec.cloudcampus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class NoLoginFragment$$ViewBinder<T extends NoLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_textview, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_textview, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.content_textview, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content_textview, "field 'mContentView'");
    // A missing id or a view of the wrong type makes bind fail with a message naming the field
    // from its description string.
    view = finder.findRequiredView(source, R.id.footer_image, "field 'mFootImage'");
    target.mFootImage = finder.castView(view, R.id.footer_image, "field 'mFootImage'");
    // This screen's banner id is banner_no_login, not the banner id used by the no-class screen.
    view = finder.findRequiredView(source, R.id.banner_no_login, "field 'mBannerImage'");
    target.mBannerImage = finder.castView(view, R.id.banner_no_login, "field 'mBannerImage'");
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClickLogin'");
    // Debounced, so a quick second tap after the first is ignored instead of opening login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mContentView = null;
    target.mFootImage = null;
    target.mBannerImage = null;
  }
}
