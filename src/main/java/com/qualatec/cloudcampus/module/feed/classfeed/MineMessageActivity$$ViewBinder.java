/*
 * Butter Knife view binder for MineMessageActivity. bind looks up the pull-to-refresh list and the
 * empty-state frame by id and casts them into the activity's two @Bind fields; unbind clears both.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;

public class MineMessageActivity$$ViewBinder<T extends MineMessageActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent, and the field description is used in that
        // error message.
        target.mPullRecycler = (PullRecyclerView) finder.castView((View)finder.findRequiredView(source,
                R.id.xlv_mine_message, "field 'mPullRecycler'"), R.id.xlv_mine_message,
                "field 'mPullRecycler'");
        target.emptyLayout = (FrameLayout) finder.castView(
                (View)finder.findRequiredView(source, R.id.mine_message_empty_view_fl, "field 'emptyLayout'"),
                R.id.mine_message_empty_view_fl, "field 'emptyLayout'" );
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the activity from holding views after unbind.
        target.mPullRecycler = null;
        target.emptyLayout = null;
    }
}
