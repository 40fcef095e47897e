/*
 * Base for the paged feed tabs of an amusement detail screen; subclasses supply the row layout and
 * fill each row. tryLoad, called from both setUserVisibleHint and onViewCreated, starts the first
 * load only once the tab is visible, its view exists and no load has begun. loadFeeds fetches a
 * page, puts locally stored feeds first on a refresh of page 0, then replaces or extends feedList.
 * It also switches the flipper between list (0), empty (2) and error (3). Feed actions, posted
 * comments and feed update events all edit that same list and then ask the activity to refresh its
 * header.
 */
package com.qualatec.cloudcampus.module.feed.activities.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.model.FeedUpdateEvent;
import com.qualatec.cloudcampus.module.feed.activities.listener.CommentListener;
import com.qualatec.cloudcampus.module.feed.activities.view.AmusementFeedView;
import com.qualatec.cloudcampus.module.feed.activities.view.ScrollHelper;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.view.recycler.LoadMoreRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.Comment;
import com.qualatec.thrift.cloudcampus.Feed;
import com.qualatec.thrift.cloudcampus.FeedAction;
import com.qualatec.thrift.cloudcampus.GetFeedListRsp;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostCommentRsp;
import com.qualatec.thrift.cloudcampus.PostFeedActionRsp;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

abstract public class BaseAmusementFragment extends BaseFragment implements ScrollHelper.ViewProvider {
    /**
     * Cast from the attached activity in onAttach, so this fragment only works inside an
     * AmusementDetailActivity. It supplies amusementId, classId, amusementType and profileView.
     */
    protected AmusementDetailActivity detailActivity;

    /**
     * viewCreated, userVisible and loading together gate tryLoad. loading is set when the first
     * load starts and is never cleared in this class, so elsewhere it means a first load has been
     * started.
     */
    protected boolean viewCreated;
    protected boolean userVisible;
    protected boolean loading;
    /**
     * Tab index read from the key_fragment_page argument and sent with every request. Only page 0
     * shows locally stored feeds on refresh.
     */
    protected int page;
    protected AmusementFeedAdapter adapter;
    @Bind(R.id.load_more_recycler)
    LoadMoreRecyclerView mLoadMoreRecycler;
    @Bind(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.none_feed_tv)
    TextView noneFeedTv;
    /**
     * Backing list of the adapter. Load results, feed deletion and update events all change this
     * one instance.
     */
    protected List<AmusementFeedBean> feedList = new ArrayList<>();

    /**
     * While true, loading waits for tryLoad's visibility checks; when false, onViewCreated
     * refreshes at once. This class never assigns it.
     */
    protected boolean needsInit = true;

    protected String filterText = "";

    public String getFilterText() {
        return filterText;
    }

    /**
     * Returns this so the call can be chained where the fragment is created.
     */
    public BaseAmusementFragment setFilterText(String filterText) {
        this.filterText = filterText;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        detailActivity = (AmusementDetailActivity) this.activity;
        // getArguments() must be non-null here or this line throws. A missing key reads as page 0.
        page = getArguments().getInt("key_fragment_page");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, so the adapter and feedList
        // outlive view recreation.
        adapter = new AmusementFeedAdapter(activity, getLayoutId(), feedList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. tryLoad then does nothing, and onViewCreated
        // tries again after setting viewCreated.
        userVisible = isVisibleToUser;
        if (needsInit) {
            tryLoad();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_base_amusement, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without lazy init, every view creation rebuilds the list and fetches from the start.
        if (!needsInit) {
            initList();
            loadFeeds(true);
        } else {
            initList();
            // Set only after initList has bound the list and adapter, so a load started by tryLoad
            // always finds its views ready.
            viewCreated = true;
            // If a load already started, for example before the view was recreated, the list shows
            // the current feedList instead of loading again.
            if (loading) {
                showFeedList();
            } else {
                tryLoad();
            }
        }
    }


    /**
     * Server paging cursor. Refresh sends null instead; each response replaces it, and load-more
     * sends it back.
     */
    private CommonPageContext pageContext = null;

    protected void initList() {
        mViewFlipper.setDisplayedChild(1);
        mLoadMoreRecycler.setXLayoutManager(new XLinearLayoutManager(activity));
        mLoadMoreRecycler.setAdapter(adapter);
        mLoadMoreRecycler.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadFeeds(false);
            }
        });
        // Continue paging from the context saved by the last load, if any
        CommonPageContextBean savedContext = CommonPageContextBean.restorePageContext("amusementFeed" + detailActivity.amusementId, AccountManager.getInstance().getUserId());
        // A restored cursor lets the next load-more continue from the last saved position. A
        // refresh ignores it.
        if (savedContext != null) {
            pageContext = savedContext.context;
        }
    }

    /**
     * Used when a load started before this view existed: redraws whatever feedList holds and shows
     * the list child.
     */
    protected void showFeedList() {
        adapter.notifyDataChanged();
        mViewFlipper.setDisplayedChild(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public View getScrollableView() {
        return mLoadMoreRecycler;
    }

    public void scrollToPosition(int position) {
        // The list is null after unbind, so calls that arrive once the view is gone are ignored.
        if (mLoadMoreRecycler != null) {
            mLoadMoreRecycler.scrollToItem(position);
        }
    }

    /**
     * Row layout handed to the adapter in onCreate.
     */
    abstract protected int getLayoutId();

    /**
     * Fills one row; AmusementFeedAdapter.convert calls it for every bind.
     */
    abstract protected void bindItem(RecyclerViewHolder holder, final AmusementFeedBean bean);

    protected void tryLoad() {
        // Visibility keeps hidden tabs from fetching, viewCreated ensures results have views to
        // fill, and loading stops the hint and onViewCreated from both starting a load.
        if (userVisible && viewCreated && !loading) {
            loading = true;
            loadFeeds(true);
        }
    }


    /**
     * With refresh true, a null cursor fetches from the start and the result replaces feedList.
     * With false, the saved pageContext is sent and the result is appended.
     */
    protected void loadFeeds(final boolean refresh) {
        Logger.debug("load amusement feed!");
        RequestManager.getInstance().getFeedList(refresh ? null : pageContext, detailActivity.amusementId, detailActivity.classId, page)
                .observeOn(Schedulers.io())
                .map(new Func1<GetFeedListRsp, List<AmusementFeedBean>>() {
                    @Override
                    public List<AmusementFeedBean> call(GetFeedListRsp rsp) {
                        return buildFeedList(rsp);
                    }

                    // Saves the response's cursor under the amusement key before building beans,
                    // so the next load-more and a later initList both continue from this response.
                    List<AmusementFeedBean> buildFeedList(GetFeedListRsp rsp) {
                        pageContext = rsp.getContext();
                        CommonPageContextBean.savePageContext("amusementFeed" + detailActivity.amusementId, pageContext);
                        List<AmusementFeedBean> list = AmusementFeedBean.fromFeeds(rsp.feedList, detailActivity.amusementId);
                        List<AmusementFeedBean> newList = new ArrayList<>();
                        // Only a refresh of page 0 mixes in the locally stored feeds marked isFake
                        // for this amusement.
                        if (page == 0 && refresh) {
                            // Locally stored feeds are shown ahead of the server's on the first page
                            List<AmusementFeedBean> fakeFeeds = loadCachedFeeds();
                            if (CollectionUtils.isNotEmpty(fakeFeeds)) {
                                for (AmusementFeedBean feed : fakeFeeds) {
                                    // Inserting each at index 0 reverses the query order. Cached
                                    // A, B, C become C, B, A, ahead of the server feeds.
                                    newList.add(0, feed);
                                }
                                // profileView belongs to the activity's UI, so onVoted is posted
                                // to the UI thread from this step.
                                detailActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        detailActivity.profileView.onVoted();
                                    }
                                });
                            }
                        }
                        newList.addAll(list);
                        // The list receives the server's hasMore flag; loading more is then
                        // triggered through the onLoadMore listener set in initList.
                        mLoadMoreRecycler.updateHasMore(rsp.isHasMore());
                        return newList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<AmusementFeedBean>>bindToLifecycle())
                .subscribe(new Action1<List<AmusementFeedBean>>() {
                    @Override
                    public void call(List<AmusementFeedBean> list) {
                        showFeeds(list);
                    }

                    void showFeeds(List<AmusementFeedBean> list) {
                        // Each mode stops its own indicator: refresh stops the activity's
                        // pull-to-refresh, load-more stops the list footer.
                        if (refresh) {
                            detailActivity.stopPullRefresh();
                        } else {
                            mLoadMoreRecycler.finishLoadMore();
                        }
                        detailActivity.showEmptyView(false);
                        // An empty page leaves feedList as it was. An empty refresh over 5 loaded
                        // feeds keeps all 5, and the empty child appears only when feedList holds
                        // nothing.
                        if (list.size() > 0) {
                            mViewFlipper.setDisplayedChild(0);

                            if (refresh) {
                                feedList.clear();
                                feedList.addAll(list);
                            } else {
                                feedList.addAll(list);
                            }
                            adapter.notifyDataChanged();
                        }
                        if (feedList.size() == 0) {
                            mViewFlipper.setDisplayedChild(2);
                            showEmptyText();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    void onError(Throwable throwable) {
                        Logger.error(Log.getStackTraceString(throwable));
                        // A refresh failure switches to the error child 3; a load-more failure
                        // only finishes the footer and keeps the loaded list.
                        if (refresh) {
                            detailActivity.stopPullRefresh();
                            mViewFlipper.setDisplayedChild(3);
                        } else {
                            mLoadMoreRecycler.finishLoadMore();
                        }
                    }
                });
    }

    protected void showEmptyText() {
        // amusementType 3 gets the question wording; every other type gets the general empty text.
        if (detailActivity.amusementType == 3) {
            this.noneFeedTv.setText(R.string.none_question_feed);
        } else {
            this.noneFeedTv.setText(R.string.none_amusement_feed);
        }
    }

    /**
     * Renders feedList with getLayoutId's layout and hands every row to the subclass's bindItem.
     */
    class AmusementFeedAdapter extends RecyclerAdapter<AmusementFeedBean> {

        public AmusementFeedAdapter(Context context, int layoutId, List<AmusementFeedBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, AmusementFeedBean feedBean) {
            // the fragment's bindItem, not the adapter's own hook of that name
            BaseAmusementFragment.this.bindItem(holder, feedBean);
        }

    }

    /**
     * Posts one action for a feed or comment id and, on success, applies its effect to the given
     * views. Each action uses only its own views, so callers may pass null for the rest, as
     * onCommentDelete does for likeView and collectView.
     */
    protected void handleFeedAction(final long feedId, final FeedAction action, final AmusementFeedView feedView, final RichTextView richTextView, final TextView likeView, final TextView collectView) {
        RequestManager.getInstance().postFeedAction(action, Long.valueOf(feedId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostFeedActionRsp>() {
                    @Override
                    public void call(PostFeedActionRsp rsp) {
                        onActionSuccess(rsp);
                    }

                    void onActionSuccess(PostFeedActionRsp rsp) {
                        boolean remove = false;
                        // An action not listed here changes no views but still refreshes the
                        // header below.
                        switch (action) {
                            case DeleteComment -> {
                                Logger.debug("delete comment success");
                                feedView.removeComment(richTextView);
                            }
                            case Like, Unlike -> {
                                Logger.debug("like or unlike success");
                                feedView.toggleLike(likeView);
                            }
                            case Collect, UnCollect -> {
                                Logger.debug("collect or uncollect success");
                                feedView.toggleCollect(collectView);
                            }
                            case DeleteFeed -> {
                                Logger.debug("delete feed success");
                                remove = true;
                            }
                        }
                        // Deleting a feed removes its bean through the adapter. The empty child
                        // appears when that was the last row.
                        if (remove) {
                            adapter.remove(feedView.getFeedData());
                            if (adapter.getDataCount() == 0) {
                                mViewFlipper.setDisplayedChild(2);
                            }
                        }
                        // Runs after every successful action, deletes included.
                        detailActivity.notifyHeaderRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onActionError(throwable);
                    }

                    void onActionError(Throwable throwable) {
                        // A failed like or collect makes its view clickable again so it can be
                        // tapped once more. A failed delete is only logged.
                        switch (action) {
                            case DeleteComment -> {
                                Logger.debug("delete comment failed");
                            }
                            case Like, Unlike -> {
                                Logger.debug("like or unlike failed");
                                likeView.setClickable(true);
                            }
                            case Collect, UnCollect -> {
                                Logger.debug("collect or uncollect failed");
                                collectView.setClickable(true);
                            }
                            case DeleteFeed -> {
                                Logger.debug("delete feed failed");
                            }
                        }
                    }
                });
    }

    class CommentActionHandler implements CommentListener {

        @Override
        public void onReplySubmit(final String replyText, Object[] reviewParam, final TextView commentCountTv, final AmusementFeedView feedView, final Comment replyToComment) {
            // reviewParam[0] must be the Feed. A second element, when present, is the UserInfo
            // sent with the comment; otherwise null is sent.
            Feed feed = (Feed) reviewParam[0];
            UserInfo userInfo = null;
            if (reviewParam.length == 2) {
                userInfo = (UserInfo) reviewParam[1];
            }
            Logger.debug("get reply:" + replyText + feed);
            LinkText linkText = new LinkText(replyText);

            RequestManager.getInstance().postComment(feed.feedId, linkText, userInfo)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PostCommentRsp>() {
                        @Override
                        public void call(PostCommentRsp rsp) {
                            onCommentPosted(rsp);
                        }

                        void onCommentPosted(PostCommentRsp rsp) {
                            Logger.debug("commentId" + rsp.commentId);
                            // The comment appears in the view only after the server returns its
                            // commentId, so a failed post changes nothing.
                            feedView.addComment(replyText, commentCountTv, rsp.commentId, replyToComment);
                            detailActivity.notifyHeaderRefresh();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onCommentError(throwable);
                        }

                        void onCommentError(Throwable throwable) {
                            Logger.debug(throwable.getMessage());
                        }
                    });
        }

        @Override
        public void onCommentDelete(Comment comment, AmusementFeedView itemView, RichTextView commentTv) {
            // Comment deletion goes through the feed-action path with the comment's id. Like and
            // collect views are null because DeleteComment never reads them.
            handleFeedAction(comment.commentId, FeedAction.DeleteComment, itemView, commentTv, null, null);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public AmusementFeedAdapter getAdapter() {
        return adapter;
    }

    public void showContent() {
        mViewFlipper.setDisplayedChild(0);
    }

    private List<AmusementFeedBean> loadCachedFeeds() {
        List<AmusementFeedBean> list;
        try {
            // Selects feeds flagged isFake for this amusement. Any database error yields an empty
            // list, so a refresh still shows the server feeds.
            list = DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class).queryBuilder().where().eq("isFake", true).and().eq("amusementId", detailActivity.amusementId).query();
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    public void reloadIfPending() {
        // Refreshes only when a first load was started earlier. Before that, tryLoad remains
        // responsible for the first load.
        if (loading) {
            loadFeeds(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateVoteFeed(FeedUpdateEvent event) {
        if (event == null) {
            return;
        }
        // pos stays -1 when no feed has the id. The range check then skips the change, but the
        // header is still refreshed.
        int pos = -1;
        for (AmusementFeedBean feed : feedList) {
            if (feed.feedId == event.feedBean.feedId) {
                pos = feedList.indexOf(feed);
                break;
            }
        }
        if (pos >= 0 && pos < feedList.size()) {
            feedList.set(pos, event.feedBean);
            if (!event.isUpdate) {
                adapter.notifyDataChanged();
            } else {
                detailActivity.profileView.voted = false;
                adapter.remove(feedList.get(pos));
                if (feedList.size() == 0) {
                    mViewFlipper.setDisplayedChild(2);
                }
            }
        }
        // Runs whether or not a feed matched the event.
        detailActivity.notifyHeaderRefresh();
    }
}
