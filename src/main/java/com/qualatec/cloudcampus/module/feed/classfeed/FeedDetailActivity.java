/*
 * Shows one class feed item and its comments. onInitView reads the feed id, binds a
 * ClassFeedAdapter to the one-item feedBeans list and calls loadConfig to fetch the feed.
 * Scrolling to the end then calls loadComments, which pages comments with the server's page
 * context. Comments collect in the shared comments list, which is set on the feed at index 0
 * before each adapter refresh. A confirmed delete removes the local feed row, posts
 * FeedRefreshEvent and closes the screen, and the back key also closes it.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.FeedRefreshEvent;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.module.feed.bean.FeedBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.LoadMoreRecyclerView;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.Comment;
import com.qualatec.thrift.cloudcampus.GetCommentListRsp;
import com.qualatec.thrift.cloudcampus.GetFeedRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import logging.core.Logger;

public class FeedDetailActivity extends TitleActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    private LoadMoreRecyclerView recyclerView;
    /**
     * handleFeed adds the fetched feed here, and loadComments, onActionDone and the delete path
     * all read index 0, so they need that fetch to have succeeded first.
     */
    private List<FeedBean> feedBeans;
    private ClassFeedAdapter adapter;
    /**
     * Server paging cursor. handleFeed sets it from the feed response, and each comment page then
     * replaces it; loadComments sends it back for the next page, or null when resetting.
     */
    private CommonPageContext pageContext;
    private ClassFeedAdapter.ItemMenuListener clickedHolder;
    /**
     * 0 means no id was found; onInitView closes the screen in that case.
     */
    private long feedId = 0;
    /**
     * Shared by handleFeed, which replaces it with the feed's own comments, and handleComments,
     * which replaces or appends pages before attaching it to the feed with setCommentList.
     */
    List<Comment> comments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Presenter handed to the adapter. render asks for delete confirmation and calls deleteFeed on
     * confirm, and onCommentAction opens an item dialog that forwards the chosen index and row
     * position to handleMenuChoice.
     */
    private BaseFeedPresenter menuListener = new BaseFeedPresenter() {

        @Override
        protected void render() {

            DialogUtils.showConfirmDialog(FeedDetailActivity.this, "确定删除吗？", new DialogUtils.ConfirmListener() {

                @Override
                public void onConfirm() {
                    Logger.debug("ic_delete feed action");
                    menuListener.deleteFeed();
                }

                @Override
                public void onCancel() {

                }

            });
        }

        @Override
        public void onCommentAction(final ClassFeedAdapter.ItemMenuListener holder, final int position) {
            clickedHolder = holder;
            DialogUtils.showItemDialog(FeedDetailActivity.this, position, new DialogUtils.DialogItemListener() {

                @Override
                public void onItemClick(CharSequence charSequence, int index) {
                    menuListener.handleMenuChoice(holder, index, position);
                }

            });

        }

        @Override
        protected void onActionDone(long feedId) {
            // The toast appears only when the passed id is 1000 and the first feed has at least
            // 200 likes or at least 50 comments. For example, 150 likes with 60 comments shows it,
            // while 150 with 40 does not.
            if (feedId == 1000) {
                FeedBean feedBean = feedBeans.get(0);
                if (feedBean.feed.getLikeCount() >= 200 || feedBean.feed.getCommentCount() >= 50) {
                    ToastUtils.show("评论成功");
                }
            }
        }
    };

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText(getResources().getString(R.string.feed_detail_title));
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onInitView() {
        super.onInitView();
        // The id can come in as a long extra or as a string extra. Long.decode also accepts hex or
        // octal forms, and it throws if the string extra is not a number; a missing one keeps 0.
        Long feedId = getIntent().getLongExtra("feedId", 0);
        if (feedId == 0 && getIntent().getStringExtra("feedId") != null) {
            feedId = Long.decode(getIntent().getStringExtra("feedId"));
        }

        // finish() does not leave this method, so the setup below still runs with id 0.
        if (feedId == 0) {
            finish();
        }
        this.feedId = feedId;
        Logger.debug("feedId  " + feedId);
        feedBeans = new ArrayList<>();
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.list);
        recyclerView.setXLayoutManager(new XLinearLayoutManager(this));
        // deleteFeed hands the first feed to the listener together with a callback. The database
        // delete itself uses the clicked holder's feed id.
        adapter = new ClassFeedAdapter(this, R.layout.fragment_class_feed_item, feedBeans, menuListener) {
            @Override
            protected void deleteFeed(final ClassFeedHolder holder) {
                listener.onFeedItemClicked(new TaskCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        Logger.debug("ic_delete feed success");
                        try {
                            // Deletes every FeedBean row whose feedId column matches. A
                            // SQLException is only printed, and the event and close below still
                            // run.
                            DeleteBuilder deleteBuilder = DatabaseHelper.getCurrent().getDao(FeedBean.class).deleteBuilder();
                            deleteBuilder.where().eq("feedId", holder.feedBean.feedId);
                            deleteBuilder.delete();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Lets feed lists elsewhere reload after the local row is gone.
                        EventBus.getDefault().post(new FeedRefreshEvent());
                        noteFragmentStateNotSaved();
                    }

                    @Override
                    public void onError() {
                        Logger.debug("ic_delete single feed error");
                    }
                }, feedBeans.get(0));
            }
        };
        adapter.hideComments();
        adapter.setLikeLimit(200);
        recyclerView.setAdapter(adapter);

        // Enabled before any response arrives; handleFeed then sets it from the response's
        // hasMore.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                Logger.debug("load comments or more...");
                // false continues from the stored pageContext and appends to the comments already
                // shown.
                loadComments(false);
            }

        });
        // Runs last because its callback touches recyclerView and adapter, which must already be
        // set up.
        loadConfig();
    }

    /**
     * Shows a progress dialog and requests the feed by id. The response becomes a FeedBean with
     * its comments, cursor and hasMore flag, and the dialog is dismissed on both success and
     * error.
     */
    private void loadConfig() {
        showProgressDialog(R.string.loading);
        RequestManager.getInstance().getFeed(new RequestManager.ResponseCallback() {

            @Override
            public void onResponse(TBase obj) {
                handleFeed((GetFeedRsp) obj);
            }

            public void handleFeed(GetFeedRsp getFeedRsp) {
                // An empty response adds no feed.
                if (!CollectionUtils.isEmpty(getFeedRsp)) {
                    Logger.debug(getFeedRsp.feed.toString());
                    FeedBean feedBean = new FeedBean();
                    feedBean.feed = getFeedRsp.feed;
                    feedBean.feedId = getFeedRsp.feed.feedId;
                    feedBean.time = getFeedRsp.feed.createTime;
                    feedBeans.add(feedBean);
                    // Comments are replaced only when the feed carries some; an empty list keeps
                    // whatever was already held.
                    if (CollectionUtils.isNotEmpty(getFeedRsp.feed.commentList)) {
                        comments.clear();
                        comments.addAll(getFeedRsp.feed.commentList);
                    }

                    // This cursor becomes the starting point for the first loadComments(false)
                    // call.
                    pageContext = getFeedRsp.context;
                    recyclerView.setLoadMoreEnabled(getFeedRsp.hasMore);
                    adapter.notifyDataChanged();
                }
                dismissProgressDialog();
            }

            @Override
            public void onErrorResponse(String error, int retCode) {
                Logger.debug("onError  retCode" + retCode);
                dismissProgressDialog();
            }
        }, feedId);
    }

    /**
     * reset true sends a null context to start from the first page and replaces the list, while
     * false sends pageContext and appends. Results are handled on the main thread. For example,
     * with 10 comments held, a page of 10 with reset false leaves 20.
     */
    private void loadComments(final boolean reset) {
        RequestManager.getInstance().getCommentList(feedId, reset ? null : pageContext)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            @Override
            public void call(Object obj) {
                handleComments((GetCommentListRsp) obj);
            }

            public void handleComments(GetCommentListRsp getCommentListRsp) {
                // Stored even when the page is empty, so the next request continues from the
                // server's latest cursor.
                pageContext = getCommentListRsp.context;
                if (CollectionUtils.isNotEmpty(getCommentListRsp.commentList)) {
                    if (reset) {
                        comments.clear();
                        comments.addAll(getCommentListRsp.commentList);
                    } else {
                        comments.addAll(getCommentListRsp.commentList);
                        // Only the append path with a non-empty page ends the load-more indicator
                        // here; setLoadMoreEnabled below runs on every response.
                        recyclerView.loadMoreComplete();
                    }
                }
                recyclerView.setLoadMoreEnabled(getCommentListRsp.hasMore);
                feedBeans.get(0).feed.setCommentList(comments);
                adapter.notifyDataChanged();
            }
        }, new Action1() {

            @Override
            public void call(Object obj) {
                handleError((Throwable) obj);
            }

            // On failure the dialog is dismissed, the load-more indicator is ended and a toast is
            // shown.
            public void handleError(Throwable e) {
                dismissProgressDialog();
                recyclerView.loadMoreComplete();
                ToastUtils.show("加载失败");
            }
        });
    }

    /**
     * Both delete success and the back key close the screen through this method.
     */
    private void noteFragmentStateNotSaved() {
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_feed_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The screen is finished here, and the key event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            noteFragmentStateNotSaved();
        }
        return super.onKeyDown(keyCode, event);
    }
}
