/*
 * Base fragment that shows a pull-to-refresh RecyclerView of items of type T. By default
 * isCached() returns true, so onCreateView hands off to TitleBarFragment, which places the content
 * under a title bar; otherwise only the content layout is inflated and bound here. In both paths
 * initData creates the adapter over the items list, and initView then wires the PullRecyclerView
 * to that adapter, a layout manager, any decoration and this fragment as refresh listener.
 * Subclasses give the row layout and bindItem, which the inner ItemAdapter calls for each row.
 */
package com.qualatec.cloudcampus.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.PagingLayoutManager;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类：带有下拉刷新部件RecyclerView的界面
 * 
 * @param <T> item的类型
 */
public abstract class BaseRecyclerFragment<T> extends TitleBarFragment implements PullRecyclerView.OnRecyclerRefreshListener{
	
	protected PullRecyclerView recyclerView;
	protected RecyclerAdapter adapter;
	
	/**
	 * The list handed to the adapter in createAdapter.
	 */
	protected List<T> items = new ArrayList<T>();
	
	/**
	 * 绑定布局文件中的item
	 * @param holder 保存item中的view
	 * @param item 项目
	 */
	protected abstract void bindItem(RecyclerViewHolder holder, T item);
	
	/**
	 * 布局文件中的item
	 */
	protected abstract int getItemLayout();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (isCached()) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		rootView = createView(inflater);
		ButterKnife.bind(this, rootView);
		// initData must run before initView, because initView sets the adapter that initData
		// creates; in the other order setAdapter would receive null.
		initData(savedInstanceState);
		initView();
		return rootView;
	}
	
	@Override
	public void initData(Bundle savInstanceState) {
		adapter = createAdapter();
	}

	@Override
	public void initView() {
		recyclerView = (PullRecyclerView) rootView.findViewById(R.id.pull_recycler_view);
		recyclerView.setOnRecyclerRefreshListener(this);
		recyclerView.setColorSchemeResources(R.color.primary);
		recyclerView.setLayoutManager(createLayoutManager().asLayoutManager());
		
		// Decoration is added only when a subclass overrides getItemDecoration to return a
		// non-null value.
		if(getItemDecoration()!=null) {
			recyclerView.addItemDecoration(getItemDecoration());
		}
		recyclerView.setAdapter(adapter);
	}
	
	protected PagingLayoutManager createLayoutManager() {
		return new XLinearLayoutManager(getActivity());
	}
	
	public RecyclerAdapter createAdapter() {
		return new ItemAdapter(getActivity(), getItemLayout(), items);
	}

	public RecyclerView.ItemDecoration getItemDecoration() {
		return null;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// Inflated without a parent; in the title bar path TitleBarFragment adds it below the bar
		// at full width and height.
		View view = inflater.inflate(R.layout.activity_base_recycler, null);
		return view;
	}

	@Override
	public void onTitleBarReady() {
		//titlebar准备完毕
	}
	
	/**
	 * 返回true时使用带标题栏的父类布局
	 */
	public boolean isCached() {
		return true;
	}
	
	class ItemAdapter extends RecyclerAdapter<T> {

		public ItemAdapter(Context context, int res, List<T> items) {
			super(context, res, items);
		}

		@Override
		protected void bindItem(RecyclerViewHolder holder, T item) {
			BaseRecyclerFragment.this.bindItem(holder, item);
		}
		
	}
}
