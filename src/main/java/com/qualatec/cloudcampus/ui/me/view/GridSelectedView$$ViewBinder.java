/*
 * Wires the title and grid views of a GridSelectedView to its fields by required id lookup and
 * cast, and clears both fields to null on unbind.
 */
package com.qualatec.cloudcampus.ui.me.view;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class GridSelectedView$$ViewBinder<T extends GridSelectedView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleView = finder.castView(finder.<View>findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
        target.mGridView = finder.castView(finder.<View>findRequiredView(source, R.id.grid, "field 'mGridView'"), R.id.grid, "field 'mGridView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.mGridView = null;
    }

}
