/*
 * Binds the four views that GroupChatInfoActivity marks with @Bind. bind looks each one up by
 * resource id in the source, casts it to the field's type and assigns it to the activity. unbind
 * sets the same four fields back to null.
 */
package com.qualatec.cloudcampus.module.chat.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class GroupChatInfoActivity$$ViewBinder<T extends com.qualatec.cloudcampus.module.chat.ui.GroupChatInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One View variable is reused for every lookup. The quoted field name goes into the error
        // that ButterKnife raises when a required view is absent.
        View view;
        view = finder.findRequiredView(source, R.id.group_chat_teacher_info_gridview, "field 'mTeacherGridView'");
        target.mTeacherGridView = finder.castView(view, R.id.group_chat_teacher_info_gridview, "field 'mTeacherGridView'");
        view = finder.findRequiredView(source, R.id.group_chat_parent_info_gridview, "field 'mParentGridView'");
        target.mParentGridView = finder.castView(view, R.id.group_chat_parent_info_gridview, "field 'mParentGridView'");
        view = finder.findRequiredView(source, R.id.group_chat_name, "field 'mChatNameTv'");
        target.mChatNameTv = finder.castView(view, R.id.group_chat_name, "field 'mChatNameTv'");
        view = finder.findRequiredView(source, R.id.group_chat_count, "field 'mChatCountTv'");
        target.mChatCountTv = finder.castView(view, R.id.group_chat_count, "field 'mChatCountTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields no longer point at the views, so any later use of them in the
        // activity meets null.
        target.mTeacherGridView = null;
        target.mParentGridView = null;
        target.mChatNameTv = null;
        target.mChatCountTv = null;
    }
}
