/*
 * Answers whether the view supplied by a ViewProvider is scrolled to its top, and sends that view
 * a vertical fling, choosing the check or call by the view's concrete type. Both isAtTop and
 * fling2 ask the provider for the view on every call, so the provider can return a different view
 * over time. With no provider, or a provider that returns null, isAtTop reports true and fling2
 * does nothing. isAtTop throws for a view type it does not handle, while fling2 silently ignores
 * such views.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

/**
 * @description 滚动辅助类：统一判断可滚动View（AdapterView、ScrollView、RecyclerView、WebView）是否到顶，并处理fling
 */
public class ScrollHelper {
	
	/**
	 * May stay null; getScrollableView then yields null instead of failing.
	 */
	private ViewProvider provider;
	
	public void setProvider(ViewProvider provider) {
		this.provider = provider;
	}
	
	public interface ViewProvider {
		
		View getScrollableView();
		
	}
	
	private View getScrollableView() {
		if (provider == null) {
			return null;
		} else {
			return provider.getScrollableView();
		}
	}

	/**
	 * A missing view counts as being at the top. Any other view type that matches none of the
	 * branches raises IllegalStateException.
	 */
	public boolean isAtTop() {
		boolean result = false;
		View actualScrollableView = getScrollableView();
		if (actualScrollableView == null) {
			result = true;
		} else if(actualScrollableView instanceof AdapterView) {
			result = isAdapterViewAtTop((AdapterView<?>) actualScrollableView);
		} else if(actualScrollableView instanceof ScrollView) {
			result = isScrollViewAtTop((ScrollView) actualScrollableView);
		} else if (actualScrollableView instanceof RecyclerView) {
			result = isRecyclerAtTop((RecyclerView)actualScrollableView);
		} else if (actualScrollableView instanceof WebView) {
			result = isWebViewAtTop((WebView) actualScrollableView);
		} else {
			throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
		}
		return result;
	}
	
	/**
	 * Only a LinearLayoutManager or one of its subclasses is checked; any other layout manager, or
	 * a null recycler, gives false. An empty recycler with no child at index 0 counts as at top.
	 * Otherwise the first visible position must be 0 and the first child's top edge must be
	 * exactly 0: position 0 with a top of -12 means the list is partly scrolled, so the result is
	 * false.
	 */
	private static boolean isRecyclerAtTop(RecyclerView recycler) {
		if (recycler != null) {
			RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				int index = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
				View childAt = recycler.getChildAt(0);
				return childAt == null || (index == 0 && childAt.getTop() == 0);
			}
		}
		return false;
	}
	
	/**
	 * Uses the same rule as the RecyclerView check: no children means top, otherwise position 0
	 * with the first child's top at 0. A null view gives false.
	 */
	private static boolean isAdapterViewAtTop(AdapterView<?> sourceAdapterView) {
		boolean result = false;
		if (sourceAdapterView != null) {
			int index = sourceAdapterView.getFirstVisiblePosition();
			View childAt = sourceAdapterView.getChildAt(0);
			result = childAt == null || (index == 0 && childAt.getTop() == 0);
		}
		return result;
	}
	
	/**
	 * Uses <= rather than == so a negative scroll offset still counts as the top.
	 */
	private static boolean isScrollViewAtTop(ScrollView scrollView) {
		return scrollView != null && scrollView.getScrollY() <= 0;
	}

	private static boolean isWebViewAtTop(WebView webView) {
		return webView != null && webView.getScrollY() <= 0;

	}
	
	
	/**
	 * The lint suppression covers AbsListView.fling, which is API 21 only; the SDK check inside
	 * the method keeps that call off older devices.
	 */
	@SuppressLint("NewApi")
	public void fling2(int velocityY, int distance, int duration) {
		View actualScrollableView = getScrollableView();
		if (actualScrollableView instanceof AbsListView) {
			AbsListView absList = (AbsListView) actualScrollableView;
			// API 21 以下 AbsListView 没有 fling，改用平滑滚动
			if (Build.VERSION.SDK_INT >= 21) {
				absList.fling(velocityY);		
			} else {
				// distance and duration matter only on this older-device path; velocityY is
				// ignored here.
				absList.smoothScrollBy(distance, duration);
			}
		} else if(actualScrollableView instanceof ScrollView) {
			ScrollView scrollView = (ScrollView) actualScrollableView;
			scrollView.fling(velocityY);
		}  else if (actualScrollableView instanceof RecyclerView) {
			RecyclerView scrollView = (RecyclerView) actualScrollableView;
			// Passes 0 as the horizontal velocity so only vertical motion is flung.
			scrollView .fling(0, velocityY);
		} else if (actualScrollableView instanceof WebView) {
			WebView webView = (WebView)actualScrollableView;
			webView.flingScroll(0, velocityY);
		}  
	}
	
}
