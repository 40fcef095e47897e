/*
 * Screen for composing and sending a notice, built on the shared publish screen and acting as a
 * PublishManager.NoticeSend. A tap on the right title button is ignored if it is a fast repeat.
 * Otherwise updateSelectionText checks the timer, recipients and content, and if they pass, a new
 * PublishManager is started with this activity. The activity supplies text, pictures, class and
 * person ids, send time and notice type through the NoticeSend getters, and receives progress
 * through OnSendStart, OnSendEnd and OnSendFailed. After a successful send it posts a count-sync
 * event. It then either opens the main screen (shortcut entry) or sets result 100, and finishes.
 */
package com.qualatec.cloudcampus.module.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qualatec.appframework.util.ClickUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.manger.PublishManager;
import com.qualatec.cloudcampus.model.SyncCountEvent;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.common.PublishActivity;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.UserRole;

import java.util.ArrayList;
import java.util.List;

public class NoticePublishActivity extends PublishActivity implements PublishManager.NoticeSend {
    /**
     * Result code given to the caller after a successful send, unless the screen was entered from
     * a shortcut.
     */
    public static final int SEND_NOTICE_FEED_SUCCESS = 100;
    private static final int MAX_TEXT_COUNT = 1000;
    private static final String TAG = NoticePublishActivity.class.getSimpleName();
    private String enterType;

    @Override
    public void onInitTitle() {
        super.onInitTitle();
        setTitleText("发通知");
        setBackBtn();
        setRightText("发布");
    }

    @Override
    public void onRightClick(View v) {
        // The fast-click filter keeps a double tap from starting two sends.
        if (ClickUtils.isNotFastClick() == true) {
            timber.log.Timber.d("send feed");
            // The parent's handling and the new PublishManager run only once every check has
            // passed. A fresh manager is created for each send.
            if (updateSelectionText()) {
                super.onRightClick(v);
                new PublishManager().start(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        enterType = getIntent().getStringExtra("enterType");
    }

    @Override
    public void onInitView() {
        super.onInitView();
        addPic(getResources().getString(R.string.notice_hint));
    }

    @Override
    protected boolean isSingleSelectMode() {
        return true;
    }

    @Override
    public String setInitText() {
        return null;
    }

    @Override
    public int getMaxTextCount() {
        return MAX_TEXT_COUNT;
    }

    @Override
    public int getMaxChoosePic() {
        return 3;
    }

    @Override
    public Boolean hasHelp() {
        return true;
    }

    @Override
    public Boolean hasNote() {
        return true;
    }

    @Override
    public String setOnOffText() {
        return ResourceUtils.getString(R.string.publish_text_note_notice);
    }

    @Override
    public boolean hasNeedCheck() {
        return needCheckEnabled;
    }

    /**
     * 发送通知后通知刷新通知数量
     */
    private void noteFragmentStateNotSaved() {
        UserRole role = AccountManager.getInstance().getRole();
        // The event carries "notice" and true, and is posted before the screen finishes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SyncCountEvent("notice", true));
    }

    @Override
    public void OnSendStart() {
        showProgressDialog(R.string.notice_publish);
    }

    @Override
    public void OnSendEnd() {
        dismissProgressDialog();
        noteFragmentStateNotSaved();

        // The constant comes first in the comparison, so a missing enterType (null) takes the
        // setResult branch.
        if ("shortCut".equals(enterType)) {
            ActivityNavigator.openMainActivity(this, -1);
        } else {
            setResult(SEND_NOTICE_FEED_SUCCESS);//发送成功  返回码
        }
        finish();
    }

    @Override
    public void OnSendFailed(String error) {
        dismissProgressDialog();
        showIconDialogAutoDismiss(R.string.notice_send_fail, R.drawable.dialog_fail);
    }

    @Override
    public List<String> getPicPaths() {
        // Returns a copy, so changes to the returned list do not touch photoPaths.
        return new ArrayList<String>(photoPaths);
    }

    @Override
    public LinkText getContent() {
        return new LinkText(getText());
    }

    @Override
    public boolean validateContent() {
        // Passes when there is any text or at least one picture. Unlike updateSelectionText, text
        // made only of spaces counts here because it is not trimmed.
        return !TextUtils.isEmpty(getContent().getText()) || getPicPaths().size() != 0;
    }

    @Override
    public List<Long> getClassIdList() {
        return selectedClassIds;
    }

    @Override
    public List<Long> getPersonIdList() {
        return selectedTeacherIds;
    }

    @Override
    public long getTime() {
        // The timer value is compared with seconds in updateSelectionText, so it is treated as
        // seconds there.
        return getTimerMillis();
    }

    //判断各项内容
    private boolean updateSelectionText() {
        boolean flag = false;
        if (timerEnabled) {
            // A timer value of 0 means no send time was chosen while the timer is on.
            if (getTimerMillis() == 0) {
                ToastUtils.show("请设置发送时间", 2);
                return flag;
            } else if (getTimerMillis() < (System.currentTimeMillis() / 1000)) {
                ToastUtils.show("定时发送时间已过期");
                return flag;
            }
        }

        UserRole roleType = AccountManager.getInstance().getRole();
        // A staff member must pick a target type; a negative value means nothing was chosen.
        if (UserRole.Staff.equals(roleType) && getNoticeType() < 0) { //非老师 没选择发送对象
            ToastUtils.show(getResources().getString(R.string.confirm_no_teacher));
        } else if (UserRole.Teacher.equals(roleType) && (CollectionUtils.isEmpty(getClassIdList()))) {
            if (CollectionUtils.isNotEmpty(ClassInfoCache.getInstance().getClassList())) {
                if (CollectionUtils.isEmpty(ClassInfoCache.getInstance().getActiveClassList())) { //没有未毕业的班级
                    ToastUtils.show(getResources().getString(R.string.confirm_notice_none_ungraduatedclass));
                } else {
                    ToastUtils.show(getResources().getString(R.string.confirm_no_class));
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.confirm_none_class));
            }

        } else if (TextUtils.isEmpty(getContent().getText().trim()) && getPicPaths().size() == 0) { //没有内容和图片
            ToastUtils.show(getResources().getString(R.string.confirm_no_content));
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public int getNoticeType() {
        // selectAllType is inherited from the publish screen.
        return selectAllType;
    }
}
