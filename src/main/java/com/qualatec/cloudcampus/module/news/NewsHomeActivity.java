/*
 * Shows the news list for one category: pages are fetched from the server with a page cursor, and
 * rows are cached in a local ORMLite table filtered by category. onInitData must run first, since
 * it reads the intent extras, restores the cursor saved for this category and user, and creates
 * the DAO that the database overrides use. Network replies store the new cursor and tag each News
 * with the category before handing the list to the loader callback. Comment events received on the
 * main thread swap in the updated News, matched by id, and save it again.
 */
package com.qualatec.cloudcampus.module.news;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.model.CommentAddedEvent;
import com.qualatec.cloudcampus.module.news.bean.NewsBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.text.CenteredImageSpan;
import com.qualatec.thrift.cloudcampus.GetNewsListPageRsp;
import com.qualatec.thrift.cloudcampus.News;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import logging.core.Logger;
import org.apache.thrift.TBase;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsHomeActivity extends NewsBaseListActivity<NewsBean> {
	public static final String TAG = NewsHomeActivity.class.getSimpleName();

	/**
	 * Stays 0 when the "categoryId" extra is missing or empty; it scopes the cursor key, the
	 * network request and every query, delete and count below.
	 */
	private long categoryId;

	private String newsUrl = "http://203.0.113.10:8088/news/1";

	/** 对应的栏目是否可以发表 */
	boolean canPublish = false;

	String title;

	private BaseDao<NewsBean, Long> newsDao;

	@Override
	public int getContentView() {
		return R.layout.activity_news_list;
	}

	@Override
	public void onInitTitle() {
		setBackBtn();

		// Falls back to a default heading when the "title" extra was absent or empty.
		if (CollectionUtils.isEmpty(title)) {
			title = "资讯列表";
		}
		setTitleText(title);
		// Uses the same condition as onRightClick, so the action is only offered and only works
		// for teachers in a category that allows publishing.
		if (canPublish && AccountManager.getInstance().isTeacher()) {
			setRightText("发表");
		}
	}

	@Override
	public void onInitData(Bundle savedInstance) {
		super.onInitData(savedInstance);

		String categoryStr = getIntent().getStringExtra("categoryId");
		title = getIntent().getStringExtra("title");
		String isPublish = getIntent().getStringExtra("isPublish");

		// Any value containing the character 1, such as "1" or "10", enables publishing.
		if (isPublish != null && isPublish.contains("1")) {
			canPublish =  true;
		}

		if (CollectionUtils.isNotEmpty(categoryStr)) {
			// A non-numeric extra makes Long.parseLong throw NumberFormatException.
			categoryId = Long.parseLong(categoryStr);
		}

		// The key is per category and per user; for example, category 5 gives "newsList5". The
		// restored cursor lets the next non-refresh fetch continue from the last saved page.
		CommonPageContextBean preS = CommonPageContextBean.restorePageContext("newsList" + categoryId, AccountManager.getInstance().getUserId());
		if (preS != null)
			pageContext = preS.context;

		newsDao = new BaseDao<>(NewsBean.class);

	}

	@Override
	public void onInitView() {
		super.onInitView();
	}

	@Override
	public void onRightClick(View v) {
		if (canPublish && AccountManager.getInstance().isTeacher()) {
			startActivity(new Intent(this, ContributeActivity.class));
		}
	}

	/**
	 * Adds a trailing space and puts a centered vote icon over it; for example, "Poll" becomes
	 * "Poll " with the span covering index 4 to 5. Null or empty input is returned unchanged.
	 */
	protected CharSequence appendVoteIcon(String data) {
		CharSequence content = data;
		if (!CollectionUtils.isEmpty(data)) {
			data += " ";
			SpannableStringBuilder builder = new SpannableStringBuilder(data);
			content = builder;
			Drawable drawable = getResources().getDrawable(R.drawable.icon_vote);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			CenteredImageSpan span = new CenteredImageSpan(drawable);
			builder.setSpan(span, data.length() - 1, data.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return content;
	}

	@Override
	public News getNews(NewsBean newsBean) {
		return newsBean.news;
	}

	@Override
	public void getItemsFromNet(final RecyclerPageLoader.NetCallback<NewsBean> netCallback, boolean isRefresh) {

		// A refresh sends a null cursor so the first page is requested; otherwise the current
		// pageContext continues paging.
		RequestManager.getInstance().getNewsListPage(new RequestManager.ResponseCallback() {
			@Override
			public void onResponse(TBase response) {
				GetNewsListPageRsp rsp = (GetNewsListPageRsp) response;

				handleNewsList(rsp);
			}

			public void handleNewsList(GetNewsListPageRsp rsp) {
				Logger.info("get news list success");

				pageContext = rsp.context;
				// Persisted under the same key that onInitData restores.
				CommonPageContextBean.savePageContext("newsList" + categoryId, rsp.context);

				// Each row is tagged with categoryId so getItemsFromDB, replaceItemsToDB and
				// CountOfDB find it.
				List<NewsBean> newsList = NewsBean.fromNewsList(rsp.newsListPage, categoryId);
				netCallback.onSuccess(newsList, rsp.hasMore);
				showEmptyView();

			}

			@Override
			public void onErrorResponse(String s, int i) {
				netCallback.onFailure();
				ToastUtils.show("msg is " + s + "  retCode is :" + i);
				Logger.info("get news list error");
				showEmptyView();
			}
		}, isRefresh ? null : pageContext, (short) 1, 0, categoryId);
	}

	@Override
	protected Class<NewsBean> loadConfig() {
		return NewsBean.class;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CommentAddedEvent commentAddedEvent) {
		// Only the first item whose newsId matches is replaced. The adapter is refreshed even when
		// nothing matched or the event was empty.
		if (commentAddedEvent != null && CollectionUtils.isNotEmpty(commentAddedEvent.news)) {
			if (CollectionUtils.isNotEmpty(items)) {
				for (NewsBean newsBean : items) {
					if (newsBean.newsId == commentAddedEvent.news.newsId) {
						newsBean.news = commentAddedEvent.news;
						saveNewsBean(newsBean);
						break;
					}
				}
			}
		}
		adapter.notifyChanged();
	}

	private void saveNewsBean(final NewsBean newsBean) {
		// The write runs on its own thread so the main thread is not blocked by the database.
		new Thread(new Runnable() {
			@Override
			public void run() {
				newsDao.createOrUpdate(newsBean);
			}
		}).start();
	}

	@Override
	public boolean hasEventBus() {
		return true;
	}

	@Override
	public List<NewsBean> getItemsFromDB(long offset, long limit) {
		try {
			QueryBuilder<NewsBean, Long> builder = newsDao.getDao().queryBuilder();
			Where<NewsBean, Long> where = builder.where();
			where.eq("categoryId", categoryId);
			// Newest first by the time column (the News publicTime), paged by offset and limit; a
			// SQLException yields an empty list.
			builder.orderBy("time", false)
					.offset(offset)
					.limit(limit);

			return builder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	@Override
	public void replaceItemsToDB(List<NewsBean> list) {
		try {
			// Clears every cached row of this category before writing the new list, so the table
			// holds only the latest set for it.
			DeleteBuilder<NewsBean, Long> delete = newsDao.getDao().deleteBuilder();
			Where<NewsBean,Long> where =  delete.where();
			where.eq("categoryId", categoryId);
			delete.delete();
			newsDao.createOrUpdateAll(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getEnterType() {
		return title;
	}

	@Override
	public int CountOfDB() {
		// Counts this category's cached rows; returns 0 on SQLException.
		try {
			QueryBuilder<NewsBean, Long> builder = newsDao.getDao().queryBuilder();
			Where<NewsBean, Long> where = builder.where();
			where.eq("categoryId", categoryId);
			return (int)builder.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
