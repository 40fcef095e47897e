/*
 * Shows the current user's feed notifications in a paged pull-to-refresh list, one row per
 * MiniFeed marked as a comment, like or collection. The activity is the RecyclerPageLoader's
 * DataSource: it fetches pages over the network and serves a local feed cache through the ORMLite
 * DAO. The page context is restored on start, saved after every valid response, and sent for
 * follow-up pages. The title's right button asks the server to clean all messages, then empties
 * the cache and the list. After each load or clear, the empty view and the right button are
 * recomputed from items.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.feed.bean.MiniFeedBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.NameUtils;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.image.UrlImageView;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.FeedAction;
import com.qualatec.thrift.cloudcampus.GetMyFeedListRsp;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.MiniFeed;
import com.qualatec.thrift.cloudcampus.PostFeedActionRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import logging.core.Logger;

public class MineMessageActivity extends TitleActivity implements RecyclerPageLoader.DataSource<MiniFeedBean> {

    private static final String TAG = BaseActivity.class.getSimpleName();
    @Bind(R.id.xlv_mine_message)
    PullRecyclerView mPullRecycler;
    @Bind(R.id.mine_message_empty_view_fl)
    FrameLayout emptyLayout;

    private RecyclerAdapter adapter;

    private RecyclerPageLoader recyclerHelper;
    private List<MiniFeedBean> items = new ArrayList<>();

    private final static int MESSAGE_REQUEST_CODE = 11;
    /**
     * Set by changeSendBtnState to whether items is non-empty.
     */
    private boolean hasItems = false;

    /**
     * Null means the next request starts from the first page; it is restored in onInitData and
     * replaced by each valid response.
     */
    private CommonPageContext pageContext = null;


    @Override
    public void onInitTitle() {
        setTitleID(R.string.mine_title_message);
        setRightText(R.string.mine_title_clear);
        setRightTextColor(getResources().getColor(R.color.clear_text_color));

        setBackBtn();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_mine_message;
    }

    @Override
    public void onInitData(Bundle extras) {
        super.onInitData(extras);
        // Stored under the key "myFeed" for this user; a null bean leaves pageContext null.
        CommonPageContextBean bean = CommonPageContextBean.restorePageContext("myFeed", AccountManager.getInstance().getUserId());
        if (bean != null) {
            pageContext = bean.context;
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        // The adapter and the page loader share the same items list, so items the loader adds show
        // up in the adapter.
        adapter = new MineMessageAdapter(this, R.layout.activity_mine_message_item_new, items);
        mPullRecycler.setAdapter(adapter);
        emptyLayout.setVisibility(View.GONE);
        recyclerHelper = new RecyclerPageLoader<>(this, mPullRecycler, adapter, items);
        // items is still empty at this point, so this shows the empty view until data arrives.
        loadConfig();
        startFresh();
        // Clears the "newMyFeed" counter in the "feed" group once the page is opened.
        CountHelper.clearCount("newMyFeed", "feed");
    }

    private void loadConfig() {
        if (CollectionUtils.isEmpty(items)) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void startFresh() {
        if (mPullRecycler != null) {
            // post defers the refresh to the view's message queue, after the current
            // initialization step returns.
            mPullRecycler.post(new Runnable() {
                @Override
                public void run() {
                    mPullRecycler.refresh();
                }
            });
        }
    }

    public void changeSendBtnState() {
        int mColor = this.getResources().getColor(R.color.clear_text_color);
        // Enables the right title text and uses the primary color only when items has entries;
        // otherwise it is disabled and grey.
        setRightTextEnabled(hasItems = !(items == null || items.size() == 0));
        setRightTextColor(hasItems ? getResources().getColor(R.color.primary) : mColor);

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        UmengEvent.ALBUM_MESSAGE_CLEAR.reportEvent();
        // The list and cache change only on success; an error response is only logged.
        RequestManager.getInstance().postFeedAction(new RequestManager.ResponseCallback<PostFeedActionRsp>() {
            @Override
            public void onResponse(PostFeedActionRsp response) {
                Logger.debug("onSuccess");
                try {
                    // Deletes the cache row whose id equals the user id; if this throws
                    // SQLException, the list clearing and UI updates below are skipped.
                    DatabaseHelper.getCurrent().getFeedCacheDao().deleteById(AccountManager.getInstance().getUserId());
                    items.clear();
                    adapter.notifyDataSetChanged();
                    loadConfig();
                    changeSendBtnState();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String msg, int retCode) {
                Logger.debug("onError retCode: " + retCode);
            }
        }, FeedAction.CleanMessages, AccountManager.getInstance().getUserId());
    }

    /**
     * Builds "replier, connector, receiver" with each name as a clickable user span, or only the
     * replier when the receiver or its name is empty.
     */
    private void bindReplierInfo(RichTextView tv, UserInfo replier, UserInfo receiver) {
        String n1 = NameUtils.getDisplayName(replier), n2 = NameUtils.getDisplayName(receiver);
        SpannableStringBuilder ssb = new SpannableStringBuilder(SpanUtils.userClickText(this, n1, replier.userId));
        if (CollectionUtils.isNotEmpty(n2) && CollectionUtils.isNotEmpty(receiver)) {
            int start = ssb.length();
            ssb.append(" 回复 ");
            // end stops one character short, so the 13dp size covers the connector's leading space
            // and its two characters but not the trailing space.
            int end = ssb.length() - 1;
            ssb.append(SpanUtils.userClickText(this, n2, receiver.userId));
            ssb.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(13f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ssb);
        SpanUtils.linkify(tv);
    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback callback, boolean fresh) {
        RequestManager.getInstance().getMyFeedList(new RequestManager.ResponseCallback<GetMyFeedListRsp>() {
            @Override
            public void onResponse(GetMyFeedListRsp response) {
                Logger.debug("onResponse " + response);
                // A response without a context is treated as a server error and reported as a
                // failure.
                if (response != null && response.context != null) {
                    pageContext = response.context;
                    CommonPageContextBean.savePageContext("myFeed", pageContext);

                    List<MiniFeedBean> newItems = MiniFeedBean.fromMiniFeeds(response.feedList);
                    callback.onSuccess(newItems, response.hasMore);

                } else {//无返回或无context，统一认为服务器错误了
                    callback.onFailure();
                    ToastUtils.show(R.string.feed_refresh_error);
                }

                // Both success and failure paths recompute the empty view and the right button.
                loadConfig();
                changeSendBtnState();
            }

            @Override
            public void onErrorResponse(String msg, int retCode) {
                loadConfig();
                callback.onFailure();
                changeSendBtnState();
                ToastUtils.show(R.string.feed_refresh_error);
                Logger.debug("onErrorResponse---msg::" + "  " + msg + "  retCode::" + retCode);
            }
        }, fresh ? null : pageContext);
    }

    @Override
    public int CountOfDB() {
        int dbTotalCount = 0;
        try {
            dbTotalCount = (int) DatabaseHelper.getCurrent().getFeedCacheDao().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dbTotalCount;
    }

    @Override
    public List getItemsFromDB(long offset, long limit) {
        List<MiniFeedBean> newItems = null;

        try {
            newItems = DatabaseHelper.getCurrent().getFeedCacheDao().queryBuilder().orderBy("time", false).offset(offset)
                    .limit(limit).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return newItems;
    }

    @Override
    public void replaceItemsToDB(List<MiniFeedBean> newItems) {
        try {
            Dao feedDao = DatabaseHelper.getCurrent().getFeedCacheDao();
            feedDao.delete(feedDao.queryForAll());
            for (MiniFeedBean miniFeedBean : newItems) {
                feedDao.createOrUpdate(miniFeedBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addItemsToDB(List<MiniFeedBean> newItems) {
        try {
            for (MiniFeedBean miniFeedBean : newItems) {
                DatabaseHelper.getCurrent().getFeedCacheDao().createOrUpdate(miniFeedBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    class MineMessageAdapter extends RecyclerAdapter<MiniFeedBean> {

        public MineMessageAdapter(Context context, int layoutId, List<MiniFeedBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, final MiniFeedBean item) {
            LinearLayout mLayout = (LinearLayout)holder.getView(R.id.mini_feed_layout);
            CircleUrlImageView mAvatar = holder.getView(R.id.mini_feed_avatar);
            RichTextView replierInfo = holder.getView(R.id.mini_feed_replier_info);
            RichTextView comment = holder.getView(R.id.mini_feed_comment);
            TextView time = holder.getView(R.id.mini_feed_time);
            RichTextView contentPreview = holder.getView(R.id.mini_feed_content_preview);
            UrlImageView imgPreview = holder.getView(R.id.mini_feed_img_preview);

            MiniFeed target = item.miniFeed;
            // Returns without touching the views when miniFeed is null, so they keep what the
            // holder showed before.
            if (target == null) {
                return;
            }

            bindReplierInfo(replierInfo, target.user, target.reply);
            mAvatar.setUrl(target.user.avatarURL);
            time.setText(DateUtils.formatTime(target.createTime));
            boolean isComment = false, isCollected = false, isLiked = false;
            LinkText content = null;

            // Types 1 and 4 carry comment text, 2 is a like and 3 is a collection; any other type
            // leaves the comment line blank.
            switch (target.getType()) {
                case 1:
                case 4:
                    //评论
                    isComment = true;
                    content = target.getContent();
                    break;
                case 2:
                    //喜欢
                    isLiked = true;
                    break;
                case 3:
                    //收藏
                    isCollected = true;
                    break;
            }

            // Cleared first because holders are rebound to different items.
            comment.setText("");
            if (isComment) {
                comment.setText(content.getText());
            }
            if (isCollected) {
                comment.setText("收藏了你的动态");
            }
            if (isLiked) {
                comment.setText("赞了你的动态");
            }
            LinkText conentPreview = target.getOrigin().getContent();
            List<String> photos = target.getOrigin().getPhotoList();
            String feedType = target.getOrigin().feedType +"";
            String urlImgPreview = CollectionUtils.isEmpty(photos) ? "" : photos.get(0);
            // For share feeds (feedType 1), the preview text is replaced by the share title when a
            // share is present.
            if(feedType.equals("1")){ //分享型
                Share share = target.getOrigin().share;
                if(CollectionUtils.isNotEmpty(share)){
                    conentPreview = new LinkText(share.title);
                }
            }
            // With a first photo, the image is shown and the text falls back to an image label;
            // without one, the image is hidden and the text falls back to a "none" label.
            if (!CollectionUtils.isEmpty(urlImgPreview)) {
                imgPreview.setVisibility(View.VISIBLE);
                imgPreview.setUrl(urlImgPreview);
                if (!CollectionUtils.isEmpty(conentPreview)) {
                    contentPreview.setText(conentPreview.getText());
                } else {
                    contentPreview.setText("图片：");
                }

            } else {

                imgPreview.setVisibility(View.GONE);
                if (!CollectionUtils.isEmpty(conentPreview)) {
                    contentPreview.setText(conentPreview.getText());
                } else {
                    contentPreview.setText("无");
                }
            }
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.debug("jumpUrl=" + item.miniFeed.jumpURL);
                    // Reads item.miniFeed at click time and lets UrlRouter open its jump URL.
                    UrlRouter.getInstance().openUrl(MineMessageActivity.this, item.miniFeed.getJumpURL());

                }
            });

            mAvatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the profile of the user who acted, using that user's id as a string.
                    ActivityNavigator.openUserProfile(MineMessageActivity.this, String.valueOf(item.miniFeed.user.userId));
                }
            });

        }
    }

}
