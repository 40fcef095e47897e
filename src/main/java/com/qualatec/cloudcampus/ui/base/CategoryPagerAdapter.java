/*
 * Pager adapter whose pages are the pre-built fragments held in a list of CategoryItem entries,
 * with each entry's title used as the tab title.
 */
package com.qualatec.cloudcampus.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
	
	private List<CategoryItem> categories = new ArrayList<CategoryPagerAdapter.CategoryItem>();
	
	public static class CategoryItem {
		public String newsTitle;
		public BaseFragment fragment;
		public long categoryId;
		public CategoryItem() {
			super();
		}
		public CategoryItem(String newsTitle, BaseFragment fragment) {
			super();
			this.newsTitle = newsTitle;
			this.fragment = fragment;
		}
		
	}

	public CategoryPagerAdapter(FragmentManager fm, List<CategoryPagerAdapter.CategoryItem> categories) {
		super(fm);
		// The caller's list replaces the empty default, so getCount follows its size.
		this.categories = categories;
	}
	

	@Override
	public Fragment getItem(int position) {
		// The stored instance is returned, not a new one; its arguments are replaced on each call,
		// e.g. position 2 gives categories.get(2)'s fragment that entry's categoryId and
		// newsTitle.
		BaseFragment fragment = categories.get(position).fragment;
		Bundle bundle = new Bundle();
		//存分类id到fragment参数中去
		bundle.putLong("categoryId", categories.get(position).categoryId);
		bundle.putString("newsTitle", categories.get(position).newsTitle);
		fragment.setArguments(bundle);
		return fragment;
	}

	
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return categories.get(position).newsTitle;
	}

}
