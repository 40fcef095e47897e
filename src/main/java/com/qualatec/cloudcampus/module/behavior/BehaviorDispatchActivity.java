/*
 * Picks a behavior screen by the current account's role, forwards every extra it was started with,
 * and closes itself.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualatec.cloudcampus.account.AccountManager;

/**
 * 表现报告入口（yxy://behaviour）：按当前角色转到老师登记查看、校务统计或家长报告，参数原样转交
 */
public class BehaviorDispatchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> target;
        // The teacher check comes first, so an account that is both teacher and manager goes to
        // the teacher screen; any other account gets the parent report.
        if (AccountManager.getInstance().isTeacher()) {
            target = BehaviorTeacherCheckActivity.class;
        } else if (AccountManager.getInstance().isManager()) {
            target = BehaviorLeaderViewActivity.class;
        } else {
            target = BehaviorParentReportAcitivity.class;
        }
        Intent intent = new Intent(this, target);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing right after the start keeps this screen, which has no content, off the back
        // stack.
        finish();
    }
}
