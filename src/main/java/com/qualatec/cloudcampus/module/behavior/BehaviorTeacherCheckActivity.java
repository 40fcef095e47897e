/*
 * Shows a teacher each student's behavior report for one class as an expandable list. Each group
 * row is a student with summed good and bad counts, and one expanded child holds a per-subject
 * grid and the teachers' comments. loadConfig picks the first cached class, looks up its behavior
 * config, resolves the good, bad and neutral icon URLs, and builds the adapter only when the
 * config has a subject list. refreshReports first shows the report stored in preferences for this
 * user and class, then replaces it with the network response and stores that. Switching class from
 * the title popup or returning from the register screen resets currentClassId, config and
 * subjectNames before reloading, because the adapter reads those fields and the shared reports
 * list on every bind.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PerformanceConfigCache;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.PopupHelper;
import com.qualatec.cloudcampus.utils.RxSchedulerUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.LineGridView;
import com.qualatec.cloudcampus.view.image.UrlImageView;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportRsp;
import com.qualatec.thrift.cloudcampus.PerformanceReport;
import com.qualatec.thrift.cloudcampus.PerformanceReportComment;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.PerformanceReportSubject;
import com.qualatec.thrift.cloudcampus.PerformanceReportValue;
import com.qualatec.thrift.cloudcampus.Student;
import com.qualatec.thrift.cloudcampus.UpdateType;
import com.qualatec.thrift.common.CommonPageContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TBase;

import rx.Observable;
import rx.functions.Action1;

/**
 * 老师，行为表现，查看数据页面代码
 *
 */
public class BehaviorTeacherCheckActivity extends TitleActivity {
    @Bind(R.id.teacher_behavior_list)
    AnimatedExpandableListView mlistview;
    @Bind(R.id.empty_view_fl)
    View empty_view;
    @Bind(R.id.behavior_headview)
    View headView;
    /**
     * Icon URLs filled by getOperaConfig from the class's behavior config; while they are null,
     * the image views fall back to the bundled smile, sad and neutral drawables.
     */
    private String goodIconUrl;
    private String badIconUrl;
    private String normalIconUrl;


    /**
     * Number of columns in each student's subject grid.
     */
    private int columnCount = 4;
    /**
     * Scratch counters shared by every grid cell: each cell's convert resets them to zero before
     * summing its own subject.
     */
    private int goodTotal = 0;
    private int badTotal = 0;

    /**
     * Per-user preference key holding the last selected class id; it is read back in
     * onActivityResult.
     */
    public final String classMemory = "classMemory" + AccountManager.getInstance().getUserId();
    /**
     * Per-user cache key for the last report response; the class id is appended to it, so each
     * class keeps its own.
     */
    private final String userMemoryKey = AccountManager.getInstance().getUserId() + getClass().getSimpleName();

    private static final String TAG = BehaviorTeacherCheckActivity.class.getSimpleName();
    /**
     * Stays 0 until loadConfig finds at least one cached class.
     */
    private long currentClassId;
    private List<ClassInfo> classInfos;
    private PerformanceReportConfig config;
    private SparseArray<String> subjectNames;
    private ReportAdapter reportAdapter;
    private List<PerformanceReport> reports;

    @Override
    public void onInitTitle() {
        setRightText(R.string.behavior_title_register);
        setBackBtn();
        noteFragmentStateNotSaved();
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Start with an empty list so the adapter's group count is 0 before any report arrives.
        reports = new ArrayList<>();
        loadConfig();
    }

    @Override
    public void onConfigFinished() {
        // Cached configuration was updated, so rebuild from it and refresh the title.
        Logger.i("onConfigFinished");
        loadConfig();
        noteFragmentStateNotSaved();
    }

    private void loadConfig() {
        // Rebuilds the screen from the cached class list: it selects and stores the first class,
        // loads its config and reports, sets the header icons and, when possible, installs the
        // adapter.
        classInfos = ClassInfoCache.getInstance().getClassList();
        Logger.i("class hasConfig=" + CollectionUtils.isNotEmpty(classInfos) + ",");
        if (CollectionUtils.isNotEmpty(classInfos)) {
            // The first class in the cache always becomes current here, replacing any class picked
            // earlier in the popup.
            currentClassId = classInfos.get(0).getClassId();
            PreferenceUtils.put(this, classMemory, currentClassId);
            // Without any behavior config map, config keeps its previous value and only a toast is
            // shown.
            if (PerformanceConfigCache.getInstance().getBehaviorConfigs() != null) {
                config = PerformanceConfigCache.getInstance().getBehaviorConfigs().get(currentClassId);
            }else {
                ToastUtils.show(R.string.behavior_config_null);
            }
            // Runs before the adapter may exist; the report callbacks check reportAdapter for
            // null, and the later setAdapter picks up whatever reports already holds.
            refreshReports();
        }
        // Must run before the header icons below, since it assigns goodIconUrl, badIconUrl and
        // normalIconUrl as a side effect; with no classes it is called with class id 0.
        getOperaConfig(currentClassId);
        ((UrlImageView) headView.findViewById(R.id.behavior_good)).setImageUrl(goodIconUrl, R.drawable.smaile);
        ((UrlImageView) headView.findViewById(R.id.behavior_normal)).setImageUrl(normalIconUrl, R.drawable.neutral);
        ((UrlImageView) headView.findViewById(R.id.behavior_bad)).setImageUrl(badIconUrl, R.drawable.sad);
        if (config != null) {
            subjectNames = convertSubjectName(config);
        }
        // The child views read config.subjectList directly, so the list is only wired up when that
        // list exists.
        if (config != null && config.subjectList != null) {
            reportAdapter = new ReportAdapter(this);
            mlistview.setAdapter(reportAdapter);
            // Removes the default expand arrow.
            mlistview.setGroupIndicator(null);
            // 点击分组时带动画展开或收起
            mlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                            long id) {
                    if (mlistview.isGroupExpanded(groupPosition)) {
                        mlistview.collapseGroupWithAnimation(groupPosition);
                    } else {
                        mlistview.expandGroupWithAnimation(groupPosition);
                    }
                    // Returning true consumes the click, so the list's own instant expand is
                    // skipped in favor of the animated one.
                    return true;
                }
            });
        }
    }


    /**
     * Sets the title to the current class name, or to a fixed class name when the cache has no
     * entry for currentClassId; the class-picker title button is enabled only when there is more
     * than one class.
     */
    private void noteFragmentStateNotSaved() {
        if (ClassInfoCache.getInstance().getClassInfo(currentClassId) != null) {
            setTitleText(ClassInfoCache.getInstance().getClassInfo(currentClassId).className);
        } else {
            setTitleText("一年级一班");
        }
        if (classInfos != null && classInfos.size() > 1) {
            enableTitleBtn();
        }
    }


    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
        // With a single class there is nothing to switch to, so no popup is shown.
        if (classInfos.size() > 1)
            PopupHelper.show(view, classInfos, R.layout.item_behavior_check_title_pop_item, new PopupHelper.PopupItemListener<ClassInfo>() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking the class already shown does nothing.
                    if (currentClassId != classInfos.get(position).classId) {
                        switchClass(position);
                    }
                }

                @Override
                public void convert(AdapterViewHolder viewHolder, ClassInfo classInfo) {
                    viewHolder.setText(R.id.work_text, classInfo.getClassName());
                    if (currentClassId != 0) {
                        // Highlights a row only when its position equals the current class's index
                        // in the cache's id list and its own id also matches; other rows get the
                        // normal background.
                        int index = ClassInfoCache.getInstance().getClassIds().indexOf(currentClassId);

                        if (viewHolder.getPosition() == index && classInfo.classId == currentClassId) {
                            viewHolder.getConvertView().setBackgroundColor(getResources().getColor(R.color.pop_selected_color));
                        } else {
                            viewHolder.getConvertView().setBackgroundColor(getResources().getColor(R.color.pop_item_nor));
                        }
                    }
                }
            });
    }

    @Override
    public void onRightClick(View v) {
        initSwipeBack();
    }

    private void initSwipeBack() {
        // Only classes listed as active can be registered; for others a toast is shown instead.
        if (ClassInfoCache.getInstance().getActiveClassIds().contains(currentClassId)) {
            UmengEvent.PREVIEW_DAYLIY_INFO_FOR_TEACHER.reportEvent();
            Intent intent = new Intent(BehaviorTeacherCheckActivity.this, BehaviorTeacherRegisterActivity.class);
            intent.putExtra("currentClass", currentClassId);
            // Request code 101; onActivityResult reacts to result code 101.
            startActivityForResult(intent, 101);
        } else {
            ToastUtils.show(R.string.can_not_register_graduated_class);
        }
    }

    /**
     * Shows the empty view and hides the header when reports is null or empty, and does the
     * opposite otherwise.
     */
    private void updateEmptyState() {
        if (CollectionUtils.isEmpty(reports)) {
            empty_view.setVisibility(View.VISIBLE);
            headView.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.GONE);
            headView.setVisibility(View.VISIBLE);
        }
    }

    private void switchClass(int position) {
        // Replaces the class-specific state (id, config, subject names, title, stored class id)
        // before reloading reports for the new class.
        currentClassId = classInfos.get(position).classId;
        if (PerformanceConfigCache.getInstance().getBehaviorConfigs() != null) {
            config = PerformanceConfigCache.getInstance().getBehaviorConfigs().get(currentClassId);
        }else {
            ToastUtils.show(R.string.behavior_config_null);
        }
        if (config != null) {
            subjectNames = convertSubjectName(config);
        }
        setTitleText(classInfos.get(position).className);
        PreferenceUtils.put(this, classMemory, currentClassId);
        refreshReports();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 101:
                // Reads the stored class id, defaulting to the first class, then reloads config,
                // subject names, title and reports for it.
                currentClassId = (long) PreferenceUtils.get(this, classMemory, classInfos.get(0).getClassId());
                // Unlike loadConfig and switchClass, this reads the config map without a null
                // check.
                config = PerformanceConfigCache.getInstance().getBehaviorConfigs().get(currentClassId);
                if (config != null) {
                    subjectNames = convertSubjectName(config);
                }
                // Finds the class by id only to set the title; when no class matches, the title is
                // left unchanged.
                for (int i = 0; i < classInfos.size(); i++) {
                    if (classInfos.get(i).classId == currentClassId) {
                        setTitleText(classInfos.get(i).className);
                        break;
                    }
                }
                refreshReports();
                break;
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_behavior_teacher;
    }

    @OnClick(R.id.register_text)
    void registerClick(View view) {
        initSwipeBack();
    }

    /**
     * Asks the base activity to keep behavior config and class info up to date; onConfigFinished
     * runs after they load.
     */
    @Override
    public List<UpdateType> needConfig() {
        List<UpdateType> configTypes = new ArrayList<>();
        configTypes.add(UpdateType.UpdateBehavior);
        configTypes.add(UpdateType.UpdateClasInfo);
        return configTypes;
    }

    /**
     * Cached data is shown first for a quick display; the network response then overwrites
     * reports. If the request fails, the cached data stays on screen.
     */
    private void refreshReports() {
        loadCachedReports();
        fetchReportsFromNetwork();
    }

    private void loadCachedReports() {
        // Reads the stored response for the current class and applies it on the schedulers from
        // RxSchedulerUtils.
        cachedReportObservable().compose(RxSchedulerUtils.applySchedulers())
                .cast(GetPerformanceReportRsp.class)
                .subscribe(new Action1<GetPerformanceReportRsp>() {
                    @Override
                    public void call(GetPerformanceReportRsp getPerformanceReportRsp) {
                        handleReport(getPerformanceReportRsp);
                    }

                    public void handleReport(GetPerformanceReportRsp cachedReport) {
                        // A class with nothing cached shows no reports until the network answers.
                        reports = cachedReport != null ? cachedReport.reports : null;
                        if (reportAdapter != null) {
                            reportAdapter.notifyDataSetChanged();
                        }
                        updateEmptyState();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        if (e != null) {
                            Logger.e(e.getMessage());
                        }
                    }
                });
    }

    private void fetchReportsFromNetwork() {
        // The dialog is dismissed in both the success and the error path.
        showProgressDialog("正在加载数据");
        RequestManager.getInstance().getPerformanceReport(currentClassId).compose(RxSchedulerUtils.<TBase>applySchedulers())
                .cast(GetPerformanceReportRsp.class)
                .subscribe(new Action1<GetPerformanceReportRsp>() {
                    @Override
                    public void call(GetPerformanceReportRsp response) {
                        handleReport(response);
                    }

                    public void handleReport(GetPerformanceReportRsp rsp) {
                        dismissProgressDialog();
                        // A null response keeps the current reports, cached or earlier, and only
                        // re-evaluates the empty state.
                        if (rsp != null) {
                            cacheReport(rsp);
                            reports = rsp.reports;
                            if (reportAdapter != null) {
                                reportAdapter.notifyDataSetChanged();
                            }
                        }
                        updateEmptyState();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        dismissProgressDialog();
                        if (e != null) {
                            Logger.e(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Stores the whole response under the user and class key, for example user id plus
     * "BehaviorTeacherCheckActivity" plus class 7, and passes one day in seconds, 86400, as the
     * last argument.
     */
    private void cacheReport(GetPerformanceReportRsp rsp) {
        PreferenceUtils.put(this, userMemoryKey + currentClassId, rsp, (int) TimeUnit.DAYS.toSeconds(1));
    }

    private Observable<GetPerformanceReportRsp> cachedReportObservable() {
        // Observable.just captures the preference value at call time, so the read happens when
        // this method is called, not on subscription.
        return Observable.just(PreferenceUtils.get(this, userMemoryKey + currentClassId, GetPerformanceReportRsp.class));
    }


    /**
     * Loads reports through the callback API, passing the page context restored for "report" and
     * this user, or null when none is stored.
     */
    private void loadReportPage() {
        showProgressDialog("正在加载数据");
        CommonPageContextBean pageContext = CommonPageContextBean.restorePageContext("report", AccountManager.getInstance().getUserId());
        CommonPageContext fromIndex = pageContext != null ? pageContext.context : null;

        RequestManager.getInstance().getPerformanceReportWithSubject(new RequestManager.ResponseCallback() {

            @Override
            public void onResponse(TBase response) {
                handleReport((GetPerformanceReportRsp) response);
            }

            @Override
            public void onErrorResponse(String error, int errorCode) {
                dismissProgressDialog();
                ToastUtils.show("加载数据失败");
                updateEmptyState();
            }

            public void handleReport(GetPerformanceReportRsp rsp) {
                dismissProgressDialog();
                // Reports are replaced only when the response carries a list; otherwise the old
                // list stays and only the empty state is checked.
                if (rsp != null && rsp.reports != null) {
                    reports = rsp.reports;
                    if (reportAdapter != null) {
                        reportAdapter.notifyDataSetChanged();
                    }
                }
                updateEmptyState();
            }
        }, currentClassId, null, fromIndex == null ? null : fromIndex);
    }

    /**
     * Maps subject id to subject name from the config's subject list; with duplicate ids the later
     * subject's name wins. With a null config or list, the result is empty.
     */
    public SparseArray<String> convertSubjectName(PerformanceReportConfig config) {
        SparseArray<String> subjectNames = new SparseArray<>();
        if (config != null && config.getSubjectList() != null) {
            for (int i = 0; i < config.getSubjectList().size(); i++) {
                PerformanceReportSubject subject = config.getSubjectList().get(i);
                subjectNames.put(subject.subjectId, subject.getSubjectName());
            }
        }
        return subjectNames;
    }


    /**
     * Collects the value types of the first configured subject into a map keyed by type, and
     * records icon URLs along the way: type 1 gives the good icon, type 2 the bad icon, and the
     * default operation type gives the neutral icon.
     */
    public SparseArray<PerformanceReportValue> getOperaConfig(long classId) {
        SparseArray<PerformanceReportValue> operationTypes = new SparseArray<>();
        PerformanceReportConfig behaviorConfigs = PerformanceConfigCache.getInstance().getBehaviorConfig(classId);

        Logger.i("has behaviorConfigs=" + (behaviorConfigs != null));
        if (behaviorConfigs != null && behaviorConfigs.defaultOperationType != null) {

            normalIconUrl = behaviorConfigs.defaultOperationType.iconPresentationURL;
        }
        // Only the first subject's supportValues are scanned, so the icon types are taken from
        // that subject alone.
        if (behaviorConfigs != null && CollectionUtils.isNotEmpty(behaviorConfigs.subjectList)) {
            for (PerformanceReportValue behaviorValue : behaviorConfigs.subjectList.get(0).supportValues) {
                operationTypes.put(behaviorValue.type, behaviorValue);
                if (behaviorValue.type == 1) {
                    goodIconUrl = behaviorValue.iconPresentationURL;
                } else if (behaviorValue.type == 2) {
                    badIconUrl = behaviorValue.getIconPresentationURL();
                }
            }

        }
        return operationTypes;


    }

    /**
     * Adapter over the activity's reports list: one group per report and exactly one child, the
     * detail panel. It reads config, subjectNames, the icon URLs and reports straight from the
     * activity, so they must be set before the list is bound.
     */
    class ReportAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

        private LayoutInflater inflater;
        private Context context;

        public ReportAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * childPosition is ignored, because every group has exactly one child, the whole report.
         */
        public PerformanceReport getReport(int groupPosition, int childPosition) {

            return reports.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getReport(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getRealChildView(final int groupPosition, int childPosition,
                                     boolean isLastChild, View convertView, ViewGroup parent) {
            // Recycled views are reused as they are; the comment container is cleared and rebuilt
            // below, and the grid gets a new adapter on every bind.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.item_behavior_teacher_spread, parent, false);

            }
            // Each grid cell is one configured subject, in config order, whether or not this
            // student has values for it.
            final List<PerformanceReportSubject> subList = config.subjectList;
            LineGridView gridView = (LineGridView) convertView.findViewById(R.id.gridView_behavior_spread);
            final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.comments_lay);
            // Must clear comments left from a recycled view before adding this report's comments.
            layout.removeAllViews();
            List<PerformanceReportComment> teacherComments = reports.get(groupPosition).teacherComments;
            if (CollectionUtils.isEmpty(teacherComments)) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < teacherComments.size(); i++) {
                    final PerformanceReportComment comment = teacherComments.get(i);
                    View view = inflater.inflate(R.layout.item_comments, null);
                    TextView textView = (TextView) view.findViewById(R.id.comment_content);
                    TextView teacherName = (TextView) view.findViewById(R.id.teacher_name);
                    String teacherNameStr = "";
                    if (comment.createrInfo != null) {
                        teacherNameStr = comment.createrInfo.nickName + comment.createrInfo.tag;
                    }
                    // The timestamp is multiplied by 1000, so it is taken as seconds and formatted
                    // as milliseconds. With a null creator, the text starts with the separator.
                    String timestampStr = teacherNameStr + " • " + DateUtils.formatTime(comment.timestamp * 1000L);
                    Spannable spannableString = new SpannableString(timestampStr);
                    // Colors only the teacher-name prefix, from 0 to its length; an empty name
                    // yields a zero-length span.
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.teacher_name_color)),
                            0, teacherNameStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    teacherName.setText(spannableString);
                    textView.setText(comment.content);
                    // The last comment hides its separator line.
                    if (i == teacherComments.size() - 1) {
                        view.findViewById(R.id.line_comment).setVisibility(View.GONE);
                    }
                    layout.addView(view);
                }
            }
            gridView.setColumnWidth(DisplayUtils.getColumnWidth(3)); //设置列宽
            gridView.setNumColumns(columnCount);
            gridView.setAdapter(new BaseListAdapter<PerformanceReportSubject>(BehaviorTeacherCheckActivity.this, R.layout.item_linegrid_behavior, subList) {
                @Override
                protected void convert(AdapterViewHolder viewHolder, PerformanceReportSubject quality) {
                    viewHolder.setText(R.id.tv_behavior_grid_item, quality.subjectName);
                    // Sums good (type 1) and bad (type 2) values over this student's subjects
                    // whose id maps, through subjectNames, to the cell's subject name. For
                    // example, values (1,3), (2,1) and (1,2) on a matching subject give good 3 + 2
                    // = 5 and bad 1.
                    goodTotal = 0;
                    badTotal = 0;
                    if (reports.get(groupPosition).subjects != null)
                    for (PerformanceReportSubject subject : reports.get(groupPosition).subjects) {
                        if (subjectNames != null && subjectNames.get(subject.subjectId) != null && subjectNames.get(subject.subjectId).equals(quality.subjectName)) {
                            for (PerformanceReportValue value : subject.values) {
                                if (value.type == 1) {
                                    goodTotal += value.value;
                                } else if (value.type == 2) {
                                    badTotal += value.value;
                                }
                            }
                        }
                    }
                    // A zero or negative total hides that icon and its count.
                    if (goodTotal > 0) {
                        ((UrlImageView) viewHolder.findView(R.id.imgView_container1)).setImageUrl(goodIconUrl, R.drawable.smaile);
                        viewHolder.setText(R.id.tv_container1, goodTotal + "");
                    } else {
                        viewHolder.findView(R.id.tv_container1).setVisibility(View.GONE);
                        viewHolder.findView(R.id.imgView_container1).setVisibility(View.GONE);
                    }
                    if (badTotal > 0) {
                        ((UrlImageView) viewHolder.findView(R.id.imgView_container2)).setImageUrl(badIconUrl, R.drawable.sad);
                        viewHolder.setText(R.id.tv_container2, badTotal + "");

                    } else {
                        viewHolder.findView(R.id.tv_container2).setVisibility(View.GONE);
                        viewHolder.findView(R.id.imgView_container2).setVisibility(View.GONE);
                    }

                    // When neither count is positive, the neutral icon is shown in the cell's
                    // place.
                    if (goodTotal <= 0 && badTotal <= 0) {
                        ((UrlImageView) viewHolder.findView(R.id.imgView_null)).setImageUrl(normalIconUrl, R.drawable.neutral);
                        viewHolder.findView(R.id.imgView_null).setVisibility(View.VISIBLE);

                    }

                }
            });
            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // One child per student: the expanded detail panel.
            return 1;
        }

        public Student getStudent(int groupPosition) {
            return reports.get(groupPosition).student;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getStudent(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // A null reports list, as set from an empty cache, counts as no groups.
            return reports != null ? reports.size() : 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // The row's sub-views are looked up once and kept in a holder stored as the view's
            // tag.
            ReportViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ReportViewHolder();
                convertView = inflater.inflate(
                        R.layout.item_behavior_teacher, parent, false);
                viewHolder.stuNumberView = (TextView) convertView.findViewById(R.id.stu_number);
                viewHolder.stuNameView = (TextView) convertView.findViewById(R.id.stu_name);
                viewHolder.commentNumberView = (TextView) convertView.findViewById(R.id.comment_number);
                viewHolder.smileCountView = (TextView) convertView.findViewById(R.id.smile_count);
                viewHolder.sadCountView = (TextView) convertView.findViewById(R.id.sad_count);
                viewHolder.smileIconView = (UrlImageView) convertView.findViewById(R.id.smile_icon);
                viewHolder.sadIconView = (UrlImageView) convertView.findViewById(R.id.sad_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ReportViewHolder) convertView.getTag();
            }
            // Group totals add type 1 and type 2 values across all of the student's subjects,
            // unlike the grid, which filters by subject. Other types are ignored.
            int countGood = 0;
            int countBad = 0;
            if (reports != null && reports.get(groupPosition).subjects != null) {
                for (PerformanceReportSubject subject : reports.get(groupPosition).subjects) {
                    for (PerformanceReportValue value : subject.values) {
                        if (value.type == 1) {
                            countGood += value.value;
                        } else if (value.type == 2) {
                            countBad += value.value;
                        }
                    }
                }
            }
            if (reports != null && reports.get(groupPosition) != null && reports.get(groupPosition).student != null) {
                Student student = reports.get(groupPosition).student;
                viewHolder.stuNameView.setText(student.getStudentName());
                // The seat number is hidden when the seat name is empty.
                if (CollectionUtils.isEmpty(student.getSeatName())) {
                    viewHolder.stuNumberView.setVisibility(View.GONE);
                } else {
                    viewHolder.stuNumberView.setVisibility(View.VISIBLE);
                }
                viewHolder.stuNumberView.setText(student.getSeatName());
                // The comment count badge shows only for a positive count.
                if (reports.get(groupPosition).commentNumber > 0) {
                    viewHolder.commentNumberView.setVisibility(View.VISIBLE);
                    viewHolder.commentNumberView.setText(reports.get(groupPosition).commentNumber + "");
                } else {
                    viewHolder.commentNumberView.setVisibility(View.GONE);
                }

            }

            viewHolder.smileCountView.setText(countGood + "");
            viewHolder.sadCountView.setText(countBad + "");
            viewHolder.smileIconView.setImageUrl(goodIconUrl, R.drawable.smaile);
            viewHolder.sadIconView.setImageUrl(badIconUrl, R.drawable.sad);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the group and child positions, as returned above.
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }


    }

    /**
     * Caches one group row's views so that getGroupView skips findViewById on recycled rows.
     */
    static private class ReportViewHolder {
        TextView stuNumberView;
        TextView stuNameView;
        TextView commentNumberView;
        TextView smileCountView;
        UrlImageView smileIconView;
        TextView sadCountView;
        UrlImageView sadIconView;
    }

}
