/*
 * Lets the user pick a grade and then a class within one school, and posts the pick on the event
 * bus. When the view is created, it reads the school id from the arguments and requests that
 * school's grade list. The grade grid's listener records the grade and refills the class grid with
 * that grade's classes. The class grid's listener records the class. The button handler reads
 * these shared fields and sends a ClassJoinEvent only when both ids are non-zero. The fields are
 * written by the grid callbacks and read by joinClass, so a zero id always means "not chosen yet".
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.ClassJoinEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.ui.me.view.GridSelectedView;
import com.qualatec.thrift.openReg.ClassInfo;
import com.qualatec.thrift.openReg.GetGradeListRsp;
import com.qualatec.thrift.openReg.GradeInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import rx.functions.Func1;

import logging.core.Logger;

/**
 * Select the grade and class
 * Requires the school id as "schoolId" in the arguments
 *
 */
public class SelectClassFragment extends BaseFragment {

    @Bind(R.id.grid_select_grade)
    GridSelectedView<GradeInfo> selectGradeView;
    @Bind(R.id.grid_select_class)
    GridSelectedView<ClassInfo> selectClassView;

    /**
     * Stays 0 when the arguments lack "schoolId"; in that case no grades are loaded and the grade
     * grid remains empty.
     */
    long schoolId = 0;
    String gradeName;
    /**
     * Zero marks "no grade chosen"; classId uses the same convention, and joinClass relies on it.
     */
    long gradeId = 0;
    String className;
    long classId = 0;

    /**
     * onclick
     */
    @OnClick(R.id.btn)
    public void joinClass(View view) {
        // The grade is checked before the class, so only one prompt appears at a time. For
        // example, with a grade picked but no class, gradeId is non-zero and classId is 0, so the
        // class prompt is shown.
        if (gradeId == 0) {
            ToastUtils.show("请选择年级");
        } else if (classId == 0) {
            ToastUtils.show("请选择班级");
        } else {
            //发送选择结果
            EventBus.getDefault().post(new ClassJoinEvent(schoolId, classId, gradeName, className));
        }
    }

    private void loadSchoolIdFromArgs() {
        // getArguments() is used directly, so the fragment must be created with an arguments
        // bundle; a missing key yields 0.
        schoolId = getArguments().getLong("schoolId", 0);
        if (schoolId != 0) {
            loadGrades(schoolId);
        }
    }

    /**
     * 加载年级列表
     *
     */
    private void loadGrades(long schoolId) {
        // The response is mapped to its grade list, and that list feeds the grade grid; each grade
        // carries its own class list, so no further request is needed per grade.
        RequestManager.getInstance().getGradeList(schoolId)
                .map(new Func1<GetGradeListRsp, List<GradeInfo>>() {
                    @Override
                    public List<GradeInfo> call(GetGradeListRsp rsp) {
                        return rsp.getGradeList();
                    }
                })
                .subscribe(new Action1<List<GradeInfo>>() {
                    @Override
                    public void call(List<GradeInfo> gradeInfoList) {
                        selectGradeView.setItems(gradeInfoList, new GridSelectedView.ItemTextProvider<GradeInfo>() {
                            @Override
                            public String toText(GradeInfo gradeInfo) {
                                return gradeInfo.getName();
                            }
                        });

                        // The listener is set after the items, and it runs again on every grade
                        // pick, so the class grid always reflects the latest grade.
                        selectGradeView.setOnItemCheckedListener(new GridSelectedView.OnItemCheckedListener<GradeInfo>() {
                            @Override
                            public void onItemChecked(GradeInfo item) {

                                Logger.log("select " + item.name);
                                gradeName = item.name;
                                gradeId = item.gradeId;

                                // 重置classview
                                classId = 0;
                                className = "";
                                // The class id and name are reset and the old selection is cleared
                                // before the new classes are swapped in. This stops a class picked
                                // under a previous grade from being submitted with the new grade;
                                // joinClass keeps rejecting until a class from this grade is
                                // checked.
                                selectClassView.clearSelection();
                                selectClassView.setItems(item.getClassList(), new GridSelectedView.ItemTextProvider<ClassInfo>() {
                                    @Override
                                    public String toText(ClassInfo classInfo) {
                                        return classInfo.getName();
                                    }
                                });
                                // The listener is replaced with each grade pick; it only records
                                // the chosen class's id and name for joinClass.
                                selectClassView.setOnItemCheckedListener(new GridSelectedView.OnItemCheckedListener<ClassInfo>() {
                                    @Override
                                    public void onItemChecked(ClassInfo item) {
                                        classId = item.getClassId();
                                        className = item.getName();
                                    }
                                });
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    // Load failures leave the grade grid empty, so the user is told the load
                    // failed.
                    @Override
                    public void call(Throwable throwable) {
                        Logger.log("load grades failed: " + throwable);
                        ToastUtils.show("加载年级列表失败");
                    }
                })
        ;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is bound before the school id is read, because the grade callback writes into
        // selectGradeView and needs the field set.
        rootView = createView(inflater, container);
        ButterKnife.bind(this, rootView);
        loadSchoolIdFromArgs();
        return rootView;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with no parent, so the view comes back unattached; the container
        // argument is unused.
        return inflater.inflate(R.layout.fragment_select_class, null);
    }
}
