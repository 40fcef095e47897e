/*
 * A screen where the user types a question and submits it. The right-hand submit button is enabled
 * only while the trimmed text is non-empty. Submitting shows a progress dialog and posts the text
 * through RequestManager. On success the dialog is dismissed and the screen closes, and on failure
 * it stays open with an error toast so the user can retry.
 */
package com.qualatec.cloudcampus.module.news;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import logging.core.Logger;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.util.KeyboardUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.cloudcampus.PostQuestionRsp;

import rx.functions.Action1;

public class NewsFeedBackActivity extends TitleActivity {

    private static final String TAG = NewsFeedBackActivity.class.getSimpleName();
    @Bind(R.id.news_feed_back_tv)
    EditText mFeedBackView;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("成长话题");
        setRightText("提交");
        // Reads mFeedBackView here, so this relies on the field being bound before the title is
        // set up. With empty text the button starts disabled.
        setRightTextEnabled(mFeedBackView.getText().length() == 0 ? false : true); //默认开始时不可使用

    }

    @Override
    public int getContentView() {
        return R.layout.activity_news_question;
    }

    @Override
    public void onInitView() {
        mFeedBackView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means whitespace-only text keeps the button disabled. For example, "  "
                // disables it and " a " enables it.
                setRightTextEnabled(s.toString().trim().length() == 0 ? false : true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focusing the field before showing the keyboard makes typing go into the question box.
        mFeedBackView.requestFocus();
        KeyboardUtils.showSoftKeyboard(this);
    }

    @Override
    public void onRightClick(View view) {
        // The click is reported before validation, so clicks that fail the empty check are counted
        // as well.
        UmengEvent.NEWS_ASK_PAGE_CONFIRMBTN_CLICKED.reportEvent();
        Logger.info("send request");
        // The untrimmed text is what gets sent, so leading and trailing spaces stay in the
        // question.
        String question = mFeedBackView.getText().toString();
        if (CollectionUtils.isEmpty(question)) {
            ToastUtils.show("提交内容不能为空");
        } else{
            final MaterialDialog dialog = DialogUtils.showProgressDialog(this, "正在提交…");
            RequestManager.getInstance().postQuestion(question).subscribe(new Action1<PostQuestionRsp>() {
                @Override
                public void call(PostQuestionRsp postQuestionRsp) {
                    // The dialog is dismissed on both outcomes so it never stays open after the
                    // request ends.
                    dialog.dismiss();
                    ToastUtils.show("提交成功");
                    finish();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    dialog.dismiss();
                    ToastUtils.showError("提交失败");
                    Logger.info(throwable.getMessage());
                }
            });

        }

    }
}
