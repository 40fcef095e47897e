/*
 * Lists the entries of a vote activity, each in an AmusementFeedView whose layout depends on the
 * page number. Voting posts a Vote request off the main thread and, on success, raises the shown
 * count by one locally. Deleting an entry removes it from the adapter, resets the profile's voted
 * flag, refreshes the header, shows the empty state when the list is drained and then deletes the
 * bean's database row. Tapping a posted entry opens VoteDetailActivity, and a stalled upload is
 * either published again or resumed depending on feedType.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.manger.VoicePlayer;
import com.qualatec.cloudcampus.module.feed.ReportActivity;
import com.qualatec.cloudcampus.module.feed.activities.listener.ExpandListener;
import com.qualatec.cloudcampus.module.feed.activities.listener.FeedActionListener;
import com.qualatec.cloudcampus.module.feed.activities.view.AmusementFeedView;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.cloudcampus.FeedAction;
import com.qualatec.thrift.cloudcampus.PostFeedActionRsp;

import timber.log.Timber;

import java.sql.SQLException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AmusementVoteFragment extends BaseAmusementFragment {

    public static AmusementVoteFragment newInstance(int type) {
        AmusementVoteFragment fragment = new AmusementVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_fragment_page", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Page 2 uses item_1, page 3 uses item_2, any other page item_0.
        return page == 2 ? R.layout.amusement_detail_vote_feed_item_1 :
                (page == 3 ? R.layout.amusement_detail_vote_feed_item_2 : R.layout.amusement_detail_vote_feed_item_0);
    }

    @Override
    protected void bindItem(final RecyclerViewHolder holder, final AmusementFeedBean bean) {
        final AmusementFeedView mAmusementFeedView = holder.getView(R.id.amusement_feed_view);
        mAmusementFeedView.bindVoteFeed(bean, holder.getItemPosition());
        mAmusementFeedView.setAmusementVoteFeedActionsListener(new VoteFeedActionsHandler());
        mAmusementFeedView.setAmusementFeedCommentListener(new CommentActionHandler());
        mAmusementFeedView.setPhotoOnLongClickListener(new ImageGridViewLinearLayout.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View v) {
                // Reporting is offered only for posted entries; long-pressing a photo of a fake
                // one does nothing.
                if (!bean.isFake) {
                    DialogUtils.showItemsDialog(activity,
                            R.array.class_feed_report,
                            new DialogUtils.DialogItemListener() {
                                @Override
                                public void onItemSelected(CharSequence selectStr, int which) {
                                    ReportActivity.startReportAct(activity,
                                            bean.feedId);
                                }
                            });
                }
            }
        });

        mAmusementFeedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fake entries don't open the detail screen; for posted ones the shared
                // VoicePlayer is released before the event is reported and the activity started.
                if (!bean.isFake) {
                    VoicePlayer.getInstance().release();
                    UmengEvent.VOTEACTIVITYDETAIL_FEED_CLICKED.addParam("title", "vote").report();
                    Intent intent = new Intent();
                    intent.setClass(activity, VoteDetailActivity.class);
                    intent.putExtra("feedId", bean.feedId);
                    AmusementVoteFragment.this.startActivity(intent);
                }
            }
        });

        // The ExpandListener's onExpand callback serves here as the delete request, confirmed
        // through a dialog first.
        mAmusementFeedView.setAmusementVoteFeedDeleteListener(new ExpandListener() {
            @Override
            public void onExpand(final AmusementFeedView feedView) {
                DialogUtils.showConfirmDialog(activity, "确定删除吗？", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The row is removed before the header is refreshed, and feedList is
                        // checked only after adapter.remove, so when it holds nothing the flipper
                        // shows child 2.
                        adapter.remove(bean);
                        detailActivity.profileView.voted = false;
                        detailActivity.notifyHeaderRefresh();
                        if (feedList.size() == 0) {
                            mViewFlipper.setDisplayedChild(2);
                        }
                        // The database delete runs after the UI update; a SQLException is only
                        // printed, so the row stays gone from the list even if the stored bean
                        // remains.
                        try {
                            DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class)
                                    .delete(bean);
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true to opt this page into EventBus.
        return true;
    }

    @Override
    protected void tryLoad() {
        // Unlike the feed page, this always loads directly when visible with a created view,
        // ignoring detailActivity's loaded flag.
        if (userVisible && viewCreated) {
            loading = true;
            loadFeeds(true);
        }
    }

    @Override
    protected void showEmptyText() {
        // Pages 2 and 3 show the people-in-ranking empty text; every other page keeps the base
        // message.
        if (page == 2 || page == 3) noneFeedTv.setText(R.string.none_people_in_amusement_feed_rank);
        else super.showEmptyText();
    }

    class VoteFeedActionsHandler implements FeedActionListener {

        @Override
        public void onActionClick(final TextView tvAction, final TextView tvSubAction, final
        AmusementFeedView amusementFeedView) {
            // The vote button is disabled before the request and re-enabled only on failure, so
            // after a success it stays disabled and the entry can't be voted twice from this row.
            tvAction.setEnabled(false);
            // The request is made on a new thread and its result delivered on the main thread,
            // where the TextViews may be touched.
            RequestManager.getInstance().postFeedAction(FeedAction.Vote,
                    amusementFeedView.getFeedData().feedId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PostFeedActionRsp>() {
                @Override
                public void call(
                        PostFeedActionRsp postFeedActionRsp) {
                    Timber
                            .d("vote success");
                    // The count is raised locally rather than read back from the response, e.g. 41
                    // becomes 42 in total_voted_num, and the label then switches to voted.
                    long votes = amusementFeedView.getFeedData().feed.getVotes();
                    amusementFeedView.getFeedData().feed.setVotes(++votes);
                    amusementFeedView.getFeedData().feed.setIsVoted(true);
                    tvSubAction.setText(tvSubAction.getContext().getString(R.string.total_voted_num, "" + votes));
                    tvAction.setText(R.string.voted);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Timber
                            .e(android.util.Log.getStackTraceString(throwable));
                    // On failure the stack trace is logged and the button enabled again for
                    // another try.
                    tvAction.setEnabled(true);
                }
            });
        }

        @Override
        public void onFeedUpdate(AmusementFeedBean bean) {
            // feedType 2 is published again from the bean itself; other types resume the task
            // keyed by fakeFeed.feedId. Both paths need fakeFeed non-null, since pending is
            // cleared on it afterwards.
            if (bean.feedType == 2) {
                FeedTaskManager.getInstance().publishAmusement(bean);
            } else {
                FeedTaskManager.getInstance().resumeFeedTask(bean.fakeFeed.feedId);
            }
            bean.fakeFeed.pending = false;
        }
    }
}
