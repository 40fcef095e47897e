/*
 * Looks up the view pager, the tab strip and the empty-state container by id in the source and
 * assigns them to ParentCircleFragment's fields, which that fragment's load and tab code then
 * uses. Unbind nulls all three, so the fragment keeps no view references once its views are gone.
 */
package com.qualatec.cloudcampus.module.feed.community;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;

public class ParentCircleFragment$$ViewBinder<T extends ParentCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.circle_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.circle_tab, "field 'mPagerTab'");
    target.mPagerTab = finder.castView(view, R.id.circle_tab, "field 'mPagerTab'");
    view = finder.findRequiredView(source, R.id.empty_view_fl, "field 'mEmptyView'");
    // The empty view is kept as a plain View, so it is stored without a cast.
    target.mEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerTab = null;
    target.mEmptyView = null;
  }
}
