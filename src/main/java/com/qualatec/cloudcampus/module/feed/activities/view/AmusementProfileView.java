/*
 * Fills the non-vote detail header of an activity from an Amusement: banner image, title,
 * expandable description, use/like/comment/view counts and a countdown line. The base constructor
 * inflates amusement_detail_head_view through inflateHeader, and only after that does each
 * constructor here look up the child views, so the lookups depend on that order. setAmusementData
 * in the base class stores the model and calls updateViews, which rewrites the bound views from
 * it.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;

/**
 * 活动详情的Profile部分View(非投票的部分)
 */
public class AmusementProfileView extends BaseAmusementProfileView {
	protected ImageView bannerImage;
	protected TextView topic;
	protected TextView useCountText;
	protected TextView likeCountText;
	protected TextView commentCountText;
	protected TextView viewCountText;
	protected TextView retainTimeText;//活动剩余时间
	protected TextView expandableText;

	protected ExpandableTextView expandTextView;//可展开的TextView
	/**
	 * Expanded state for the description, handed to expandTextView with position 0; it is separate
	 * from the base class's expandedStates and lives as long as this view, so it is reused on
	 * every updateViews call.
	 */
	protected SparseBooleanArray expandedStates2 = new SparseBooleanArray();

	public AmusementProfileView(Context context) {
		super(context);
		initView(context);
	}

	public AmusementProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AmusementProfileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);

	}

	private void initView(Context context){
		bannerImage = (ImageView) findViewById(R.id.amusement_banner_img);
		topic = (TextView) findViewById(R.id.amusement_topic);
		expandTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);
		expandableText = (TextView) findViewById(R.id.expandable_text);
		useCountText = (TextView) findViewById(R.id.amusement_count_number);
		likeCountText = (TextView) findViewById(R.id.amusement_count_mark);
		commentCountText = (TextView) findViewById(R.id.amusement_count_comment);
		viewCountText = (TextView) findViewById(R.id.amusement_view_count);
		retainTimeText = (TextView) findViewById(R.id.amusement_retain_time);
	}

	@Override
	protected void inflateHeader(Context context) {
		// Called from the base constructor before this class's fields are initialised; attaching
		// to this view (true) is what makes the inflated children findable by initView.
		LayoutInflater.from(context).inflate(R.layout.amusement_detail_head_view,this,true);
	}

	@Override
	protected void updateViews() {
		if(amusement != null){
			// Without photo URLs the banner uses a local placeholder drawable instead of an image
			// load.
			if(CollectionUtils.isNotEmpty(amusement.getPhotoURL()))
				ImageLoaderHelper.displayGrayFallback(amusement.getPhotoURL(), bannerImage);
			else bannerImage.setImageDrawable(getResources().getDrawable(R.drawable.amusement_banner_loading));
			topic.setText(amusement.actName);
			expandTextView.setText(amusement.content,expandedStates2, 0);
			// Concatenating with an empty string passes a String, so the text overload of setText
			// is used rather than an int resource-id overload.
			useCountText.setText(""+amusement.useCount);
			likeCountText.setText(""+amusement.likeCount);
			commentCountText.setText(""+ amusement.commentCount);
			viewCountText.setText(String.format(getResources().getString(R.string.amusement_view_count), amusement.viewCount));

			// Countdown choice: if the start is still ahead of the server time, show the time
			// until start; e.g. start 1000 and server time 400 give formatDuration(600). Otherwise
			// a positive endTime shows the time left or the ended label, and with no endTime the
			// line is hidden.
			if(amusement.startTime - amusement.curSeverTimeStamp > 0){
				retainTimeText.setVisibility(VISIBLE);
				retainTimeText.setText(getResources().getString(R.string.start_time, DateUtils.formatDuration(amusement.startTime - amusement.curSeverTimeStamp)));
			}else if(amusement.endTime > 0){
				retainTimeText.setVisibility(VISIBLE);
				// Zero or negative once the end has passed, which selects the fixed ended text
				// instead of a duration.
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
