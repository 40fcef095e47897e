package com.qualatec.cloudcampus.module.feed.classfeed.banner.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.thrift.plugin.Plugin;

import java.util.List;

/**
 * The topic circle grid of the class feed; a tap on a topic (which the grid's rows open
 * themselves) is also told to the item click listener.
 */
public class TopicView extends TopicCircleView {

    public interface OnItemClickListener {
        void onItemClick(@NonNull Plugin plugin);
    }

    public TopicView(Context context) {
        super(context);
    }

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopics(List<TopicCircleBean> topics) {
        setData(topics);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        gridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int position = gridView.pointToPosition((int) event.getX(), (int) event.getY());
                    if (position != AdapterView.INVALID_POSITION && topicCircles.get(position).topicPlugin != null) {
                        listener.onItemClick(topicCircles.get(position).topicPlugin);
                    }
                }
                return false;
            }
        });
    }
}
