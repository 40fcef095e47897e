/*
 * Binds the three required views of ChooseClassActivity's layout onto its fields: the class list
 * RecyclerView, the select-all header row and its checkbox. Each id is looked up in the source,
 * must exist, and is cast to the field's type. unbind sets all three fields back to null.
 */
package com.qualatec.cloudcampus.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseClassActivity$$ViewBinder<T extends ChooseClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_item_choose_class_head, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_item_choose_class_head, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.chk_choose_class_head, "field 'mHeadCheckBox'");
    target.mHeadCheckBox = finder.castView(view, R.id.chk_choose_class_head, "field 'mHeadCheckBox'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.mHeadCheckBox = null;
  }
}
