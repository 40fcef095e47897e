/*
 * Runs a four-step wizard for joining a class in one container, swapping fragments as EventBus
 * events arrive. The school step is added on first creation. A SchoolSelectEvent opens class
 * selection and a ClassJoinEvent opens role selection, and both go on the back stack. A
 * MemberRegisteredEvent clears the back stack, shows the result page and sets finished. The school
 * and class names are held in fields until they are needed for that result page. Once finished is
 * set, the right button refreshes user info and opens the main screen.
 */
package com.qualatec.cloudcampus.ui.me.joinClass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.config.ConfigUpdateListener;
import com.qualatec.cloudcampus.account.config.ConfigUpdater;
import com.qualatec.cloudcampus.model.ClassJoinEvent;
import com.qualatec.cloudcampus.model.MemberRegisteredEvent;
import com.qualatec.cloudcampus.model.SchoolSelectEvent;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.me.joinClass.fragment.RegisterResultFragment;
import com.qualatec.cloudcampus.ui.me.joinClass.fragment.SearchSchoolFragment;
import com.qualatec.cloudcampus.ui.me.joinClass.fragment.SelectClassFragment;
import com.qualatec.cloudcampus.ui.me.joinClass.fragment.SelectRoleFragment;

import com.qualatec.thrift.cloudcampus.UpdateType;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入班级：选学校 -> 选年级班级 -> 选角色填姓名注册 -> 结果。各步是一个 fragment，
 * 它们以 EventBus 事件报告选择，这里据此换到下一步
 */
public class JoinClassActivity extends TitleActivity {

    /**
     * Set from SchoolSelectEvent and joined with classInfo to make the school text on the result
     * page.
     */
    private String schoolName = "";
    private String classInfo = "";
    /**
     * Decides what the title buttons do: before registration, back steps through the wizard; after
     * it, back leaves and the right button finishes.
     */
    private boolean finished = false;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // After a recreation the fragment manager restores the current step itself, so adding the
        // first step again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.screen_join_class_container, new SearchSchoolFragment())
                    .commit();
        }
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("加入班级");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_join_class;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public boolean hasFragment() {
        return true;
    }

    /**
     * Each step replaces the previous fragment in the container. Passing true lets back return to
     * the previous step.
     */
    private void showStep(Fragment fragment, Bundle args, boolean addToBackStack) {
        fragment.setArguments(args);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.screen_join_class_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // This commit does not throw if it runs after state was saved, for example when an event
        // arrives while the activity is in the background; the step change may then be lost.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SchoolSelectEvent event) {
        schoolName = event.schoolInfo.getName();
        Bundle args = new Bundle();
        // The school id is passed on as a long argument for the class picker.
        args.putLong("schoolId", event.schoolInfo.getSchoolId());
        showStep(new SelectClassFragment(), args, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClassJoinEvent event) {
        // The grade and class names are joined with no separator; for example, "一年级" + "2班" gives
        // "一年级2班".
        classInfo = event.gradeName + event.className;
        Bundle args = new Bundle();
        args.putLong("schoolId", event.schoolId);
        args.putLong("classId", event.classId);
        showStep(new SelectRoleFragment(), args, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberRegisteredEvent event) {
        // 注册完成后不能再退回前面的步骤
        getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The result page gets the role as its int value, the account list and the combined school
        // and class text.
        Bundle args = new Bundle();
        args.putInt("role", event.role.getValue());
        args.putStringArrayList("accounts", event.accounts);
        args.putString("schoolInfo", schoolName + classInfo);
        // The result page is not put on the back stack, so the back stack stays empty after
        // registration.
        showStep(new RegisterResultFragment(), args, false);
        finished = true;
        // The right button appears only now; onRightClick does nothing before registration.
        setRightText("完成");
    }

    @Override
    public void onRightClick(View v) {
        if (finished) {
            // 加入的班级改变了用户信息：主界面据它建首页，先拉取
            final Runnable openMain = new Runnable() {
                @Override
                public void run() {
                    ActivityNavigator.openMainActivity(JoinClassActivity.this, 0);
                    finish();
                }
            };
            // The main screen opens after a refresh attempt whether it succeeds or fails.
            // runOnUiThread makes sure the navigation and finish run on the main thread, whichever
            // thread calls the listener.
            ConfigUpdater.getInstance().refreshConfigs(Collections.singletonList(UpdateType.UpdateUserInfo),
                    new ConfigUpdateListener() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(openMain);
                        }

                        @Override
                        public void onFailure() {
                            runOnUiThread(openMain);
                        }
                    }, true);
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Before registration, back pops one wizard step while any remain; from the first step, or
        // once finished, the base class handles it.
        if (!finished && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onLeftClick(v);
        }
    }
}
