/*
 * Renders the ranking tab. Each row shows rank, avatar, nickname, optional tag, school scope, vote
 * count, expandable text, up to three photos and an audio clip, and a tap opens VoteDetailActivity
 * for that feed. One expandStates map is shared by every bind, keyed by item position, so a row's
 * expanded or collapsed text survives view recycling. Every optional part is set to visible or
 * hidden on each bind, because a recycled holder still carries the previous row's state.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.qualatec.appframework.util.ClipboardUtil;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.manger.VoicePlayer;
import com.qualatec.cloudcampus.media.PlayProgressBar;
import com.qualatec.cloudcampus.module.feed.ReportActivity;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.image.ImageSameSizeGridView;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.text.ExpandableTextView;
import com.qualatec.thrift.cloudcampus.Audio;
import com.qualatec.thrift.cloudcampus.LinkText;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class AmusementRankFragment extends BaseAmusementFragment {
    /**
     * Passed to each ExpandableTextView.bindText together with the holder's position, which is its
     * key.
     */
    private final SparseBooleanArray expandStates = new SparseBooleanArray();

    public static AmusementRankFragment newInstance(int type) {
        AmusementRankFragment fragment = new AmusementRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_fragment_page", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.amusement_detail_vote_feed_ranking_item;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, final AmusementFeedBean bean) {
        // The rank is wrapped in a label, e.g. ranking 2 gives "第2名".
        holder.setText(R.id.ranking_feed_rank, "第" + bean.feed.getRanking() + "名");
        CircleUrlImageView avatarImg = holder.getView(R.id.ranking_feed_icon);
        avatarImg.setUrl(bean.feed.getUser().getAvatarURL());
        holder.setText(R.id.ranking_feed_name, bean.feed.getUser().getNickName());
        String tag = bean.feed.getUser().getTag();
        TextView tagView = holder.getView(R.id.ranking_feed_tag_view);
        // A non-empty tag is shown with a size derived from 28 px through DisplayUtils.px2dp;
        // otherwise the view is GONE so it takes no space.
        if (CollectionUtils.isNotEmpty(tag)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag);
            tagView.setTextSize(DisplayUtils.px2dp(28.0F));
        } else {
            tagView.setVisibility(View.GONE);
        }
        // A missing scope writes an empty string rather than leaving the old row's school in
        // place.
        holder.setText(R.id.ranking_feed_school, bean.feed.getScope() != null ? bean.feed.getScope().getText() : "");
        holder.setText(R.id.ranking_feed_votes, "" + bean.feed.getVotes());

        // Content counts only when it exists and its text is non-empty; otherwise the expandable
        // view is hidden.
        final LinkText txt = (bean.feed.content != null && !TextUtils.isEmpty(bean.feed.content.getText())) ? bean.feed.content : null;
        final ExpandableTextView expandView = holder.getView(R.id.expand_text_view);
        if (txt != null) {
            expandView.setVisibility(View.VISIBLE);
            expandView.bindText(txt, expandStates, holder.getItemPosition());
            expandView.setContentOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtils.showItemsDialog(activity, R.array.class_feed_dialog_copy, new DialogUtils.DialogItemListener() {
                        @Override
                        public void onItemSelected(CharSequence selectStr, int which) {
                            // Item 0 copies the displayed text to the clipboard, item 1 reports
                            // the feed; any other index does nothing.
                            switch (which) {
                                case 0:
                                    Timber.d("copy: " + expandView.getText());
                                    ClipboardUtil.copy(expandView.getText());
                                    break;
                                case 1:
                                    ReportActivity.startReportAct(activity, bean.feed.getFeedId());
                                    break;
                            }
                        }
                    });
                    // Returning true consumes the long-press so it does not also fire as a click.
                    return true;
                }
            });
        } else {
            expandView.setVisibility(View.GONE);
        }

        List<String> allPhotos = bean.feed.getPhotoList();
        if (!CollectionUtils.isEmpty(allPhotos)) {
            holder.getView(R.id.ranking_feed_photos_layout).setVisibility(View.VISIBLE);
            ImageSameSizeGridView photosView = holder.getView(R.id.ranking_feed_photos);
            // The shown photos are copied into a new list rather than handing over the subList
            // view.
            ArrayList<String> photos = new ArrayList<>();
            // Three or more photos show the first three plus the "more" marker, e.g. 5 photos show
            // 3; exactly 3 also shows the marker. Fewer show all, with the marker INVISIBLE so it
            // still keeps its layout space.
            if (allPhotos.size() >= 3) {
                holder.getView(R.id.ranking_feed_more).setVisibility(View.VISIBLE);
                photos.addAll(allPhotos.subList(0, 3));
            } else {
                holder.getView(R.id.ranking_feed_more).setVisibility(View.INVISIBLE);
                photos.addAll(allPhotos);
            }
            photosView.setImageUrls(photos);
        } else {
            holder.getView(R.id.ranking_feed_photos_layout).setVisibility(View.GONE);
        }

        Audio audio = bean.feed.getAudio();
        PlayProgressBar mAudioView = holder.getView(R.id.ranking_feed_audio);
        if (audio != null) {
            mAudioView.setVisibility(View.VISIBLE);
            mAudioView.setDuring(audio.getDuration());
            mAudioView.setAudioSource(audio.getAudioURL(), false);
        } else {
            mAudioView.setVisibility(View.GONE);
        }

        // A tap reports the feed-clicked event titled Rank, releases the shared VoicePlayer, then
        // opens VoteDetailActivity with the feedId extra.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEvent.VOTEACTIVITYDETAIL_FEED_CLICKED.addParam("title", "Rank").report();
                VoicePlayer.getInstance().release();
                Intent intent = new Intent();
                intent.setClass(activity, VoteDetailActivity.class);
                intent.putExtra("feedId", bean.feedId);
                AmusementRankFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void showEmptyText() {
        // Replaces the base empty message with the ranking-specific text.
        noneFeedTv.setText(R.string.none_amusement_feed_rank);
    }
}
