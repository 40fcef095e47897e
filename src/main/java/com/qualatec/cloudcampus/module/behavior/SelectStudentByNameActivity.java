/*
 * Records behavior ratings for several students of one class at once, with students picked by name
 * from an alphabetical list. onInitData first wires the adapter and index bar to empty shared
 * lists through loadConfig, then reads the class, roster and behavior config from caches, and
 * loadSubject builds one ReportBean per named student with one SubjectScore per supported value
 * type. refreshStudentList sorts those beans by pinyin and inserts letter header rows into the
 * lists the adapter already holds. Checking rows fills selectedPositions, and the flower or anger
 * button adds one to the matching score of every selected student. getReportRecords turns changed
 * scores into PerformanceReportRecord objects, the right title button submits them, and leaving
 * with records still pending asks for confirmation.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.cache.PinyinUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PerformanceConfigCache;
import com.qualatec.cloudcampus.module.behavior.bean.ReportBean;
import com.qualatec.cloudcampus.module.behavior.bean.ReportBean.SubjectScore;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.adapter.PinnedSectionAdapter;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.image.UrlImageView;
import com.qualatec.cloudcampus.view.listfilter.IndexBarView;
import com.qualatec.cloudcampus.view.listfilter.PinnedHeaderListView;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.PerformanceReportRecord;
import com.qualatec.thrift.cloudcampus.PerformanceReportSubject;
import com.qualatec.thrift.cloudcampus.PerformanceReportValue;
import com.qualatec.thrift.cloudcampus.RecordPerformanceReportRsp;
import com.qualatec.thrift.cloudcampus.Student;
import com.qualatec.thrift.cloudcampus.UpdateType;

import logging.core.Logger;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.thrift.TBase;

/**
 * 按姓名登记
 */
public class SelectStudentByNameActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Rows here are ReportBean items in studentItems, which mixes letter-header rows with student
     * rows. Every stored position indexes into that mixed list.
     */
    @Bind(R.id.behavior_student_list)
    PinnedHeaderListView mListView;

    /**
     * Kept checked while every student row is selected; row clicks, initSwipeBack and operate all
     * set its state in code.
     */
    @Bind(R.id.button_select_all)
    CheckBox mSelectAllButton;

    /**
     * Positions in studentItems whose scores changed since the last getReportRecords call. operate
     * creates the list lazily and adds each position at most once.
     */
    private List<Integer> modifiedPositions;

    /**
     * Accumulates across getReportRecords calls and is cleared only after a successful submit.
     */
    private List<PerformanceReportRecord> reportRecords; // 缓存班级评价数据(多人且多维度评价)

    @Bind(R.id.select_count)
    TextView mSelectTextView;

    @Bind(R.id.tv_behavior_choose_student)
    TextView mTvPrompt;

    /**
     * Shown while at least one student is selected, in place of mTvPrompt; see updateOperateViews.
     */
    @Bind(R.id.ll_registry_operate)
    View mOperateView;

    @Bind(R.id.tv_top_tip_image)
    UrlImageView topTipImage;

    /**
     * Its tag holds the value type that operate compares against SubjectScore.subjectId; btn_anger
     * works the same way with the second type.
     */
    @Bind(R.id.btn_behavior_flower)
    UrlImageView btn_flower;

    @Bind(R.id.btn_behavior_anger)
    UrlImageView btn_anger;

    /**
     * updateCountViews reads exactly this many scores per student, so each bean.subjects list
     * needs at least two entries.
     */
    private static final int SUPPORT_TYPE_COUNT = 2;

    /**
     * Header rows and student rows share this list. selectedPositions, modifiedPositions and
     * sectionPositions all store indexes into it, so those indexes hold only while its order is
     * unchanged.
     */
    private ArrayList<ReportBean> studentItems; // 所有需要绘制在ListView中的Item

    private ArrayList<String> indexLetters; // 对应position的索引内容

    /**
     * The same list object is handed to the adapter and the index bar in loadConfig, and
     * refreshStudentList only appends to it, so it is never reassigned.
     */
    private ArrayList<Integer> sectionPositions; // 存放存在的汉语拼音首字母在Item中的位置

    @Override
    public void onInitTitle() {
        // The title comes from the "TYPENAME" extra. The right text starts submission in
        // onRightClick, and the left text cancels through onLeftClick.
        setTitleText(getIntent().getStringExtra("TYPENAME"));
        setRightText("提交");
        setLeftText(R.string.cancel);
    }

    @Override
    public int getContentView() {
        return R.layout.behavior_select_student_by_name;
    }

    @Override
    public List<UpdateType> needConfig() {
        // UpdateBehavior is the only config type this screen returns.
        List<UpdateType> list = new ArrayList<>();
        list.add(UpdateType.UpdateBehavior);
        return list;
    }

    private List<ClassInfo> classList;

    private List<Student> students; // 用于初始化评分内容

    /**
     * Supported values of the first subject, keyed by value type. loadSubject fills it once, its
     * keys become each SubjectScore.subjectId, and updateCountViews fetches icons from it by that
     * id.
     */
    private SparseArray<PerformanceReportValue> operaValues;

    /**
     * Student beans only, with no header rows, in roster order. loadSubject appends to it without
     * clearing, and initSwipeBack maps its beans back into studentItems to select every student.
     */
    private List<ReportBean> studentItemList = new ArrayList<ReportBean>();

    private PerformanceReportConfig reportConfig;

    private StudentListAdapter studentAdapter;

    private IndexBarView indexBarView;

    /**
     * Taken from the "CLASSID" extra, falling back to the first cached class.
     */
    private Long classId;

    @Override
    public void onInitView() {

        // The flower and anger buttons use the first and second supported values of the first
        // subject. Their type goes into the button tag, which operate later casts back to Byte.
        if (reportConfig != null && reportConfig.subjectList != null) {
            PerformanceReportValue subject = reportConfig.subjectList.get(0).supportValues.get(0);
            PerformanceReportValue subject2 = reportConfig.subjectList.get(0).supportValues.get(1);
            btn_flower.loadImage(subject.iconOperationURL, R.drawable.smaile_white);
            btn_anger.loadImage(subject2.iconOperationURL, R.drawable.anger_white);
            btn_flower.setTag(subject.type);
            btn_anger.setTag(subject2.type);
            btn_flower.setOnClickListener(this);
            btn_anger.setOnClickListener(this);
            // Shows the default operation's icon at the top, with the neutral drawable as the
            // fallback.
            if (reportConfig.defaultOperationType != null) {
                topTipImage.loadImage(reportConfig.defaultOperationType.iconPresentationURL, R.drawable.neutral);
            }
        }
        // Sets the prompt and operation bar to match the current selection, which is empty on
        // first display.
        updateOperateViews();
    }

    /**
     * Binds the adapter, pinned header, index bar and preview to the shared lists while they are
     * still empty. This must run before loadSubject, because refreshStudentList calls
     * studentAdapter.notifyDataSetChanged.
     */
    private void loadConfig() {
        studentAdapter = new StudentListAdapter(this, studentItems, sectionPositions);
        mListView.setAdapter(studentAdapter);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The pinned header is inflated from the same layout as section rows, and
        // configurePinnedHeader fills in its letter.
        View pinned = inflater.inflate(R.layout.pager_behavior_nav, mListView, false);
        mListView.setPinnedHeaderView(pinned);
        indexBarView = (IndexBarView) inflater.inflate(R.layout.indexbar_view, mListView, false);
        indexBarView.setData(mListView, indexLetters, sectionPositions);
        mListView.setIndexBarView(indexBarView);

        View preview = inflater.inflate(R.layout.indexbar_preview_view, mListView, false);
        mListView.setPreviewView(preview);
        mListView.setOnScrollListener(studentAdapter);
        mListView.setDivider(null);
    }

    /**
     * Positions in studentItems of checked student rows. Only student rows get the click listener
     * that adds to it, and initSwipeBack adds only student beans.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * 改itemView中评分的变化
     * 
     * @param subjectList
     * @param countMans
     * @param countTexts
     */
    private void updateCountViews(final List<SubjectScore> subjectList, UrlImageView[] countMans, TextView[] countTexts) {
        // For each of the first two scores, a positive score shows the value's presentation icon,
        // and zero hides it. For example, scores [3, 0] show the first icon with "3" and hide the
        // second icon with an empty text.
        for (int i = 0; i < SUPPORT_TYPE_COUNT; i++) {
            SubjectScore subject = subjectList.get(i);
            if (subject.score > 0) {
                switch (i) {
                    case 0:
                        // The icon is looked up by subjectId, which holds a value type key from
                        // operaValues. The smile drawable is the fallback for index 0, and the sad
                        // drawable for index 1.
                        countMans[i].loadImage(operaValues.get(subject.subjectId).iconPresentationURL, R.drawable.smaile);
                        break;
                    case 1:
                        countMans[i].loadImage(operaValues.get(subject.subjectId).iconPresentationURL, R.drawable.sad);
                        break;
                }
                countMans[i].setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the hidden icon's space, so both columns keep
                // their place in the row.
                countMans[i].setVisibility(View.INVISIBLE);

            }

            countTexts[i].setText(subject.score == 0 ? "" : (subject.score + ""));
        }
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Fresh lists are created here, before loadConfig hands them to the adapter and the index
        // bar.
        reportRecords = new ArrayList<PerformanceReportRecord>();
        classList = ClassInfoCache.getInstance().getClassList();
        sectionPositions = new ArrayList<Integer>();
        studentItems = new ArrayList<ReportBean>();
        indexLetters = new ArrayList<String>();

        // Runs before loadSubject so that studentAdapter exists when refreshStudentList notifies
        // it.
        loadConfig();

        if (CollectionUtils.isNotEmpty(classList)) {
            // The extra overrides the default, which is the first cached class's id.
            classId = getIntent().getLongExtra("CLASSID", classList.get(0).classId); // 默认取第一个班级的classId.
            students = ClassInfoCache.getInstance().getStudents(classId);
            reportConfig = PerformanceConfigCache.getInstance().getBehaviorConfig(classId);
            // The subject is picked from subjectList by the "POSITION" extra, defaulting to index
            // 0.
            if (reportConfig != null && reportConfig.subjectList != null)
                loadSubject(reportConfig.subjectList.get(getIntent().getIntExtra("POSITION", 0)));
        }
    }

    /**
     * 过滤指定维度的数据
     */
    private void loadSubject(PerformanceReportSubject subject) {

        // Stored here so getReportRecords can stamp every record with this subject.
        subjectId = subject.subjectId;
        students = ClassInfoCache.getInstance().getStudents(classId);
        // Built only once per activity; later calls reuse the same value types.
        if (operaValues == null) {
            operaValues = getOperaConfig(classId);
        }
        if (CollectionUtils.isNotEmpty(students)) {
            for (Student student : students) {
                // Students with an empty name get no row.
                if (!TextUtils.isEmpty(student.getStudentName())) {
                    ReportBean bean = new ReportBean();
                    bean.title = student.studentName;
                    // ReportBean fields are reused here: updateTime carries the student id, and
                    // reportType carries the pinyin of the name, which drives sorting and the
                    // section letter.
                    bean.updateTime = student.studentId;
                    bean.remark = student.seatName; // 备注字段用于传递学号
                    bean.reportType = PinyinUtils.toPinyin(student.studentName);
                    List<SubjectScore> subjects = new ArrayList<>();
                    // One SubjectScore per supported value, in SparseArray key order, which is
                    // ascending. Index 0 is therefore the smallest value type, the one
                    // updateCountViews shows first.
                    for (int i = 0; i < operaValues.size(); i++) {
                        SubjectScore score = bean.new SubjectScore();
                        // Narrowed to byte so it can be compared with the Byte tag of the
                        // operation buttons in operate.
                        score.subjectId = (byte)operaValues.keyAt(i);
                        subjects.add(score);
                    }
                    bean.subjects = subjects;
                    studentItemList.add(bean);
                }
            }
            // Hands over the whole accumulated studentItemList, which refreshStudentList copies
            // into studentItems.
            refreshStudentList(studentItemList);
        }
    }

    /**
     * Renders studentItems with two view types: type 0 is a student row with checkbox and counts,
     * and the other type is a letter header. Header positions reach the base class through
     * sectionPositions.
     */
    private class StudentListAdapter extends PinnedSectionAdapter<ReportBean> {

        public StudentListAdapter(Context context, List<ReportBean> mItems, ArrayList<Integer> sectionPositions) {
            super(context, mItems, sectionPositions);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_student;
        }

        @Override
        protected int getSectionLayoutId() {
            return R.layout.pager_behavior_nav;
        }

        @Override
        protected int getSectionPosition(int position) {
            // A header's reportType is its own letter, so a header maps to itself. The method
            // returns the index of the header whose title is this row's uppercase initial, or 0 if
            // none matches.
            if (CollectionUtils.isNotEmpty(items.get(position).title)) {
                String sortKey = items.get(position).reportType.substring(0, 1).toUpperCase(Locale.US); // 统一大写转换
                for (ReportBean bean : items) {
                    if (bean.title.equals(sortKey)) {
                        return items.indexOf(bean);
                    }
                }
            }
            return 0;
        }

        @Override
        public void configurePinnedHeader(View view, int position) {

            // Shows the letter of the section that contains the topmost visible position.
            final ReportBean bean = (ReportBean)getItem(getSectionPosition(position));
            ((TextView)view).setText(bean.title);
        }

        @Override
        protected void convert(final AdapterViewHolder holder, final ReportBean bean) {
            // 只有当是学生的时候才显示CheckBox和右侧评价人数
            if (getItemViewType(holder.getPosition()) == 0) {
                holder.setText(R.id.student_name, bean.title);
                holder.setText(R.id.student_number, bean.remark); // 备注字段用于传递学号
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.chk_choose_name);
                // The position comes from indexOf on studentItems, not from the holder, and the
                // click listener below captures it.
                final int position = studentItems.indexOf(bean);
                // The checkbox is re-derived from selectedPositions on every bind, because
                // recycled row views keep the previous row's checked state.
                if (selectedPositions.contains(position)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                holder.setOnClickListener(R.id.ll_item_choose_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A checked box means this click deselects the row. The position is
                        // removed by its index, because List.remove with an int argument removes
                        // by index, not by value.
                        if (checkBox.isChecked()) {
                            if (selectedPositions.contains(position)) {
                                selectedPositions.remove(selectedPositions.indexOf(position));
                            } else {
                                // 删除异常
                                ((Logger) null).e("error");
                            }
                        } else
                            selectedPositions.add(position);

                        // The box is flipped only after selectedPositions has changed, so both
                        // agree.
                        checkBox.setChecked(!checkBox.isChecked());
                        // The select-all box is then checked once the selection count reaches the
                        // number of student rows, which is all items minus headers. For example,
                        // 12 items with 3 headers need 9 selections.
                        updateSelectedCount();

                        // 更新全选按钮的状态
                        if (selectedPositions.size() >= studentItems.size() - StudentListAdapter.this.sectionPositions.size())
                            mSelectAllButton.setChecked(true);
                        else
                            mSelectAllButton.setChecked(false);

                        updateOperateViews();
                    }
                });

                // The two icon and count columns show the first two entries of bean.subjects, in
                // the same order as SUPPORT_TYPE_COUNT.
                final UrlImageView btnIcon_1 = (UrlImageView) holder.getView(R.id.imgView_behavior_register_flower);
                final UrlImageView btnIcon_2 = (UrlImageView) holder.getView(R.id.imgView_behavior_register_sad);
                TextView btnText_1 = (TextView) holder.getView(R.id.tv_behavior_register_flower);
                TextView btnText_2 = (TextView) holder.getView(R.id.tv_behavior_register_sad);
                TextView[] countTexts = {btnText_1, btnText_2};
                UrlImageView[] countMans = {btnIcon_1, btnIcon_2};
                updateCountViews(bean.subjects, countMans, countTexts);
            } else {
                // Header rows show only their letter.
                holder.setText(R.id.row_title, bean.title);
            }
        }
    }

    /**
     * 更新学生列表
     * 
     * @param items
     */
    private void refreshStudentList(List<ReportBean> items) {
        // Sorts by pinyin, then walks the list and inserts a header row before each new first
        // letter. moreLetter counts the headers inserted so far and offsets the index. For
        // example, sorted "chen", "chu", "li" become C, chen, chu, L, li, with sectionPositions 0
        // and 3.
        studentItems.clear();
        studentItems.addAll(items);
        Collections.sort(studentItems, new PinyinComparator());
        String lastLetter = "";
        int size = studentItems.size();
        int moreLetter = 0; // 记算有多少个分类
        for (int i = 0; i < size; i++) {
            String reportType = PinyinUtils.toPinyin(studentItems.get(i + moreLetter).title);
            if (CollectionUtils.isNotEmpty(reportType)) {
                String letter = reportType.substring(0, 1).toUpperCase(Locale.US);
                indexLetters.add(studentItems.get(i).title);// 索引
                if (!lastLetter.equals(letter)) {
                    ReportBean section = new ReportBean();
                    section.title = letter;
                    section.reportType = letter;
                    studentItems.add(i + moreLetter, section);
                    sectionPositions.add(studentItems.indexOf(section));
                    indexLetters.add(i + moreLetter, section.title); // 索引
                    moreLetter++;
                }
                lastLetter = letter;
            } else {
                // A row whose pinyin is empty is dropped, and size and i are decremented so the
                // same index is examined again.
                studentItems.remove(i + moreLetter);
                size--;
                i--;
            }
        }
        // The adapter holds studentItems itself, so a notify is enough to redraw.
        studentAdapter.notifyDataSetChanged();
    }

    /**
     * Orders beans by String.compareTo on reportType, which compares character codes; the raw
     * Comparator casts each argument to ReportBean.
     */
    private class PinyinComparator implements Comparator {

        private Comparator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(Object o1, Object o2) {
            return compareByPinyin((ReportBean)o1, (ReportBean)o2);
        }

        public int compareByPinyin(ReportBean entity1, ReportBean entity2) {
            return entity1.reportType.compareTo(entity2.reportType);
        }
    }

    /**
     * Back press and the left title button both go through the same confirmation check.
     */
    @Override
    public void onBackPressed() {
        noteFragmentStateNotSaved();
    }

    @Override
    public void onLeftClick(View view) {
        noteFragmentStateNotSaved();
    }

    private void noteFragmentStateNotSaved() {
        // Calling getReportRecords first turns unsaved score changes into records, so scores given
        // but not yet flushed also trigger the prompt. Cancel leaves the screen open.
        if (getReportRecords().size() > 0) {
            DialogUtils.showConfirmDialog(this, getString(R.string.comfirm_quit), new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            finish();
        }
    }

    private byte subjectId;

    /**
     * 设置本地的评价内容
     * 
     * @return 评价内容配置列表
     */
    public SparseArray<PerformanceReportValue> getOperaConfig(long classId) {
        // Reads the config from the cache again rather than using the field. Without config or
        // subjects, the returned array is empty, and loadSubject then gives each student no
        // scores.
        SparseArray<PerformanceReportValue> operaListConfig = new SparseArray<PerformanceReportValue>();
        PerformanceReportConfig reportConfig = PerformanceConfigCache.getInstance().getBehaviorConfig(classId);

        if (reportConfig != null && CollectionUtils.isNotEmpty(reportConfig.subjectList)) {
            for (PerformanceReportValue subject : reportConfig.subjectList.get(0).supportValues)
                operaListConfig.put(subject.type, subject);
        }
        return operaListConfig;
    }

    @OnClick(R.id.select_all_area)
    void onClickSeletAll(View v) {
        // Toggles select-all, then refreshes the count text and the prompt or operation bar.
        initSwipeBack();
        updateSelectedCount();
        updateOperateViews();
    }

    private void initSwipeBack() {
        // When every student row is already selected, this clears the selection. Otherwise it
        // selects every student by mapping each studentItemList bean to its index in studentItems,
        // which skips header rows.
        if (selectedPositions.size() >= (studentItems.size() - sectionPositions.size())) {
            selectedPositions.clear();
            mSelectAllButton.setChecked(false);
        } else {
            selectedPositions.clear();
            for (int i = 0; i < studentItemList.size(); i++) {
                selectedPositions.add(studentItems.indexOf(studentItemList.get(i)));
            }
            mSelectAllButton.setChecked(true);
        }
        studentAdapter.notifyDataSetChanged();
    }

    private void updateSelectedCount() {
        // Fills the selected_people format string with the selection size.
        mSelectTextView.setText(String.format(getResources().getString(R.string.selected_people), selectedPositions.size()));
    }

    @Override
    public void onClick(View view) {
        // Only the flower and anger buttons lead to operate; any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_behavior_flower:
            case R.id.btn_behavior_anger:
                operate(view);
                break;
        }
    }

    public void operate(View v) {

        if (modifiedPositions == null)
            modifiedPositions = new ArrayList<Integer>();

        // For each selected position, this adds one to the score whose subjectId equals the
        // button's tag and records the position once. For example, with rows 1 and 2 selected,
        // tapping flower raises both flower scores from 0 to 1, and modifiedPositions becomes [1,
        // 2].
        if (selectedPositions.size() > 0) {
            for (Integer position : selectedPositions) {
                ReportBean bean = studentItems.get(position);
                for (int i = 0; i < bean.subjects.size(); i++) {
                    SubjectScore score = bean.subjects.get(i);
                    // The tag is unboxed and compared with the byte subjectId.
                    if (score != null && score.subjectId == ((Byte)v.getTag())) {
                        score.score++;
                        if (!modifiedPositions.contains(position)) {
                            modifiedPositions.add(position);
                        }
                    }
                }
            }
            // The selection is cleared after every tap, so each further rating needs students to
            // be selected again.
            selectedPositions.clear();
            mSelectAllButton.setChecked(false);
            updateSelectedCount();
            studentAdapter.notifyDataSetChanged();
        } else {
            // With nothing selected, no score changes; only a toast appears.
            ToastUtils.show("您尚未选择学生。");
        }

        updateOperateViews();
    }

    private void updateOperateViews() {
        // The prompt and the operation bar take turns, depending on whether any student is
        // selected.
        if (selectedPositions.size() > 0) {
            mTvPrompt.setVisibility(View.INVISIBLE);
            mOperateView.setVisibility(View.VISIBLE);
        } else {
            mTvPrompt.setVisibility(View.VISIBLE);
            mOperateView.setVisibility(View.INVISIBLE);
        }
    }

    public List<PerformanceReportRecord> getReportRecords() {
        // This converts pending changes into records and clears modifiedPositions, so each change
        // is appended once. Because a score is the running total, a student changed again after a
        // call replaces the earlier record for that student and type with the full total.
        if (!CollectionUtils.isEmpty(modifiedPositions)) {
            for (Integer position : modifiedPositions) {
                ReportBean bean = studentItems.get(position);
                for (SubjectScore score : bean.subjects) {
                    // Zero scores produce no record. Each record carries the student id from
                    // updateTime, the activity's subjectId, and the value type with its running
                    // total.
                    if (score.score > 0) {// 有评分的才添加
                        PerformanceReportValue reportValue = new PerformanceReportValue();
                        reportValue.setType(score.subjectId);
                        reportValue.setValue(score.score);

                        PerformanceReportRecord recordBean = new PerformanceReportRecord();
                        recordBean.setReportValue(reportValue);
                        recordBean.setStudentId(bean.updateTime);
                        recordBean.setSubjectId(subjectId);
                        // Walks backwards so that removing an entry does not shift entries not yet
                        // visited. For example, an earlier record of 2 for this student and type
                        // is dropped before the new total of 3 is added.
                        for (int j = reportRecords.size() - 1; j >= 0; j--) {
                            PerformanceReportRecord old = reportRecords.get(j);
                            if (old.studentId == bean.updateTime && old.reportValue != null
                                    && old.reportValue.type == score.subjectId) {
                                reportRecords.remove(j);
                            }
                        }
                        reportRecords.add(recordBean);
                    }
                }
            }
            modifiedPositions.clear();
        }
        return reportRecords;
    }

    /**
     * 提交评价记录
     */
    @Override
    public void onRightClick(View v) {
        // Flushes pending changes into reportRecords before checking whether there is anything to
        // submit.
        getReportRecords(); // 获取列表
        if (reportRecords.isEmpty()) {
            ToastUtils.show(R.string.no_appraise);
        } else {
            showProgressDialog("正在登记中");
            UmengEvent.PREVIEW_DAYLIY_INFO_SUBMIT.reportEvent();
            // The whole reportRecords list is sent in a single request.
            RequestManager.getInstance().recordPerformanceReport(new RequestManager.ResponseCallback() {

                @Override
                public void onResponse(TBase response) {
                    handleRecordResponse((RecordPerformanceReportRsp)response);
                }

                public void handleRecordResponse(final RecordPerformanceReportRsp rsp) {
                    // On success, the records are cleared, result code 101 is set, and the screen
                    // closes.
                    reportRecords.clear();
                    dismissProgressDialog();
                    setResult(101);
                    finish();
                }

                @Override
                public void onErrorResponse(String arg0, int arg1) {
                    // On failure, reportRecords is kept, so the next tap on the right button
                    // resubmits the same records.
                    dismissProgressDialog();
                    ToastUtils.show("登记失败，请重新登记");
                }
            }, reportRecords);
        }
    }
}
