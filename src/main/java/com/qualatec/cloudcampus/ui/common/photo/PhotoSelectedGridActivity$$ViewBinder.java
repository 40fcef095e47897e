/*
 * Binds the photo grid screen's layout to its fields and click handlers. bind looks up each
 * required view by id, casts three of them into the target's fields, and attaches debouncing click
 * listeners that call sure, selectFolder, switchFolder and switchFolder_rl. unbind clears the
 * three field references. The views themselves and their listeners are not detached.
 */
package com.qualatec.cloudcampus.ui.common.photo;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class PhotoSelectedGridActivity$$ViewBinder<T extends PhotoSelectedGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_media_in_folder, "field 'mPhotosGridView'");
    target.mPhotosGridView = finder.castView(view, R.id.gv_media_in_folder, "field 'mPhotosGridView'");
    view = finder.findRequiredView(source, R.id.btn_media_finish, "field 'mFinishBtn' and method 'sure'");
    target.mFinishBtn = finder.castView(view, R.id.btn_media_finish, "field 'mFinishBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_media_folder_switch, "field 'mFolderSwitchTv' and method 'selectFolder'");
    target.mFolderSwitchTv = finder.castView(view, R.id.tv_media_folder_switch, "field 'mFolderSwitchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectFolder(p0);
      }
    });
    // This view gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgView_media_downpull, "method 'switchFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchFolder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_media_folder_switch, "method 'switchFolder_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchFolder_rl(p0);
      }
    });
  }

  /**
   * Only fields set in bind are nulled here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mPhotosGridView = null;
    target.mFinishBtn = null;
    target.mFolderSwitchTv = null;
  }
}
