/*
 * Binds the activity's annotated view fields. bind looks up each required view by id in the
 * source, casts it to the field's type and assigns it. unbind clears both fields so the views can
 * be released, and bind must run before the fields are read.
 */
package com.qualatec.cloudcampus.ui.address;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;

public class AddressHomeActivity$$ViewBinder<T extends com.qualatec.cloudcampus.ui.address.AddressHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vPager_activity_address_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vPager_activity_address_content, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicator = null;
  }
}
