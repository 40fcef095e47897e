/*
 * Looks up the preview activity's pager, back button, delete button and counter by their layout
 * ids and stores them in its fields. It also sends clicks on the back and delete buttons to the
 * activity's back and delete methods, and unbind clears the same four fields.
 */
package com.qualatec.cloudcampus.ui.common.photo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;

public class PhotoPreviewWithDeleteActivity$$ViewBinder<T extends PhotoPreviewWithDeleteActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    	 View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.vPager_selected_image, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.vPager_selected_image, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.imgBtn_back, "field 'mBackBtn' and method 'back'");
		target.mBackBtn = finder.castView(view, R.id.imgBtn_back, "field 'mBackBtn'");
		// DebouncingOnClickListener drops a click that arrives while an earlier one is still
		// pending, so a double tap runs back only once.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.back(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_delete, "field 'mDeleteBtn' and method 'delete'");
		target.mDeleteBtn = finder.castView(view, R.id.tv_delete, "field 'mDeleteBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.delete(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_counter, "field 'mCounter'");
		target.mCounter = finder.castView(view, R.id.tv_counter, "field 'mCounter'");
    }

    /**
     * Clearing the fields stops the activity from holding these views once binding is undone.
     */
    @Override public void unbind(T target) {
    	target.mViewPager = null;
		target.mBackBtn = null;
		target.mDeleteBtn = null;
		target.mCounter = null;
    }
}
