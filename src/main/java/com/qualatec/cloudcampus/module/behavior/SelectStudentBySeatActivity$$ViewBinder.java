/*
 * Binds the activity's list, select-all checkbox, prompt and count texts, operation area, top tip
 * image and two mark buttons by view id, and hooks a click handler on the select-all area. unbind
 * clears the same fields after the screen is torn down. findRequiredView fails if an id is missing
 * from the layout, and castView converts the found view to the field's declared type.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.image.UrlImageView;

public class SelectStudentBySeatActivity$$ViewBinder<T extends SelectStudentBySeatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.behavior_student_list, "field 'mListView'"), R.id.behavior_student_list, "field 'mListView'");
        target.mSelectAllButton = finder.castView((View) finder.findRequiredView(source, R.id.button_select_all, "field 'mSelectAllButton'"), R.id.button_select_all, "field 'mSelectAllButton'");
        target.mSelectTextView = finder.castView((View) finder.findRequiredView(source, R.id.select_count, "field 'mSelectTextView'"), R.id.select_count, "field 'mSelectTextView'");
        target.mTvPrompt = finder.castView((View) finder.findRequiredView(source, R.id.tv_behavior_choose_student, "field 'mTvPrompt'"), R.id.tv_behavior_choose_student, "field 'mTvPrompt'");
        // mOperateView is declared as a plain View, so it is assigned without a castView call.
        target.mOperateView = (View) finder.findRequiredView(source, R.id.ll_registry_operate, "field 'mOperateView'");
        target.topTipImage = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_tip_image, "field 'topTipImage'"), R.id.tv_top_tip_image, "field 'topTipImage'");
        target.btn_flower = finder.castView((View) finder.findRequiredView(source, R.id.btn_behavior_flower, "field 'btn_flower'"), R.id.btn_behavior_flower, "field 'btn_flower'");
        target.btn_anger = finder.castView((View) finder.findRequiredView(source, R.id.btn_behavior_anger, "field 'btn_anger'"), R.id.btn_behavior_anger, "field 'btn_anger'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.select_all_area, "method 'onClickSeletAll'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap on the select-all area toggles the selection only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSeletAll(p0);
            }
        });
    }

    /**
     * Only the bound fields are nulled here; the click listener set on the select-all area in bind
     * is left in place.
     */
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mSelectAllButton = null;
        target.mSelectTextView = null;
        target.mTvPrompt = null;
        target.mOperateView = null;
        target.topTipImage = null;
        target.btn_flower = null;
        target.btn_anger = null;
    }
}
