/*
 * Binds the three required views of ChooseTeacherActivity's layout onto its fields: the group
 * ViewPager, its PagerTab strip and the prompt TextView. Each id is looked up in the source, must
 * exist, and is cast to the field's type. unbind sets all three fields back to null.
 */
package com.qualatec.cloudcampus.ui.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;

// Generated code from Butter Knife. Do not modify!
public class ChooseTeacherActivity$$ViewBinder<T extends ChooseTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_choose_contact, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager_choose_contact, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tabs_choose_contact, "field 'mPagerTab'");
    target.mPagerTab = finder.castView(view, R.id.tabs_choose_contact, "field 'mPagerTab'");
    view = finder.findRequiredView(source, R.id.tv_choose_contact_prompt, "field 'mTv_prompt'");
    target.mTv_prompt = finder.castView(view, R.id.tv_choose_contact_prompt, "field 'mTv_prompt'");
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.mPagerTab = null;
    target.mTv_prompt = null;
  }
}
