/*
 * Screen for reporting a feed. It lists the reasons from the report_list string array as a
 * single-choice list and lets the user type a remark for one of them. The title bar's submit
 * button sends the feed id and reason through RequestManager. Success shows a toast and closes the
 * screen; failure shows a toast and leaves the screen open. startReportAct opens it and passes the
 * feed id as the feedId extra.
 */
package com.qualatec.cloudcampus.module.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.bean.CheckBoxBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.PostFeedReportRsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * feed举报
 */
public class ReportActivity extends TitleActivity{

    @Bind(R.id.list_report_info)
    RecyclerView mListReportInfo;
    @Bind(R.id.edtTxt_report_remark)
    EditText mEdtTxtReportRemark;

    /**
     * One CheckBoxBean per reason, all unchecked at start; after any click, exactly one is
     * checked.
     */
    List<CheckBoxBean<String>> reportOptions;
    /**
     * 0 when the extra is missing, in which case submit does nothing.
     */
    private long feedId;
    /**
     * Text of the chosen reason; after a submit with the report_other reason, it holds the typed
     * remark instead.
     */
    String selectedReason;

    @Override
    public void onInitTitle() {
        setTitleID(R.string.report_title);
        setRightText(R.string.submit);
        setBackBtn();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        reportOptions = new ArrayList<>();
        feedId = getIntent().getLongExtra("feedId", 0l);
        List<String> initlist = Arrays.asList(getResources().getStringArray(R.array.report_list));
        for (int i = 0; i < initlist.size(); i++) {
            reportOptions.add(new CheckBoxBean<>(initlist.get(i), false));
        }
    }

    @Override
    public void onInitView() {
        mListReportInfo.setLayoutManager(new XLinearLayoutManager(this));
        // The adapter gets the same list that the click handler edits, so a redraw picks up the
        // updated isCheck flags.
        mListReportInfo.setAdapter(new RecyclerAdapter<CheckBoxBean<String>>(this, R.layout.item_choose, reportOptions) {
            @Override
            protected void convert(final RecyclerViewHolder holder, final CheckBoxBean<String> item) {
                holder.setText(R.id.tv_choose_class, item.bean);
                holder.setTextColorRes(R.id.tv_choose_class, R.color.grey);
                ((CheckBox) holder.getView(R.id.chk_choose_class)).setChecked(item.isCheck);
                holder.setOnClickListener(R.id.ll_item_choose_class, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks only the clicked row and clears all the others. With six reasons,
                        // tapping position 2 leaves index 2 as the only true entry.
                        for (int i = 0; i < reportOptions.size(); i++) {
                            boolean check = i == holder.getItemPosition();
                            reportOptions.get(i).isCheck = check;
                        }
                        selectedReason = item.bean;
                        // Position 5, the sixth option, shows the remark box and any other
                        // position hides it. onRightClick reads the box only when the chosen text
                        // equals report_other.
                        if(holder.getItemPosition() == 5){
                            mEdtTxtReportRemark.setVisibility(View.VISIBLE);
                        }else{
                            mEdtTxtReportRemark.setVisibility(View.GONE);
                        }
                        refresh();
                    }
                });
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        // Order matters. A missing feed id aborts first. The report_other reason is then replaced
        // by the trimmed remark, and only other choices are checked for emptiness, so having no
        // reason chosen shows the choose-reason toast.
        if(feedId == 0l){
            return;
        }
        if(getString(R.string.report_other).equals(selectedReason)){
            selectedReason = mEdtTxtReportRemark.getText().toString().trim();
        }else if(TextUtils.isEmpty(selectedReason)){
            ToastUtils.showRes(R.string.report_choose_reason);
            return;
        }
        // On success the screen closes; on failure it stays open with the same selection.
        RequestManager.getInstance().postFeedReport(feedId, selectedReason).subscribe(
                new Action1<PostFeedReportRsp>() {
                    @Override
                    public void call(PostFeedReportRsp postFeedReportRsp) {
                        ToastUtils.showRes(R.string.report_success);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showRes(R.string.report_fail);
                    }
                }
        );
    }

    public static void startReportAct(Activity activity, long feedId){
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("feedId", feedId);
        activity.startActivity(intent);
    }
}
