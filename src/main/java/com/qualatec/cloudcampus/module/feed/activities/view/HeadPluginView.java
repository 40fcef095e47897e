/*
 * Shows plugin entries as a one-row grid backed by a TopicCircleAdapter. setPlugins gives the grid
 * one column per plugin and replaces the adapter data, or hides the view when there are no
 * plugins. setFeedDot adds or removes a dot count on the feed entry and refreshes the grid.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.a.TopicCircleAdapter;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Amusement HeadPluginView 头部入口布局
 */
public class HeadPluginView extends LinearLayout {

    GridView gridView;
    BaseListAdapter<TopicCircleBean> adapter;
    List<TopicCircleBean> topicCircles = new ArrayList<>();

    public HeadPluginView(Context context) {
        super(context);
        init(context);
    }

    public HeadPluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadPluginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        View rootView = View.inflate(context, R.layout.fragment_class_feed_topic_circle, null);

        addView(rootView);
        gridView = (GridView) findViewById(R.id.gridView_topic_circle);

        // The adapter is built over topicCircles, the same list that setFeedDot searches.
        adapter = new TopicCircleAdapter(context, R.layout.item_class_topic_grid, topicCircles);

        gridView.setAdapter(adapter);
    }


    public void setPlugins(List<Plugin> pluginList) {
        if (CollectionUtils.isNotEmpty(pluginList)) {
            setVisibility(View.VISIBLE);
            // One column per plugin keeps every entry on one row: four plugins give four columns.
            gridView.setNumColumns(pluginList.size());
            adapter.replaceData(TopicCircleBean.fromPluginsWithTab(pluginList, 2));
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setFeedDot(boolean isFeedDot) {
        // With topicCircles empty, nothing changes and the grid is not refreshed. Only the first
        // entry whose key or new key is "feed" is updated: true sets a dot count and false clears
        // it to null.
        if (CollectionUtils.isNotEmpty(topicCircles)) {
            TopicCircleBean circleBean = null;
            for (TopicCircleBean item : topicCircles) {
                if ("feed".equals(item.topicPlugin.getKey()) || "feed".equals(item.topicPlugin.getNewKey())) {
                    circleBean = item;
                    break;
                }
            }
            if (circleBean != null) {
                if (isFeedDot) {
                    Count countCallbackModel = new Count("feed", CountType.CountType_Dot);
                    circleBean.topicPlugin.setCount(countCallbackModel);
                } else {
                    circleBean.topicPlugin.setCount(null);
                }
            }
            // This is needed because the count was changed on the plugin object directly, and the
            // grid redraws only after this notification.
            adapter.notifyDataSetChanged();
        }
    }

}
