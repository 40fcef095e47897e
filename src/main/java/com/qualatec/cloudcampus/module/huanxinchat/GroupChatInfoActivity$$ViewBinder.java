/*
 * Binds the group info screen's two member grids and its name and count labels into the activity's
 * fields. Each id must be present in source, and each view is cast to its field's type; unbind
 * sets the same four fields back to null.
 */
package com.qualatec.cloudcampus.module.huanxinchat;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class GroupChatInfoActivity$$ViewBinder<T extends GroupChatInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field's name, so a missing or wrongly typed view is reported under
    // that name.
    view = finder.findRequiredView(source, R.id.group_chat_teacher_info_gridview, "field 'mTeacherGridView'");
    target.mTeacherGridView = finder.castView(view, R.id.group_chat_teacher_info_gridview, "field 'mTeacherGridView'");
    view = finder.findRequiredView(source, R.id.group_chat_parent_info_gridview, "field 'mParentGridView'");
    target.mParentGridView = finder.castView(view, R.id.group_chat_parent_info_gridview, "field 'mParentGridView'");
    view = finder.findRequiredView(source, R.id.group_chat_name, "field 'mChatNameTv'");
    target.mChatNameTv = finder.castView(view, R.id.group_chat_name, "field 'mChatNameTv'");
    view = finder.findRequiredView(source, R.id.group_chat_count, "field 'mChatCountTv'");
    target.mChatCountTv = finder.castView(view, R.id.group_chat_count, "field 'mChatCountTv'");
  }

  @Override public void unbind(T target) {
    target.mTeacherGridView = null;
    target.mParentGridView = null;
    target.mChatNameTv = null;
    target.mChatCountTv = null;
  }
}
