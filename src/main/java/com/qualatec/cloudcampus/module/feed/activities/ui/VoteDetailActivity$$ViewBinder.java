/*
 * Connects VoteDetailActivity's annotated fields and click handlers to its inflated layout. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target,
 * then attaches click listeners for the vote and invite buttons. unbind clears the same fields so
 * the activity no longer holds the views.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.view.View;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;

public class VoteDetailActivity$$ViewBinder<T extends VoteDetailActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails during binding if the layout lacks the id, so a layout that
        // drops one of these views breaks the screen as soon as it binds rather than later; the
        // quoted text only names the field in that failure message.
        target.mAmusementFeedView = finder.castView((View) finder.findRequiredView(source, R.id.vote_detail_feed, "field 'mAmusementFeedView'"), R.id.vote_detail_feed, "field 'mAmusementFeedView'");
        target.mRankTv = finder.castView((View) finder.findRequiredView(source, R.id.vote_detail_rank, "field 'mRankTv'"), R.id.vote_detail_rank, "field 'mRankTv'");
        target.mUpTv = finder.castView((View) finder.findRequiredView(source, R.id.vote_detail_up, "field 'mUpTv'"), R.id.vote_detail_up, "field 'mUpTv'");
        target.mNumTv = finder.castView((View) finder.findRequiredView(source, R.id.vote_detail_num, "field 'mNumTv'"), R.id.vote_detail_num, "field 'mNumTv'");
        target.mDistanceTv = finder.castView((View) finder.findRequiredView(source, R.id.vote_detail_distance, "field 'mDistanceTv'"), R.id.vote_detail_distance, "field 'mDistanceTv'");
        View view;
        // The same view object serves as both the field and the click source, so it is kept in a
        // local before the listener is attached.
        view = (View) finder.findRequiredView(source, R.id.vote_detail_vote, "field 'voteBtn' and method 'onVote'");
        target.voteBtn = finder.castView(view, R.id.vote_detail_vote, "field 'voteBtn'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled. The clicked view is cast to TextView because onVote takes one.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVote(finder.<TextView>castParam(p0, "doClick", 0, "onVote", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.vote_detail_invite, "field 'inviteBtn' and method 'invite'");
        target.inviteBtn = finder.castView(view, R.id.vote_detail_invite, "field 'inviteBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invite();
            }
        });
        target.mLayout = finder.castView((View) finder.findRequiredView(source, R.id.vote_detail_layout, "field 'mLayout'"), R.id.vote_detail_layout, "field 'mLayout'");
        target.mMyInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_vote_detail_info_layout, "field 'mMyInfoLayout'"), R.id.my_vote_detail_info_layout, "field 'mMyInfoLayout'");
    }

    @Override
    public void unbind(T target) {
        // Must clear every field that bind sets, including the two button fields.
        target.mAmusementFeedView = null;
        target.mRankTv = null;
        target.mUpTv = null;
        target.mNumTv = null;
        target.mDistanceTv = null;
        target.voteBtn = null;
        target.inviteBtn = null;
        target.mLayout = null;
        target.mMyInfoLayout = null;
    }
}
