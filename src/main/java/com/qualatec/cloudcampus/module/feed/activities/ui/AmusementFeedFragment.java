/*
 * Shows an activity's feed posts in a recycler list and wires each row's AmusementFeedView to
 * like, collect, delete, resume and report actions. tryLoad hands loading to the base class once
 * detailActivity holds its mAmusement; until then it loads the list itself when the page is
 * visible and its view exists. The item layout is picked from detailActivity.amusementType.
 * Deleting splits by state: a fake (unsent) post is dropped through FeedTaskManager and announced
 * on EventBus, while a posted one goes to handleFeedAction as a DeleteFeed action.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.DeleteFeedEvent;
import com.qualatec.cloudcampus.module.feed.ReportActivity;
import com.qualatec.cloudcampus.module.feed.activities.listener.FeedItemListener;
import com.qualatec.cloudcampus.module.feed.activities.view.AmusementFeedView;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.cloudcampus.FeedAction;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AmusementFeedFragment extends BaseAmusementFragment{


    /**
     * The page type travels in the arguments bundle under key_fragment_page, so Android restores
     * it when it re-creates the fragment.
     */
    public static AmusementFeedFragment newInstance(int type) {
        AmusementFeedFragment fragment = new AmusementFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_fragment_page", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void tryLoad() {
        // Once detailActivity reports its data loaded, loading goes to the base class; otherwise it
        // loads only when visible with a created view.
        if (detailActivity != null && detailActivity.mAmusement != null) {
            super.tryLoad();
        } else {
            if (userVisible && viewCreated) {
                loading = true;
                loadFeeds(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // amusementType 3 selects the question layout and any other value the plain feed layout;
        // detailActivity is read without a null check, so it must be set before the adapter asks
        // for a layout.
        return detailActivity.amusementType == 3 ? R.layout.amsument_detail_question_view_item : R.layout.amusement_detail_feed_view_item;
    }

    /**
     * Fresh listener objects are attached on every bind, so a recycled row never keeps the
     * handlers of the bean it showed before; the read-only flag is re-applied each time too.
     */
    @Override
    protected void bindItem(final RecyclerViewHolder holder, final AmusementFeedBean bean) {
        AmusementFeedView mAmusementFeedView = holder.getView(R.id.amusement_feed_view);

        mAmusementFeedView.bindFeed(bean, holder.getItemPosition());
        mAmusementFeedView.setReadOnly(this.detailActivity.readOnly);
        mAmusementFeedView.setAmusementFeedActionsListener(new AmusementFeedActionsHandler());
        mAmusementFeedView.setAmusementFeedCommentListener(new CommentActionHandler());
        mAmusementFeedView.setPhotoOnLongClickListener(new ImageGridViewLinearLayout.ItemLongClickListener() {

            @Override
            public void onItemLongClick(View v) {
                // Long-pressing a photo offers reporting only for posted feeds; on a fake feed the
                // press does nothing.
                if (!bean.isFake) {
                    DialogUtils.showItemsDialog(activity,
                            R.array.class_feed_report,
                            new DialogUtils.DialogItemListener() {
                                @Override
                                public void onItemSelected(CharSequence selectStr, int which) {
                                    ReportActivity.startReportAct(
                                            AmusementFeedFragment.this.activity,
                                            bean.feedId);
                                }
                            });
                }
            }
        });

    }

    /**
     * Callback names don't match their effect: onTextBind toggles like, onTextLongClick toggles
     * collect, onItemClick deletes and onFeedClick resumes a stalled upload.
     */
    class AmusementFeedActionsHandler implements FeedItemListener {

        @Override
        public void onTextBind(final TextView tvLiked, AmusementFeedView amusementFeedView) {
            FeedAction feedAction;
            // The action is the opposite of the current flag: isLiked true sends Unlike, false
            // sends Like; the flag itself is not flipped here.
            feedAction = amusementFeedView.getFeedData().feed.isLiked ? FeedAction.Unlike : FeedAction.Like;

            Timber.d("feed.isLiked    " + amusementFeedView.getFeedData().feed.isLiked + "  feedId:" + amusementFeedView.getFeedData().feed.getFeedId());
            // Only the like label is passed, in the fifth slot, so handleFeedAction has just that
            // TextView to update.
            handleFeedAction(amusementFeedView.getFeedData().feed.feedId, feedAction, amusementFeedView, null, tvLiked, null);
        }

        @Override
        public void onTextLongClick(final TextView tvCollect, AmusementFeedView amusementFeedView) {
            FeedAction feedAction;
            feedAction = amusementFeedView.getFeedData().feed.isCollected ? FeedAction.UnCollect : FeedAction.Collect;
            // Same toggle for collecting: isCollected true sends UnCollect, and tvCollect takes
            // the sixth slot.
            handleFeedAction(amusementFeedView.getFeedData().feed.feedId, feedAction, amusementFeedView, null, null, tvCollect);
        }

        @Override
        public void onItemClick(final AmusementFeedView amusementFeedView) {
            final AmusementFeedBean bean = amusementFeedView.getFeedData();
            DialogUtils.showConfirmDialog(activity, "确定删除吗？", new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (CollectionUtils.isNotEmpty(bean)) {
                        // unsent feeds are only removed locally, posted ones on the server
                        if (bean.isFake && CollectionUtils.isNotEmpty(bean.fakeFeed)) {
                            Timber.d("del feed from local");
                            long id = bean.fakeFeed.feedId;
                            // The pending upload task is dropped before the event goes out.
                            FeedTaskManager.getInstance().deleteFeedTask(id);
                            // The event carries the unsent feed's id, so listeners can drop the
                            // local row.
                            EventBus.getDefault().post(new DeleteFeedEvent(id));
                        } else if (!bean.isFake) {
                            // Reached only for posted feeds; a fake bean whose fakeFeed is empty
                            // matches neither branch and nothing is deleted.
                            Timber.d("del feed from server this.delFeedBean.feedId  " + bean.feedId);
                            // No TextViews are passed, since deleting updates no label.
                            handleFeedAction(bean.feedId, FeedAction.DeleteFeed, amusementFeedView, null, null, null);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void onFeedClick(AmusementFeedBean bean) {
            // Needs bean.fakeFeed to be non-null; pending is cleared on the local copy right after
            // the resume request, without waiting for the task's outcome.
            FeedTaskManager.getInstance().resumeFeedTask(bean.fakeFeed.feedId);
            bean.fakeFeed.pending = false;
        }
    }
}
