/*
 * Registers the current user as a parent or teacher of a class. JoinRequest collects the school
 * and class ids from the arguments, the account id, the role chosen in the role grid, the typed
 * name and, for teachers, the checked lessons. Choosing "teacher" fetches the school's lessons and
 * shows the lesson grid when any exist; choosing "parent" hides it. On the button, the request is
 * assembled, validated, then sent with registMember; success is reported only by posting a
 * MemberRegisteredEvent, and failures are dropped.
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.MemberRegisteredEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.ui.me.view.GridSelectedView;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.openReg.GetLessonRsp;
import com.qualatec.thrift.openReg.RegistMemberRsp;
import com.qualatec.thrift.openReg.SchoolLesson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 选择角色 老师或家长
 *
 * 点击按钮后 `submitRegistration`请求服务器注册班级成员
 *
 */
public class SelectRoleFragment extends BaseFragment {

    @Bind(R.id.grid_role)
    GridSelectedView<String> mRoleView;

    @Bind(R.id.grid_kemu)
    GridSelectedView<SchoolLesson> mKemuView;

    @Bind(R.id.name_text)
    TextView mNameView;

    @Bind(R.id.text_hint)
    TextView mHintText;

    //组装好的请求
    JoinRequest request = new JoinRequest();

    /**
     * Shared by the role listener, click and submitRegistration; schoolId is used only to fetch
     * lessons and is not sent with the registration.
     */
    class JoinRequest {
        long schoolId;
        long accountId;
        long classId;
        UserRole role;
        String name;
        List<Long> lessonIds;
    }

    @OnClick(R.id.btn)
    public void click(View view) {
        //先组装
        request.name = mNameView.getText().toString().trim();
        // The lesson list is rebuilt on every click, so repeated taps do not pile up duplicates.
        // Lessons are read only while the grid is visible, so a parent sends an empty list even if
        // lessons were checked earlier as a teacher.
        request.lessonIds.clear();
        if (mKemuView.getVisibility() == View.VISIBLE) {
            for (SchoolLesson l : mKemuView.getCheckedItems()) {
                request.lessonIds.add(l.getLessonId());
            }
        }

        //再进行合法性检查
        if (request.role == null) {
            // The checks run in order: role, then name, then lessons, and only the first failure
            // is shown. For example, with a role chosen and a name of only spaces, trim gives an
            // empty string and the name prompt appears.
            ToastUtils.show("请选择角色");
        } else if (CollectionUtils.isEmpty(request.name)) {
            ToastUtils.show("请输入名字");
        } else if (request.role == UserRole.Teacher && mKemuView.getVisibility() == View.VISIBLE &&
                CollectionUtils.isEmpty(request.lessonIds)) {
            // Lessons are required only when the grid is showing; a teacher whose school returned
            // no lessons can submit with an empty list.
            ToastUtils.show("请选择科目");
        } else {
            submitRegistration();
        }
    }

    /**
     * bindToLifecycle ties the request to the fragment's lifecycle, so callbacks stop once that
     * lifecycle ends.
     */
    private void submitRegistration() {

        //有效的请求
        RequestManager.getInstance()
                .registMember(request.accountId, request.role, request.classId, request.name, request.lessonIds)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<RegistMemberRsp>() {
                    @Override
                    public void call(RegistMemberRsp registMemberRsp) {
                        onRegisterSuccess(registMemberRsp);
                    }

                    /**
                     * 注册成功
                     */
                    private void onRegisterSuccess(RegistMemberRsp rsp) {
                        // Success is signalled only through this event, which carries the chosen
                        // role and the accounts returned by the server.
                        EventBus.getDefault().post(new MemberRegisteredEvent(request.role, (ArrayList) rsp.getAccounts()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    // A failed registration shows no message and posts no event, so the screen
                    // stays as it was.
                    private void onError(Throwable throwable) {
                        // 忽略错误
                    }
                });

    }


    private void setupViews() {
        // Account, school and class ids are fixed once here; missing argument keys give 0, and
        // getArguments() must not be null.
        request.accountId = AccountManager.getInstance().getUserId();
        request.schoolId = getArguments().getLong("schoolId", 0);
        request.classId = getArguments().getLong("classId", 0);
        // The list is created here and only cleared later, so click depends on setupViews having
        // run first.
        request.lessonIds = new ArrayList<>();

        mRoleView.setTextArray(new String[]{"我是家长", "我是老师"});
        mRoleView.setOnItemCheckedListener(new GridSelectedView.OnItemCheckedListener<String>() {
            @Override
            public void onItemChecked(String s) {
                // Each role pick overwrites request.role. Switching from teacher to parent hides
                // the lesson grid, which makes click skip the lessons.
                if (CollectionUtils.isNotEmpty(s)) {
                    if ("我是家长".equals(s)) {
                        request.role = UserRole.Parent;
                        //家长不需要科目
                        mKemuView.setVisibility(View.GONE);
                        mNameView.setHint("请输入孩子真实姓名");
                        mHintText.setText("孩子" + getResources().getString(R.string.select_role_tag));

                    } else {
                        request.role = UserRole.Teacher;
                        // Every teacher pick requests the lessons again; the grid stays as it was
                        // until a non-empty list arrives.
                        loadLessons();
                        mNameView.setHint("请输入真实姓名");
                        mHintText.setText(getResources().getString(R.string.select_role_tag));
                    }
                }
            }
        });

        mKemuView.setChoiceMode(2);
    }

    private void loadLessons() {
        RequestManager.getInstance()
                .getLesson(request.schoolId)
                .subscribe(new Action1<GetLessonRsp>() {
                    @Override
                    public void call(GetLessonRsp getLessonRsp) {
                        onLessonsLoaded(getLessonRsp);
                    }

                    private void onLessonsLoaded(GetLessonRsp rsp) {
                        // An empty or missing lesson list leaves the grid's visibility and items
                        // unchanged.
                        if (CollectionUtils.isNotEmpty(rsp.getSchoolLessons())) {
                            //解锁科目view
                            mKemuView.setVisibility(View.VISIBLE);
                            // The old checks are cleared before the new items are set, so lessons
                            // from an earlier load cannot remain selected.
                            mKemuView.clearSelection();
                            mKemuView.setItems(rsp.getSchoolLessons(), new GridSelectedView.ItemTextProvider<SchoolLesson>() {
                                @Override
                                public String toText(SchoolLesson schoolLesson) {
                                    return schoolLesson.getName();
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    // A failed lesson load is ignored, and the lesson grid keeps its previous
                    // state.
                    private void onError(Throwable throwable) {
                        // 忽略错误
                    }
                });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound before setupViews, which attaches listeners and texts to the bound
        // fields.
        rootView = createView(inflater, container);
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_select_role, null);
    }
}
