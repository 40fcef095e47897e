/*
 * Pages list items into a PullRecyclerView from a local cache first and from the network once the
 * cached rows run out, in one of two modes chosen by the constructor. The DataSource constructor
 * works synchronously: refresh(), loadMore() and fetchFromNet() fill items directly, and the
 * pull-refresh and load-more callbacks feed those methods. The PageConfig constructor instead
 * relies on load(refresh), which concatenates a cache observable with a network observable, does
 * DAO work on io threads and hands each emitted list to handleLoaded() on the main thread. Both
 * modes share loadedCount and totalCount as a cursor over the cached rows.
 */
package com.qualatec.cloudcampus.view.recycler;

import android.widget.TextView;
import android.widget.ViewFlipper;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * T is the item type; E is the type of the page context that the PageConfig mode restores and
 * saves.
 */
public class RecyclerPageLoader<T, E> {
    /**
     * 每页从db加载的item的数量
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Configures the PageConfig mode. A null DAO class means no caching. The network observable
     * supplies fresh lists. A non-null page-context type switches on keyed paging and the
     * load-more threshold. The optional query key orders the cached pages.
     */
    public interface PageConfig<T> {
        Class getDaoClass();

        Observable<List<T>> getNetObservable(boolean refresh);

        String getPageContextType();

        String getQueryPageKey();
    }

    private DataSource<T> dataSource;
    private PullRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private List<T> items;
    private boolean loadingMore;
    /**
     * Set while a load-more network request from loadMore() is in flight, so repeated load-more
     * callbacks start no second request.
     */
    private boolean netLoading = false;
    private RefreshListener refreshListener;

    /**
     * Runs refresh() at once, so dataSource must already answer CountOfDB() and the list is
     * cleared during construction. A pull-to-refresh goes to the network through fetchFromNet()
     * and then notifies refreshListener, which is still null at this point.
     */
    public RecyclerPageLoader(DataSource<T> dataSource, PullRecyclerView recyclerView, RecyclerAdapter adapter, List<T> items) {
        this.dataSource = dataSource;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                fetchFromNet();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        refresh();
    }

    private RxAppCompatActivity activity;

    private PageConfig config;
    /**
     * Applied to the recycler view in handleLoaded(). It is set from the cached row count when a
     * page-context type exists, or by setCanLoadMore().
     */
    protected boolean canLoadMore;
    protected BaseDao<T, Object> dao;
    protected E pageContext;
    private ViewFlipper flipper;
    private OnPageLoadListener listener;

    TextView errorTip;

    /**
     * 从cache获取已下载缓存的数据总数
     */
    private int totalCount;
    /**
     * 已加载的数据在cache中的下标
     */
    private int loadedCount;
    /**
     * True only when the last cache emission was a load-more page. That page is emitted without
     * completing, so the network step never runs and the cache step must end the load-more spinner
     * itself.
     */
    private boolean fromCache;

    /**
     * Sets up the PageConfig mode without loading anything; nothing appears until load() is
     * called. items is the adapter's own list, so changes show after notifyDataSetChanged(). A DAO
     * exists only when a DAO class is given, and a context saved earlier for this type and the
     * current user id is restored as E.
     */
    public RecyclerPageLoader(RxAppCompatActivity activity, PageConfig config, PullRecyclerView recyclerView,
                              ViewFlipper flipper) {
        this.activity = activity;
        this.config = config;
        this.recyclerView = recyclerView;
        adapter = recyclerView.getAdapter();
        this.flipper = flipper;
        errorTip = (TextView) this.flipper.findViewById(R.id.error_tip_tv);
        items = adapter.getItems();
        if (this.config.getDaoClass() != null)
            dao = new BaseDao<T, Object>(this.config.getDaoClass());
        if (this.config.getPageContextType() != null) {
            CommonPageContextBean pageContextBean = CommonPageContextBean.restorePageContext(this.config
                    .getPageContextType(), AccountManager.getInstance().getUserId());
            if (pageContextBean != null) {
                pageContext = (E) pageContextBean.getPageContext(this.config.getPageContextType());
            }
        }
    }

    /**
     * The subscription is bound to the activity lifecycle and ends with it. Null lists are
     * dropped. On error the spinner for the current mode stops; the message, or the generic load
     * error text, is toasted when the adapter already shows data, otherwise the flipper switches
     * to child 2 with the message in errorTip.
     */
    public void load(final boolean refresh) {
        Observable<List<T>> observable = buildLoadObservable(refresh);
        observable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        })
                .compose(activity.<List<T>>bindToLifecycle())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> netItems) {
                        if (netItems != null) {
                            handleLoaded(netItems, refresh);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        updateRefreshState(refresh);
                        if (adapter.getDataCount() > 0) {
                            ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : activity
                                    .getString(R.string.load_error));
                        } else {
                            flipper.setDisplayedChild(2);
                            errorTip.setText(throwable.getMessage() != null ? throwable.getMessage() :
                                    activity.getString(R.string.load_error));
                        }
                    }
                });
    }

    /**
     * Called once per emission, so a refresh can arrive twice: first the cached page, then the
     * network list, each replacing items. An empty refresh result shows child 1 with the empty
     * text and clears items. Anything else shows child 0 and either replaces (refresh) or appends
     * (load more). The listener receives the raw list.
     */
    private void handleLoaded(List<T> netItems, boolean refresh) {
        recyclerView.setLoadMoreEnabled(canLoadMore);
        if (refresh && netItems.size() == 0) {
            flipper.setDisplayedChild(1);
            ((TextView)flipper.findViewById(R.id.empty_view_ico_tv)).setText("暂无数据");
            items.clear();
        } else {
            flipper.setDisplayedChild(0);
            if(refresh){
                items.clear();
                items.addAll(netItems);
            }else{
                items.addAll(netItems);
            }
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onPageLoaded(netItems, refresh);
        }

    }

    private void updateRefreshState(boolean refresh) {
        if (refresh) {//刷新状态更新
            recyclerView.onRefreshComplete();
        } else {//loadMore状态更新
            recyclerView.onLoadMoreComplete();
            if (loadingMore) {
                loadingMore = false;
            }
        }
    }

    /**
     * concat subscribes to the network observable only after the cache observable completes, so a
     * load-more served from cache never reaches the network.
     */
    private Observable<List<T>> buildLoadObservable(final boolean refresh) {
        Observable<List<T>> cacheObservable = createCacheObservable(refresh)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> cacheItems) {
                        //加载缓存数据的情况判断是否需要从网络加载剩余的数据
                        if (config.getPageContextType() != null) {
                            // Fewer than 6 cached rows turns load-more off: 5 rows gives false, 6
                            // gives true.
                            if (totalCount < 6) {
                                canLoadMore = false;
                            } else {
                                canLoadMore = true;
                            }
                        }
                        if (fromCache) {
                            updateRefreshState(refresh);
                        }
                    }
                });

        // Network results are written to the DAO on an io thread. Then, on the main thread, the
        // spinner stops and the listener is told, before handleLoaded() sees the same list.
        Observable<List<T>> dbObservable = config.getNetObservable(refresh).observeOn(Schedulers.io())
                .doOnNext(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> netItems) {

                        if (netItems != null && dao != null) {
                            // The cursor is reset to the size of this network batch. After a
                            // refresh that returns 30 items, both counts are 30, so the next cache
                            // read finds nothing left and the next load-more goes to the network.
                            loadedCount = totalCount = netItems.size();
                            if (refresh) {
                                replaceInDao(netItems);
                            } else {
                                appendToDao(netItems);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> netItems) {
                        updateRefreshState(refresh);
                        if (listener != null) {
                            listener.onLoadStateChanged(refresh);
                        }
                    }
                });
        return Observable.concat(cacheObservable, dbObservable);
    }

    protected void appendToDao(List<T> items) {
        dao.createOrUpdateAll(items);
    }

    protected void replaceInDao(List<T> items) {
        dao.clearAll();
        dao.createOrUpdateAll(items);
    }

    /**
     * On refresh the cursor restarts at 0 and totalCount is re-read from the DAO. Each
     * subscription serves at most one page of min(PAGE_SIZE, remaining) rows; for example, with 45
     * cached rows and loadedCount 20, rows 20-39 are emitted and the cursor moves to 40. A refresh
     * page completes so the network follows; a load-more page does not.
     */
    private Observable<List<T>> createCacheObservable(final boolean refresh) {
        return Observable.create(new Observable.OnSubscribe<List<T>>() {
            @Override
            public void call(Subscriber<? super List<T>> subscriber) {
                if (refresh) {
                    loadedCount = 0;
                    totalCount = queryCount();
                }
                if (totalCount > 0) {
                    if (loadedCount < totalCount) {
                        int syncSize = Math.min(PAGE_SIZE, totalCount - loadedCount);
                        List<T> cacheItems = loadPage(loadedCount, syncSize);
                        if (cacheItems != null) {
                            // The cursor advances by the requested size, not by the number of rows
                            // returned.
                            loadedCount += syncSize;
                        }
                        fromCache = false;
                        if (refresh) {
                            subscriber.onNext(cacheItems);
                            subscriber.onCompleted();
                        } else {
                            fromCache = true;
                            subscriber.onNext(cacheItems);
                        }
                    } else {
                        // The cache is exhausted, so completing empty lets concat move on to the
                        // network.
                        subscriber.onCompleted();
                    }
                } else {
                    //如果数据总数totalCount在db没有缓存,complete后不执行后续的subscribe的onNext.
                    subscriber.onCompleted();
                }
            }
        });
    }

    protected int queryCount() {
        return (dao != null) ? dao.count() : 0;
    }

    /**
     * Without a DAO the result is null, which the cache step passes on and load() drops. Without a
     * page-context type the whole table ordered by id is returned, and offset and limit are
     * ignored.
     */
    protected List<T> loadPage(int offset, int limit) {
        return dao != null ? (config.getPageContextType() != null ? loadPageByKey(offset, limit) :
                queryAll()) : null;
    }


    /**
     * Uses the configured order column when it is non-empty, otherwise the DAO's plain page query.
     */
    protected List<T> loadPageByKey(int offset, int limit) {
        String orderKey = config.getQueryPageKey();
        return CollectionUtils.isNotEmpty(orderKey) ? dao.queryOrderedPage(orderKey, offset, limit) :
                dao.queryPage(offset, limit);
    }

    protected List<T> queryAll() {
        return dao.queryAllOrdered("id");
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setListener(OnPageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the context in memory and persists it under the given type. The constructor restores
     * contexts by type and current user id.
     */
    public void savePageContext(String type, E content){
        this.pageContext = content;
        CommonPageContextBean.savePageContext(type,content);
    }

    public E getPageContext() {
        return pageContext;
    }

    public BaseDao<T, Object> getDao() {
        return dao;
    }

    public interface OnPageLoadListener<T> {
        void onPageLoaded(List<T> data, boolean refreshed);

        void onLoadStateChanged(boolean refreshing);
    }

    /**
     * Restarts the cursor at the DB row count and shows the first DB page through loadMore(). With
     * an empty DB it shows an empty list and disables load-more instead of calling the network.
     */
    public void refresh() {
        loadedCount = 0;
        totalCount = dataSource.CountOfDB();
        items.clear();
        loadMore();
    }

    public void finishRefresh(){
        recyclerView.finishRefresh();
    }

    public void finishLoadMore(){
        recyclerView.finishLoadMore();
    }

    public void reload() {
        fetchFromNet();
    }

    /**
     * The network list replaces both the shown items and the DB contents, and the cursor moves to
     * the list size, so the next load-more goes to the network. On failure only the refresh
     * spinner ends and the list stays as it was.
     */
    private void fetchFromNet() {
        dataSource.getItemsFromNet(new NetCallback<T>() {
            @Override
            public void onSuccess(List<T> list, boolean isLastPage) {
                recyclerView.onRefreshComplete();
                recyclerView.setLoadMoreEnabled(isLastPage);
                items.clear();
                if (list != null) {
                    items.addAll(list);
                }
                adapter.notifyDataSetChanged();
                loadedCount = items.size();
                totalCount = items.size();
                dataSource.replaceItemsToDB(list);
            }

            @Override
            public void onFailure() {
                recyclerView.onRefreshComplete();
            }
        }, true);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Same result as a successful fetchFromNet(), for a list the caller obtained itself. A null
     * list just clears the items.
     */
    public void applyItems(List<T> aItems, boolean isLastPage) {
        recyclerView.onRefreshComplete();
        recyclerView.setLoadMoreEnabled(isLastPage);
        items.clear();
        if (aItems != null) {
            items.addAll(aItems);
        }
        adapter.notifyDataSetChanged();
        loadedCount = items.size();
        totalCount = items.size();
        dataSource.replaceItemsToDB(aItems);
    }

    /**
     * While the cursor is behind totalCount, appends the next DB page of up to PAGE_SIZE rows; 45
     * rows load as 20, 20 and 5. Load-more stays enabled only when at least 6 rows exist. Once the
     * DB is exhausted, the next page comes from the network and is appended to items and the DB,
     * and the cursor moves to the new item count.
     */
    private void loadMore() {
        if (totalCount > 0) {
            if (loadedCount < totalCount) {
                int syncSize = Math.min(PAGE_SIZE, totalCount - loadedCount);
                List<T> cacheItems = queryDbPage(loadedCount, syncSize);
                if (cacheItems != null) {
                    items.addAll(cacheItems);
                    loadedCount += syncSize;
                }
                if(totalCount< 6){
                    recyclerView.setLoadMoreEnabled(false);
                }else{
                    recyclerView.setLoadMoreEnabled(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                if (!netLoading) {
                    netLoading = true;
                    dataSource.getItemsFromNet(new NetCallback<T>() {
                        @Override
                        public void onSuccess(List<T> list, boolean isLastPage) {
                            items.addAll(list);
                            totalCount = items.size();
                            loadedCount = totalCount;
                            dataSource.addItemsToDB(list);
                            adapter.notifyDataSetChanged();
                            recyclerView.onLoadMoreComplete();
                            recyclerView.setLoadMoreEnabled(isLastPage);
                            netLoading = false;
                        }

                        @Override
                        public void onFailure() {
                            recyclerView.onLoadMoreComplete();
                            netLoading = false;
                        }
                    }, false);
                }
            }
        } else {
            adapter.notifyDataSetChanged();
            recyclerView.setLoadMoreEnabled(false);
        }
    }

    private List<T> queryDbPage(int loadedCount, int syncSize) {
        return dataSource.getItemsFromDB(loadedCount, syncSize);
    }

    /**
     * Backs the DataSource mode. getItemsFromNet reports through the callback, with fromRefresh
     * true for pull-to-refresh and false for load-more.
     */
    public interface DataSource<T> {
        void getItemsFromNet(NetCallback<T> callback, boolean fromRefresh);

        List<T> getItemsFromDB(long offset, long limit);

        int CountOfDB();

        void replaceItemsToDB(List<T> list);

        void addItemsToDB(List<T> list);
    }

    public interface NetCallback<T> {
        void onSuccess(List<T> list, boolean isLastPage);

        void onFailure();
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
