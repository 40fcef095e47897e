/*
 * Looks up the required list_point_card view when the activity binds and casts it into the
 * PullRecyclerView field mPullRecycler. On unbind, it sets that field back to null.
 */
package com.qualatec.cloudcampus.module.garden;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class PointCardActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.garden.PointCardActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list_point_card, "field 'mPullRecycler'");
        target.mPullRecycler = finder.castView(view, R.id.list_point_card, "field 'mPullRecycler'");
    }

    @Override
    public void unbind(T target) {
        target.mPullRecycler = null;
    }
}
