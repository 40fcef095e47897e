/*
 * Screen listing published activities with their participation rates, in a pull-to-refresh list
 * whose header shows the total count. RecyclerPageLoader drives loading through the DataSource
 * methods here: getItemsFromNet fetches a page, and the DB methods keep a local copy of the beans.
 * The adapter, the loader and the empty-view check all share the same statisticsItems list.
 * pageContext carries the server's paging position from one response to the next load-more call.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.cloudcampus.module.feed.bean.AmusementStaticsBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.GetAmusementStatisticsRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc   : 活动统计(参与率)
 * </pre>
 */
public class AmusementStatisticsActivity extends TitleActivity implements RecyclerPageLoader.DataSource {

    public static final String TAG = AmusementStatisticsActivity.class.getSimpleName();
    @Bind(R.id.amusement_list)
    PullRecyclerView mPullRecycler;
    @Bind(R.id.empty_view_fl)
    FrameLayout emptyLayout;


    private LayoutInflater inflater = null;
    private TextView schoolCountView;
    /**
     * Paging cursor from the latest response. It is sent back on load-more and replaced by null on
     * refresh, so the server starts over.
     */
    private CommonPageContext pageContext = null;
    /**
     * Backing list shared with the adapter and the page loader. noteFragmentStateNotSaved reads it
     * to choose between the list and the empty view.
     */
    private List<AmusementStaticsBean> statisticsItems = new ArrayList<AmusementStaticsBean>();
    private RecyclerAdapter adapter = null;

    private RecyclerPageLoader recyclerHelper;

    @Override
    public void onInitTitle() {
        setTitleID(R.string.amusement_statics_title);
        setBackBtn();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
    }

    @Override
    public void onInitView() {
        adapter = new RecyclerAdapter<AmusementStaticsBean>(this, R.layout.item_static_layout, statisticsItems) {
            @Override
            protected void convert(RecyclerViewHolder holder, final AmusementStaticsBean bean) {
                TextView tx = (TextView) holder.findView(R.id.class_participate);
                // A null ratio shows as 0%; a ratio of 45 shows as 45%.
                String participationText = bean.amusement.participationRatio == null ? "0%" : bean.amusement.participationRatio + "%";
                holder.setText(R.id.title, "" + bean.amusement.getActName());
                // Shows the ended state when an end time is set and server time has reached it.
                // endTime 1000 with curSeverTimeStamp 1200 gives -200, so the state shows. endTime
                // 0 never shows it.
                if (bean.amusement.endTime != 0 && bean.amusement.endTime - bean.amusement.curSeverTimeStamp <= 0) {
                    holder.setVisible(R.id.amusement_state, true);
                } else {
                    holder.setVisible(R.id.amusement_state, false);
                }
                //老版本显示暂无统计
                if (bean.amusement.version < 1){
                    holder.setText(R.id.class_participate, "暂无统计");
                    tx.setTextColor(getResources().getColor(R.color.line_color));
                    holder.setVisible(R.id.icon_right_arrow, false);
                    holder.setVisible(R.id.amusement_state, false);
                    // Rows are recycled, so an empty listener replaces any listener a previous
                    // bind left, keeping these rows inert.
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else{
                    // Newer items show the formatted rate, and tapping them opens the detail
                    // screen with the activity's id.
                    holder.setText(R.id.class_participate, getString(R.string.class_partici_pate, participationText));
                    tx.setTextColor(getResources().getColor(R.color.login_btn_nor));
                    holder.setVisible(R.id.icon_right_arrow, true);
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //埋点：校园活动统计点击具体某一个活动查看参与率页面的总次数
                            UmengEvent.AMUSEMENT_DETAIL_STATIC_PAGE_ITEM_CLICKED.reportEvent();

                            Intent intent = new Intent(AmusementStatisticsActivity.this, AmusementStatisticsDetailActivity.class);
                            intent.putExtra("activityId", bean.amusement.actId);
                            startActivity(intent);
                        }
                    });
                }

            }
        };
        mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        mPullRecycler.setAdapter(adapter);

        // The header is added after the adapter is attached. Its count view is filled in later by
        // getItemsFromNet.
        View header = loadConfig();
        mPullRecycler.addHeaderView(header);

        // Created only after the adapter and header are in place, since the loader is given both
        // the recycler and the adapter.
        recyclerHelper = new RecyclerPageLoader(this, mPullRecycler, adapter, statisticsItems);

        // 执行异步刷新
        recyclerHelper.finishRefresh();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_amusement_statistics;
    }

    private View loadConfig() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_amusement_statis, mPullRecycler, false);
        schoolCountView = (TextView) view.findViewById(R.id.school_count);
        return view;
    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback callback, boolean refresh) {
        RequestManager.getInstance().getAmusementStatistics(new RequestManager.ResponseCallback<GetAmusementStatisticsRsp>() {
            @Override
            public void onResponse(GetAmusementStatisticsRsp rsp) {
                timber.log.Timber.v("onResponse success", new Object[0]);
                pageContext = rsp.context;
                // An empty amusement list neither calls onSuccess nor updates the header count.
                // The empty view is still updated below.
                if (CollectionUtils.isNotEmpty(rsp.amusementList)) {
                    List<AmusementStaticsBean> data = AmusementStaticsBean.toBeans(rsp.amusementList);
                    // 执行回调
                    callback.onSuccess(data, rsp.hasMore);
                    schoolCountView.setText(rsp.totalAmusementCount + "");
                }
                noteFragmentStateNotSaved();
                // The server can ask for another full refresh. Otherwise only the pull-to-refresh
                // indicator is stopped.
                if (rsp.needRefresh) {
                    recyclerHelper.finishRefresh();
                } else {
                    mPullRecycler.stopRefresh();
                }
            }

            @Override
            public void onErrorResponse(String msg, int retCode) {
                // Stops both refresh and load-more, because either kind of request may be the one
                // that failed.
                ToastUtils.showInfo("msg: " + msg + " retCode:" + retCode);
                mPullRecycler.stopRefresh();
                mPullRecycler.stopLoadMore();
                noteFragmentStateNotSaved();
            }
        }, refresh ? null : pageContext);
    }

    @Override
    public void replaceItemsToDB(List items) {
        // Clears the whole table before saving, so after a refresh the cache holds only the newly
        // loaded items.
        LocalDataStore.getInstance().deleteAllOf(AmusementStaticsBean.class);
        LocalDataStore.getInstance().saveAll(items, AmusementStaticsBean.class);
    }

    @Override
    public void addItemsToDB(List items) {
        // Appends load-more pages to the cache without removing earlier ones.
        LocalDataStore.getInstance().saveAll(items, AmusementStaticsBean.class);
    }

    @Override
    public int CountOfDB() {
        return LocalDataStore.getInstance().countOf(AmusementStaticsBean.class);
    }

    @Override
    public List getItemsFromDB(long start, long end) {
        // Returns the cached items between start and end, paged on the time column.
        return LocalDataStore.getInstance().queryPageOf(AmusementStaticsBean.class, "time", start, end);
    }

    /**
     * 更新空视图可见性
     */
    private void noteFragmentStateNotSaved() {
        // Runs after every response, success or error, so the empty view tracks the current list.
        if (CollectionUtils.isEmpty(statisticsItems)) {
            emptyLayout.setVisibility(View.VISIBLE);
            mPullRecycler.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            mPullRecycler.setVisibility(View.VISIBLE);
        }
    }

}
