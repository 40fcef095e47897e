/*
 * Shows the overall news ranking as a paged list, fetched through an Rx request that yields
 * GetNewsTop10Rsp pages. The cursor is held only in memory, and loadConfig returns null, so
 * nothing is cached locally. When a reply has an empty list, or the request fails, the list is
 * hidden and an empty tip is shown with a fixed text or the error message.
 */
package com.qualatec.cloudcampus.module.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.thrift.cloudcampus.GetNewsTop10Rsp;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.common.CommonPageContext;

import rx.functions.Action1;

public class TopNewsRankingActivity extends NewsBaseListActivity<News> {

	/* 每次请求游标位置 */
	private CommonPageContext pageContext;
	private String pageTitle;
	@Override
	public void onInitTitle() {
		setBackBtn();

		if (CollectionUtils.isEmpty(pageTitle)) {
			pageTitle = "总排行榜";
		}
		setTitleText(pageTitle);
	}

	@Override
	public void onInitData(Bundle savedInstance) {
		super.onInitData(savedInstance);
		pageTitle = getIntent().getStringExtra("title");
	}

	@Override
	public News getNews(News news) {
		return news;
	}

	@Override
	public String getEnterType() {
		return pageTitle;
	}

	@Override
	protected Class<News> loadConfig() {
		return null;
	}

	@Override
	public int getContentView() {
		return R.layout.activity_news_list;
	}

	@Override
	public void getItemsFromNet(final RecyclerPageLoader.NetCallback<News> netCallback, boolean isRefresh) {
		// A refresh passes a null cursor to restart from the first page.
		RequestManager.getInstance().getNewsTop10(isRefresh ? null : pageContext, 1).subscribe(new Action1<GetNewsTop10Rsp>() {
			@Override
			public void call(GetNewsTop10Rsp newsTop10Rsp) {
				handleTop10Response(newsTop10Rsp);
			}
			public void handleTop10Response(GetNewsTop10Rsp rsp) {
				pageContext = rsp.getContext();
				netCallback.onSuccess(rsp.getNewsList(), rsp.isHasMore());
				// Runs for any empty page, so an empty later page also hides the list.
				if(CollectionUtils.isEmpty(rsp.getNewsList())){
					showEmptyTip("暂无资讯");
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				handleError(throwable);
			}

			public void handleError(Throwable e) {
				netCallback.onFailure();
				showEmptyTip(e.getMessage());

			}
		});
	}

	/**
	 * Needs emptyLayout and pullRecyclerView to be set up already; it swaps the list for the empty
	 * layout and puts msg in its tip text.
	 */
	public void showEmptyTip(String msg){
		emptyLayout.setVisibility(View.VISIBLE);
		pullRecyclerView.setVisibility(View.GONE);
		TextView tv = (TextView) emptyLayout.findViewById(R.id.empty_tip);
		tv.setText(msg);
	}
}
