/*
 * Loads the members of one class and shows them as a flat text list in three sections: applicants,
 * teachers and parents. The class id is read from the intent. getClassMember's response is
 * delivered on the main thread and tied to the activity lifecycle. The success callback rebuilds
 * the shared rows list that backs the adapter and then refreshes it.
 */
package com.qualatec.cloudcampus.ui.me.joinClass;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.openReg.ClassMember;
import com.qualatec.thrift.openReg.GetClassMemberRsp;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 班级管理（yxy://classManager?classId=..）：列出班级的申请人、老师和家长
 */
public class GovClassActivity extends TitleActivity {

    /**
     * The adapter holds this same list, so changing it and then calling notifyDataSetChanged is
     * how the screen updates.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("班级管理");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_gov_class;
    }

    @Override
    public void onInitView() {
        // openGovClass 传 long，路由传字符串
        Object id = getIntent().getExtras() != null ? getIntent().getExtras().get("classId") : null;
        long classId = 0;
        try {
            // For example, a Long extra of 42 gives 42, and a String "42" from a route parses to
            // 42. A non-numeric string throws and leaves 0, and so does a missing extra.
            classId = id instanceof Number ? ((Number) id).longValue() : id != null ? Long.parseLong(id.toString()) : 0;
        } catch (NumberFormatException ignored) {
        }
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.screen_gov_class_list)).setAdapter(adapter);
        // bindToLifecycle ends the subscription with the activity, so a late response does not
        // touch a destroyed screen.
        RequestManager.getInstance().getClassMember(classId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetClassMemberRsp>bindToLifecycle())
                .subscribe(new Action1<GetClassMemberRsp>() {
                    @Override
                    public void call(GetClassMemberRsp rsp) {
                        // Clearing first means the rows are rebuilt from scratch, not appended to,
                        // if the call delivers again.
                        rows.clear();
                        addSection("待审核", rsp.getApplicants());
                        addSection("老师", rsp.getTeachers());
                        addSection("家长", rsp.getParents());
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the list stays as it was, which is empty on first load.
                        ToastUtils.show("获取班级成员失败");
                    }
                });
    }

    /**
     * Adds a header with the member count, then one indented row per name. For example, two
     * applicants give "【待审核】 2人" followed by two indented names. A null list still adds a header
     * with 0 and no name rows.
     */
    private void addSection(String title, List<ClassMember> members) {
        int count = members != null ? members.size() : 0;
        rows.add("【" + title + "】 " + count + "人");
        if (members != null) {
            for (ClassMember member : members) {
                rows.add("    " + member.getName());
            }
        }
    }
}
