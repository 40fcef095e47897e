/*
 * Lets the user pick named students of one class, give each picked student one of two behavior
 * marks, and submit the running totals. onInitData reads the class, its students and the behavior
 * configuration from caches and builds one ReportBean per named student, and onInitView binds
 * those beans to the list and wires the two mark buttons. selectedPositions holds the ticked row
 * indexes. operate adds one to the matching score of each ticked row and remembers the row in
 * pendingIndexes. getReportRecords turns those rows into PerformanceReportRecord entries in
 * reportRecords, which onRightClick sends and which the back and cancel paths check before
 * leaving.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PerformanceConfigCache;
import com.qualatec.cloudcampus.module.behavior.bean.ReportBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.UrlImageView;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.PerformanceReportRecord;
import com.qualatec.thrift.cloudcampus.PerformanceReportSubject;
import com.qualatec.thrift.cloudcampus.PerformanceReportValue;
import com.qualatec.thrift.cloudcampus.RecordPerformanceReportRsp;
import com.qualatec.thrift.cloudcampus.Student;
import com.qualatec.thrift.cloudcampus.UpdateType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

/**
 * 按座位排序选学生
 */
public class SelectStudentBySeatActivity extends TitleActivity implements View.OnClickListener {
    /**
     * 操作按钮的数量
     */
    private static final int OPERATION_COUNT = 2;
    @Bind(R.id.behavior_student_list)
    ListView mListView;
    /**
     * 行为登记列表中全选的Checkbox
     */
    @Bind(R.id.button_select_all)
    CheckBox mSelectAllButton;
    /**
     * 行为登记列表中已选择人数的描述
     */
    @Bind(R.id.select_count)
    TextView mSelectTextView;
    /**
     * 行为登记列表中选择学生的提示文字
     */
    @Bind(R.id.tv_behavior_choose_student)
    TextView mTvPrompt;
    /**
     * 行为登记列表中操作区真个view
     */
    @Bind(R.id.ll_registry_operate)
    View mOperateView;
    /**
     * 顶部的tip图标
     */
    @Bind(R.id.tv_top_tip_image)
    UrlImageView topTipImage;
    @Bind(R.id.btn_behavior_flower)
    UrlImageView btn_flower;
    @Bind(R.id.btn_behavior_anger)
    UrlImageView btn_anger;

    /**
     * 选中学生的下标集合
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * 行为评价学生列表的adapter
     */
    private BaseListAdapter adapter;
    /**
     * 行为评价的所有视图配置
     */
    private PerformanceReportConfig reportConfig;
    /**
     * 评价类型配置
     */
    private SparseArray<PerformanceReportValue> operaConfig;
    /**
     * 科目id
     */
    private byte subjectId;
    /**
     * 行为评价的学生列表
     */
    private List<ReportBean> studentItems = new ArrayList<>();
    /**
     * 待提交的评价集合
     */
    private List<PerformanceReportRecord> reportRecords;
    private List<ClassInfo> classList;
    /**
     * Assigned only in onInitData, from getLongExtra; it stays null when the class cache is empty.
     */
    private Long classId;
    private List<Student> studentList;

    @Override
    public void onInitTitle() {
        setTitleText(getIntent().getStringExtra("TYPENAME"));
        setRightText("提交");
        setLeftText(R.string.cancel);
    }

    @Override
    public int getContentView() {
        return R.layout.behavior_select_student_by_seat;
    }

    @Override
    public void onRightClick(View view) {

        // Called before the emptiness check so that marks still waiting in pendingIndexes become
        // records first.
        getReportRecords();
        if (reportRecords.isEmpty()) {
            ToastUtils.show(R.string.no_appraise);
        } else {
            showProgressDialog("正在登记中");
            // 数据统计
            UmengEvent.PREVIEW_DAYLIY_INFO_SUBMIT.reportEvent();

            // The whole reportRecords list is sent in one request.
            RequestManager.getInstance().recordPerformanceReport(new RequestManager.ResponseCallback() {
                @Override
                public void onResponse(TBase result) {
                    RecordPerformanceReportRsp response = (RecordPerformanceReportRsp) result;
                    onSubmitSuccess(response);
                }

                public void onSubmitSuccess(RecordPerformanceReportRsp response) {
                    reportRecords.clear();
                    dismissProgressDialog();
                    // On success the records are dropped and the activity finishes with result
                    // code 101 for its caller.
                    setResult(101);
                    finish();
                }

                @Override
                public void onErrorResponse(String errorMessage, int errorCode) {
                    // On failure reportRecords is kept; pendingIndexes was already flushed, so a
                    // second submit sends the same records.
                    dismissProgressDialog();
                    ToastUtils.show("登记失败，请重新登记");
                }
            }, reportRecords);

        }

    }

    @Override
    public void onInitView() {

        // Row positions equal indexes in studentItems, and those are the values selectedPositions
        // and pendingIndexes store.
        adapter = new BaseListAdapter<ReportBean>(this, R.layout.item_select_student, studentItems) {
            @Override
            protected void convert(AdapterViewHolder holder, ReportBean item) {

                holder.setText(R.id.student_name, item.title);
                holder.setText(R.id.student_number, item.remark);
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.chk_choose_name);
                // The checkbox is set from selectedPositions on every bind because row views are
                // reused for other students while scrolling.
                if (selectedPositions.contains(holder.getPosition())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // 选择item
                holder.setOnClickListener(R.id.ll_item_choose_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box is read before it is flipped: checked means the row is already
                        // in selectedPositions and is taken out, unchecked means it is added.
                        if (checkBox.isChecked()) {
                            if (selectedPositions.contains(holder.getPosition())) {
                                // Removes the entry by its index in the list, found with indexOf.
                                selectedPositions.remove(selectedPositions.indexOf(holder.getPosition()));
                            } else {
                                Logger.e("error");
                            }
                        } else {
                            selectedPositions.add(holder.getPosition());
                        }
                        // The box is flipped after the list is updated, then the count text,
                        // select-all box and operation area are refreshed from the new size.
                        checkBox.setChecked(!checkBox.isChecked());
                        initSwipeBack();
                        // This compares against studentItems, which skips students with empty names.
                        if (selectedPositions.size() >= studentItems.size()) {
                            mSelectAllButton.setChecked(true);
                        } else {
                            mSelectAllButton.setChecked(false);
                        }
                        updateOperateVisibility();
                    }
                });

                // 登记项目
                final UrlImageView flower = (UrlImageView) holder.getView(R.id.imgView_behavior_register_flower);
                final UrlImageView sad = (UrlImageView) holder.getView(R.id.imgView_behavior_register_sad);
                final TextView scoreFlower = (TextView) holder.getView(R.id.tv_behavior_register_flower);
                final TextView scoreSad = (TextView) holder.getView(R.id.tv_behavior_register_sad);

                // Slot 0 and slot 1 of these arrays pair with the row's subjects at index 0 and 1
                // in showOperationCounts.
                final TextView[] countTextViews = new TextView[]{scoreFlower, scoreSad};//下红花次数。。。
                final UrlImageView[] imgViews = new UrlImageView[]{flower, sad};

                // 显示次数
                showOperationCounts(item.subjects, imgViews, countTextViews);

            }
        };
        mListView.setAdapter(adapter);

        // Without a config the two mark buttons get no tag and no listener, so tapping them does
        // nothing.
        if (reportConfig != null && reportConfig.subjectList != null) {
            // The two buttons come from the first two supportValues of the first subject; each
            // button's tag is that value's type, which operate compares with
            // SubjectScore.subjectId.
            PerformanceReportValue flowerConfig = reportConfig.subjectList.get(0).supportValues.get(0);
            PerformanceReportValue flowerSadConfig = reportConfig.subjectList.get(0).supportValues.get(1);

            btn_flower.setImageUrl(flowerConfig.iconOperationURL, R.drawable.smaile_white);
            btn_anger.setImageUrl(flowerSadConfig.iconOperationURL, R.drawable.anger_white);

            btn_flower.setTag(flowerConfig.type);
            btn_anger.setTag(flowerSadConfig.type);

            btn_flower.setOnClickListener(this);
            btn_anger.setOnClickListener(this);

            // The top tip image is given an address only when a default operation type is
            // configured.
            if (null != reportConfig.defaultOperationType) {
                topTipImage.setImageUrl(reportConfig.defaultOperationType.iconPresentationURL, R.drawable.neutral);
            }

        }

        // Nothing is selected yet, so this shows the prompt and hides the operation area.
        updateOperateVisibility();
    }

    /**
     * 编辑部分红花笑脸的数量
     *
     * @param subjectScores 科目分数
     * @param imageView     红花和笑脸控件
     * @param textView      红花和笑脸下得数字
     */
    private void showOperationCounts(List<ReportBean.SubjectScore> subjectScores, UrlImageView[] imageView, TextView[] textView) {
        // Each SubjectScore fills the slot with the same index, and its icon is looked up in
        // operaConfig by the score's type key.
        for (int i = 0; i < subjectScores.size(); i++) {
            ReportBean.SubjectScore subjectScore = subjectScores.get(i);
            if (subjectScore.score > 0) {
                switch (i) {
                    case 0:
                        //红花
                        imageView[i].setImageUrl(operaConfig.get(subjectScore.subjectId).iconPresentationURL, R.drawable.smaile);
                        break;
                    case 1:
                        // 难过
                        imageView[i].setImageUrl(operaConfig.get(subjectScore.subjectId).iconPresentationURL, R.drawable.sad);
                        break;
                }
                imageView[i].setVisibility(View.VISIBLE);
            } else {
                imageView[i].setVisibility(View.INVISIBLE);
            }
            // A score of 3 makes the icon visible and shows "3"; a score of 0 hides the icon and
            // leaves the text empty, so a reused row does not keep another student's count.
            textView[i].setText(0 == subjectScore.score ? "" : subjectScore.score + "");
        }
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Created here; the submit, back and record methods use it without a null check.
        reportRecords = new ArrayList<>();
        classList = ClassInfoCache.getInstance().getClassList();
        if (CollectionUtils.isNotEmpty(classList)) {
            // Falls back to the first cached class when no CLASSID extra is given. If the cache is
            // empty, studentList stays null.
            classId = getIntent().getLongExtra("CLASSID", classList.get(0).classId);
            studentList = ClassInfoCache.getInstance().getStudents(classId);
            reportConfig = PerformanceConfigCache.getInstance().getBehaviorConfig(classId);
            if (reportConfig != null && reportConfig.subjectList != null) {
                // The POSITION extra picks which subject's id is recorded, defaulting to index 0.
                loadSubject(reportConfig.subjectList.get(getIntent().getIntExtra("POSITION", 0)));
            }
        }

    }

    @Override
    public List<UpdateType> needConfig() {

        List<UpdateType> updateTypes = new ArrayList<>();

        updateTypes.add(UpdateType.UpdateBehavior);

        return updateTypes;
    }


    /**
     * 加载科目
     *
     * @param subject 科目
     */
    private void loadSubject(PerformanceReportSubject subject) {
        // Stored so getReportRecords can stamp it on every record it builds.
        subjectId = subject.subjectId;
        // 用于填充数据
        if (operaConfig == null) {
            // Built once and reused; its keys are the value types that each student's SubjectScore
            // list is seeded with.
            operaConfig = getOperaConfig(classId);
        }

        if (CollectionUtils.isNotEmpty(studentList)) {
            for (Student s : studentList) {
                // Students with an empty name get no row, so studentItems can be shorter than
                // studentList.
                if (!TextUtils.isEmpty(s.getStudentName())) {
                    ReportBean bean = new ReportBean();
                    bean.title = s.studentName;
                    // updateTime holds the student id here; getReportRecords copies it into each
                    // record's studentId and uses it to find older records.
                    bean.updateTime = s.studentId;
                    bean.remark = s.seatName;
                    List<ReportBean.SubjectScore> subjects = new ArrayList<>();
                    // One zero score per configured type, ordered as SparseArray.keyAt returns
                    // them, which is ascending key order.
                    for (int i = 0; i < operaConfig.size(); i++) {
                        ReportBean.SubjectScore temp = bean.new SubjectScore();
                        temp.subjectId = (byte) operaConfig.keyAt(i);
                        subjects.add(temp);
                    }
                    bean.subjects = subjects;
                    studentItems.add(bean);
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same unsaved-marks check as the cancel button instead of
        // closing at once.
        loadConfig();
    }

    @Override
    public void onLeftClick(View v) {
        loadConfig();
    }

    /**
     * 有未提交的评价时确认退出
     */
    private void loadConfig() {

        // getReportRecords flushes pending marks first, so marks not yet turned into records also
        // count as unsaved.
        if (getReportRecords().size() > 0) {
            DialogUtils.showConfirmDialog(this, getString(R.string.comfirm_quit), new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                // Cancelling the dialog leaves the user on the screen with all marks kept.
                @Override
                public void onCancel() {

                }
            });
        } else {
            finish();
        }
    }

    /**
     * Keyed by PerformanceReportValue.type; with no config or no subjects it returns an empty
     * array, and students then get no scores.
     */
    public SparseArray<PerformanceReportValue> getOperaConfig(long mClassId) {
        SparseArray<PerformanceReportValue> operaConfig = new SparseArray<>();
        PerformanceReportConfig config = PerformanceConfigCache.getInstance().getBehaviorConfig(mClassId);
        if (config != null && CollectionUtils.isNotEmpty(config.subjectList)) {
            // Always reads the first subject's values, whatever subject the POSITION extra chose.
            for (PerformanceReportValue value : config.subjectList.get(0).supportValues) {
                operaConfig.put(value.type, value);
            }
        }
        return operaConfig;
    }


    /**
     * 全选和全不选
     */
    @SuppressWarnings("unchecked")
    @OnClick(R.id.select_all_area)
    void onClickSeletAll(View view) {
        // Toggles the whole selection, then refreshes the count text and the prompt and operation
        // area.
        noteFragmentStateNotSaved();
        initSwipeBack();
        updateOperateVisibility();

    }

    /**
     * 编辑选择人员内容和按钮状态
     */
    private void noteFragmentStateNotSaved() {

        //点击全选按钮
        if (selectedPositions.size() >= studentItems.size()) {
            selectedPositions.clear();
            mSelectAllButton.setChecked(false);
        } else if (selectedPositions.size() < studentItems.size()) {
            selectedPositions.clear();
            // Selects indexes from 0 up to studentItems.size(), the rows actually shown.
            for (int i = 0; i < studentItems.size(); i++) {
                selectedPositions.add(i);
            }
            mSelectAllButton.setChecked(true);
        }
        // Rebinding makes every row's checkbox reflect the new selectedPositions.
        adapter.notifyDataSetChanged();

    }

    /**
     * 更新已选人数
     */
    private void initSwipeBack() {
        // Fills the selected_people format string with the current number of ticked rows.
        mSelectTextView.setText(String.format(getResources().getString(R.string.selected_people), selectedPositions.size()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both mark buttons share operate; the tag set in onInitView tells it which type to
            // add to.
            case R.id.btn_behavior_flower:
            case R.id.btn_behavior_anger:
                operate(v);
                break;
        }
    }


    private List<Integer> pendingIndexes;// 代表要改变项的index

    public void operate(View v) {

        // Created on first use; getReportRecords treats null and empty alike.
        if (pendingIndexes == null) {
            pendingIndexes = new ArrayList<>();
        }
        if (selectedPositions.size() > 0) {
            for (Integer i : selectedPositions) {
                ReportBean beanId = studentItems.get(i);
                for (int j = 0; j < beanId.subjects.size(); j++) {
                    ReportBean.SubjectScore sb = beanId.subjects.get(j);
                    // With rows 0 and 2 ticked and a button whose tag equals a score's type, each
                    // of those two rows adds one to that score, and 0 and 2 are added to
                    // pendingIndexes once each even after repeated presses.
                    if (sb != null && sb.subjectId == (Byte) (v.getTag())) {
                        sb.score++;
                        if (!pendingIndexes.contains(i)) {
                            pendingIndexes.add(i);
                        }
                    }
                }
            }
            // The selection is cleared after marking, so each press scores the picked rows only
            // once and the next mark needs a new pick.
            selectedPositions.clear();
            mSelectAllButton.setChecked(false);
            initSwipeBack();
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show("您尚未选择学生。");
        }
        updateOperateVisibility();
    }

    private void updateOperateVisibility() {

        // INVISIBLE rather than GONE keeps both views' space, so the layout does not shift when
        // the selection changes.
        if (selectedPositions.size() > 0) {
            mTvPrompt.setVisibility(View.INVISIBLE);
            mOperateView.setVisibility(View.VISIBLE);
        } else {
            mTvPrompt.setVisibility(View.VISIBLE);
            mOperateView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scores are cumulative and pendingIndexes is cleared after each call. A student scored both
     * before and after a call keeps only the record with the later total.
     */
    public List<PerformanceReportRecord> getReportRecords() {
        // 获得要改变的学生(index)
        if (!CollectionUtils.isEmpty(pendingIndexes)) {
            // Each pending row is revisited; scores of 0 produce no record.
            for (Integer i : pendingIndexes) {
                ReportBean bean = studentItems.get(i);
                for (ReportBean.SubjectScore subjectScore : bean.subjects) {
                    if (subjectScore.score > 0) {
                        // The scan runs backwards so removing an entry does not shift the ones
                        // still to be checked.
                        for (int k = reportRecords.size() - 1; k >= 0; k--) {
                            PerformanceReportRecord old = reportRecords.get(k);
                            if (old.studentId == bean.updateTime && old.reportValue != null
                                    && old.reportValue.type == subjectScore.subjectId) {
                                reportRecords.remove(k);
                            }
                        }
                        PerformanceReportValue value = new PerformanceReportValue();
                        value.setType(subjectScore.subjectId);
                        value.setValue(subjectScore.score);
                        PerformanceReportRecord report = new PerformanceReportRecord();
                        report.setReportValue(value);
                        report.setStudentId(bean.updateTime);
                        report.setSubjectId(subjectId);
                        reportRecords.add(report);
                    }
                }
            }
            // Cleared so a later call only revisits rows marked since this one.
            pendingIndexes.clear();
        }
        return reportRecords;
    }
}
