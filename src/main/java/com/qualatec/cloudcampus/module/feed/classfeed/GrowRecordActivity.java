/*
 * Shows one user's grow-record timeline: a header with cover, avatar, day count and a publish
 * button, above a paged list of feed entries. The activity is the DataSource of a
 * RecyclerPageLoader, supplying network pages through getItemsFromNet and a local cache through
 * the DB methods at the end. Each network page is merged with fake entries stored in the ORMLite
 * database, and on a clean load the signed-in user's own fake entries are put in front. The server
 * paging context is kept in pageContext and saved under the key "growRecord" after every
 * successful response.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.model.FeedRefreshEvent;
import com.qualatec.cloudcampus.module.feed.bean.FakeFeed;
import com.qualatec.cloudcampus.module.feed.bean.GrowRecordBean;
import com.qualatec.cloudcampus.module.push.CountBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.cloudcampus.view.text.RichTextView;
import com.qualatec.thrift.cloudcampus.Feed;
import com.qualatec.thrift.cloudcampus.GetFavoriteListRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.common.CommonPageContext;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成长档案页面
 */
public class GrowRecordActivity extends TitleActivity implements RecyclerPageLoader.DataSource<GrowRecordBean> {

    private String TAG = GrowRecordActivity.class.getSimpleName();

    @Bind(R.id.pull_recycler_view)
    PullRecyclerView mPullRecycler;

    /**
     * Request code for the feed detail page; onActivityResult takes no action for it.
     */
    private static final int REQUEST_DETAIL = 0xB;
    /**
     * onActivityResult reloads the list only when this request comes back with result code 10.
     */
    private static final int REQUEST_PUBLISH = 0x64;    // 个人照片墙发布

    private RecyclerAdapter adapter;

    /**
     * The same list instance is handed to both the adapter and the page loader in initView, so
     * replacing it with a new list would leave the two working on different data.
     */
    private List<GrowRecordBean> records = new ArrayList<>();//界面数据

    /**
     * Server paging cursor: a clean request sends null instead of it, a load-more request sends
     * it, and each successful response replaces it.
     */
    protected CommonPageContext pageContext = null;
    /**
     * 目标用户Id
     */
    protected long userId = 0;
    /**
     * 目标用户头像
     */
    protected String avatarUrl = "";

    /**
     * 目标用户名称
     */
    protected String nickName = "";

    /**
     * 目标用户标签
     */
    protected String userTag = "";

    /**
     * Filled only by updateRecordCount; left untouched when the day count is zero or less.
     */
    private TextView countText;

    /**
     * Created while inflating the header in initView and shown only when the viewed user is the
     * signed-in user.
     */
    private View cameraButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, since the restored page context and the self checks below depend on
        // userId.
        parseIntent(getIntent());
        // With no saved context for this key and user, pageContext stays null and the first
        // request starts from the beginning.
        CommonPageContextBean bean = CommonPageContextBean.restorePageContext("growRecord", userId);
        if (bean != null) {
            pageContext = bean.context;
        }
        // Has to come before the self check, because cameraButton is only assigned inside initView
        // and would still be null here otherwise.
        initView();
        //是否目标用户是自己
        if(userId == AccountManager.getInstance().getUserId()){
            // Only on one's own record does the right title button exist; it opens the message
            // page and carries a red dot while "newMyFeed" reports new messages.
            setRightText("消息");
            setRightBtnRedot(CountBean.hasNewMsg("newMyFeed"));
            cameraButton.setVisibility(View.VISIBLE);
        }else{
            cameraButton.setVisibility(View.GONE);
        }
        // Runs last so the adapter, header and page loader are already in place when the first
        // load starts.
        startFresh();
    }

    @Override
    public boolean hasEventBus() {
        // Tells the base activity this page uses EventBus; the @Subscribe method below receives
        // events only through that registration.
        return true;
    }

    /**
     * Delivered on the main thread, so touching the list view here needs no thread switch; any
     * non-null FeedRefreshEvent makes the list refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedRefreshEvent event) {
        if(event != null){
            mPullRecycler.refresh();
        }
    }

    public void initView() {
        // The title is formatted with the nickname only when one was passed; otherwise the
        // layout's default title stays.
        if (CollectionUtils.isNotEmpty((Object) nickName)) {
            setTitleText(String.format(getString(R.string.activity_group_record_title), nickName));
        }
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params while addHeaderView does the attaching.
        View header = getLayoutInflater().inflate(R.layout.activity_grow_record_header, mPullRecycler, false);

        ImageView cover = (ImageView) header.findViewById(R.id.grow_record_cover_bg);
        // The cover comes from a drawable resource wrapped in the image loader's drawable scheme
        // and is shown through the gray fallback helper.
        ImageLoaderHelper.displayGrayFallback(ImageDownloader.Scheme.DRAWABLE.wrap("2130837598"), cover);

        countText = (TextView) header.findViewById(R.id.grow_record_cover_text);

        cameraButton = header.findViewById(R.id.grow_record_cover_camera);

        CircleUrlImageView icon = (CircleUrlImageView) header.findViewById(R.id.grow_record_cover_icon);
        mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        adapter = new GrowRecordAdapter(this, R.layout.activity_grow_record_list_item, records);
        mPullRecycler.setAdapter(adapter);
        mPullRecycler.addHeaderView(header);
        // The loader is not kept in a field; it receives this activity as its DataSource along
        // with the same adapter and records list.
        new RecyclerPageLoader<>(this, mPullRecycler, adapter, records);

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports an analytics event, then opens the publish page for a result handled in
                // onActivityResult.
                UmengEvent.GROW_RECORD_PAGE_CAMERA.reportEvent();
                Intent intent = new Intent(GrowRecordActivity.this, FeedPublishActivity.class);
                startActivityForResult(intent, REQUEST_PUBLISH);
            }
        });
        icon.setUrl(avatarUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否目标用户是自己
        if(userId == AccountManager.getInstance().getUserId()){
            // Repeated on every resume so the red dot reflects the message state after coming back
            // from another page.
            setRightBtnRedot(CountBean.hasNewMsg("newMyFeed"));
        }
    }

    protected void parseIntent(Intent intent) {
        // A missing or zero "UserId" extra shows an error toast and calls finish(), but finish()
        // does not stop this method, so 0 and the string extras are still stored; any missing
        // string extra replaces its "" default with null.
        Long userId = intent.getLongExtra("UserId", 0);
        if (userId == 0) {
            ToastUtils.showToast(R.string.error_app);
            finish();
        }
        this.userId = userId;

        this.avatarUrl = intent.getStringExtra("UserAvator");
        this.nickName = intent.getStringExtra("UserNikeName");
        this.userTag = intent.getStringExtra("UserTag");
    }

    /**
     * Adds one URL per entry of feed.photoList, in order: for index i it uses fakeFeed.picUrls[i]
     * wrapped as a file URI when that path exists on disk, otherwise the server URL. Example: 3
     * server photos and 2 existing local files give file, file, server. Nothing is added when feed
     * is null.
     */
    private void collectPhotos(GrowRecordBean feedBean, ArrayList<String> photoUrls) {

        Feed feed = feedBean.feed;
        FakeFeed fakeFeed = feedBean.fakeFeed;

        for (int i = 0; feed != null && i < feed.photoList.size(); i++) {
            if (fakeFeed != null && CollectionUtils.isNotEmpty(fakeFeed.picUrls)
                    && i < fakeFeed.picUrls.size()
                    && new File(fakeFeed.picUrls.get(i)).exists()) {
                photoUrls.add(ImageDownloader.Scheme.FILE.wrap(fakeFeed.picUrls.get(i)));
            } else {
                photoUrls.add(feed.getPhotoList().get(i));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from the publish page reloads the list so a new post appears; other
        // results change nothing.
        if (REQUEST_PUBLISH == requestCode && 10 == resultCode) {
            mPullRecycler.refresh();
        }
    }

    public void startFresh() {
        // autoRefresh starts the first load; it is skipped when the list view was never bound.
        if (mPullRecycler != null) {
            mPullRecycler.autoRefresh();
        }
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
    }

    @Override
    public void onRightClick(View v) {
        // The right button is only labelled for one's own record, so this normally opens one's own
        // message page after reporting an analytics event.
        super.onRightClick(v);
        UmengEvent.ALBUM_MESSAGE_BTN.reportEvent();
        startActivity(new Intent(this, MineMessageActivity.class));
    }


    @Override
    public int getContentView() {
        return R.layout.activity_grow_record;
    }


    class GrowRecordAdapter extends RecyclerAdapter<GrowRecordBean> {

        public GrowRecordAdapter(Context context, int resId, List<GrowRecordBean> data) {
            super(context, resId, data);
        }

        @Override
        protected void convert(RecyclerViewHolder recyclerViewHolder, final GrowRecordBean bean) {
            LinearLayout layout = recyclerViewHolder.getView(R.id.record_layout);
            TextView date = recyclerViewHolder.getView(R.id.time);
            RichTextView text = recyclerViewHolder.getView(R.id.content);
            ImageGridViewLinearLayout images = recyclerViewHolder.getView(R.id.growrecord_photos);
            LinearLayout shareLayout = recyclerViewHolder.getView(R.id.share_layout);
            ImageView shareIcon = recyclerViewHolder.getView(R.id.share_icon);
            TextView shareTitle = recyclerViewHolder.getView(R.id.share_title);

            String dateStr = null;
            String content = null ;
            // Stays 0 for fake entries, which keeps the share block hidden for them below.
            int feedType = 0 ;
            final ArrayList<String> imgUrls = new ArrayList<>();
            if (!bean.isFake) {
                if (bean.feed != null) {
                    feedType = bean.feed.feedType;
                    dateStr = DateUtils.formatTime(bean.feed.createTime);
                    if (bean.feed.content != null) {
                        content = bean.feed.content.getText();
                    }
                    if (CollectionUtils.isNotEmpty(bean.feed.photoList)) {
                        // Local files from an attached fakeFeed take the place of server photos
                        // where they exist.
                        collectPhotos(bean, imgUrls);
                    }

                }
            } else {
                if (bean.fakeFeed != null) {
                    // A fake entry has no createTime, so its feedId is what gets formatted as the
                    // date.
                    dateStr = DateUtils.formatTime(bean.fakeFeed.feedId);
                    if (bean.fakeFeed.linkText != null) {
                        content = bean.fakeFeed.linkText.getText();
                    }
                    List<String> photos = new ArrayList<>();
                    // Every fake picture is wrapped as a file URI without checking that the file
                    // still exists, unlike collectPhotos.
                    if(!CollectionUtils.isEmpty(bean.fakeFeed.picUrls)){
                        for (String imgUrl : bean.fakeFeed.picUrls){
                            photos.add(ImageDownloader.Scheme.FILE.wrap(imgUrl));
                        }
                    }
                    imgUrls.addAll(photos);
                }
            }
            if (DebugHelper.isAppDebuggable()) {
                // Only debuggable builds tint fake rows light gray, to tell them apart from server
                // entries.
                layout.setBackgroundColor(bean.isFake ? Color.LTGRAY : Color.TRANSPARENT);
            }
            date.setText(dateStr);

            // The photo grid is hidden when no URL was collected, including when a real entry has
            // an empty photoList.
            if (CollectionUtils.isEmpty(imgUrls)) {
                images.setVisibility(View.GONE);
            } else {
                images.setImageUrls(imgUrls);
                images.setVisibility(View.VISIBLE);
            }

            if (content == null) {
                text.setVisibility(View.GONE);
            } else {
                text.setText(content);
                text.setVisibility(View.VISIBLE);
                // Linkify runs after setText because it works on the text already in the view.
                SpanUtils.linkify(text);
            }
            // The share block shows only for a real entry with a non-empty feed whose feedType is
            // 1; fake entries and every other type hide it.
            if (bean.isFake || !CollectionUtils.isNotEmpty(bean.feed) || feedType != 1) {
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.VISIBLE);
                Share share = bean.feed.share;
                if (share != null){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shareIcon.getLayoutParams();
                    // The thumbnail is requested at the icon's layout width and height; an empty
                    // coverURL falls back to a drawable resource.
                    ImageLoaderHelper.displayThumbnail(CollectionUtils.isNotEmpty(share.coverURL) ? share.coverURL :
                                    ImageDownloader.Scheme.DRAWABLE.wrap("2130837595"),
                            params.width, params.height, shareIcon);
                    shareTitle.setText(share.title);
                }
            }

            recyclerViewHolder.setOnClickListener(R.id.record_layout,  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fake entries have no server detail page, so tapping them does nothing.
                    if (!bean.isFake) {
                        UmengEvent.RECORD_GROW_ALBUM_LIST.reportEvent();
                        // 照片墙
                        Intent intent = new Intent(GrowRecordActivity.this, FeedDetailActivity.class);
                        intent.putExtra("feedId", bean.feedId);
                        startActivityForResult(intent, REQUEST_DETAIL);
                    }
                }
            });
        }
    }


    /**
     * A clean request sends a null context and fetches from the start; otherwise the stored
     * pageContext continues from the last page, and userId selects whose records are returned.
     */
    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<GrowRecordBean> callback, final boolean clean) {
        RequestManager.getInstance().getFavoriteList(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase o) {
                handleResponse((GetFavoriteListRsp)o);
            }

            public void handleResponse(GetFavoriteListRsp feedListRsp) {
                Logger.debug("onResponse");
                if (feedListRsp != null) {
                    // Saved at once, so the next load-more request, and a later restore in
                    // onCreate, start after this page.
                    pageContext = feedListRsp.context;
                    CommonPageContextBean.savePageContext("growRecord", pageContext);
                    List<GrowRecordBean> feedBeans = GrowRecordBean.fromFeeds(feedListRsp.feedList, userId);
                    List<GrowRecordBean> assembleBeans = new ArrayList<>();
                    // 用本地假动态补全
                    for (GrowRecordBean bean : feedBeans){
                        // Each server entry is matched with any stored record of the same feedId,
                        // so its local photo files can be shown.
                        assembleBeans.add(assembleFeedBean(bean));
                    }
                    // 添加本地假动态
                    if (clean) {
                        // loadConfig returns fakes newest first, and inserting each at index 0
                        // reverses them: fakes t3, t2, t1 end up as t1, t2, t3 ahead of the server
                        // entries. This only happens on a clean load, so fakes are not added again
                        // on later pages.
                        for (GrowRecordBean bean : loadConfig()){
                            assembleBeans.add(0, bean);
                        }
                    }
                    callback.onSuccess(assembleBeans, feedListRsp.hasMore);
                    // Runs after the callback; a join time that gives zero days or fewer leaves
                    // the header text unchanged.
                    updateRecordCount(feedListRsp.getJoinTime());
                } else {
                    // A null response is handled the same way as an error response: the loader is
                    // told it failed and a toast is shown.
                    callback.onFailure();
                    ToastUtils.showToast(R.string.feed_refresh_error);
                }
            }

            @Override
            public void onErrorResponse(String error, int code) {
                callback.onFailure();
                ToastUtils.showToast(R.string.feed_refresh_error);
                Logger.debug("code:" + code);
            }
        }, clean ? null : pageContext, userId);
    }

    /*
        用数据库中保存的假动态补全数据
     */
    public GrowRecordBean assembleFeedBean(GrowRecordBean bean) {
        // Looks up a stored record by feedId; for a real bean it copies that record's fakeFeed so
        // the row can show local files. Any exception is printed and the bean is returned as it
        // was, and a null bean is returned as null.
        try {
            Dao dao = DatabaseHelper.getCurrent().getDao(GrowRecordBean.class);
            if (dao != null && bean != null) {
                GrowRecordBean fakeBean = (GrowRecordBean) dao.queryForId(bean.feedId);
                // 组装数据到feedBean

                // 1.组装假动态
                if (fakeBean != null && !bean.isFake) {
                    if (fakeBean.fakeFeed != null){
                        bean.fakeFeed = fakeBean.fakeFeed;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    /*
    本地假动态
    仅当目标用户是自己时加载
 */
    private List<GrowRecordBean> loadConfig(){
        // Only the signed-in user's own record shows fake entries; the query returns every isFake
        // row ordered by "time" from newest to oldest, and an SQLException yields an empty list.
        boolean isSelf = AccountManager.getInstance().getUserId() == userId;
        if (isSelf) {
            try {
                return DatabaseHelper.getCurrent().getGrowRecordDao().queryBuilder()
                        .orderBy("time", false)
                        .where()
                        .eq("isFake", true)
                        .query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 更新成长记录天数
     */
    private void updateRecordCount(long startTime) {

        // Zero or negative days, such as a join time in the future, leave the header without a
        // count.
        int count = DateUtils.getDaysFrom(startTime);

        if (count <= 0){
            return;
        }

        AccountManager am = AccountManager.getInstance();

        // 是身份是家长或者学生目前共用一个成长档案天数文案
        String message = String.format((am.isParent() || am.isStudent()) ?
                        getString(R.string.activity_group_record_count) :
                        getString(R.string.activity_group_record_count_leader),
                count);
        // Colors the span from just after the first "了" up to the first "天": if "了" is at index 3
        // and "天" at index 6, characters 4 and 5 are colored.
        int start = message.indexOf("了") + 1;
        int end = message.indexOf("天");
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffce0c")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        countText.setText(spannableString);
    }

    //***************************** Local Data Operation *****************************//
    //****************底层数据库数据操作*********************//

    @Override
    public int CountOfDB() {
        // Row count of the whole GrowRecordBean table as reported by LocalDataStore.
        return LocalDataStore.getInstance().countOf(GrowRecordBean.class);
    }

    @Override
    public List<GrowRecordBean> getItemsFromDB(long offset, long limit) {
        // Returns up to limit rows for this user starting at offset, or null if the query throws.
        List<GrowRecordBean> dbBeans = null;
        try {
            dbBeans = DatabaseHelper.getCurrent().getGrowRecordDao().queryBuilder().
                    offset(offset).
                    limit(limit).
                    where().
                    eq("userId", userId).
                    query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dbBeans;
    }

    @Override
    public void replaceItemsToDB(List<GrowRecordBean> freshData) {

        Dao dao;
        try {
            dao = DatabaseHelper.getCurrent().getGrowRecordDao();
            // Deletes only this user's cached rows and then adds freshData, so afterwards the
            // cache holds just the fresh list for this user unless a step throws.
            dao.delete(dao.queryForEq("userId", Long.valueOf(userId)));
            addItemsToDB(freshData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addItemsToDB(final List<GrowRecordBean> items) {

        try {
            // callBatchTasks runs all createOrUpdate calls as one batch; createOrUpdate updates a
            // row whose id already exists, so a repeated item overwrites rather than duplicates,
            // and any exception is printed.
            DatabaseHelper.getCurrent().
                    getFeedBeanDao().
                    callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (GrowRecordBean bean : items) {
                                DatabaseHelper.getCurrent().getGrowRecordDao().createOrUpdate(bean);
                            }
                            return null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
