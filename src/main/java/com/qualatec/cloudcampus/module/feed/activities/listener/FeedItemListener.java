/*
 * Callbacks for a feed item view: a tap on the item, a tap that resolves to its feed bean, and
 * binding or long-pressing one of its text views.
 */
package com.qualatec.cloudcampus.module.feed.activities.listener;

import android.widget.TextView;

import com.qualatec.cloudcampus.module.feed.activities.view.AmusementFeedView;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;

public interface FeedItemListener {
    void onItemClick(AmusementFeedView itemView);

    void onFeedClick(AmusementFeedBean feedBean);

    void onTextBind(TextView textView, AmusementFeedView amusementFeedView);

    void onTextLongClick(TextView textView, AmusementFeedView amusementFeedView);
}
