/*
 * Callbacks for an action tapped on a feed item, with the tapped view and the view to update, and
 * for a feed bean that changed.
 */
package com.qualatec.cloudcampus.module.feed.activities.listener;

import android.widget.TextView;

import com.qualatec.cloudcampus.module.feed.activities.view.AmusementFeedView;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;

public interface FeedActionListener {
    void onActionClick(TextView clickView, TextView updateView, AmusementFeedView itemView);

    void onFeedUpdate(AmusementFeedBean updatedFeed);
}
