/*
 * Binds TitleFragment's title-bar views by id from the inflated layout, through ButterKnife. bind
 * fetches each required view, casts it into the matching package-private field on the fragment,
 * and gives the five title-bar controls a debounced listener that forwards to target.onClick. The
 * pager indicator is bound with no listener. unbind clears the same six fields, and TitleFragment
 * calls it in onDestroyView.
 */
package com.qualatec.cloudcampus.ui.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;

public class TitleFragment$$ViewBinder<T extends com.qualatec.cloudcampus.ui.base.TitleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source; the description string
        // names the field and method in that error. castView then casts to the field's declared
        // type.
        view = (View) finder.findRequiredView(source, R.id.titleBar_left_btn, "field 'mLeftBtn' and method 'onClick'");
        target.mLeftBtn = finder.castView(view, R.id.titleBar_left_btn, "field 'mLeftBtn'");
        // The debouncing listener drops a click that arrives right after an earlier one, so a
        // quick double tap reaches onClick once. TitleFragment then dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titleBar_title, "field 'mTitleView' and method 'onClick'");
        target.mTitleView = finder.castView(view, R.id.titleBar_title, "field 'mTitleView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titleBar_right_btn, "field 'mRightBtn' and method 'onClick'");
        target.mRightBtn = finder.castView(view, R.id.titleBar_right_btn, "field 'mRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titleBar_right_text, "field 'mRightText' and method 'onClick'");
        target.mRightText = finder.castView(view, R.id.titleBar_right_text, "field 'mRightText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titleBar_right_btn_two, "field 'mRightBtnTwo' and method 'onClick'");
        target.mRightBtnTwo = finder.castView(view, R.id.titleBar_right_btn_two, "field 'mRightBtnTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The pager indicator receives no click listener because it is not listed in onClick's
        // @OnClick ids.
        view = (View) finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerTab'");
        target.mPagerTab = finder.castView(view, R.id.pager_indicator, "field 'mPagerTab'");
    }

    @Override
    public void unbind(T target) {
        target.mLeftBtn = null;
        target.mTitleView = null;
        target.mRightBtn = null;
        target.mRightText = null;
        target.mRightBtnTwo = null;
        target.mPagerTab = null;
    }
}
