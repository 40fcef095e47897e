/*
 * Grid of topic-circle entries, four per row, backed by a TopicCircleAdapter that is handed this
 * view's own list. setData refills that list and notifies the adapter, so the grid shows the new
 * beans in the order given.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.a.TopicCircleAdapter;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicCircleView extends LinearLayout {
    private static final int COLUMN_COUNT = 4;
    GridView gridView;
    List<TopicCircleBean> topicCircles = new ArrayList<>();
    BaseListAdapter<TopicCircleBean> adapter;

    public TopicCircleView(final Context context) {
        super(context);
        init(context);
    }

    public TopicCircleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicCircleView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        final View view = View.inflate(context, R.layout.fragment_class_feed_topic_circle, null);
        addView(view);

        gridView = (GridView) findViewById(R.id.gridView_topic_circle);
        gridView.setNumColumns(COLUMN_COUNT);
        // The adapter receives the list instance that setData later clears and refills, so the
        // field must keep pointing at that same instance.
        adapter = new TopicCircleAdapter(context, R.layout.item_class_topic_grid, topicCircles);
        gridView.setAdapter(adapter);
    }
    /**
     * Copies the given beans in; an empty list leaves an empty grid.
     */
    public void setData(List<TopicCircleBean> topicCircles) {
        this.topicCircles.clear();
        this.topicCircles.addAll(topicCircles);
        adapter.notifyDataSetChanged();
    }
}
