/*
 * Base screen for lists of unfinished feedback. It uses the homework layout and connects a
 * pull-to-refresh recycler to an adapter that the subclass supplies through loadConfig. Paging is
 * handed to a RecyclerPageLoader that uses this activity as its data source. items is created in
 * onInitData and passed to the loader in onInitView, so the former must run first. The
 * local-database methods of the data source do nothing, so pages are not stored locally. On
 * finish, the uncheck count goes back to the caller under a key chosen by the subclass type.
 */
package com.qualatec.cloudcampus.module.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.homework.HomeUnCheckedActivity;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成反馈列表的基础页面
 */
public abstract class NotFinishedFeedActivity<T> extends TitleActivity implements RecyclerPageLoader.DataSource<T> {

    @Bind(R.id.pull_recycler_view)
    protected PullRecyclerView mPullRecycler;
    @Bind(R.id.homework_btn)
    Button mHomeworkBtn;


    protected RelativeLayout emptyView;
    protected String pageTitle;
    protected CommonPageContext pageContext = null;
    protected RecyclerAdapter<T> adapter;
    protected List<T> items;
    protected int uncheckCount; //未批阅的作业数量
    protected static final String TAG = NotFinishedFeedActivity.class.getSimpleName();
    /**
     * These result codes pair with the *COUNT keys below. finish uses only HOME with HOMECOUNT.
     */
    public static final int SCHOOLNOTICE = 4;
    public static final int HOME = 2;
    public static final int NOTICE = 3;
    public static final String SCHOOLNOTICECOUNT = "classnoticecount";
    public static final String HOMECOUNT = "homecount";
    public static final String NOTICECOUNT = "noticecount";
    /**
     * Intent key for the starting uncheck count; onInitData falls back to 0 when it is absent.
     */
    public static final String UNCHECKCOUNT = "uncheckcount";
    protected RecyclerPageLoader pullHelper;

    @Override
    public int getContentView() {
        return R.layout.activity_homework;
    }

    /**
     * 恢复当前页面保存的分页上下文
     */
    protected CommonPageContext initSwipeBack() {
        // For any subclass other than HomeUnCheckedActivity, the name stays empty and the context
        // is looked up under the empty name.
        String name = "";
        long id = AccountManager.getInstance().getUserId();
        if (this instanceof HomeUnCheckedActivity) {
            name = "unCheckHomework";
        }
        // restorePageContext is called twice, once for the null check and once to read context. A
        // missing saved context yields null.
        return CommonPageContextBean.restorePageContext(name, id) != null
                ? CommonPageContextBean.restorePageContext(name, id).context : null;
    }

    @Override
    public void finish() {
        String name = "";
        // For other subclasses the result code stays -1, the value of Activity.RESULT_OK, and the
        // count goes under an empty key.
        int resultCode = -1;
        if (this instanceof HomeUnCheckedActivity) {
            resultCode = HOME;
            name = HOMECOUNT;
        }
        // putExtra adds the count to this activity's own intent and returns that same intent,
        // which becomes the result data.
        setResult(resultCode, this.getIntent().putExtra(name, uncheckCount));
        super.finish();
    }

    //====================================粗粒度回调=================================

    @Override
    public void onInitData(Bundle savedInstanceState) {
        items = new ArrayList<T>();
        // The layout must contain empty_view_fl, or the setVisibility call below fails.
        emptyView = (RelativeLayout) findViewById(R.id.empty_view_fl);
        emptyView.setVisibility(View.GONE);
        uncheckCount = getIntent().getIntExtra(UNCHECKCOUNT, 0);
    }

    @Override
    public void onInitView() {
        mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        adapter = loadConfig();
        mPullRecycler.setAdapter(adapter);
        mPullRecycler.setRefreshEnabled(true);
        pullHelper = new RecyclerPageLoader(this, mPullRecycler, adapter, items);
        // The loader is built only after the adapter is attached to the recycler.
        pullHelper.finishRefresh();
    }

    /**
     * 列表为空时显示空视图，老师额外显示作业按钮
     */
    protected void noteFragmentStateNotSaved() {
        // When the list is empty, only teachers also see the homework button. Every other role has
        // it hidden.
        if (CollectionUtils.isEmpty(items)) {
            emptyView.setVisibility(View.VISIBLE);
            UserRole role = AccountManager.getInstance().getRole();
            if (UserRole.Teacher.equals(role)) {
                mHomeworkBtn.setVisibility(View.VISIBLE);
            } else {
                mHomeworkBtn.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected abstract RecyclerAdapter loadConfig();

    @Override
    public List<T> getItemsFromDB(long offset, long limit) {

        // No local cache exists: reads return null and a count of 0, and the write methods do
        // nothing.
        return null;
    }

    @Override
    public int CountOfDB() {
        return 0;
    }

    @Override
    public void replaceItemsToDB(List<T> items) {
    }

    @Override
    public void addItemsToDB(List<T> items) {

    }
}
