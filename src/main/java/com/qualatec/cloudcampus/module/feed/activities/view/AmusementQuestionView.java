/*
 * Question-type variant of the activity header: it reuses the parent's layout and bindings, but
 * also labels the question, answer and approval counters and formats the view count with a
 * question-specific string. Parent construction inflates the layout and binds the shared views
 * before initQuestionViews looks up the three extra labels.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;

public class AmusementQuestionView extends AmusementProfileView {

	private TextView questionText;
	private TextView answerText;
	private TextView confirmText;

	public AmusementQuestionView(Context context) {
		super(context);
		initQuestionViews();
	}

	public AmusementQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initQuestionViews();
	}

	/**
	 * Runs after the parent constructor, so the layout inflated by the inherited inflateHeader is
	 * already attached and these ids can be found.
	 */
	private void initQuestionViews(){
		questionText = (TextView) findViewById(R.id.text_question);
		answerText = (TextView) findViewById(R.id.text_answer);
		confirmText = (TextView) findViewById(R.id.text_confirm);
	}

	@Override
	protected void updateViews() {
		if(amusement != null){
			if(CollectionUtils.isNotEmpty(amusement.getPhotoURL()))
				ImageLoaderHelper.displayGrayFallback(amusement.getPhotoURL(), bannerImage);
			else bannerImage.setImageDrawable(getResources().getDrawable(R.drawable.amusement_banner_loading));
			topic.setText(amusement.actName);
			expandTextView.setText(amusement.content,expandedStates2, 0);
			useCountText.setText(""+amusement.useCount);
			likeCountText.setText(""+amusement.likeCount);
			commentCountText.setText(""+amusement.commentCount);
			// The three labels (question, answer, approve) are fixed texts written on every
			// update, not values read from the model.
			questionText.setText("问题");
			answerText.setText("回答");
			confirmText.setText("认可");

			// Uses amusement_view_question instead of the parent's amusement_view_count; the
			// countdown below follows the same three cases as the parent.
			viewCountText.setText(String.format(getResources().getString(R.string.amusement_view_question), amusement.viewCount));

			if(amusement.startTime - amusement.curSeverTimeStamp > 0){
				retainTimeText.setVisibility(VISIBLE);
				retainTimeText.setText(getResources().getString(R.string.start_time, DateUtils.formatDuration(amusement.startTime - amusement.curSeverTimeStamp)));
			}else if(amusement.endTime > 0){
				retainTimeText.setVisibility(VISIBLE);
				long retainTime = amusement.endTime-amusement.curSeverTimeStamp;
				if(retainTime>0)
					retainTimeText.setText(String.format(getResources().getString(R.string.amusement_retain_time), DateUtils.formatDuration(retainTime)));
				else
					retainTimeText.setText("已结束");
			}
			else retainTimeText.setVisibility(GONE);
		}
	}
}
