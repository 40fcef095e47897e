/*
 * Shows records from a DataSource in pages inside an XListView, filling a shared item list that
 * the given adapter displays. The constructor registers the list view's refresh and load-more
 * listener and then calls refresh at once. loadMore first copies records the source already holds,
 * up to PAGE_SIZE at a time, through queryRange. Only when loadedCount reaches totalCount does it
 * call load to fetch more and append the result. Pull-to-refresh instead calls load with refresh
 * set to true and replaces the whole list. loadedCount, totalCount and loading are shared by these
 * paths.
 */
package com.qualatec.cloudcampus.view.listview;

import android.widget.BaseAdapter;

import java.util.List;

public class XListPaginator<T> {
	private static final String TAG = XListPaginator.class.getSimpleName();

	private static final int PAGE_SIZE = 20;

	/**
	 * load reports its result through the callback, queryRange and getTotal cover records already
	 * held, and onRefreshed or onAppended receive each loaded batch.
	 */
	public interface DataSource<T> {
		void load(LoadCallback<T> callback, boolean refresh);

		List<T> queryRange(long offset, long length);

		int getTotal();

		void onRefreshed(List<T> data);

		void onAppended(List<T> data);
	}

	public interface LoadCallback<T> {
		void onSuccess(List<T> data, boolean hasNext);

		void onFailure();
	}

	private List<T> items;
	private DataSource<T> dataSource;
	private BaseAdapter adapter;

	private XListView listView;
	private int loadedCount = 0;
	private int totalCount = 0;
	/**
	 * Stops a second append load from starting while one is pending; both callback branches clear
	 * it.
	 */
	private boolean loading = false;

	public XListPaginator(DataSource<T> dataSource, XListView listView, BaseAdapter adapter, List<T> items) {
		this.dataSource = dataSource;
		this.listView = listView;
		this.adapter = adapter;
		this.items = items;

		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				XListPaginator.this.onRefresh();
			}

			@Override
			public void onLoadMore() {
				XListPaginator.this.loadMore();
			}
		});
		refresh();
	}

	/**
	 * Resets the counters from getTotal and empties the list before paging. With a total of 0,
	 * loadMore takes its last branch and turns loading off.
	 */
	public void refresh() {
		loadedCount = 0;
		totalCount = dataSource.getTotal();
		items.clear();
		loadMore();
	}

	public void stopRefresh() {
		listView.stopRefresh();
	}

	public void stopLoadMore() {
		listView.stopLoadMore();
	}

	public void enableLoad(boolean enabled) {
		listView.setPullLoadEnable(enabled);
		listView.setAutoLoadEnable(enabled);
	}

	/**
	 * Replaces the items with the returned batch and sets both counters to its size. The next
	 * loadMore therefore goes straight to a remote load, or turns loading off if the batch was
	 * empty.
	 */
	private void onRefresh() {
		dataSource.load(new LoadCallback<T>() {
			@Override
			public void onSuccess(List<T> data, boolean hasNext) {
				items.clear();
				if (data != null) {
					items.addAll(data);
				}
				loadedCount = items.size();
				totalCount = items.size();

				dataSource.onRefreshed(data);
				adapter.notifyDataSetChanged();
				listView.finishRefresh();
				enableLoad(hasNext);
			}

			@Override
			public void onFailure() {
				// On failure the items and counters keep their earlier values.
				listView.failRefresh();

			}
		}, true);

	}

	// 先按页读取已有数据，读完后再通过数据源加载更多
	private void loadMore() {
		if (totalCount > 0) {
			if (loadedCount < totalCount) {
				// Example: totalCount 45 and loadedCount 40 give toLoad 5, so the records at
				// offsets 40 to 44 are read.
				int toLoad = Math.min(PAGE_SIZE, totalCount - loadedCount);
				List<T> data = fetchItems(loadedCount, toLoad);
				if (data != null) {
					items.addAll(data);
					// The count advances by the size requested, not by the size returned, and only
					// when the result is non-null.
					loadedCount += toLoad;
				}
				// A total under 6 turns pull and auto loading off; any larger total turns them on.
				if(totalCount<6){
					enableLoad(false);
				}else{
					enableLoad(true);
				}
				adapter.notifyDataSetChanged();
			} else {
				if (!loading) {
					loading = true;
					dataSource.load(new LoadCallback<T>() {
						@Override
						public void onSuccess(List<T> data, boolean hasNext) {
							if (data != null) {
								items.addAll(data);
							}
							// Both counters match the list after an append, so the next loadMore
							// again asks the data source to load.
							totalCount = items.size();
							loadedCount = totalCount;

							dataSource.onAppended(data);
							adapter.notifyDataSetChanged();
							listView.finishLoadMore();
							enableLoad(hasNext);
							loading = false;
						}

						@Override
						public void onFailure() {
							listView.finishLoadMore();
							loading = false;
						}
					}, false);
				}
			}
		} else {
			adapter.notifyDataSetChanged();
			enableLoad(false);
		}
	}

	private List<T> fetchItems(int offset, int size) {
		return dataSource.queryRange(offset, size);
	}
}
