/*
 * Connects ReportActivity's two view fields to the layout. bind looks up the report list and the
 * remark box by id through the ButterKnife Finder, which fails if either view is missing, and
 * casts each view into its target field. unbind sets both fields back to null so the views are no
 * longer referenced.
 */
package com.qualatec.cloudcampus.module.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

/**
 * Sets up the butterknife injections in {@link ReportActivity}
 */
public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list_report_info,
                "field 'mListReportInfo'");
        target.mListReportInfo = finder.castView(view, R.id.list_report_info,
                "field 'mListReportInfo'");
        view = (View) finder.findRequiredView(source, R.id.edtTxt_report_remark, "field 'mEdtTxtReportRemark'");
        target.mEdtTxtReportRemark = finder.castView(view, R.id.edtTxt_report_remark, "field 'mEdtTxtReportRemark'");

    }

    @Override
    public void unbind(T target) {
        target.mListReportInfo = null;
        target.mEdtTxtReportRemark = null;
    }
}
