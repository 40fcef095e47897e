/*
 * Course search screen that shows up to ten past search terms from the local database and, as the
 * user types, runs a server search whose results fill a paging list. Text changes flow through one
 * Rx chain built in onInitView. It switches between the history, loading and result views, records
 * new terms in history, and uses switchMap so only the latest term's results reach the screen.
 * searchCourses is shared by that chain and the load-more listener. It stores the last term in
 * keyword and the server's paging cursor in pageContext, which the next load-more request sends
 * back.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.lesson.bean.CourseSearchBean;
import com.qualatec.cloudcampus.module.lesson.bean.YKCourseInfoBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.view.recycler.LoadMoreRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.GetYKCourseSearchRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.core.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CourseSearchActivity extends BaseActivity {
	@Bind(R.id.recycler_history)
	RecyclerView mHistoryRecycler;
	@Bind(R.id.recycler_result)
	LoadMoreRecyclerView mResultRecycler;

	@Bind(R.id.edit_search)
	EditText mSearchText;
	@Bind(R.id.rl_imgButton_clear)
	ImageButton mClearButton;
	@Bind(R.id.text_cancel)
	TextView mCancelText;
	@Bind(R.id.search_none)
	TextView mEmptyView;      // 搜索结果为空时的提示

	/**
	 * Last term passed to searchCourses; the load-more listener searches this term again to fetch
	 * its next page.
	 */
	private String keyword;
	/**
	 * Backs the history adapter, newest first, and is kept at ten entries or fewer by the insert
	 * step in onInitView.
	 */
	private List<CourseSearchBean> historyList = new ArrayList<>();
	private List<YKCourseInfoBean> resultList = new ArrayList<>();
	private RecyclerAdapter<CourseSearchBean> historyAdapter;
	private RecyclerAdapter<YKCourseInfoBean> resultAdapter;

	/**
	 * Server paging cursor; null makes searchCourses ask for a first page, and every response
	 * overwrites it, including the first page of a new term.
	 */
	private CommonPageContext pageContext = null;

	@Override
	public void onInitData(Bundle savedInstanceState) {
		try {
			// Reads at most ten saved terms, newest first; on a database error the history simply
			// stays empty.
			List<CourseSearchBean> timeSearchBeens = LocalDataStore.getInstance().getDao(CourseSearchBean.class).queryBuilder()
					.orderBy("time", false).limit(10L).query(); // 按查询时间降序排列
			historyList.addAll(timeSearchBeens);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		mHistoryRecycler.setLayoutManager(new XLinearLayoutManager(this));
		historyAdapter = new RecyclerAdapter<CourseSearchBean>(this, R.layout.item_search_history, historyList) {
			@Override
			protected void bindView(RecyclerViewHolder holder, CourseSearchBean bean) {
				holder.setText(R.id.search_name, bean.searchName);
			}
		};
		mHistoryRecycler.setAdapter(historyAdapter);
		historyAdapter.addHeaderView(loadConfig());

		historyAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Putting the term back in the edit box fires the text-change chain, which reruns
				// the search once the debounce has passed.
				mSearchText.setText(historyList.get(position).searchName);
			}
		});

		mResultRecycler.setLayoutManager(new XLinearLayoutManager(this));
		resultAdapter = new RecyclerAdapter<YKCourseInfoBean>(this, R.layout.item_cloud_course, resultList) {
			@Override
			protected void bindView(RecyclerViewHolder holder, final YKCourseInfoBean bean) {
				holder.setText(R.id.course_title, bean.ykCourseInfo.title);
				// Category and subject may be null on a result; the row then shows an empty label
				// instead of failing.
				holder.setText(R.id.course_class, bean.ykCourseInfo.category != null ? bean.ykCourseInfo.category.getName() : "");
                holder.setText(R.id.course_subject, bean.ykCourseInfo.subject != null ? bean.ykCourseInfo.subject.getName() : "");
				holder.setText(R.id.course_teacher, bean.ykCourseInfo.teacher);
				holder.setText(R.id.sign_count, getString(R.string.sign_count, bean.ykCourseInfo.userTotal));

				ImageView courseImage = (ImageView) holder.getView(R.id.cloud_course_image);
				ImageLoaderHelper.displayDefault(bean.ykCourseInfo.cover_url, courseImage);

				holder.setOnClickListener(R.id.layout_course, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						bean.openDetail(CourseSearchActivity.this);
					}
				});
			}
		};
		mResultRecycler.setAdapter(resultAdapter);
		mResultRecycler.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Appends the next page to the list and notifies the adapter; errors
				// are swallowed, leaving the list unchanged.
				searchCourses(keyword, true)
						.subscribe(new Action1<List<YKCourseInfoBean>>() {
							@Override
							public void call(List<YKCourseInfoBean> courseList) {
								Logger.debug("text changed");
								resultList.addAll(courseList);
								resultAdapter.notifyDataChanged();
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
							}
						});

			}
		});

	}

	/**
	 * Builds the history header, whose clear button deletes every saved CourseSearchBean row
	 * before emptying the in-memory list; if the delete throws, both stay as they were.
	 */
	private View loadConfig() {
		View head = getLayoutInflater().inflate(R.layout.search_history_head, null);
		TextView clearHistory= (TextView)head.findViewById(R.id.clear_history);
		clearHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					LocalDataStore.getInstance().getDao(CourseSearchBean.class).deleteBuilder().delete();
					historyList.clear();
					historyAdapter.notifyDataChanged();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
		return head;
	}

	@Override
	public void onInitView() {
		// Debounce passes a term on only after typing pauses for 600 ms, so each keystroke does
		// not start a request.
		RxTextView.textChanges(mSearchText)
				.debounce(600, TimeUnit.MILLISECONDS)
				.map(new Func1<CharSequence,String>() {
					@Override
					public String call(CharSequence charSequence) {
						// Trimming makes a term of only spaces count as empty, which shows the
						// history list again.
						return charSequence.toString().trim();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Action1<String>() {
					@Override
					public void call(String searchText) {
						if (CollectionUtils.hasText(searchText)) {
							mResultRecycler.setVisibility(View.GONE);
							mHistoryRecycler.setVisibility(View.GONE);
							mEmptyView.setVisibility(View.VISIBLE);
							mEmptyView.setText("加载中...");

							// 插入搜索历史记录
							if (!isInHistory(searchText)) {
								try {
									// The stored row gets the current time, so the time-descending
									// query on the next launch lists it first.
									LocalDataStore.getInstance().getDao(CourseSearchBean.class).createOrUpdate(new CourseSearchBean(searchText, System.currentTimeMillis()));
									if (historyList.size() >= 10)
										historyList.remove(9);// 当插入一个新的查询记录时需要删除已有的第10条记录，保持历史记录最长为10条
									historyList.add(0, new CourseSearchBean(searchText));
									historyAdapter.notifyDataChanged();
								} catch (SQLException e) {
									e.printStackTrace();
								}
							}
						}else {
							mResultRecycler.setVisibility(View.GONE);
							mHistoryRecycler.setVisibility(View.VISIBLE);
							mEmptyView.setVisibility(View.GONE);
						}
					}
				})
				.filter(new Func1<String, Boolean>() {
					@Override
					public Boolean call(String charSequence) {
						return CollectionUtils.hasText(charSequence);
					}
				})
				.switchMapDelayError(new Func1<String, Observable<List<YKCourseInfoBean>>>() {
					@Override
					public Observable<List<YKCourseInfoBean>> call(String searchText) {
						return searchCourses(searchText, false);
					}
				})
				.compose(bindToLifecycle())
				.subscribe(new Action1<List<YKCourseInfoBean>>() {
					@Override
					public void call(List<YKCourseInfoBean> courseList) {
						Logger.debug("text changed");
						// A new search replaces the earlier results; only the load-more path
						// appends to them.
						resultList.clear();
						resultList.addAll(courseList);

						// 加载的搜索结果不为空时隐藏emptyview，否则显示emptyview
						if (CollectionUtils.isNotEmpty(courseList)) {
							mEmptyView.setVisibility(View.GONE);
							mResultRecycler.setVisibility(View.VISIBLE);
						} else {
							mEmptyView.setVisibility(View.VISIBLE);
							mEmptyView.setText(getString(R.string.search_noe));
							mResultRecycler.setVisibility(View.GONE);
						}
						resultAdapter.notifyDataChanged();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// 出错时显示emptyview
						mEmptyView.setVisibility(View.VISIBLE);
						mEmptyView.setText(getString(R.string.search_noe));
						mResultRecycler.setVisibility(View.GONE);
					}
				});
	}

	@Override
	public int getContentView() {
		return R.layout.activity_course_search;
	}

	@OnClick(R.id.titleBar_left_btn)
	public void backFinish(View view) {
		finish();
	}
	@OnClick(R.id.rl_imgButton_clear)
	public void clearEdit(View view) {
		// The empty text goes through the same text-change chain, which hides the results and
		// shows the history list.
		mSearchText.setText("");
	}

	@OnClick(R.id.text_cancel)
	public void cancelText(View view){
		finish();
	}

	// 是否为重复搜索词
	private boolean isInHistory(String searchText) {
		// Exact, case-sensitive comparison against the in-memory list only, so at most the ten
		// shown terms are checked.
		boolean flag = false;
		for (CourseSearchBean courseSearchBean : historyList) {
			if (courseSearchBean.searchName.equals(searchText)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	private Observable<List<YKCourseInfoBean>> searchCourses(final String searchText, boolean isLoadMore) {
		// Recorded before the request so that a later load-more continues this term.
		keyword = searchText;
		// A null cursor requests the first page; load-more passes the cursor kept from the
		// previous response.
		return RequestManager.getInstance().getYKCourseSearch(searchText, isLoadMore ? pageContext : null)
				.map(new Func1<GetYKCourseSearchRsp, List<YKCourseInfoBean>>() {
					@Override
					public List<YKCourseInfoBean> call(GetYKCourseSearchRsp resp) {
						pageContext = resp.context;
						List<YKCourseInfoBean> list = new ArrayList<YKCourseInfoBean>();
						list.addAll(YKCourseInfoBean.toBeansWithCategoryOnly(resp.getCourseList(), "search".hashCode()));

						return list;
					}
				});
	}

}
