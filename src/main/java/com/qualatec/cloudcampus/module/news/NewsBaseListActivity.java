/*
 * Base for paged news list screens. Its items list is shared by the NewsItemAdapter and the
 * RecyclerPageLoader, so the loader's changes show directly in the adapter and in showEmptyView.
 * The page loader calls the DataSource methods here to read and write a local cache, and the cache
 * table is chosen by the entity class that loadConfig returns. Subclasses supply that class, plus
 * how to fetch items from the network, extract News from an item, and name the entering page.
 */
package com.qualatec.cloudcampus.module.news;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.module.feed.community.NewsItemAdapter;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description 用于显示新闻列表(我的收藏)的基类
 */
public abstract class NewsBaseListActivity<T> extends TitleActivity implements RecyclerPageLoader.DataSource<T> {

    @Bind(R.id.news_list)
    protected PullRecyclerView pullRecyclerView;
    @Bind(R.id.news_empty_layout)
    protected FrameLayout emptyLayout;

    /**
     * Set by subclasses from restored or network responses. It lets the next network request
     * continue from where the last page ended.
     */
    protected CommonPageContext pageContext = null;

    private List<Long> newsIds = new ArrayList<>();

    protected String cacheKey;

    protected List<T> items;

    protected RecyclerAdapter<T> adapter;

    RecyclerPageLoader pullHelper;
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        items = new ArrayList<>();
    }

    @Override
    public void onInitView() {
        emptyLayout.setVisibility(View.GONE);

        pullRecyclerView.setLayoutManager(new XLinearLayoutManager(this));
        // The anonymous adapter forwards getNews and getEnterType to this activity, so subclasses
        // shape what each row shows without subclassing the adapter.
        adapter = new NewsItemAdapter<T>(this,items) {
            @Override
            public News getNews(T t) {
                return NewsBaseListActivity.this.getNews(t);
            }

            @Override
            public String getEnterType() {
                return NewsBaseListActivity.this.getEnterType();
            }
        };

        pullRecyclerView.setAdapter(adapter);
        // The loader receives the same items list as the adapter, so both work on one shared list.
        pullHelper = new RecyclerPageLoader<>(this,pullRecyclerView,adapter,items);
        pullRecyclerView.init();
    }

    @Override
    public int CountOfDB() {
        // A null loadConfig means no cache, so the count is 0. The same null rule turns reads into
        // an empty list and skips replaceItemsToDB.
        return  loadConfig() == null ? 0 :LocalDataStore.getInstance().countOf(loadConfig());
    }

    @Override
    public List<T> getItemsFromDB(long restore, long defaultStart) {
        return loadConfig() == null ? new ArrayList<T>() : LocalDataStore.getInstance().queryPageOf(loadConfig(), "time",restore, defaultStart);
    }

    @Override
    public void replaceItemsToDB(List<T> newItems) {
        if(loadConfig() != null){
            LocalDataStore localDataStore = LocalDataStore.getInstance();
            // Deleting everything before saving makes the cached table hold exactly newItems. For
            // example, 20 cached rows followed by a 10-item refresh leave 10 rows.
            localDataStore.deleteAllOf(loadConfig());
            localDataStore.saveAll(newItems, loadConfig());
        }
    }

    /**
     * Returns the entity class used as the local cache table, or null to disable caching.
     */
    protected abstract Class<T> loadConfig();
    @Override
    public void addItemsToDB(List<T> newItems) {
        // Unlike the other cache methods, this one does not check loadConfig for null first.
        LocalDataStore localDataStore = LocalDataStore.getInstance();
        localDataStore.saveAll(newItems, loadConfig());
    }

    /**
     * @Description:详情页获得news
     */
    public abstract News getNews(T t);

    //获取在新闻列表统计的页面信息
    public abstract String getEnterType();

    /**
     * Shows the empty container only when items is null or has no entries.
     */
    public void showEmptyView() {
        if (CollectionUtils.isNotEmpty(items)) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
