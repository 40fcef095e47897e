/*
 * Binds the three views that CommunityFragment reads by id from the inflated layout onto its
 * fields, casting the pager and the tab strip to their types. unbind clears the same fields to
 * null so the fragment no longer holds its view references.
 */
package com.qualatec.cloudcampus.module.feed.community;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.circle_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.circle_tab, "field 'mPagerTab'");
    target.mPagerTab = (PagerTab) finder.castView(view, R.id.circle_tab, "field 'mPagerTab'");
    // The empty view stays a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.empty_view_fl, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerTab = null;
    target.mEmptyView = null;
  }
}
