package com.qualatec.cloudcampus.view.recycler;

import java.util.List;

/**
 * RecyclerPageLoader (cache first, then network) for a feed-style data source.
 */
public class PullHelper<T> extends RecyclerPageLoader<T, Object> {

    public interface DataSource<T> {
        boolean isRefreshEnabled();

        int getTotalCount();

        List<T> getFeedsFromDb(long offset, long limit);

        void loadFeedsFromNet(LoadCallback<T> callback, boolean isRefresh);

        /** Replaces the cached items (after a refresh). */
        void saveFeeds(List<T> feeds);

        /** Appends to the cached items (after loading more). */
        void insertFeeds(List<T> feeds);
    }

    public interface LoadCallback<T> {
        void onLoaded(List<T> items, boolean hasMore);

        void onFailed();
    }

    public PullHelper(DataSource<T> source, PullRecyclerView recyclerView, RecyclerAdapter adapter, List<T> items) {
        super(adapt(source), recyclerView, adapter, items);
        recyclerView.setPullEnabled(source.isRefreshEnabled());
    }

    private static <T> RecyclerPageLoader.DataSource<T> adapt(final DataSource<T> source) {
        return new RecyclerPageLoader.DataSource<T>() {
            @Override
            public void getItemsFromNet(final NetCallback<T> callback, boolean fromRefresh) {
                source.loadFeedsFromNet(new LoadCallback<T>() {
                    @Override
                    public void onLoaded(List<T> items, boolean hasMore) {
                        callback.onSuccess(items, hasMore);
                    }

                    @Override
                    public void onFailed() {
                        callback.onFailure();
                    }
                }, fromRefresh);
            }

            @Override
            public List<T> getItemsFromDB(long offset, long limit) {
                return source.getFeedsFromDb(offset, limit);
            }

            @Override
            public int CountOfDB() {
                return source.getTotalCount();
            }

            @Override
            public void replaceItemsToDB(List<T> list) {
                source.saveFeeds(list);
            }

            @Override
            public void addItemsToDB(List<T> list) {
                source.insertFeeds(list);
            }
        };
    }
}
