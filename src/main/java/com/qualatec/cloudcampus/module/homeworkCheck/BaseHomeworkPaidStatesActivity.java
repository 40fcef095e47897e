/*
 * Base screen for homework-check lists: it pages data through a pull-to-refresh recycler and shows
 * a service-status header above it. onInitView installs the subclass's adapter, creates the header
 * and routes pull-refresh and load-more to the abstract loadPage along with the stored page
 * cursor. Subclasses store the next cursor with setPageData and call showServiceStatus when a
 * response arrives. The refreshing flag records whether the pending load replaces the list or
 * appends to it.
 */
package com.qualatec.cloudcampus.module.homeworkCheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.homeworkCheck.view.HomeworkCheckHeadLayout;
import com.qualatec.cloudcampus.module.homeworkCheck.view.HomeworkCheckUnPaidLayout;
import com.qualatec.cloudcampus.module.homeworkCheck.view.NoticeLayout;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.homeworkcheck.PageData;
import com.qualatec.thrift.homeworkcheck.ServiceStatus;

public abstract class BaseHomeworkPaidStatesActivity extends TitleActivity {
    @Bind(R.id.homework_check_record)
    PullRecyclerView mPullRecycler;
    @Bind(R.id.layout_top_view)
    FrameLayout topView;
    @Bind(R.id.homework_check_view_fipper)
    ViewFlipper mViewFlipper;

    @Bind(R.id.homework_check_unpaid)
    HomeworkCheckUnPaidLayout mUnpaidLayout;
    @Bind(R.id.notice_bar)
    NoticeLayout mNoticeLayout;

    /**
     * The subclass must assign this before onInitView runs, because onInitView hands it to the
     * recycler.
     */
    protected RecyclerAdapter adapter;
    @Bind(R.id.homework_btn)
    Button commitBtn;

    /**
     * Ensures the header's grow animation runs at most once per activity, the first time an
     * abnormal status is shown.
     */
    private boolean headerShown = false;
    private HomeworkCheckHeadLayout headLayout;

    private boolean refreshing;
    /**
     * Cursor for the next page; null asks loadPage for the first page.
     */
    private PageData pageData;

    @Override
    public int getContentView() {
        return R.layout.activity_homework_check_record;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @Override
    public void onInitView() {
        mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        mPullRecycler.setAdapter(adapter);
        // The header view must exist before any response reaches showServiceStatus, so it is built
        // here, before the refresh listener is set and autoRefresh is called.
        noteFragmentStateNotSaved();
        mPullRecycler.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                // A pull-refresh clears the cursor and marks the load as a refresh so the subclass
                // replaces the list. Load-more keeps the cursor and appends.
                refreshing = true;
                pageData = null;
                loadPage(pageData);
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                loadPage(pageData);
            }
        });
        mPullRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                loadConfig();
            }
        });
        mPullRecycler.autoRefresh();
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
    }

    /**
     * Runs on every scroll callback. It hides topView while position 0 is the first visible item
     * and shows it once the list has scrolled past that item.
     */
    private void loadConfig() {
        if (mPullRecycler.getFirstVisibleItemPosition() == 0) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        mPullRecycler.setLoadMoreEnabled(enable);
    }

    public void stopRefreshAndEnable() {
        mPullRecycler.stopRefresh();
        mPullRecycler.enableRefresh();
    }

    protected void showServiceStatus(ServiceStatus status) {
        // Old headers are removed first so that repeated calls do not stack copies of headLayout.
        mPullRecycler.removeHeaderViews();
        // States 1, 2 and 4 count as normal: the header is updated but attached only when the
        // state is not 2, so state 2 shows no header. Any other state, such as 0 or 3, clears and
        // disables the right title text, always attaches the header, and animates it on the first
        // such call.
        if (isNormalState(status)) {
            if (this instanceof HomeworkCheckRecordActivity) {
                setRightText(R.string.homework_commit);
                setRightTextEnabled(true);
            }
            headLayout.updateStatus(status);
            if (status.state != 2) {
                mPullRecycler.addHeaderView(headLayout);
            }
        } else {
            setRightText("");
            setRightTextEnabled(false);
            headLayout.updateStatus(status);
            mPullRecycler.addHeaderView(headLayout);
            if (!headerShown) {
                headerShown = true;
                headLayout.animateToTargetHeight();
            }
        }
    }

    private boolean isNormalState(ServiceStatus status) {
        return (2 == status.state || 4 == status.state || 1 == status.state);
    }

    private void noteFragmentStateNotSaved() {
        headLayout = new HomeworkCheckHeadLayout(this);
    }

    protected abstract void loadPage(PageData pageData);

    @Override
    public void onRightClick(View view) {
        Intent commit = new Intent(this, HomeworkCommitActivity.class);
        startActivityForResult(commit, 1);
    }

    public boolean isRefresh() {
        return refreshing;
    }

    public void setRefresh(boolean refresh) {
        this.refreshing = refresh;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    public PageData getPageData() {
        return pageData;
    }

}
