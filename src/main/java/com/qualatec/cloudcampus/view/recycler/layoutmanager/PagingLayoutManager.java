/*
 * Lets paging code ask any layout manager for its visible positions and whether the end is near,
 * and attach the adapter.
 */
package com.qualatec.cloudcampus.view.recycler.layoutmanager;

import android.support.v7.widget.RecyclerView;

import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;

public interface PagingLayoutManager {
    int firstVisiblePosition();

    int lastVisiblePosition();

    boolean isNearEnd(int itemCount);

    RecyclerView.LayoutManager asLayoutManager();

    void attachAdapter(RecyclerAdapter adapter);
}
