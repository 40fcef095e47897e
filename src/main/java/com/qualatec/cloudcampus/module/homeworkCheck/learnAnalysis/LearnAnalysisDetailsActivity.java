/*
 * Loads one learning analysis report by the "analysisID" extra and shows its content. It takes the
 * report's title as the screen title when the answer has one.
 */
package com.qualatec.cloudcampus.module.homeworkCheck.learnAnalysis;

import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisRsp;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 学情分析详情：按 "analysisID" 取一份分析报告，标题为报告的标题
 */
public class LearnAnalysisDetailsActivity extends TitleActivity {

    private TextView contentView;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("学情分析");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_learn_analysis_details;
    }

    @Override
    public void onInitView() {
        contentView = (TextView) findViewById(R.id.screen_learn_analysis_content);
        contentView.setText("正在加载...");
        // A missing extra requests id 0. The request is tied to this screen's lifecycle through
        // bindToLifecycle before anything is shown.
        RequestManager.getInstance().getLearningAnalysis(getIntent().getLongExtra("analysisID", 0))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetLearningAnalysisRsp>bindToLifecycle())
                .subscribe(new Action1<GetLearningAnalysisRsp>() {
                    @Override
                    public void call(GetLearningAnalysisRsp rsp) {
                        // Without an analysis object the title stays as set in onInitTitle;
                        // missing content shows a fallback line rather than empty text.
                        if (rsp.isSetAnalysis()) {
                            setTitleText(rsp.getAnalysis().getTitle());
                        }
                        contentView.setText(rsp.isSetContent() ? rsp.getContent() : "暂无分析内容");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure changes only the text, replacing the loading line; the title is
                        // left alone.
                        contentView.setText("加载失败");
                    }
                });
    }
}
