/*
 * Connects the report activity's view fields to views in its inflated layout. bind looks up each
 * required id and assigns it, casting where the field's type is narrower than View. unbind nulls
 * the same five fields so the activity stops holding its views.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class BehaviorParentReportAcitivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.behavior.BehaviorParentReportAcitivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so a layout that lacks any of these ids fails at bind time
        // instead of leaving a null field.
        target.mPullRecycler = finder.castView((View)finder.findRequiredView(source, R.id.parents_behavior_list, "field 'mPullRecycler'"), R.id.parents_behavior_list, "field 'mPullRecycler'");
        target.empty_view = (View)finder.findRequiredView(source, R.id.empty_view_fl, "field 'empty_view'");
        target.headView = (View)finder.findRequiredView(source, R.id.behavior_headview, "field 'headView'");
        target.privilegeLayout = finder.castView((View)finder.findRequiredView(source, R.id.empty_view_privilege, "field 'privilegeLayout'"), R.id.empty_view_privilege, "field 'privilegeLayout'");
        target.privilegeBtn = finder.castView((View)finder.findRequiredView(source, R.id.empty_view_privilege_btn, "field 'privilegeBtn'"), R.id.empty_view_privilege_btn, "field 'privilegeBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mPullRecycler = null;
        target.empty_view = null;
        target.headView = null;
        target.privilegeLayout = null;
        target.privilegeBtn = null;
    }
}
