/*
 * Shows the current user's collected news. The page context is restored per user at startup,
 * fetched pages are handed to the shared page loader, and the empty view is refreshed after every
 * response. It listens for CommentAddedEvent on the main thread. An uncollect event removes the
 * matching item from the visible list and deletes its row. A collect event only saves the row on a
 * background thread and leaves the visible list unchanged.
 */
package com.qualatec.cloudcampus.module.news;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.CommentAddedEvent;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.news.bean.NewsCollectBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.thrift.cloudcampus.GetNewsListPageRsp;
import com.qualatec.thrift.cloudcampus.News;

import java.util.List;

import logging.core.Logger;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * @Description 我的收藏
 */
public class NewsCollectActivity extends NewsBaseListActivity<NewsCollectBean> {


    /**
     * Its text is replaced in onInitData, so this screen shows its own empty message instead of
     * the layout's default.
     */
    @Bind(R.id.empty_tip)
    TextView emptyTv;

    private String newsUrl = "http://203.0.113.10:8088/news/1";

    /**
     * Used to delete or save single collection rows in response to events, beside the bulk cache
     * writes that the base class makes through LocalDataStore.
     */
    private BaseDao<NewsCollectBean,Long> collectDao;

    private static final String TAG = NewsCollectActivity.class.getSimpleName();


    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.news_collection);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_news_list;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // The context is keyed by list name and user id, so one user's paging position is never
        // restored for another user.
        CommonPageContextBean commonPageContextBean = CommonPageContextBean.restorePageContext("newsCollectList",AccountManager.getInstance().getUserId());
        if (commonPageContextBean != null) {
            pageContext = commonPageContextBean.context;
        }

        collectDao = new BaseDao<>(NewsCollectBean.class);
        this.emptyTv.setText(R.string.no_news_collect_list); //空页面提示需要特殊设置


    }

    @Override
    public News getNews(NewsCollectBean collectItems) {
        return collectItems.news;
    }

    @Override
    public String getEnterType() {
        return getString(R.string.news_collection);
    }

    @Override
    protected Class<NewsCollectBean> loadConfig() {
        return NewsCollectBean.class;
    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<NewsCollectBean> callback,boolean isRefresh) {
        RequestManager.getInstance().getNewsListPage(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase response) {
                final GetNewsListPageRsp rsp = (GetNewsListPageRsp) response;
                Logger.info("get collection news list success");
                // Stored before the callback runs, so the next non-refresh request continues after
                // this page.
                pageContext = rsp.context;

                List<NewsCollectBean> items = NewsCollectBean.fromNewsList(rsp.getNewsListPage());
                callback.onSuccess(items,rsp.hasMore);
                // Runs after callback.onSuccess so it sees the items the loader has just added.
                showEmptyView();
            }

            @Override
            public void onErrorResponse(String msg, int retCode) {
                callback.onFailure();
                Logger.info("get news list error");
                ToastUtils.showError("msg is " + msg + "  retCode is :" + retCode);
                // Also runs on failure, so a failed first load with no items still shows the empty
                // message.
                showEmptyView();
            }
        }, isRefresh ? null : pageContext, (short) 2, 0, 0L);
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentAddedEvent event) {
        // Does nothing when the list has no items, but notifyDataSetChanged still runs afterwards.
        if (event!=null && CollectionUtils.isNotEmpty(event.news) && CollectionUtils.isNotEmpty(items)) {
            if (!event.news.isCollected) { //点击了取消收藏
                for (int i = 0 ; i < items.size(); i++) {//删除的数据之前没在列表中出现过，则不添加
                    // Only the first item with a matching newsId is removed, and the loop stops
                    // there. If no item matches, neither the list nor the database changes.
                    if (items.get(i).newsId == event.news.newsId) {
                        NewsCollectBean newsCollectBean = items.get(i);
                        items.remove(newsCollectBean);
                        // This delete runs on the calling main thread, unlike the save below.
                        collectDao.delete(newsCollectBean);
                        break;
                    }
                }
            } else{
                // The bean is written to the database only. It is not inserted into items, so it
                // shows up after the next load from cache or network.
                NewsCollectBean newsCollectBean = new NewsCollectBean(event.news);
                saveBean(newsCollectBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * createOrUpdate inserts the row or overwrites the existing row with the same id. It runs on a
     * new plain thread and reports no result back to the screen.
     */
    private void saveBean(final NewsCollectBean bean) {
      new Thread(new Runnable() {
          @Override
          public void run() {
              collectDao.createOrUpdate(bean);
          }
      }).start();
    }

}
