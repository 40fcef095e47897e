/*
 * Connects an AmusementPublishActivity instance to the views of its inflated layout, and later
 * detaches them. bind looks up each view by resource id through the Finder and casts it into the
 * matching target field. For clickable views it also installs a DebouncingOnClickListener that
 * forwards the click to a method on the target. unbind clears every field that bind assigned, so
 * the target's views should not be used through those fields after it runs.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

/**
 * The bound T lets this binder serve the activity or any subclass of it; all field and method
 * access goes through target.
 */
public class AmusementPublishActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.feed.activities.AmusementPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout, and
    // the quoted text names the field or method that needed the view, so the error says what is
    // missing.
    view = finder.findRequiredView(source, R.id.edit_amusement_publish_title, "field 'mViewAmusementTitle'");
    target.mViewAmusementTitle = finder.castView(view, R.id.edit_amusement_publish_title, "field 'mViewAmusementTitle'");
    view = finder.findRequiredView(source, R.id.tv_amusement_publish_end_time, "field 'mViewAmusementEndTime' and method 'setViewAmusementEndTime'");
    target.mViewAmusementEndTime = finder.castView(view, R.id.tv_amusement_publish_end_time, "field 'mViewAmusementEndTime'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread, so a rapid double tap reaches setViewAmusementEndTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged.
        target.setViewAmusementEndTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amusement_publish_start_time, "field 'mViewAmusementStartTime' and method 'setViewAmusementStartTime'");
    target.mViewAmusementStartTime = finder.castView(view, R.id.tv_amusement_publish_start_time, "field 'mViewAmusementStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewAmusementStartTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amusement_publish_range, "field 'mViewAmusementRanges' and method 'chooseClass'");
    target.mViewAmusementRanges = finder.castView(view, R.id.tv_amusement_publish_range, "field 'mViewAmusementRanges'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseClass(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_amusement_publish_detail, "field 'mViewAmusementDetails'");
    target.mViewAmusementDetails = finder.castView(view, R.id.edit_amusement_publish_detail, "field 'mViewAmusementDetails'");
    view = finder.findRequiredView(source, R.id.imgView_amusement_publish_banner, "field 'mViewAmusementBanner' and method 'previewBanner'");
    target.mViewAmusementBanner = finder.castView(view, R.id.imgView_amusement_publish_banner, "field 'mViewAmusementBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewBanner(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flipper_amusement_publish, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.flipper_amusement_publish, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.tv_amusement_publish_prompt, "field 'mPrompt'");
    // mPrompt is declared as a plain View, so it is stored without castView.
    target.mPrompt = view;
    // These last three views are only click targets with no field on the activity, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgView_amusement_publish_class, "method 'chooseClasses'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseClasses(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgView_amusement_publish_choose, "method 'chooseBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBanner(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtn_amusement_delete, "method 'deleteBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteBanner(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewAmusementTitle = null;
    target.mViewAmusementEndTime = null;
    target.mViewAmusementStartTime = null;
    target.mViewAmusementRanges = null;
    target.mViewAmusementDetails = null;
    target.mViewAmusementBanner = null;
    target.viewFlipper = null;
    target.mPrompt = null;
  }
}
