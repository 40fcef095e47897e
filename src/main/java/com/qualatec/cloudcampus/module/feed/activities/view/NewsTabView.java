/*
 * A two-tab switch between a new tab (TAB_NEW) and a hot tab (TAB_HOT). Tapping the unselected tab
 * restyles both tabs through setTab and notifies the listener. Every tap reports an analytics
 * event, even a tap on the tab already selected. Calling setTab directly restyles the tabs without
 * notifying anyone.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.report.UmengEvent;

public class NewsTabView extends LinearLayout {

    public static final int TAB_NEW = 1;
    public static final int TAB_HOT = 0;

    private TextView newTextView, hotTextView;
    private View newTabView,hotTabView;
    /**
     * The field starts as TAB_HOT, but the tab colors come from the layout until setTab is first
     * called.
     */
    private int currentTab = TAB_HOT;
    private TabChangedListener tabChangedListener;

    public NewsTabView(Context context) {
        super(context);
        init(context);
    }

    public NewsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        View rootView = View.inflate(context, R.layout.news_detail_tab_view, null);

        addView(rootView);

        newTextView = (TextView) findViewById(R.id.tv_most_new);
        hotTextView = (TextView) findViewById(R.id.tv_most_hot);

        newTabView = findViewById(R.id.new_tab);
        hotTabView = findViewById(R.id.hot_tab);

        bindClickListeners();
    }

    private void bindClickListeners() {
        newTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab already selected skips the restyling and the listener but still
                // reaches the analytics report below.
                if (currentTab != TAB_NEW) {
                    setTab(TAB_NEW);
                    if (tabChangedListener != null) {
                        tabChangedListener.onTabChanged(TAB_NEW);
                    }
                }

                UmengEvent.AMUSEMENT_DETAIL_PAGE_NEWBTN_CLICKED.reportEvent();

            }
        });

        hotTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != TAB_HOT) {
                    setTab(TAB_HOT);
                    if (tabChangedListener != null) {
                        tabChangedListener.onTabChanged(TAB_HOT);
                    }
                }

                UmengEvent.AMUSEMENT_DETAIL_PAGE_HOTBTN_CLICKED.reportEvent();
            }
        });
    }

    public void setTabChangedListener(TabChangedListener listener) {
        tabChangedListener = listener;
    }

    /**
     * Any value other than TAB_NEW or TAB_HOT is ignored and leaves currentTab unchanged. This
     * method never calls the listener, so a change made in code does not come back to the owner.
     * The selected tab gets white text and the selected background; the other tab gets
     * primary-colored text and the plain background.
     */
    public void setTab(int tab) {
        if (tab == TAB_NEW) {
            currentTab = TAB_NEW;
            newTextView.setTextColor(getResources().getColor(R.color.white));
            hotTextView.setTextColor(getResources().getColor(R.color.primary));

            newTabView.setBackgroundResource(R.drawable.shape_rect_tab_bg_selected);
            hotTabView.setBackgroundResource(R.drawable.shape_rect_tab_bg);

        } else if (tab == TAB_HOT) {
            currentTab = TAB_HOT;
            hotTextView.setTextColor(getResources().getColor(R.color.white));
            newTextView.setTextColor(getResources().getColor(R.color.primary));

            newTabView.setBackgroundResource(R.drawable.shape_rect_tab_bg);
            hotTabView.setBackgroundResource(R.drawable.shape_rect_tab_bg_selected);

        }
    }

    /**
     * Receives TAB_NEW (1) or TAB_HOT (0), and is called only when a user tap actually changed the
     * tab.
     */
    public interface TabChangedListener {
        void onTabChanged(int tab);
    }
}
