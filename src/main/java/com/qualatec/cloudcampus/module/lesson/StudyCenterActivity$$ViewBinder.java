/*
 * Sets StudyCenterActivity's mPullRecyclerView from the view with id pull_recycler_view when
 * ButterKnife binds, failing if that view is missing, and clears it to null on unbind.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class StudyCenterActivity$$ViewBinder<T extends StudyCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPullRecyclerView = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.pull_recycler_view, "field 'mPullRecyclerView'"), R.id.pull_recycler_view, "field 'mPullRecyclerView'");
}

    @Override
    public void unbind(T target) {
    target.mPullRecyclerView = null;

}
}
