/*
 * Per-class variant of the homework feedback list. It fetches the feedback for the chosen class
 * and the intent's homework id through an Observable, then splits students into read and unread
 * groups, each under a header that gives its count out of the total.
 */
package com.qualatec.cloudcampus.module.homework;

import android.os.Bundle;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.notice.ItemInfo;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFeedbackActivity;
import com.qualatec.thrift.cloudcampus.GetHomeWorkFeedBackByClassRsp;
import com.qualatec.thrift.cloudcampus.HomeworkFeedback;

import java.util.List;

import rx.functions.Action1;

public class HomeworkFeedbackByClassActivity extends BaseFeedbackActivity<GetHomeWorkFeedBackByClassRsp> {

	private long feedbackId;

	@Override public void onInitData(Bundle savedInstanceState) {
		super.onInitData(savedInstanceState);
		classInfos = (List) getIntent().getSerializableExtra("class");
		// A missing "Id" extra yields -1 here. The class list comes from the serializable "class"
		// extra.
		feedbackId = getIntent().getLongExtra("Id", -1);
	}

	@Override public void requestNet() {
		// classId stays 0 when there is no class list; otherwise the class at selectedIndex is
		// used.
		long classId = 0;
		if (CollectionUtils.isNotEmpty(classInfos)) {
			classId = classInfos.get(selectedIndex).classId;
		}

		// On success the response is bound first and the dialog dismissed after. On failure the
		// dialog is dismissed and the empty view updated.
		RequestManager.getInstance().getHomeWorkFeedBackByClass(classId, feedbackId).subscribe(new Action1<GetHomeWorkFeedBackByClassRsp>() {
			@Override
			public void call(GetHomeWorkFeedBackByClassRsp getHomeWorkFeedBackByClassRsp) {
				processResponse(getHomeWorkFeedBackByClassRsp);
				dismissProgressDialog();
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				dismissProgressDialog();
				updateEmptyView();
			}
		});
	}

	@Override
	public void processResponse(GetHomeWorkFeedBackByClassRsp result) {
		readList.clear();
		unReadList.clear();
		int readCount = 0;
		for (HomeworkFeedback feedback : result.homeWorkList) {
			ItemInfo item = new ItemInfo();
			// Only the finished flag is copied from the feedback here; enabled keeps whatever
			// value ItemInfo starts with.
			item.selected = feedback.isFinished();
			item.title = feedback.getStudent().studentName;
			if (item.selected || item.enabled) {
				++readCount;
				readList.add(item);
			} else {
				unReadList.add(item);
			}
		}
		// Example: 8 students with 5 counted as read give headers built from 5 and 8 and from 3
		// and 8. A group with no students gets no header.
		if (CollectionUtils.isNotEmpty(readList)) {
			ItemInfo title = new ItemInfo();
			title.title = String.format(setTopPrompt(), readCount, result.homeWorkList.size()) + getResources().getString(R.string.feedback_read);
			adapter.addNotice(title);
			adapter.addNotices(readList);
		}
		if (CollectionUtils.isNotEmpty(unReadList)) {
			ItemInfo title = new ItemInfo();
			title.title = String.format(setTopPrompt(), result.homeWorkList.size() - readCount, result.homeWorkList.size()) + getResources().getString(R.string.feedback_unread);
			adapter.addNotice(title);
			adapter.addNotices(unReadList);
		}
		adapter.notifyDataSetChanged();
	}

	@Override public int setTextTitle() {
		return R.string.homework_feedback;
	}

	@Override public boolean isHomework() {
		return true;
	}
}
