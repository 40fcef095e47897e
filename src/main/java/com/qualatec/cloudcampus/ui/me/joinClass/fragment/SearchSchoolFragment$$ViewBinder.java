/*
 * Resolves the six views of SearchSchoolFragment by resource id in the given source and assigns
 * them to its fields. The search input, the PagerTab indicator, the ViewPager and the ListView are
 * cast to their declared types; the tag strip and the empty placeholder stay plain View. Each
 * lookup carries the field's name for the failure message if the id is missing. unbind clears all
 * six fields.
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;

public class SearchSchoolFragment$$ViewBinder<T extends SearchSchoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_input, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_input, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.tag, "field 'mTagView'");
    target.mTagView = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.mSearchView = null;
    target.mIndicator = null;
    target.mTagView = null;
    target.mViewPager = null;
    target.mListView = null;
    target.mEmptyView = null;
  }
}
