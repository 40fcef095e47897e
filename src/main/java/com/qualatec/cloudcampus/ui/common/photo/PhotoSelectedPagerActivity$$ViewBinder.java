/*
 * Attaches the views of the photo preview screen to a PhotoSelectedPagerActivity. bind finds each
 * view by id in the source, casts it into the matching target field, and gives four of the views a
 * debounced click listener that calls the target's handler. unbind clears the five view fields
 * that bind filled.
 */
package com.qualatec.cloudcampus.ui.common.photo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class PhotoSelectedPagerActivity$$ViewBinder<T extends PhotoSelectedPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. The description string passed to
    // findRequiredView names the field or method that depends on that id, so a missing id is
    // reported against it.
    View view;
    view = finder.findRequiredView(source, R.id.vPager_album_image, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vPager_album_image, "field 'mViewPager'");
    // The checkbox fills mCheckBox and also sends its clicks to checkboxClick. Its checked state
    // has already toggled by the time the handler runs.
    view = finder.findRequiredView(source, R.id.chk_album_preview_photos_select, "field 'mCheckBox' and method 'checkboxClick'");
    target.mCheckBox = finder.castView(view, R.id.chk_album_preview_photos_select, "field 'mCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkboxClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_media_preview_finish, "field 'mFinishBtn' and method 'selectFinish'");
    target.mFinishBtn = finder.castView(view, R.id.btn_media_preview_finish, "field 'mFinishBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFinish(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtn_back, "field 'mBackImgBtn' and method 'back'");
    target.mBackImgBtn = finder.castView(view, R.id.imgBtn_back, "field 'mBackImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_indicator_info, "field 'mIndicatorInfo'");
    target.mIndicatorInfo = finder.castView(view, R.id.tv_indicator_info, "field 'mIndicatorInfo'");
    // The wrapper layout has no field of its own. Only its click is bound, to checkboxWrapClick,
    // which toggles the checkbox itself.
    view = finder.findRequiredView(source, R.id.ll_album_preview_photos_select_wrap, "method 'checkboxWrapClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkboxWrapClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay on the views.
    target.mViewPager = null;
    target.mCheckBox = null;
    target.mFinishBtn = null;
    target.mBackImgBtn = null;
    target.mIndicatorInfo = null;
  }
}
