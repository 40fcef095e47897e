/*
 * Butter Knife binder that looks up the required homework_count_list view in the source, casts it
 * into the activity's mListView field, and sets that field back to null on unbind.
 */
package com.qualatec.cloudcampus.module.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

//Generated code from Butter Knife. Do not modify!
public class HomeworkCountActiviy$$ViewBinder<T extends HomeworkCountActiviy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homework_count_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.homework_count_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
