/*
 * Attaches the rank screen's views to its fields and sends taps on the rules text to checkRules;
 * unbind clears the four fields again. Every lookup goes through findRequiredView, so each id must
 * be in the inflated layout.
 */
package com.qualatec.cloudcampus.module.garden;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class GardenerRankListActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.garden.GardenerRankListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.gardener_tv_week, "field 'tvWeek'");
        // castView casts to the field's declared TextView type, while the two plain View fields
        // below are assigned without a cast.
        target.tvWeek = finder.castView(view, R.id.gardener_tv_week, "field 'tvWeek'");
        view = (View) finder.findRequiredView(source, R.id.gardener_empty_view, "field 'emptyView'");
        target.emptyView = view;
        view = (View) finder.findRequiredView(source, R.id.gardener_banner_text, "field 'bannerText'");
        target.bannerText = view;
        view = (View) finder.findRequiredView(source, R.id.gardener_listview_rank, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.gardener_listview_rank, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.gardener_tv_check_rules, "method 'checkRules'");
        // The debouncing listener ignores a click that follows too closely on another, so a quick
        // double tap opens the rules page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkRules();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on its view.
        target.tvWeek = null;
        target.emptyView = null;
        target.bannerText = null;
        target.mListView = null;
    }
}
