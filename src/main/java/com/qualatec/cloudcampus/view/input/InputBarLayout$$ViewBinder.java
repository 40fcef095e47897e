/*
 * Wires InputBarLayout to its inflated views. bind resolves seven required views by id, casts each
 * to its field type and stores it. It also routes clicks on the edit field, the switch icon and
 * the send button to the target's single onClick through debouncing listeners. The send button
 * gets only a listener and no field, and any absent id makes findRequiredView fail with the quoted
 * field or method description.
 */
package com.qualatec.cloudcampus.view.input;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class InputBarLayout$$ViewBinder<T extends InputBarLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_publish_emoji_rl, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.activity_publish_emoji_rl, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.input_face_viewPager_ll, "field 'mEmojiLayout'");
    target.mEmojiLayout = finder.castView(view, R.id.input_face_viewPager_ll, "field 'mEmojiLayout'");
    view = finder.findRequiredView(source, R.id.input_face_viewPager, "field 'mEmojiViewPager'");
    target.mEmojiViewPager = finder.castView(view, R.id.input_face_viewPager, "field 'mEmojiViewPager'");
    view = finder.findRequiredView(source, R.id.popup_input_face_viewpager_indicator, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.popup_input_face_viewpager_indicator, "field 'mIndicatorView'");
    // The description names both the field and the method, so a lookup failure points at both uses
    // of input_et.
    view = finder.findRequiredView(source, R.id.input_et, "field 'mEditView' and method 'onClick'");
    target.mEditView = finder.castView(view, R.id.input_et, "field 'mEditView'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // after the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_input_adjust, "field 'mSwitchView' and method 'onClick'");
    target.mSwitchView = finder.castView(view, R.id.check_input_adjust, "field 'mSwitchView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_sync_class_circle, "field 'mSyncView'");
    target.mSyncView = finder.castView(view, R.id.is_sync_class_circle, "field 'mSyncView'");
    // Only a listener is attached here; onClick tells the send button apart by its id.
    view = finder.findRequiredView(source, R.id.input_send_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the seven fields that bind assigned, so the target must not use them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.mEmojiLayout = null;
    target.mEmojiViewPager = null;
    target.mIndicatorView = null;
    target.mEditView = null;
    target.mSwitchView = null;
    target.mSyncView = null;
  }
}
