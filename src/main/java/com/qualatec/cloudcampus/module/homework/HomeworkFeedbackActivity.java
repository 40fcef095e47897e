/*
 * Shows which students have read or finished a homework, for the class selected in the base
 * screen. It requests feedback for the intent's homework id and that class. It then splits the
 * students into a read group and an unread group, each under a header that gives its count out of
 * the total.
 */
package com.qualatec.cloudcampus.module.homework;

import android.os.Bundle;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.notice.ItemInfo;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFeedbackActivity;
import com.qualatec.thrift.cloudcampus.GetHomeworkCheckFeedbackRsp;
import com.qualatec.thrift.cloudcampus.HomeworkFeedback;

import java.util.List;

import org.apache.thrift.TBase;

/**
 * @description 作业反馈
 */
public class HomeworkFeedbackActivity extends BaseFeedbackActivity<GetHomeworkCheckFeedbackRsp> {

	private long feedbackId;

	@Override public void onInitData(Bundle savedInstanceState) {
		super.onInitData(savedInstanceState);
		// A missing "Id" extra yields 0. classInfos is a raw cast of the serializable "class"
		// extra.
		feedbackId = getIntent().getLongExtra("Id", 0);
		classInfos = (List) getIntent().getSerializableExtra("class");
	}

	@Override public void requestNet() {
		// classId 0 is sent when there is no class list; otherwise the class at selectedIndex is
		// used.
		long classId = 0;
		if (CollectionUtils.isNotEmpty(classInfos)) {
			classId = classInfos.get(selectedIndex).classId;
		}
		showProgressDialog(R.string.homework_feedback_request);
		// Both callback paths dismiss the progress dialog shown above.
		RequestManager.getInstance().getHomeworkCheckFeedback(new RequestManager.ResponseCallback() {
			@Override public void onResponse(TBase response) {
				handleResponse((GetHomeworkCheckFeedbackRsp) response);
			}

			@Override public void onErrorResponse(String errorMsg, int errorCode) {
				dismissProgressDialog();
				ToastUtils.show((CharSequence) errorMsg);
				// updateEmptyView runs on error; it is declared in the base class.
				updateEmptyView();
			}

			public void handleResponse(GetHomeworkCheckFeedbackRsp response) {
				dismissProgressDialog();
				processResponse(response);
			}
		}, feedbackId,classId);
	}

	@Override
	public void processResponse(GetHomeworkCheckFeedbackRsp result) {
		// Example: 10 feedbacks with 6 finished or viewed give a read header formatted with 6 and
		// 10 and an unread header with 4 and 10. A group with no students gets no header. When
		// feedbackList is null, the lists are cleared but the adapter is neither filled nor
		// notified.
		readList.clear();
		unReadList.clear();
		if (result.feedbackList != null) {
			int readCount = 0;
			for (HomeworkFeedback feedback : result.feedbackList) {
				ItemInfo item = new ItemInfo();
				// selected marks finished and enabled marks viewed; either one puts the student in
				// the read group.
				item.selected = feedback.isFinished();
				item.title = feedback.getStudent().studentName;
				item.enabled = feedback.isIsView();
				if (item.selected || item.enabled) {
					++readCount;
					readList.add(item);
				} else {
					unReadList.add(item);
				}
			}
			if (CollectionUtils.isNotEmpty(readList)) {
				ItemInfo title = new ItemInfo();
				title.title = String.format(setTopPrompt(), readCount, result.feedbackList.size()) + getResources().getString(R.string.feedback_read);
				adapter.addNotice(title);
				adapter.addNotices(readList);
			}
			if (CollectionUtils.isNotEmpty(unReadList)) {
				ItemInfo title = new ItemInfo();
				title.title = String.format(setTopPrompt(), result.feedbackList.size() - readCount, result.feedbackList.size()) + getResources().getString(R.string.feedback_unread);
				adapter.addNotice(title);
				adapter.addNotices(unReadList);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public int setTextTitle() {
		return R.string.homework_feedback;
	}

	@Override
	public boolean isHomework() {
		return true;
	}
}
