/*
 * Connects the recorder screen's views to RecorderActivity's fields and click handlers. bind looks
 * up each required view by id in the source, casts it to the field's type where needed, and stores
 * it on the target. unbind later clears the same fields.
 */
package com.qualatec.cloudcampus.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class RecorderActivity$$ViewBinder<T extends com.qualatec.cloudcampus.media.RecorderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_record, "field 'mRootRecordView'");
    target.mRootRecordView = view;
    view = finder.findRequiredView(source, R.id.record_start, "field 'mBtnStart' and method 'onClickRecord'");
    target.mBtnStart = finder.castView(view, R.id.record_start, "field 'mBtnStart'");
    // The tap is forwarded to the activity through doClick, so the stored mBtnStart field and the
    // clicked view are the same instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onClickRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.record_time, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.record_time, "field 'mTimeView'");
    view = finder.findRequiredView(source, R.id.record_hint, "field 'mHintView'");
    target.mHintView = finder.castView(view, R.id.record_hint, "field 'mHintView'");
    view = finder.findRequiredView(source, R.id.record_done, "field 'mBtnDone' and method 'onClickStop'");
    target.mBtnDone = finder.castView(view, R.id.record_done, "field 'mBtnDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.onClickStop();
      }
    });
    view = finder.findRequiredView(source, R.id.root_play, "field 'mRootPlayView'");
    target.mRootPlayView = view;
    view = finder.findRequiredView(source, R.id.record_play, "field 'mBtnPlay'");
    target.mBtnPlay = finder.castView(view, R.id.record_play, "field 'mBtnPlay'");
    // The restart view only gets a click listener and is not stored on the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.record_restart, "method 'restartRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View v
      ) {
        target.restartRecord();
      }
    });
  }

  /**
   * Nulls all seven fields that bind assigned so the activity stops holding its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRootRecordView = null;
    target.mBtnStart = null;
    target.mTimeView = null;
    target.mHintView = null;
    target.mBtnDone = null;
    target.mRootPlayView = null;
    target.mBtnPlay = null;
  }
}
