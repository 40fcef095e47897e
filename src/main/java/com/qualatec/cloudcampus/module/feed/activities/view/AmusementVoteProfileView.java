/*
 * Builds the header for a vote-type activity from an Amusement: banner, title, expandable
 * description, optional audio clip, candidate and voter counts, a countdown, and either a join
 * button or a row of vote buttons. The base constructor inflates amusement_detail_head_view_v3,
 * then initView binds views and click handlers that forward to a VoteActionListener. updateViews
 * picks the countdown case and button state from start, end and server time, myFeedId, isCandidate
 * and the inherited voted flag; onVoted sets that flag and switches the buttons at once.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.media.PlayProgressBar;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.thrift.cloudcampus.Audio;

public class AmusementVoteProfileView extends BaseAmusementProfileView {
	private ImageView bannerImage;
	private TextView topicText;
	private TextView retainTimeText;//活动剩余时间
	private TextView joinPeopleNumText;
	private TextView votedPeopleNumText;
	private ExpandableTextView contentText;

	private TextView joinButton;

	private LinearLayout voteButtonsLayout;
	private TextView votedInfoText;
	private TextView inviteButton;
	private PlayProgressBar audioProgressBar;

	/**
	 * While null, join, my-detail and invite clicks do nothing and report no event.
	 */
	private VoteActionListener voteActionListener;

    public AmusementVoteProfileView(Context context) {
		super(context);
		initView(context);
	}

	public AmusementVoteProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AmusementVoteProfileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);

	}

	private void initView(Context context){
		bannerImage = (ImageView) findViewById(R.id.vote_banner_img);
		topicText = (TextView) findViewById(R.id.vote_topic);
		retainTimeText = (TextView) findViewById(R.id.vote_retain_time);
		joinPeopleNumText = (TextView) findViewById(R.id.vote_join_people_num);
		votedPeopleNumText = (TextView) findViewById(R.id.voted_people_num);
		contentText = (ExpandableTextView) findViewById(R.id.expand_text_view);
		joinButton = (TextView) findViewById(R.id.vote_join);
		joinButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(voteActionListener != null){
					UmengEvent.VOTEACTIVITYDETAIL_JOIN_BTN.reportEvent();
					voteActionListener.onJoinClick();
				}
			}
		});
		voteButtonsLayout = (LinearLayout) findViewById(R.id.vote_btns_layout);
		votedInfoText = (TextView) findViewById(R.id.voted_info);
		votedInfoText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when amusement.myFeedId is nonzero; it reads amusement, so
				// setAmusementData must have run before the user can click.
				if(amusement.myFeedId != 0 && voteActionListener != null){
					UmengEvent.VOTEACTIVITYDETAIL_MYDETAIL_BTN.reportEvent();
					voteActionListener.onMyDetailClick();
				}
			}
		});
		inviteButton = (TextView) findViewById(R.id.vote_invite);
		inviteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if(amusement.myFeedId != 0 && voteActionListener != null)
					voteActionListener.onInviteClick();
			}
		});
		audioProgressBar = (PlayProgressBar) findViewById(R.id.vote_topic_audio);
	}

	@Override
	protected void inflateHeader(Context context) {
		LayoutInflater.from(context).inflate(R.layout.amusement_detail_head_view_v3,this,true);
	}

	@Override
	protected void updateViews() {
		if(amusement != null){
		    // Case order matters: a start still ahead of server time wins even when endTime is
		    // set, and in that case only the countdown is written, so the join and vote buttons
		    // keep their previous visibility.
		    if(amusement.startTime - amusement.curSeverTimeStamp > 0){
				retainTimeText.setVisibility(VISIBLE);
				retainTimeText.setText(getResources().getString(R.string.start_time, DateUtils.formatDuration(amusement.startTime - amusement.curSeverTimeStamp)));
			}else if(amusement.endTime > 0){
				retainTimeText.setVisibility(VISIBLE);
				// Example: endTime 500 and server time 200 give 300, so the buttons are refreshed
				// and the remaining time shown; server time 600 gives -100 and takes the ended
				// branch.
				long retainTime = amusement.endTime-amusement.curSeverTimeStamp;
				if(retainTime>0){
					updateVoteButtons();
					retainTimeText.setText(String.format(getResources().getString(R.string.amusement_retain_time), DateUtils.formatDuration(retainTime)));
				}
				else{
					retainTimeText.setText("已结束");
					// After the end, the button row appears only when myFeedId is nonzero, with
					// the invite button relabelled to share the ranking; otherwise visibility
					// stays as it was.
					if(amusement.myFeedId != 0){
						joinButton.setVisibility(GONE);
						voteButtonsLayout.setVisibility(VISIBLE);
						inviteButton.setText(R.string.share_my_ranking);
					}
				}
			}
			else{
				updateVoteButtons();
				retainTimeText.setVisibility(GONE);
				//改变MarginTOP
				LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				param.setMargins(0,0,0,0);
				joinPeopleNumText.setLayoutParams(param);
			}
			joinPeopleNumText.setText(getResources().getString(R.string.vote_join_people_num,""+amusement.candidateCount));
			votedPeopleNumText.setText(getResources().getString(R.string.voted_people_num, "" + amusement.voteUserCount));

			if(CollectionUtils.isNotEmpty(amusement.getPhotoURL()))
				ImageLoaderHelper.displayGrayFallback(amusement.getPhotoURL(), bannerImage);
			else bannerImage.setImageDrawable(getResources().getDrawable(R.drawable.amusement_banner_loading));
			String title = amusement.actName;
			topicText.setText(title);
			// Uses the base class's expandedStates map at position 0.
			contentText.setText(amusement.content, expandedStates, 0);

            Audio audio = amusement.getAudio();
            // The player is shown only when both the Audio object and its URL are non-null;
            // otherwise it is hidden.
            if (audio != null && audio.getAudioURL() != null) {
                audioProgressBar.setVisibility(View.VISIBLE);
                audioProgressBar.setAudioSource(audio.getAudioURL(), false);
                audioProgressBar.setDuring(audio.getDuration());
            } else {
                audioProgressBar.setVisibility(View.GONE);
            }
		}
	}

	/**
	 * Does nothing unless amusement.isCandidate. Then the join button shows only when myFeedId is
	 * 0 and voted is false; in every other case the button row shows with the invite-to-vote
	 * label.
	 */
	private void updateVoteButtons(){
		if(amusement.isCandidate){//入围作品
			if(amusement.myFeedId == 0 && !voted){
				voteButtonsLayout.setVisibility(GONE);
				joinButton.setVisibility(VISIBLE);
			}else{
				joinButton.setVisibility(GONE);
				voteButtonsLayout.setVisibility(VISIBLE);
				inviteButton.setText(R.string.invite_friends_to_vote);
			}
		}
	}
	@Override
	public void onVoted() {
		voted = true;
		joinButton.setVisibility(GONE);
		voteButtonsLayout.setVisibility(VISIBLE);
	}

	/**
	 * 点击的回调
	 */
	public interface VoteActionListener{
		public void onJoinClick();
		public void onMyDetailClick();
		public void onInviteClick();
	}



	public void setOnClicksListener(VoteActionListener voteActionListener){
		this.voteActionListener  = voteActionListener;
	}


}
