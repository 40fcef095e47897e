/*
 * Paged, locally cached list of courses for one category and module. The activity is the
 * DataSource for a RecyclerPageLoader, which calls it to count, read, replace and add cached rows
 * and to fetch pages from the server. This screen's rows are told apart by queryKey in the
 * moreString column. The DAO, ids and paging cursor set up in onInitData are what those calls use.
 * The empty layout is updated after each network result or failure.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.lesson.bean.YKCourseInfoBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.GetYKCourseListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MoreCourseActivity extends TitleActivity implements RecyclerPageLoader.DataSource<YKCourseInfoBean>
{
	protected List<YKCourseInfoBean> courseList = new ArrayList<>();
	private static final String TAG = "MoreCourseActivity";

	@Bind(R.id.base_circle_recycler_view)
	PullRecyclerView mPullRecyclerView;
	@Bind(R.id.news_empty_layout)
	FrameLayout emptyLayout;  // 空页

	protected CourseListAdapter adapter;
	private RecyclerPageLoader pagingHelper;

	private BaseDao courseDao;
	/**
	 * Both ids stay 0 when the intent carries no text for them; text that is present is parsed
	 * with Long.parseLong, which throws on non-numeric input.
	 */
	private long categoryId = 0;
	private long moduleId = 0;
    private String queryKey = "";
	/**
	 * Cursor for the next page, restored from storage in onInitData and replaced by each server
	 * response.
	 */
	private CommonPageContext pageContext = null;
	@Override
	public void onInitTitle()
	{
        String courseTitle = getIntent().getStringExtra("courseTitle");
        setTitleText(courseTitle);
		setBackBtn();
	}

	@Override
	public void onInitView() {
		super.onInitView();

		adapter = new CourseListAdapter(this, R.layout.item_cloud_course, courseList);
		mPullRecyclerView.setLayoutManager(new XLinearLayoutManager(this));
		mPullRecyclerView.setAdapter(adapter);
		mPullRecyclerView.setLoadMoreEnabled(true);
		pagingHelper = new RecyclerPageLoader<>(this, mPullRecyclerView, adapter
				, courseList);
		pagingHelper.finishRefresh();
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		super.onInitData(savedInstanceState);
		courseDao = new BaseDao<>(YKCourseInfoBean.class);
		String categoryIdstr = getIntent().getStringExtra("categoryId");
		if (CollectionUtils.hasText(categoryIdstr)) {
			categoryId = Long.parseLong(categoryIdstr);
		}
		String moduleIdstr = getIntent().getStringExtra("moduleId");
		if (CollectionUtils.hasText(moduleIdstr)) {
			moduleId = Long.parseLong(moduleIdstr);
		}
        // The two ids are joined without a separator, for example category 12 and module 3 give
        // "123".
        queryKey = String.valueOf(categoryId)+String.valueOf(moduleId);
		// The cursor is saved under a name built from this screen's category and module.
		CommonPageContextBean commonPageContextBean = CommonPageContextBean.restorePageContext("contextCloudCourseMore" + categoryId + "_" + moduleId);
		if (commonPageContextBean != null) {
			pageContext = commonPageContextBean.context;
		}
	}

	/**
	 * Shows the empty layout only when courseList holds nothing; on success it runs after
	 * callback.onSuccess has handed the page to the loader.
	 */
	private void loadConfig() {
		if (CollectionUtils.isNotEmpty(courseList)) {
			emptyLayout.setVisibility(View.GONE);
		}else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getContentView()
	{
		return R.layout.activity_more_course;
	}

	@Override
	public int CountOfDB() {
		// Counts the cached rows tagged with this screen's queryKey; a database error reports 0.
		int count = 0;
		try {
			QueryBuilder query = courseDao.getDao().queryBuilder();
			query.where().eq("moreString", queryKey);
			count = (int)query.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public List<YKCourseInfoBean> getItemsFromDB(long offset, long size) {
		// Returns up to size cached rows of this screen starting at offset, or an empty list if
		// the query fails.
		List<YKCourseInfoBean> list = new ArrayList<YKCourseInfoBean>();
		try {
			QueryBuilder query = courseDao.getDao().queryBuilder();
			query.where().eq("moreString", queryKey);// 条件查询
			query.offset(offset).limit(size);// 分页查询
			list = query.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void getItemsFromNet(final RecyclerPageLoader.NetCallback<YKCourseInfoBean> callback, final boolean fromHead) {
		// fromHead asks for the first page by sending no cursor; otherwise the cursor from the
		// last response or from storage continues the list.
		RequestManager.getInstance().getYKCourseList(categoryId, moduleId, fromHead ? null : pageContext)
				.subscribe(
						new Action1<GetYKCourseListRsp>() {

							@Override
							public void call(GetYKCourseListRsp rsp) {
								pageContext = rsp.context;
								// Persisted under the same name that onInitData restores, so a
								// later visit continues from this cursor.
								CommonPageContextBean.savePageContext("contextCloudCourseMore" + categoryId + "_" + moduleId, rsp.context);
								List<YKCourseInfoBean> list = new ArrayList<YKCourseInfoBean>();
								// A response with no courses still calls the callback, with an
								// empty page and the server's hasMore flag.
								if (rsp != null && CollectionUtils.isNotEmpty(rsp.getCourseList())) {
									List<YKCourseInfoBean> courseList = YKCourseInfoBean.toBeansWithMore(rsp.getCourseList(), queryKey, rsp.getStyle());
									if (courseList != null){
										list.addAll(courseList);
									}
								}
								callback.onSuccess(list, rsp.hasMore);
								loadConfig();
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								// The callback is never called on failure, so the refresh and
								// load-more indicators are stopped here directly.
								loadConfig();
								mPullRecyclerView.finishRefreshAndLoad();
							}
						});
	}

	@Override
	public void replaceItemsToDB(List<YKCourseInfoBean> items) {
		try {
			DeleteBuilder dBuilder = courseDao.getDao().deleteBuilder();
			dBuilder.where().eq("moreString", queryKey);
			dBuilder.delete();
			courseDao.createOrUpdateAll(items);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addItemsToDB(List<YKCourseInfoBean> items) {
		// Writes through the shared store rather than courseDao and deletes nothing, so existing
		// rows stay.
		LocalDataStore.getInstance().saveAll(items, YKCourseInfoBean.class);
	}
}
