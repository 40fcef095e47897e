/*
 * Lists the behavior registration subjects configured for one of the active classes and opens a
 * student picker when a subject is tapped. onInitData picks the class from the currentClass extra
 * or the first active class and loads its students and config from the caches; onInitView copies
 * the config's subjects into the list the adapter shows. With more than one active class, tapping
 * the title opens a popup whose choice goes through selectClass, which refreshes students, seat
 * flag and subjects in place. A picker result code of 101 closes this screen with the same code.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PerformanceConfigCache;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.PopupHelper;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.PerformanceReportSubject;
import com.qualatec.thrift.cloudcampus.Student;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端行为登记
 */
public class BehaviorTeacherRegisterActivity extends TitleActivity {

    private RecyclerAdapter       adapter;                         // 适配器
    /**
     * Created once in onInitData and never reassigned afterwards, which keeps it the same list the
     * adapter reads.
     */
    private List<PerformanceReportSubject> subjects;                       // 登记项目
    private List<Student> students;                         // 当前班级学生
    private List<ClassInfo>       classList;                       // 班级列表
    private PerformanceReportConfig  reportConfig;                    // 登记配置
    @Bind(R.id.pull_recycler_view) PullRecyclerView mPullRecyclerView;                   // recyclerview

    /**
     * Zero until onInitData finds active classes and behavior configs; the popup only highlights a
     * row when this is non-zero.
     */
    private        long   classId;                                   // 当前班级ID
    /**
     * Preference key made per user by appending the user id; selectClass stores the chosen class
     * id under it.
     */
    public  final String classMemory = "classMemory" + AccountManager.getInstance().getUserId(); // 班级记忆
    /**
     * True when at least one student of the current class has a non-empty seat name; chooses the
     * seat picker over the name picker.
     */
    private boolean hasSeatNames  = false;                          // 是否有座位号

    @Override
    public void onInitTitle() {
        if (ClassInfoCache.getInstance().getClassInfo(classId) != null) {
            setTitleText(ClassInfoCache.getInstance().getClassInfo(classId).className);
        } else {
            setTitleText("选择登记项");
        }
        // The title acts as a class switcher only when there is more than one active class to
        // choose from.
        if (classList != null && classList.size() > 1) {
            enableTitleBtn();
        }
        setBackBtn();
    }

    @Override
    public void onTitleClick(View v) {
        super.onTitleClick(v);
        if (classList.size() > 1) {
            PopupHelper.show(v, classList, R.layout.item_behavior_check_title_pop_item, new PopupHelper.PopupItemListener<ClassInfo>() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking the class already shown does nothing, so its students and subjects
                    // are not reloaded.
                    if (classId != classList.get(position).classId) {
                        selectClass(position);
                    }
                }

                @Override
                public void convert(AdapterViewHolder holder, ClassInfo model) {
                    holder.setText(R.id.work_text, model.getClassName());
                    if (classId != 0L) {
                        // A row is highlighted only when its popup position matches the class's
                        // index in the cache's id list and its class id matches too; e.g. a
                        // current class at index 2 highlights the third row.
                        int classPos = ClassInfoCache.getInstance().getClassIds().indexOf(classId);
                        if (holder.getPosition() == classPos && model.classId == classId) {
                            holder.getView().setBackgroundColor(getResources().getColor(R.color.pop_selected_color));
                        } else {
                            holder.getView().setBackgroundColor(getResources().getColor(R.color.pop_item_nor));
                        }
                    }
                }
            });
        }
    }

    /**
     * 选择班级
     */
    private void selectClass(int position) {
        classId = classList.get(position).classId;
        // Students must be set before loadConfig, which derives the seat flag from them.
        students = ClassInfoCache.getInstance().getStudents(classId);
        loadConfig();
        setTitleText(classList.get(position).className);
        PreferenceUtils.put(this, classMemory, Long.valueOf(classId));
        if (CollectionUtils.isNotEmpty((Object) PerformanceConfigCache.getInstance().getBehaviorConfigs())) {
            reportConfig = (PerformanceReportConfig) PerformanceConfigCache.getInstance().getBehaviorConfigs().get(classId);
        }
        // Cleared and refilled rather than reassigned, because the adapter holds this same list; a
        // class without a config shows no subjects.
        subjects.clear();
        if (reportConfig != null) {
            subjects.addAll(reportConfig.subjectList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断当前班级学生是否有座位号
     */
    private void loadConfig() {
        // Reset first so a flag from the previously selected class does not carry over.
        hasSeatNames = false;
        if (CollectionUtils.isNotEmpty(students)) {
            for (Student student : students) {
                if (CollectionUtils.isNotEmpty(student.seatName)) {
                    hasSeatNames = true;
                    break;
                }
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.behavior_teacher_register;
    }

    @Override
    public void onInitView() {
        // reportConfig is only set in onInitData when classes and configs exist; otherwise the
        // list stays empty.
        if (reportConfig != null) {
            subjects.clear();
            subjects.addAll(reportConfig.subjectList);
        }
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setLayoutParams(params);
        textView.setText(getResources().getString(R.string.behavior_tip));
        textView.setTextColor(getResources().getColor(R.color.grey));
        // 30 dp of space above the tip and 25 dp below it, converted to pixels for this screen.
        textView.setPadding(0, DisplayUtils.dp2px(30.0F), 0, DisplayUtils.dp2px(25.0F));
        textView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        adapter = new RecyclerAdapter<PerformanceReportSubject>(this, R.layout.select_behavior_item, subjects) {

            @Override
            protected void convert(RecyclerViewHolder holder, PerformanceReportSubject performanceReportSubject) {
                holder.setText(R.id.item_text, (CharSequence) performanceReportSubject.subjectName);
            }

        };
        mPullRecyclerView.setLayoutManager(new XLinearLayoutManager(this));
        mPullRecyclerView.setAdapter(adapter);
        mPullRecyclerView.addHeaderView(textView);
        // The list comes wholly from the cached config, so pull-to-refresh and load-more are
        // turned off.
        mPullRecyclerView.enablePullRefresh(false);
        mPullRecyclerView.enableLoadMore(false);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // Seat names in the class select the seat-based picker; otherwise students are
                // picked by name.
                if (hasSeatNames) {
                    intent = new Intent(BehaviorTeacherRegisterActivity.this, SelectStudentBySeatActivity.class);
                } else {
                    intent = new Intent(BehaviorTeacherRegisterActivity.this, SelectStudentByNameActivity.class);
                }
                intent.putExtra("TYPENAME", subjects.get(position).subjectName);
                intent.putExtra("POSITION", position);
                intent.putExtra("CLASSID", classId);
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Must exist before onInitView builds the adapter around it.
        subjects = new ArrayList<>();
        classList = ClassInfoCache.getInstance().getActiveClassList();
        if (CollectionUtils.isNotEmpty(classList) && CollectionUtils.isNotEmpty((Object) PerformanceConfigCache.getInstance().getBehaviorConfigs())) {
            // Without a currentClass extra, the first active class is used; e.g. a first class id
            // of 42 gives classId 42.
            classId = getIntent().getLongExtra("currentClass", classList.get(0).getClassId());
            students = ClassInfoCache.getInstance().getStudents(classId);
            reportConfig = (PerformanceReportConfig) PerformanceConfigCache.getInstance().getBehaviorConfigs().get(classId);
            loadConfig();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 101 from the picker is passed up with the same code and this screen closes;
        // other results leave it open.
        if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }
}
