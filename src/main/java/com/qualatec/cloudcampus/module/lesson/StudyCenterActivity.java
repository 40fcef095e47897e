/*
 * Shows the signed-in user's study courses in a pull-to-refresh list, under a header of four
 * counters and an empty-state view. As the DataSource of a RecyclerPageLoader, it fetches pages
 * from the network, using a CommonPageContext as the paging cursor. It also caches course beans
 * through an ORMLite DAO, filtered by a categoryId column that holds the user id. The adapter and
 * the loader share one items list, so items the loader adds are the ones the adapter binds.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.lesson.bean.YKCourseInfoBean;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.GetYKUserInfoRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class StudyCenterActivity extends TitleActivity implements RecyclerPageLoader.DataSource<YKCourseInfoBean> {

    @Bind(R.id.pull_recycler_view)
    PullRecyclerView mPullRecyclerView;

    private RecyclerPageLoader               loader;
    /**
     * This one list instance is handed to both the adapter and the loader. It must not be
     * replaced, only changed in place.
     */
    private List<YKCourseInfoBean>           items      = new ArrayList<YKCourseInfoBean>();
    private BaseDao<YKCourseInfoBean, Long>  dao        = new BaseDao<YKCourseInfoBean, Long>(YKCourseInfoBean.class);
    private TextView                         signCountText;
    private TextView                         courseCountText;
    private TextView                         courseTimeText;
    private TextView                         seeCountText;
    private View                             emptyView;
    private CommonPageContext                pageContext;

    /**
     * Read once when the activity object is created. It scopes the cached rows and the bean
     * conversion for the whole session.
     */
    private long                             userId     = AccountManager.getInstance().getUserId();

    @Override
    public void onInitTitle() {
        setTitleText("课程中心");
        setBackBtn();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The header must be added before the loader is created, so loadConfig runs between
        // attaching the adapter and building the loader.
        StudyCourseAdapter adapter = new StudyCourseAdapter(this, R.layout.item_study_center, items);
        mPullRecyclerView.setLayoutManager(new XLinearLayoutManager(this));
        mPullRecyclerView.setAdapter(adapter);
        loadConfig();
        loader = new RecyclerPageLoader<>(this, mPullRecyclerView, adapter, items);
        loader.finishRefresh();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // This restores a saved cursor under the key "growRecord". getItemsFromNet uses it only
        // for loads that are not the first.
        CommonPageContextBean pageContextBean = CommonPageContextBean.restorePageContext("growRecord");
        if (pageContextBean != null) {
            pageContext = pageContextBean.context;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_study_center;
    }

    private void loadConfig() {
        // The header is inflated against the recycler view without attaching, so it takes that
        // parent's layout params. The empty view sits inside this header and scrolls with it.
        View view = getLayoutInflater().inflate(R.layout.study_center_head, mPullRecyclerView, false);
        signCountText = (TextView)view.findViewById(R.id.sign_count);
        courseCountText = (TextView)view.findViewById(R.id.course_count);
        courseTimeText = (TextView)view.findViewById(R.id.course_time);
        seeCountText = (TextView)view.findViewById(R.id.see_count);
        emptyView = view.findViewById(R.id.study_empty_view);
        Button btn = (Button)view.findViewById(R.id.empty_view_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button closes this screen instead of loading anything.
                finish();
            }
        });
        mPullRecyclerView.addHeaderView(view);
    }

    private void noteFragmentStateNotSaved() {
        // The empty view is shown exactly when items is empty. It runs after callback.onSuccess,
        // so it sees whatever the loader has just put into the list.
        if (CollectionUtils.isNotEmpty(items)) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int CountOfDB() {
        QueryBuilder<YKCourseInfoBean, Long> queryBuilder = dao.getDao().queryBuilder();
        int count = 0;
        try {
            // The filter matches rows whose categoryId equals the user id, the same filter
            // replaceItemsToDB deletes by. An SQLException is printed and the count stays 0.
            queryBuilder.where().eq("categoryId", userId);
            count = (int)queryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<YKCourseInfoBean> getItemsFromDB(long start, long count) {
        return null;
    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<YKCourseInfoBean> callback, boolean isFirstLoad) {
        CommonPageContext context = null;
        // A first load sends a null context to start from the first page. Later loads send the
        // cursor from the previous response.
        if (!isFirstLoad) {
            context = pageContext;
        }
        RequestManager.getInstance().getYKUserInfo(context).subscribe(new Action1<GetYKUserInfoRsp>() {
            @Override
            public void call(GetYKUserInfoRsp rsp) {
                // The returned cursor is kept in memory for the next page and also saved under
                // "contextStudyCenter".
                StudyCenterActivity.this.pageContext = rsp.context;
                CommonPageContextBean.savePageContext("contextStudyCenter", StudyCenterActivity.this.pageContext);
                mPullRecyclerView.refreshComplete();
                signCountText.setText(rsp.courseCount);
                courseCountText.setText(rsp.studyPlanCount);
                courseTimeText.setText(rsp.studyTime);
                seeCountText.setText(rsp.viewPlanCount);
                // The courses are converted with the user id before being passed on. hasMore tells
                // the loader whether to ask for another page.
                callback.onSuccess(YKCourseInfoBean.toBeansWithCategoryOnly(rsp.courseList, userId), rsp.hasMore);
                noteFragmentStateNotSaved();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the callback is never called, so the loader gets no items. Only the
                // empty view and the refresh indicator are updated.
                noteFragmentStateNotSaved();
                mPullRecyclerView.refreshComplete();
            }
        });
    }

    @Override
    public void replaceItemsToDB(List<YKCourseInfoBean> completedCourseInfos) {
        try {
            // This user's rows are deleted before the new list is written, so courses missing from
            // the fresh list do not remain. An SQLException from either step is printed and
            // swallowed.
            DeleteBuilder<YKCourseInfoBean, Long> deleteBuilder = dao.getDao().deleteBuilder();
            deleteBuilder.where().eq("categoryId", userId);
            deleteBuilder.delete();
            dao.createOrUpdateAll(completedCourseInfos);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addItemsToDB(List<YKCourseInfoBean> items) {
        // Appends through LocalDataStore without removing earlier rows, unlike replaceItemsToDB.
        LocalDataStore.getInstance().saveAll(items, YKCourseInfoBean.class);
    }

    /**
     * 课程列表
     */
    class StudyCourseAdapter extends RecyclerAdapter<YKCourseInfoBean> {

        public StudyCourseAdapter(Context context, int layoutId, List<YKCourseInfoBean> items) {
            super(context, layoutId, items);
        }

        @Override
        protected void bindView(RecyclerViewHolder holder, final YKCourseInfoBean bean) {
            holder.setText(R.id.course_title, bean.ykCourseInfo.title);
            holder.setText(R.id.course_class, bean.ykCourseInfo.category != null ? bean.ykCourseInfo.category.getName() : "");
            holder.setText(R.id.course_subject, bean.ykCourseInfo.subject != null ? bean.ykCourseInfo.subject.getName() : "");
            holder.setText(R.id.course_teacher, bean.ykCourseInfo.teacher);
            // The tag is hidden when courseType is empty, so a recycled row does not keep a
            // previous course's tag.
            if (CollectionUtils.isNotEmpty(bean.ykCourseInfo.courseType)){
                holder.setText(R.id.live_tag, bean.ykCourseInfo.courseType);
                holder.setVisible(R.id.live_tag, true);
            } else {
                holder.setVisible(R.id.live_tag, false);
            }

            holder.setText(R.id.money_text, bean.ykCourseInfo.coursePrice);
            ImageView courseImg = (ImageView) holder.getView(R.id.cloud_course_image);
            ImageLoaderHelper.displayDefault(bean.ykCourseInfo.cover_url, courseImg);
            holder.setOnClickListener(R.id.layout_study, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The outer activity is passed directly, so no context cast is needed here.
                    bean.openDetail(StudyCenterActivity.this);
                }
            });

        }
    }
}
