/*
 * Two-tab switcher between a newest and a hottest list. A click on the tab that is not selected
 * restyles both tabs through setTab and then notifies the registered TabChangeListener, while
 * every click, repeated or not, reports an analytics event. currentTab holds the selection that
 * suppresses repeat callbacks.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.report.UmengEvent;

public class AmusementTabView extends LinearLayout {
	private TextView mostNewText;
	private TextView mostHotText;
	private View newIndicator;
	private View hotIndicator;
	public static final int TAB_NEW = 0x0;
	public static final int TAB_HOT = 0x1;

	/**
	 * Starts as TAB_NEW, but the tab colours and indicators come from the layout until setTab is
	 * first called.
	 */
	private int currentTab = 0x0;

	public interface TabChangeListener{
		public void onTabSelected(int tab);
	}

	private TabChangeListener tabChangeListener;

	public AmusementTabView(Context context) {
		super(context);
		initView(context);
	}

	public AmusementTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context){
		// Inflated with no parent and then added, so the child gets this LinearLayout's default
		// layout params rather than any declared on the layout's root.
		View view = View.inflate(context, R.layout.amusement_detail_tab_view, null);
		addView(view);
		mostNewText = (TextView) findViewById(R.id.tv_most_new);
		newIndicator = findViewById(R.id.line_new);
		mostHotText = (TextView) findViewById(R.id.tv_most_hot);
		hotIndicator = findViewById(R.id.line_hot);
		setClickListeners();
	}

	private void setClickListeners(){
		mostNewText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the already-selected tab skips restyling and the callback; the event
				// below is still reported.
				if(currentTab != TAB_NEW){
					setTab(TAB_NEW);
					if(tabChangeListener != null)
						tabChangeListener.onTabSelected(TAB_NEW);
				}
				UmengEvent.AMUSEMENT_DETAIL_PAGE_NEWBTN_CLICKED.reportEvent();
			}
		});
		mostHotText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(currentTab != TAB_HOT){
					setTab(TAB_HOT);
					if(tabChangeListener != null)
						tabChangeListener.onTabSelected(TAB_HOT);
				}
				UmengEvent.AMUSEMENT_DETAIL_PAGE_HOTBTN_CLICKED.reportEvent();
			}
		});
	}

	public void setTabChangedListener(TabChangeListener tabChangedListener){
		this.tabChangeListener = tabChangedListener;
	}

	/**
	 * Only TAB_NEW and TAB_HOT change anything; any other value leaves state and styling
	 * untouched. Calling this directly does not notify the listener.
	 */
	public void setTab(int tab){
		if(tab == TAB_NEW){
			currentTab = TAB_NEW;
			mostNewText.setTextColor(getResources().getColor(R.color.primary));
			newIndicator.setVisibility(VISIBLE);
			mostHotText.setTextColor(getResources().getColor(R.color.grey));
			hotIndicator.setVisibility(GONE);
		}else if(tab == TAB_HOT){
			currentTab = TAB_HOT;
			mostHotText.setTextColor(getResources().getColor(R.color.primary));
			hotIndicator.setVisibility(VISIBLE);
			mostNewText.setTextColor(getResources().getColor(R.color.grey));
			newIndicator.setVisibility(GONE);
		}
	}
}
