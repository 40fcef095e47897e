/*
 * Loads and shows, for one notice and the chosen class, which students have viewed or finished it
 * and which have not. onInitData reads the notice id and class list from the intent. requestNet
 * picks the class at selectedIndex, shows a progress dialog and asks RequestManager for the
 * feedback. On success, processResponse rebuilds the read and unread lists and adds each to the
 * adapter under its own header row. readList, unReadList, classInfos, selectedIndex and adapter
 * are inherited rather than declared here.
 */
package com.qualatec.cloudcampus.module.notice;

import android.os.Bundle;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFeedbackActivity;
import com.qualatec.thrift.cloudcampus.GetNoticeCheckFeedbackRsp;
import com.qualatec.thrift.cloudcampus.NoticeFeedback;

import java.util.List;

import org.apache.thrift.TBase;

public class ClassNoticeFeedbackActivity extends BaseFeedbackActivity<GetNoticeCheckFeedbackRsp> {
    private long noticeId;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // A missing "Id" extra gives 0, which is then sent as the notice id.
        noticeId = this.getIntent().getLongExtra("Id", 0);
        classInfos = (List) this.getIntent().getSerializableExtra("class");
    }

    @Override
    public int setTextTitle() {
        return R.string.notice_feedback;
    }

    @Override
    public void requestNet() {
        long classId;
        // With no classes the request goes out with class id 0. Otherwise selectedIndex must be a
        // valid index into classInfos.
        if (CollectionUtils.isNotEmpty(classInfos)) {
            classId = classInfos.get(selectedIndex).classId;
        } else {
            classId = 0;
        }
        showProgressDialog(R.string.homework_feedback_request);
        RequestManager.getInstance().getNoticeCheckFeedback(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase msg) {
                GetNoticeCheckFeedbackRsp rsp = (GetNoticeCheckFeedbackRsp) msg;
                handleResponse(rsp);
            }

            @Override
            public void onErrorResponse(String error, int code) {
                dismissProgressDialog();
                ToastUtils.show(error);
                // After an error updateEmptyView shows the empty layout when nothing has been
                // loaded.
                updateEmptyView();
            }

            public void handleResponse(GetNoticeCheckFeedbackRsp rsp) {
                dismissProgressDialog();
                processResponse(rsp);
            }
        }, noticeId, classId);
    }

    @Override
    public void processResponse(GetNoticeCheckFeedbackRsp rsp) {
        // Both lists are rebuilt from scratch on every response, so a repeated request does not
        // pile up old students.
        readList.clear();
        unReadList.clear();
        int readCount = 0;
        // A student counts as read when the notice was either viewed or finished. Only students
        // who did neither go to unReadList. For example, with 5 entries of which 3 are viewed or
        // finished, readCount ends at 3.
        for (NoticeFeedback feedback : rsp.feedbackList) {
            ItemInfo items = new ItemInfo();
            items.selected = feedback.isFinished();
            items.title = feedback.getStudent().studentName;
            items.enabled = feedback.isIsView();
            // This tests both flags before counting: selected comes from isFinished and enabled
            // comes from isIsView.
            if (!items.selected && !items.enabled) {
                unReadList.add(items);
            } else {
                readCount++;
                readList.add(items);
            }
        }
        if (CollectionUtils.isNotEmpty(readList)) {
            ItemInfo readItems = new ItemInfo();
            // setTopPrompt() is used as a format string with two integer arguments, the read count
            // and the total. With 3 of 5 read it is formatted with 3 and 5, and the read label is
            // appended.
            readItems.title = String.format(setTopPrompt(), readCount, rsp.feedbackList.size()) + getResources().getString(R.string.feedback_read);
            adapter.addNotice(readItems);
            adapter.addNotices(readList);
        }
        if (CollectionUtils.isNotEmpty(unReadList)) {
            ItemInfo unRead = new ItemInfo();
            // The unread count is derived rather than counted: total minus readCount, e.g. 5 - 3 =
            // 2.
            unRead.title = String.format(setTopPrompt(), rsp.feedbackList.size() - readCount, rsp.feedbackList.size()) + getResources().getString(R.string.feedback_unread);
            adapter.addNotice(unRead);
            adapter.addNotices(unReadList);
        }
        // There is a single refresh after both headers and their items have been added.
        adapter.notifyDataSetChanged();
    }
}
