/*
 * Shows the news list for one category, given by the categoryId argument, as a pull-to-refresh
 * recycler fed by a RecyclerPageLoader. The fragment acts as the loader's data source: it counts,
 * pages, replaces and appends NewsBean rows in the local database, filtered by its category. It
 * fetches pages from the network using a page context that is restored from and saved to storage
 * per category and user. Each time the page becomes visible it reports an analytics event, updates
 * the empty state, and asks the loader to finish refreshing until one network load has succeeded;
 * that flag survives state saves.
 */
package com.qualatec.cloudcampus.module.feed.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.news.bean.NewsBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.GetNewsListPageRsp;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

import logging.core.Logger;

public class NewsCircleFragment extends BaseFragment implements RecyclerPageLoader.DataSource<NewsBean> {

    @Bind(R.id.base_circle_recycler_view)
    PullRecyclerView mPullRecyclerView;

    @Bind(R.id.news_empty_layout)
    protected FrameLayout emptyLayout;

    @Bind(R.id.empty_tip)
    TextView mEmptyText;

    protected NewsItemAdapter<NewsBean> adapter;

    private RecyclerPageLoader<NewsBean, Object> loader;
    private BaseDao dao;

    private long categoryId = 0;
    private String newsTitle = "";

    /**
     * This stays null until a saved or fetched context is available.
     */
    protected CommonPageContext pageContext = null;

    protected List<NewsBean> newsList = new ArrayList<NewsBean>();

    private boolean loadedFromNet = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        Bundle args = getArguments();
        // The arguments come from the parent pager adapter, and the fragment must be created with
        // them because a null bundle would throw here.
        categoryId = args.getLong("categoryId");
        newsTitle = args.getString("newsTitle");
        View view = inflater.inflate(R.layout.fragment_base_circle, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring loadedFromNet keeps a recreated fragment from treating itself as never loaded
        // from the network.
        if(savedInstanceState != null){
            if(savedInstanceState.getBoolean("community_cache")){
                loadedFromNet = true;
            }
        }
        // loadPageContext creates the dao and initAdapter creates the loader, and both must exist
        // before refreshContent or any data-source call runs.
        loadPageContext();
        initAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("community_cache", loadedFromNet);
    }

    protected void initAdapter() {
        // The adapter gets the same list that the loader fills, so loader updates appear in the
        // recycler. The category title doubles as the enter type.
        adapter = new NewsItemAdapter<NewsBean>(activity, newsList) {
            @Override
            public News getNews(NewsBean newsBean) {
                return newsBean.news;
            }

            @Override
            public String getEnterType() {
                return newsTitle;
            }
        };
        mPullRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        mPullRecyclerView.setAdapter(adapter);
        mPullRecyclerView.setPullEnabled(true);
        loader = new RecyclerPageLoader<>(this,mPullRecyclerView,adapter,newsList);
    }

    private void refreshContent() {
        mEmptyText.setText(R.string.community_empty_tip);
        updateEmptyLayout();
        // Until a network load succeeds, each time the page becomes visible it loads again.
        if (!loadedFromNet) {
            loader.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void loadPageContext() {
        // The key joins the list name and the category, so category 7 gives newsList7. It is also
        // scoped by user id, so each category resumes its own paging.
        CommonPageContextBean commonPageContextBean = CommonPageContextBean.restorePageContext("newsList" + categoryId, AccountManager.getInstance().getUserId());
        if (commonPageContextBean != null) {
            pageContext = commonPageContextBean.context;
        }
        dao = new BaseDao<>(NewsBean.class);
    }

    private void updateEmptyLayout() {
        if (CollectionUtils.isNotEmpty(newsList)) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int CountOfDB() {
        // On SQLException the trace is printed and 0 is returned, as if the category had no rows.
        int count = 0;
        try {
            QueryBuilder<NewsBean, Long> queryBuilder = dao.getDao().queryBuilder();
            Where<NewsBean, Long> where = queryBuilder.where();
            where.eq("categoryId", categoryId);
            count = (int) queryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<NewsBean> getItemsFromDB(long offset, long limit) {
        List<NewsBean> newsBeanList = new ArrayList<>();
        try {
            QueryBuilder<NewsBean, Long> queryBuilder = dao.getDao().queryBuilder();
            Where<NewsBean, Long> where = queryBuilder.where();
            where.eq("categoryId", categoryId);
            // Rows are ordered newest first by time. An offset of 20 with a limit of 20 returns
            // rows 21 to 40 of this category.
            queryBuilder.orderBy("time", false).offset(offset).limit(limit);
            newsBeanList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return newsBeanList;
    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<NewsBean> callback, boolean refresh) {
        RequestManager.getInstance().getNewsListPage(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase response) {
                GetNewsListPageRsp rsp = (GetNewsListPageRsp) response;
                Logger.log("get news list success");
                // Setting this flag stops refreshContent from triggering further loads on later
                // visibility changes.
                loadedFromNet = true;
                pageContext = rsp.context;
                // The new context is kept in memory for the next page request and also saved under
                // the key that loadPageContext reads, so a recreated fragment continues from it.
                CommonPageContextBean.savePageContext("newsList" + categoryId, rsp.context);
                List<NewsBean> nd = NewsBean.fromNewsList(rsp.newsListPage, categoryId);
                callback.onSuccess(nd, rsp.hasMore);
                mEmptyText.setText("暂无文章，去其它栏目看看吧");
                updateEmptyLayout();
            }

            @Override
            public void onErrorResponse(String msg, int retCode) {
                callback.onFailure();
                ToastUtils.showMessage("msg is " + msg + "  retCode is :" + retCode);
                Logger.log("get news list error");
                mEmptyText.setText("暂无文章，去其它栏目看看吧");
                updateEmptyLayout();
            }
        }, refresh ? null : pageContext, (short) 1, 0, categoryId);
    }

    @Override
    public void replaceItemsToDB(List<NewsBean> items) {
        try {
            // All rows of this category are deleted before the new items are written, so after a
            // refresh the table holds only the latest items for it. Rows of other categories are
            // untouched.
            DeleteBuilder<NewsBean, Long> deleteBuilder = dao.getDao().deleteBuilder();
            Where<NewsBean, Long> where = deleteBuilder.where();
            where.eq("categoryId", categoryId);
            deleteBuilder.delete();
            dao.createOrUpdateAll(items);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addItemsToDB(List<NewsBean> items) {
        // Appending goes through LocalDataStore without deleting anything, so rows for later pages
        // add to the ones already stored.
        LocalDataStore.getInstance().saveAll(items,NewsBean.class);
    }

    @Override
    public void onVisibleStateChanged(boolean currentVisibleState, boolean visibleStateChangedbyUser) {
        super.onVisibleStateChanged(currentVisibleState, visibleStateChangedbyUser);
        if(currentVisibleState){
            // The analytics event is tagged with the category title, and then the empty-state
            // update and refresh check run on every show.
            UmengEvent.PARENTSCIRCLE_ITEMS.reportEventWithType(newsTitle);
            refreshContent();
        }
    }
}
