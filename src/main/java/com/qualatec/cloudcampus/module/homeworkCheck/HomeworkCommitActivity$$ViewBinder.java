/*
 * Binds two views of a HomeworkCommitActivity to its fields and wires one click handler. bind
 * looks up each view by id in the source, casts it to the field's type and assigns it, and unbind
 * nulls the same fields.
 */
package com.qualatec.cloudcampus.module.homeworkCheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class HomeworkCommitActivity$$ViewBinder<T extends HomeworkCommitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_homework_commit_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.edit_homework_commit_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_homework_commit_choose, "field 'mTextView' and method 'chooseSubject'");
    target.mTextView = finder.castView(view, R.id.tv_homework_commit_choose, "field 'mTextView'");
    // The debouncing listener forwards taps on the subject chooser to chooseSubject, passing along
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.chooseSubject(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mContent = null;
    target.mTextView = null;
  }
}
