/*
 * Wires BehaviorLeaderViewActivity's list and empty-state views: bind looks up each required view
 * by id in the source and casts it into the target's field, and unbind sets both fields back to
 * null.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class BehaviorLeaderViewActivity$$ViewBinder<T extends BehaviorLeaderViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView is given the field description to report if the id is not found, so
        // both ids are expected in the bound layout.
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.behavior_leader_list, "field 'mListView'"), R.id.behavior_leader_list, "field 'mListView'");
        target.empty_view = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_view_leader, "field 'empty_view'"), R.id.empty_view_leader, "field 'empty_view'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.empty_view = null;
    }
}
