/*
 * Loads one teacher's profile for the id in the "teacherId" extra and shows the introduction text.
 * It replaces the title when the answer names the teacher.
 */
package com.qualatec.cloudcampus.module.homeworkCheck;

import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.homeworkcheck.GetTeacherInfoRsp;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 批改老师介绍：按 "teacherId" 取老师信息，标题为老师的名字
 */
public class TeacherInfoActivity extends TitleActivity {

    private TextView contentView;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("批改老师");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_teacher_info;
    }

    @Override
    public void onInitView() {
        contentView = (TextView) findViewById(R.id.screen_teacher_info_content);
        contentView.setText("正在加载...");
        // A missing extra requests id 0. bindToLifecycle ties delivery of the answer to this
        // screen's lifecycle, so the callbacks below follow the screen rather than outlive it.
        RequestManager.getInstance().getTeacherInfo(getIntent().getLongExtra("teacherId", 0))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetTeacherInfoRsp>bindToLifecycle())
                .subscribe(new Action1<GetTeacherInfoRsp>() {
                    @Override
                    public void call(GetTeacherInfoRsp rsp) {
                        // Without a teacher the title stays as set in onInitTitle; a missing
                        // introduction shows a fallback line instead of empty text.
                        if (rsp.isSetTeacher()) {
                            setTitleText(rsp.getTeacher().getName());
                        }
                        contentView.setText(rsp.isSetIntroduction() ? rsp.getIntroduction() : "暂无老师介绍");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the title is left unchanged and only the loading text is
                        // replaced.
                        contentView.setText("加载失败");
                    }
                });
    }
}
