/*
 * Binds MainActivity's pager, tab indicator and root layout from the inflated view tree onto the
 * target's fields, and clears them again on unbind.
 */
package com.qualatec.cloudcampus.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.indicator.TabPageIndicator;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and the quoted field name appears in that
        // error.
        view = finder.findRequiredView(source, R.id.vPager_activityMain_content, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vPager_activityMain_content, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        // mainLayout is a plain View, so no cast is needed.
        target.mainLayout = view;
    }

    @Override public void unbind(T target) {
        // Nulling the same three fields stops the activity from holding the views after unbind.
        target.mViewPager = null;
        target.mIndicator = null;
        target.mainLayout = null;
    }
}
