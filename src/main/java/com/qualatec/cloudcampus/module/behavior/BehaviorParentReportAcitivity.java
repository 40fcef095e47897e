/*
 * Shows a parent or student a paged list of daily performance reports, each row with smile and sad
 * totals, a grid of per-subject counts and teacher comments. Cached behaviour config supplies the
 * value types, icon URLs and subject names. loadConfig must fill these before initSwipeBack builds
 * the adapter, and the list stays unbuilt while either config part is missing. RecyclerPageLoader
 * pages through the DataSource methods here, which fetch reports over the network with a saved
 * page cursor and mirror rows into a local table. Each response also decides whether the privilege
 * prompt, the empty view or the list is visible, and on refresh it may show a dismissable tip
 * header.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PerformanceConfigCache;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.model.RefreshEvent;
import com.qualatec.cloudcampus.module.behavior.bean.ChildPerformanceReportBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.LineGridView;
import com.qualatec.cloudcampus.view.image.UrlImageView;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportRsp;
import com.qualatec.thrift.cloudcampus.PerformanceReport;
import com.qualatec.thrift.cloudcampus.PerformanceReportComment;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.PerformanceReportSubject;
import com.qualatec.thrift.cloudcampus.PerformanceReportValue;
import com.qualatec.thrift.cloudcampus.Tip;
import com.qualatec.thrift.cloudcampus.UpdateType;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger;

/**
 * @Description 家长成绩展示
 */
public class BehaviorParentReportAcitivity extends TitleActivity
        implements RecyclerPageLoader.DataSource<ChildPerformanceReportBean> {

    private static final String TAG = BehaviorParentReportAcitivity.class.getSimpleName();

    @Bind(R.id.parents_behavior_list)
    PullRecyclerView mPullRecycler;

    /**
     * Created only in initSwipeBack once both config parts are present, so it stays null until
     * then.
     */
    private RecyclerPageLoader pullRecyclerController;
    private RecyclerAdapter adapter;

    @Bind(R.id.empty_view_fl)
    View empty_view;

    @Bind(R.id.behavior_headview)
    View headView;

    @Bind(R.id.empty_view_privilege)
    RelativeLayout privilegeLayout;

    @Bind(R.id.empty_view_privilege_btn)
    Button privilegeBtn;


    /**
     * The same list instance is given to the adapter and the page loader, and updateViewState
     * reads it to decide whether the list is empty.
     */
    private List<ChildPerformanceReportBean> reportBeans;
    private BaseDao<ChildPerformanceReportBean, Void> dataStore;
    /**
     * Paging cursor returned by the server, persisted under the "report" key. Refresh requests
     * send null in its place, and load-more requests send it.
     */
    private CommonPageContext pageContext = null;

    /**
     * Supported values of the first config subject, keyed by type. Type 1 marks the smile value
     * and type 2 the sad value in the rendering below.
     */
    private SparseArray<PerformanceReportValue> operaConfig;
    /**
     * Subject display names keyed by subjectId, filled by convertSubjectName before the adapter is
     * created.
     */
    private SparseArray<String> subjectNames;

    private String pageName;
    private long classId;

    /**
     * Preference key for the remembered class, made per user by appending the user id.
     */
    private String memoryKey = "classidmemory"+ AccountManager.getInstance().getUserId();
    private List<ClassInfo> classInfos;
    private PerformanceReportConfig reportConfig = null;

    /**
     * Set as a side effect of getOperaConfig. Each one stays null when the config has no matching
     * entry.
     */
    private String goodIconUrl, badIconUrl, normalIconUrl;
    /**
     * Scratch counters that are reset and refilled for each row as it is bound, then written to
     * that row's totals.
     */
    private int smileCount = 0;
    private int sadCount = 0;

    /**
     * Grid columns per report row. The same value sizes each column through DisplayUtils.
     */
    private int columnCount = 4;

    private View uncheckNoticeBar;
    private View unreadCountLayout;
    private TextView unreadCountText;


    @Override
    public void onInitTitle() {
        setBackBtn();
        //设置标题的名字
        UserRole userRole = AccountManager.getInstance().getRole();
        // Students get their nickName as the title prefix and parents their familyName. Any other
        // role, or missing user info, keeps the default title.
        UserInfo userInfo = AccountManager.getInstance().getCurrentUserInfo();
        if (userInfo != null && UserRole.Student.equals(userRole)) {
            setTitleText(userInfo.nickName + "的" +getResources().getString(R.string.homepage_usualperform));
        } else if (userInfo != null && UserRole.Parent.equals(userRole)){
            setTitleText(userInfo.familyName + "的" + getResources().getString(R.string.homepage_usualperform));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.behavior_parent_layout;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Restores the cursor that an earlier response saved for this user, so load-more can
        // continue from where it left off.
        CommonPageContextBean contextBean = CommonPageContextBean.restorePageContext("report"
                , AccountManager.getInstance().getUserId());
        if (contextBean != null) {
            pageContext = contextBean.context;
        }
        reportBeans = new ArrayList<ChildPerformanceReportBean>();
        dataStore = new BaseDao<ChildPerformanceReportBean, Void>(ChildPerformanceReportBean.class);
        // Must run before the list is built, because it fills reportConfig, operaConfig and the
        // icon URLs that initSwipeBack checks and uses.
        loadConfig();
        // Used as the cache key that records a dismissed tip.
        pageName = BehaviorParentReportAcitivity.class.getSimpleName();
    }

    private void loadConfig(){
        // getOperaConfig reads reportConfig, so reportConfig has to be assigned first.
        reportConfig = PerformanceConfigCache.getInstance().getDefaultConfig();
        operaConfig = getOperaConfig();
        classInfos= ClassInfoCache.getInstance().getClassList();
        if(CollectionUtils.isNotEmpty(classInfos)){
            // Reuses the remembered class id and defaults to the first cached class. With no
            // classes cached, classId keeps its previous value, which is 0 on a first load.
            classId = (Long) PreferenceUtils.get(this,memoryKey,classInfos.get(0).getClassId());
        }
    }

    private boolean noteFragmentStateNotSaved() {
        // True only when both config parts are loaded. initSwipeBack builds the list only in that
        // case.
        return reportConfig != null && operaConfig != null;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The page-view event is reported before the list is built, whether or not config is
        // ready.
        UmengEvent.PREVIEW_DAILY_PAGE.reportEvent();
        initSwipeBack();
    }

    @Override
    public void onConfigFinished() {
        Logger.debug("onConfigFinished");
        // Repeats the start-up load-and-build steps, so a config that was missing at launch can
        // still build the list once it arrives.
        loadConfig();
        initSwipeBack();
    }

    private void initSwipeBack(){
        // Without config, the else branch calls updateViewState with no response. That skips the
        // privilege case and shows the empty view while no rows are held.
        if (noteFragmentStateNotSaved()) {
            Logger.debug("config=" + (reportConfig != null) + ",opreateConfig=" + (operaConfig != null));
            // Header icons load from the URLs that getOperaConfig set, each with a bundled
            // drawable passed alongside.
            UrlImageView ivGoodUrl = (UrlImageView) headView.findViewById(R.id.behavior_good);
            ivGoodUrl.loadImage(goodIconUrl, R.drawable.smaile);
            UrlImageView ivNormalUrl = (UrlImageView) headView.findViewById(R.id.behavior_normal);
            ivNormalUrl.loadImage(normalIconUrl, R.drawable.neutral);
            UrlImageView ivBadUrl = (UrlImageView) headView.findViewById(R.id.behavior_bad);
            ivBadUrl.loadImage(badIconUrl, R.drawable.sad);
            if (reportConfig != null && operaConfig != null ) {
                subjectNames = convertSubjectName(reportConfig);
                adapter = new RecyclerAdapter<ChildPerformanceReportBean>(this, R.layout.item_behavior_parents, reportBeans) {
                    @Override
                    protected void bindViewHolder(RecyclerViewHolder holder, ChildPerformanceReportBean reportBean) {
                        // Totals add up the values themselves, not the number of entries. For
                        // example, type 1 values 3 and 2 plus one type 2 value of 1 give a smile
                        // total of 5 and a sad total of 1.
                        smileCount = 0;
                        sadCount = 0;
                        // Requires report.subjects to be non-null for every row; only each
                        // subject's values list is null-checked.
                        for (PerformanceReportSubject subject : reportBean.report.subjects) {
                            if (subject.values != null) {
                                for (PerformanceReportValue value : subject.values) {
                                    if (value.type == 1) {
                                        smileCount += value.value;
                                    } else if (value.type == 2) {
                                        sadCount += value.value;
                                    }
                                }
                            }
                        }
                        holder.setText(R.id.smile_all, smileCount + "");
                        holder.setText(R.id.sad_all, sadCount + "");

                        holder.setText(R.id.day, reportBean.report.title);

                        UrlImageView smileView = (UrlImageView) holder.getView(R.id.smile_parent);
                        smileView.loadImage(goodIconUrl, R.drawable.smaile);

                        UrlImageView sadView = (UrlImageView) holder.getView(R.id.sad_parent);
                        sadView.loadImage(badIconUrl, R.drawable.sad);

                        LinearLayout layout = (LinearLayout) holder.getView(R.id.comments_layout);
                        // Rows are recycled, so comment views left from a previously bound report
                        // are removed before this report's comments are added.
                        layout.removeAllViews();
                        // Visibility is set in both branches because a recycled row may still
                        // carry the other state.
                        if (CollectionUtils.isEmpty(reportBean.report.teacherComments)) {
                            holder.getView(R.id.comments_layout).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.comments_layout).setVisibility(View.VISIBLE);
                            for (int i = 0; i < reportBean.report.teacherComments.size(); i++) {
                                PerformanceReportComment teacherComment = reportBean.report.teacherComments.get(i);
                                View viewComment = View.inflate(getApplicationContext(), R.layout.item_comments, null);
                                TextView tvComment = (TextView) viewComment.findViewById(R.id.comment_content);
                                TextView tvTeacherName = (TextView) viewComment.findViewById(R.id.teacher_name);
                                String createUser = "";
                                if (teacherComment.createrInfo != null) {
                                    createUser = teacherComment.createrInfo.nickName + teacherComment.createrInfo.tag;
                                }
                                // Timestamps are multiplied by 1000 before formatting, so a
                                // timestamp of 60 becomes 60000.
                                String teacherTitle = createUser + " • " + DateUtils.formatTime(teacherComment.timestamp * 1000L);
                                SpannableString ss = new SpannableString(teacherTitle);
                                // Colours only the author part, from 0 to createUser.length().
                                // With no creator info the span is empty and the whole line keeps
                                // its default colour.
                                ss.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.teacher_name_color)), 0, createUser.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                tvTeacherName.setText(ss);
                                tvComment.setText(teacherComment.content);
                                // The last comment hides its separator line so that none trails
                                // the block.
                                if (i == reportBean.report.teacherComments.size() - 1) {
                                    viewComment.findViewById(R.id.line_comment).setVisibility(View.GONE);
                                }
                                layout.addView(viewComment);
                            }
                        }
                        LineGridView lineGridView = (LineGridView) holder.getView(R.id.behavior_linegridview);
                        // The column width is the screen's width (less 24dp) divided by the column count.
                        lineGridView.setColumnWidth(DisplayUtils.getColumnWidth(columnCount));
                        lineGridView.setNumColumns(columnCount);
                        // One grid cell per subject of this report. The cell name is looked up by
                        // subjectId in subjectNames, so an id absent from the config gives null.
                        lineGridView.setAdapter(new BaseListAdapter<PerformanceReportSubject>(BehaviorParentReportAcitivity.this, R.layout.item_linegrid_behavior, reportBean.report.subjects) {
                            @Override
                            protected void bindItem(AdapterViewHolder holder, PerformanceReportSubject item) {
                                holder.setText(R.id.tv_behavior_grid_item, subjectNames.get(item.subjectId));
                                int positiveCount = 0;
                                int negativeCount = 0;
                                if (item.values != null) {
                                    for (PerformanceReportValue value : item.values) {
                                        // Only positive values count, and type 1 values are summed
                                        // into positiveCount.
                                        if (value.type == 1 && value.value > 0) {
                                            positiveCount += value.value;
                                        } else if (value.type == 2 && value.value > 0) {
                                            negativeCount = value.value;
                                        }
                                    }
                                }
                                // Each side hides its icon and number when its count is not
                                // positive.
                                if (positiveCount > 0) {
                                    UrlImageView imageView1 = (UrlImageView) holder.getView(R.id.imgView_container1);
                                    imageView1.loadImage(goodIconUrl, R.drawable.smaile);
                                    holder.setText(R.id.tv_container1, positiveCount + "");
                                } else {
                                    holder.getView(R.id.tv_container1).setVisibility(View.GONE);
                                    holder.getView(R.id.imgView_container1).setVisibility(View.GONE);
                                }
                                if (negativeCount > 0) {
                                    UrlImageView imageView1 = (UrlImageView) holder.getView(R.id.imgView_container2);
                                    imageView1.loadImage(badIconUrl, R.drawable.sad);
                                    holder.setText(R.id.tv_container2, negativeCount + "");
                                } else {
                                    holder.getView(R.id.tv_container2).setVisibility(View.GONE);
                                    holder.getView(R.id.imgView_container2).setVisibility(View.GONE);
                                }
                                // When neither count is positive, the neutral icon is shown in the
                                // cell.
                                if(positiveCount<=0&&negativeCount<=0){
                                    UrlImageView imageView1 = (UrlImageView) holder.getView(R.id.imgView_null);
                                    imageView1.loadImage(normalIconUrl, R.drawable.neutral);
                                    holder.getView(R.id.imgView_null).setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                };
                // Built on the same reportBeans list as the adapter, so the loader and the adapter
                // work on one set of rows.
                pullRecyclerController = new RecyclerPageLoader(this, mPullRecycler, adapter, reportBeans);
                mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
                mPullRecycler.setAdapter(adapter);

                addUncheckNoticeBar();

                // Called only after the adapter and the notice header are in place.
                pullRecyclerController.finishRefresh();
            }
        } else {
            updateViewState(null);
        }
    }

    private void addUncheckNoticeBar() {
        // Inflated with the recycler as parent for layout params but not attached. addHeaderView
        // attaches it below.
        uncheckNoticeBar = getLayoutInflater().inflate(R.layout.uncheck_notice_bar, mPullRecycler, false);
        unreadCountLayout = uncheckNoticeBar.findViewById(R.id.uncheck_count_number_layout);
        unreadCountText = (TextView) uncheckNoticeBar.findViewById(R.id.uncheck_count_number_notice_bar);
        // The count views start hidden, and showTip is what reveals them.
        unreadCountLayout.setVisibility(View.GONE);
        unreadCountText.setVisibility(View.GONE);

        mPullRecycler.addHeaderView(uncheckNoticeBar);

    }

    private void showTip(final Tip tip) {
        // The header is hidden when there is no tip or when a dismissal is still cached under
        // pageName.
        if(tip==null||isUncheckNoticeShown()){
            mPullRecycler.hideHeaderView();
        }else{
            unreadCountLayout.setVisibility(View.VISIBLE);
            unreadCountText.setVisibility(View.VISIBLE);

            unreadCountText.setText(tip.getContent());
            // A tap records the dismissal, hides the header through the null branch, and then
            // opens the tip's URL.
            unreadCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveUncheckNoticeDismissed();
                    showTip(null);
                    WebActivity.startWebActivity(BehaviorParentReportAcitivity.this, tip.getUrl());
                }
            });
        }
    }

    private boolean isUncheckNoticeShown(){
        // A non-empty cached value under pageName means the tip was dismissed and that record has
        // not yet expired.
        return CollectionUtils.isNotEmpty(PreferenceUtils.getCached(this, pageName));
    }

    private void saveUncheckNoticeDismissed(){
        // 一天内不再显示提示
        PreferenceUtils.putCached(this, pageName, this.getClass().getSimpleName(), 86400);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            // A RefreshEvent ends the loader's load-more state, and its contents are not read.
            pullRecyclerController.finishLoadMore();
        }
    }

    private void updateViewState(final GetPerformanceReportRsp rsp) {
        // A privilege status of 1 takes precedence and hides the list, header and empty view.
        // Otherwise an empty reportBeans shows the empty view, and any rows show the header and
        // the list.
        if(rsp!=null&&rsp.getPrivilegeStatus()==1){
            privilegeLayout.setVisibility(View.VISIBLE);
            privilegeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy URL comes from the response captured by this listener.
                    WebActivity.startWebActivity(BehaviorParentReportAcitivity.this, rsp.getBuyUrl());
                }
            });
            empty_view.setVisibility(View.GONE);
            mPullRecycler.setVisibility(View.GONE);
            headView.setVisibility(View.GONE);
        } else if (CollectionUtils.isEmpty(reportBeans)) {
            empty_view.setVisibility(View.VISIBLE);
            headView.setVisibility(View.GONE);
            mPullRecycler.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.GONE);
            headView.setVisibility(View.VISIBLE);
            mPullRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回一个目前的系统有多少种交互类型
     */

    public SparseArray<PerformanceReportValue> getOperaConfig() {
        SparseArray<PerformanceReportValue> operaConfig = null;
        // With no default config this returns null. That keeps noteFragmentStateNotSaved false and
        // the list unbuilt.
        if (reportConfig != null) {
            operaConfig = new SparseArray<PerformanceReportValue>();
            // Only the first subject's supported values are read, so subjectList must hold at
            // least one subject.
            List<PerformanceReportValue> valuess = reportConfig.subjectList.get(0).supportValues;
            if(reportConfig.defaultOperationType != null){
                normalIconUrl = reportConfig.defaultOperationType.iconPresentationURL;
            }
            // A later entry with the same type overwrites an earlier one in the array. Type 1 also
            // sets the smile icon URL and type 2 the sad one.
            for (PerformanceReportValue value : valuess) {
                operaConfig.put(value.type, value);
                if (value.type == 1) {
                    goodIconUrl = value.iconPresentationURL;
                } else if (value.type == 2) {
                    badIconUrl = value.getIconPresentationURL();
                }
            }

        }

        return operaConfig;
    }

    //通一储存一份 subjectName用于使用
    public SparseArray<String> convertSubjectName(PerformanceReportConfig config) {
        // Example: subjects with ids 3 and 5 give get(3) and get(5) as their names. A null config
        // yields an empty array, not null.
        SparseArray<String> subNames = new SparseArray<String>();
        if (config != null) {
            for (int index = 0; index < config.getSubjectList().size(); index++) {
                PerformanceReportSubject subject = config.getSubjectList().get(index);
                subNames.put(subject.subjectId, subject.getSubjectName());
            }
        }
        return subNames;
    }

    @Override
    public List<UpdateType> needConfig() {
        // Lists the config updates this screen depends on: behaviour and class info.
        List<UpdateType> types = new ArrayList<UpdateType>();
        types.add(UpdateType.UpdateBehavior);
        types.add(UpdateType.UpdateClasInfo);
        return types;
    }

    @Override
    public int CountOfDB() {
        // Counts the rows held in the local table.
        return dataStore.count();
    }

    @Override
    public List<ChildPerformanceReportBean> getItemsFromDB(long offset, long count) {
        return dataStore.queryAll();
    }

    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback<ChildPerformanceReportBean> callback, final boolean doRefresh) {
        RequestManager.getInstance().getPerformanceReportWithSubject(new RequestManager.ResponseCallback() {
            @Override
            public void onErrorResponse(String errorInfo, int statusCode) {
                // On error, the loader is told of the failure and the server's message is shown as
                // a toast.
                callback.onFailure();
                ToastUtils.show(errorInfo);
            }

            @Override
            public void onResponse(TBase response) {
                GetPerformanceReportRsp response1 = (GetPerformanceReportRsp) response;
                handleResponse(response1);
            }

            public void handleResponse(GetPerformanceReportRsp response) {
                // Keeps the new cursor in memory for the next load-more and saves it under the
                // "report" key that onInitData restores.
                pageContext = response.getContext();
                CommonPageContextBean.savePageContext("report", response.getContext());
                List<PerformanceReport> reports = response.reports;
                // The tip is updated only on refresh requests, not on load-more pages.
                if (doRefresh) {
                    if (CollectionUtils.isNotEmpty(reports)) {
                        PerformanceReport report = reports.get(0);
                    }
                    showTip(response.getTip());
                }
                // Rows are built from the raw reports and passed to the loader with hasMore.
                // updateViewState then reads the privilege status from this same response.
                callback.onSuccess(ChildPerformanceReportBean.buildReportBeans(response.reports), response.hasMore);
                updateViewState(response);
            }

        }, classId, (byte) 0, doRefresh ? null : pageContext);


    }


    @Override
    public void replaceItemsToDB(List<ChildPerformanceReportBean> items) {
        // Clears the table first so that rows missing from the new list are not kept.
        dataStore.clearAll();
        dataStore.createOrUpdateAll(items);
    }

    @Override
    public void addItemsToDB(List<ChildPerformanceReportBean> items) {
        // Adds or updates rows without clearing, so rows already stored remain.
        dataStore.createOrUpdateAll(items);
    }
}
