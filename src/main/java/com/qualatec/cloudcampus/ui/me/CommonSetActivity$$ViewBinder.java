/*
 * Connects CommonSetActivity's layout to its fields and click handlers. bind looks up each view by
 * id in source, stores it in the matching target field, casting it when the field is narrower than
 * View, and attaches a debouncing click listener that forwards the click to the target's handler.
 * unbind clears the same ten fields that bind assigns.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.me.view.BaseUserEnterView;

public class CommonSetActivity$$ViewBinder<T extends CommonSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the description string when the id is
    // missing from source, so every id bound here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.school_background, "field 'mSchoolBackground' and method 'changeSchoolBackground'");
    target.mSchoolBackground = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeSchoolBackground(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_set_portal, "field 'mSetPortalView' and method 'setPortal'");
    target.mSetPortalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setPortal();
      }
    });
    view = finder.findRequiredView(source, R.id.item_changepsw, "field 'changepsw' and method 'changePswActivity'");
    target.changepsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changePswActivity(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_checkversion, "field 'checkVersion' and method 'checkVersion'");
    target.checkVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.checkVersion(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_version, "field 'mCheckVersion'");
    // castView converts the found view to the field's declared type, TextView here, and quotes the
    // same description if that conversion fails.
    target.mCheckVersion = finder.castView(view, R.id.check_version, "field 'mCheckVersion'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'mVersionName'");
    target.mVersionName = finder.castView(view, R.id.version_name, "field 'mVersionName'");
    view = finder.findRequiredView(source, R.id.item_clearcache, "field 'clearCache' and method 'clearCache'");
    target.clearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clearCache(v);
      }
    });
    view = finder.findRequiredView(source, R.id.current_cachesize, "field 'mCachesize'");
    target.mCachesize = finder.castView(view, R.id.current_cachesize, "field 'mCachesize'");
    view = finder.findRequiredView(source, R.id.school_bg_image, "field 'mImageViewBg'");
    target.mImageViewBg = finder.castView(view, R.id.school_bg_image, "field 'mImageViewBg'");
    view = finder.findRequiredView(source, R.id.debug_device_info, "field 'mDebugDeviceInfoView'");
    target.mDebugDeviceInfoView = finder.castView(view, R.id.debug_device_info, "field 'mDebugDeviceInfoView'");
    // The about and help rows are bound by method only, so target has no field for them and unbind
    // has nothing to reset for these two.
    view = finder.findRequiredView(source, R.id.about_cloudcampus, "method 'aboutCloudcampus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.aboutCloudcampus(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_help, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.help(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views and still refer
   * to target.
   */
  @Override public void unbind(T target) {
    target.mSchoolBackground = null;
    target.mSetPortalView = null;
    target.changepsw = null;
    target.checkVersion = null;
    target.mCheckVersion = null;
    target.mVersionName = null;
    target.clearCache = null;
    target.mCachesize = null;
    target.mImageViewBg = null;
    target.mDebugDeviceInfoView = null;
  }
}
