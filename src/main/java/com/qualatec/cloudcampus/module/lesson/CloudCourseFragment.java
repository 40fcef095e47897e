/*
 * Shows a list of course items for one category, with RecyclerPageLoader driving loading through
 * the DataSource methods this fragment implements. When the loader asks for the module list, each
 * module is flattened into an optional title row followed by its courses. Otherwise, further
 * courses of the last module are requested using the stored page context. The category id, page
 * context and last module id are the shared state that links the two requests, and the page
 * context is persisted and restored in initData. Local storage is always filtered by category id,
 * and initData runs each time the fragment becomes visible.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.lesson.bean.YKCourseInfoBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.view.floationbutton.FloatingActionButton;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.GetYKCourseListRsp;
import com.qualatec.thrift.cloudcampus.GetYKModuleListRsp;
import com.qualatec.thrift.cloudcampus.YKCourseModule;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CloudCourseFragment extends BaseFragment implements RecyclerPageLoader.DataSource<YKCourseInfoBean> {

    private static final String DATA_INITIALIZED_KEY = "mIsDataInitialized";

    @Bind(R.id.base_circle_recycler_view)
    PullRecyclerView mPullRecyclerView;

    @Bind(R.id.news_empty_layout)
    FrameLayout emptyLayout;

    @Bind(R.id.empty_tip)
    TextView mEmptyText;

    @Bind(R.id.floatButton)
    FloatingActionButton floatingActionButton;

    /**
     * Read from the arguments in createView; it scopes every DB count, query and delete and each
     * network request, and is set on title rows.
     */
    private long categoryId = 0;
    private RecyclerPageLoader pager;

    // News 页传递过来的页面Title
    private String newsTitle = "";

    protected CourseListAdapter adapter;
    protected List<YKCourseInfoBean> items = new ArrayList<>();

    /**
     * Set true only inside the module-list success callback, and restored from saved state in
     * onViewCreated.
     */
    private boolean dataInitialized = false;
    private BaseDao dao;            // DB DAO

    private CommonPageContext pageContext;  //云中专页的PageContext

    /**
     * After a module-list response this holds the id of the last module in the list; the
     * course-list request passes it together with pageContext.
     */
    private long lastModuleId = 0;          //上次云中专刷新到哪个栏目

    /**
     * createView reads both values back from this bundle, so instances should be created here to
     * make sure the arguments exist.
     */
    static CloudCourseFragment newInstance(String newsTitle, long categoryId){
        CloudCourseFragment circle = new CloudCourseFragment();
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        args.putString("newsTitle", newsTitle);
        circle.setArguments(args);
        return circle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated fragment knows whether a network load has already succeeded.
        // If it hasn't, initData shows the placeholder empty text and loads again.
        outState.putBoolean(DATA_INITIALIZED_KEY, dataInitialized);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        Bundle bundle = getArguments();
        categoryId = bundle.getLong("categoryId");
        newsTitle = bundle.getString("newsTitle");
        return inflater.inflate(R.layout.fragment_course_circle, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh instance keeps the false default, while a recreated one resumes the saved flag.
        if (savedInstanceState != null) {
            dataInitialized = savedInstanceState.getBoolean(DATA_INITIALIZED_KEY);
        }
        // initDao runs first, so dao is set before initViews creates the loader that uses this
        // fragment as its data source.
        this.initDao();
        initViews();
    }

    /**
     * The adapter and the loader are given the same items list instance, and updateEmptyView
     * checks that same list.
     */
    protected void initViews() {
        adapter = new CourseListAdapter(activity, R.layout.item_cloud_course, items);
        mPullRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        mPullRecyclerView.setAdapter(adapter);
        pager = new RecyclerPageLoader(this, mPullRecyclerView, adapter, items);
        mPullRecyclerView.setLoadMoreEnabled(false);

        // 条件满足显示
        if (AccountManager.getInstance().isLoggedIn()) {
            floatingActionButton.setVisibility(View.VISIBLE);
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, StudyCenterActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            floatingActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every visible transition; it does not start a request itself.
     */
    private void initData() {
        // 更新空数据view
        updateEmptyView();

        //读取上次拉取到的pagecontext
        CommonPageContextBean pageContextBean = CommonPageContextBean.restorePageContext("context_cloud_fragment", AccountManager.getInstance().getUserId());
        // The stored context is taken only when none is in memory, so a context set by a later
        // response is not replaced by the older saved one.
        if(pageContextBean != null && pageContext == null) {
            pageContext = pageContextBean.context;
        }
        // 如果没能通过网络初始化数据，显示空布局
        if (!dataInitialized) {
            mEmptyText.setText("精彩内容即将呈现...");
            pager.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void initDao() {
        dao = new BaseDao<YKCourseInfoBean, Long>(YKCourseInfoBean.class);
    }

    /**
     * The empty layout is visible exactly when the shared items list has no entries.
     */
    private void updateEmptyView() {
        if (CollectionUtils.isNotEmpty(items)) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    // ////////////////////////
    // DataSource Override Method
    // ////////////////////////
    @Override
    public int CountOfDB() {
        // On SQLException the trace is printed and 0 is returned, the same result as an empty
        // table.
        int total = 0;
        try {
            QueryBuilder countBuilder = dao.getDao().queryBuilder();
            countBuilder.where().eq("categoryId", categoryId);
            total = (int) countBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return total;
    }

    @Override
    public List<YKCourseInfoBean> getItemsFromDB(long offset, long limit) {
        // This local list shadows the items field, so the displayed list is not touched here. For
        // example, offset 20 with limit 10 returns the 21st to 30th matching rows; no ordering is
        // set, so row order is whatever the database yields. On SQLException the empty list
        // created here is returned.
        List<YKCourseInfoBean> items = new ArrayList<>();
        try {
            QueryBuilder pageBuilder = dao.getDao().queryBuilder();
            pageBuilder.where().eq("categoryId", categoryId);
            pageBuilder.offset(offset).limit(limit);
            items = pageBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 云中专区分为栏目列表和课程列表
     * @param callback          数据加载结果回调
     * @param needModuleList    是否需要请求栏目列表数据
     */
    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<YKCourseInfoBean> callback, boolean needModuleList) {
        // The true branch rebuilds everything from the module list, and the false branch appends
        // further courses of lastModuleId.
        if(needModuleList) {
            //调用获取模块列表接口
            RequestManager.getInstance().getYKModuleList(new RequestManager.ResponseCallback<GetYKModuleListRsp>() {
                @Override
                public void onResponse(GetYKModuleListRsp rsp) {
                    Logger.b("get news list success");
                    // Set on any response, including a null or empty one.
                    dataInitialized = true;
                    List<YKCourseInfoBean> items = new ArrayList<>();
                    boolean hasMore = false;
                    //填充模块和课程列表数据
                    if (rsp != null && CollectionUtils.isNotEmpty(rsp.moduleList)) {
                        //hasMore
                        boolean modulehasmore = false;
                        int index = 0;
                        // Every pass overwrites modulehasmore, pageContext and lastModuleId and
                        // saves the context again, so after the loop they all describe the last
                        // module in the list.
                        for (YKCourseModule module : rsp.moduleList) {
                            // Title rows are added only when there are two or more modules; with a
                            // single module its courses appear without a heading.
                            if(rsp.moduleList.size() > 1) {
                                //添加一个moduletitle
                                YKCourseInfoBean title = new YKCourseInfoBean();
                                title.style = 4;
                                title.sectionTitle = module.getTitle();
                                title.optString = module.optString;
                                // 模块标题增加跳转的url
                                if(CollectionUtils.isNotEmpty(module.jumpUrl)) {
                                    // For example, jumpUrl "a?id=1" with title "News" gives
                                    // "a?id=1&courseTitle=News"; the title is appended without
                                    // encoding.
                                    title.jumpUrl = module.jumpUrl + "&courseTitle=" + newsTitle;
                                }
                                // index counts only title rows, so only the first title added is
                                // marked as first.
                                if (index == 0) {
                                    title.isFirstTitle = true;
                                } else {
                                    title.isFirstTitle = false;
                                }
                                index++;
                                title.moduleId = module.moduleId;
                                title.categoryId = categoryId;
                                items.add(title);
                            }

                            //课程列表yxCourseList转成Bean
                            List<YKCourseInfoBean> courses =YKCourseInfoBean.toBeansWithCategory(module.yxCourseList, categoryId, module.style);
                            module.getTitle();
                            if(courses != null) {
                                items.addAll(courses);
                            }
                            //判断当前栏目是否有更多
                            modulehasmore = module.hasMore;
                            //记录PageContext
                            pageContext = module.context;
                            //记录当前栏目
                            lastModuleId = module.moduleId;
                            //持久化PageContext
                            CommonPageContextBean.savePageContext("context_cloud_fragment", pageContext);
                        }
                        // The hasMore flag therefore comes only from the last module, matching the
                        // module that a later course-list request continues.
                        hasMore = modulehasmore;
                    }
                    callback.onSuccess(items, hasMore);

                    // updateEmptyView below runs after the callback and checks the shared field
                    // list, not the local list built here.
                    mEmptyText.setText(activity.getString(R.string.null_course));

                    updateEmptyView();
                }

                @Override
                public void onErrorResponse(String error, int code) {
                    // Unlike the success path, this path also ends the pull refresh on the view
                    // directly, and dataInitialized is left unchanged.
                    callback.onFailure();
                    Logger.b("GetYKModuleListRequest error");
                    mEmptyText.setText(activity.getString(R.string.null_course));
                    mPullRecyclerView.refreshComplete();

                    updateEmptyView();
                }
            }, categoryId);
        } else {
            //调用获取该模块下更多课程列表接口
            RequestManager.getInstance().getYKCourseList(categoryId, lastModuleId, pageContext).subscribe(new Action1<GetYKCourseListRsp>() {
                @Override
                public void call(GetYKCourseListRsp rsp) {
                    // The new context replaces the old one, so the next request continues from
                    // this page.
                    pageContext = rsp.context;
                    //持久化Pagecontext
                    CommonPageContextBean.savePageContext("context_cloud_fragment", pageContext);
                    callback.onSuccess(YKCourseInfoBean.toBeansWithCategory(rsp.courseList, categoryId, 0), rsp.hasMore);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // This failure path only notifies the loader; the empty text and empty view
                    // are left unchanged.
                    Logger.b("GetYKModuleListRequest error");
                    callback.onFailure();
                }
            });
        }
    }

    @Override
    public void replaceItemsToDB(List<YKCourseInfoBean> items) {
        // All rows of this category are deleted first, then the new list is written. If the delete
        // throws, nothing is written; exceptions are printed and not passed to the caller.
        try {
            DeleteBuilder countBuilder = dao.getDao().deleteBuilder();
            countBuilder.where().eq("categoryId", categoryId);
            countBuilder.delete();

            dao.createOrUpdateAll(items);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addItemsToDB(List<YKCourseInfoBean> items) {
        // Unlike replaceItemsToDB, this goes through LocalDataStore rather than dao and deletes
        // nothing first.
        LocalDataStore.getInstance().saveAll(items, YKCourseInfoBean.class);
    }

    @Override
    public void onVisibleStateChanged(boolean isVisible, boolean first) {
        super.onVisibleStateChanged(isVisible, first);
        // On each switch to visible, an event tagged with the page title is reported and initData
        // runs again. The first flag is not checked here.
        if (isVisible) {
            UmengEvent.PARENTSCIRCLE_ITEMS.reportEventWithType(newsTitle);
            initData();
        }
    }
}
