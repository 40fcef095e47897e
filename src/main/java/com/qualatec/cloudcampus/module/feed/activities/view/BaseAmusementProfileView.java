/*
 * Abstract header for an activity or vote detail page: construction inflates the subclass layout
 * and makes this a vertical LinearLayout with a white background, and setAmusementData stores the
 * model and has the subclass redraw.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;

import com.qualatec.cloudcampus.R;
import com.qualatec.thrift.cloudcampus.Amusement;

/**
 * 活动或投票详情的介绍部分
 */
public abstract class BaseAmusementProfileView extends LinearLayout {
	protected Amusement amusement;
	protected SparseBooleanArray expandedStates = new SparseBooleanArray();

	public boolean voted;//自己是否投过票

	public BaseAmusementProfileView(Context context) {
		super(context);
		initView(context);
	}

	public BaseAmusementProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BaseAmusementProfileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);

	}

	/**
	 * inflateHeader runs inside this constructor, before subclass field initialisers and
	 * constructor bodies, so implementations should only inflate and leave view lookups to the
	 * subclass constructors.
	 */
	private void initView(Context context){
		inflateHeader(context);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.color.white);
	}

	protected abstract void inflateHeader(Context context);

	/**
	 * 设置数据
	 * @param amusement
	 */
	public void setAmusementData(Amusement amusement){
		// Each call replaces the model and redraws; passing null leaves the views as they were,
		// because each updateViews implementation in these views does nothing on null.
		this.amusement = amusement;
		updateViews();
	}

	protected abstract void updateViews();

	/**
	 * 投票成功后更新视图
	 */
	public void onVoted(){}
}
