/*
 * Callback that receives the feed item view that was expanded.
 */
package com.qualatec.cloudcampus.module.feed.activities.listener;

import com.qualatec.cloudcampus.module.feed.activities.view.AmusementFeedView;

public interface ExpandListener {
    void onExpand(AmusementFeedView feedView);
}
