/*
 * Binds FeedbackActivity's input box, send button and reply list by id, and fails when any of them
 * is missing. Debounced clicks on the send button call commit(). unbind nulls the same three
 * fields, so they are only valid between bind and unbind.
 */
package com.qualatec.cloudcampus.ui.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mInputView = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input, "field 'mInputView'"), R.id.input, "field 'mInputView'");
    View view;
    // The send button is looked up once and used both as the field and as the click source.
    view = (View) finder.findRequiredView(source, R.id.sendbtn, "field 'mBtnSend' and method 'commit'");
    target.mBtnSend = (Button) finder.castView(view, R.id.sendbtn, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.commit();
      }
    });
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mInputView = null;
    target.mBtnSend = null;
    target.mRecyclerView = null;
  }
}
