/*
 * Collects a school cooperation sign-up and sends it as a feedback message. The user picks a
 * cooperation type from a grid, chooses a student or staff role through two checkboxes kept
 * opposite each other, and types a contact name and phone. A combined text stream and the role
 * handlers decide when the confirm button is enabled. setAccountName disables the button, checks
 * the inputs, builds a text summary and submits it through AppHelper when the network is up,
 * finishing the activity when a reply callback fires. Each rejected or offline path re-enables the
 * button.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.NetworkUtil;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.manger.AppHelper;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.me.view.GridSelectedView;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class JoinRegisterActivity extends TitleActivity {

    @Bind(R.id.edit_join_phoneNumber)
    EditText mPhoneNumber;//手机号码

    @Bind(R.id.edit_join_contactName)
    EditText mContactName;//联系人名字

    @Bind(R.id.btn_join_sure)
    Button mSure;//确定按钮

    @Bind(R.id.check_join_student)
    CheckBox mBtnStudent;//学生按钮

    @Bind(R.id.check_join_work)
    CheckBox mBtnWork;//教职工按钮

    @Bind(R.id.grid_join_schoolName)
    GridSelectedView mSelectView;

    private String cooperationType;//合作类型
    private String identity;//身份
    /**
     * Per instance, so each visit starts with no role chosen.
     */
    private boolean roleSelected;//身份是否被选中

    @Override
    public void onInitTitle() {
        setTitleID(R.string.login_by_business);//设置标题ID
        setBackBtn();//设置返回按钮
    }

    @Override
    public int getContentView() {
        return R.layout.activity_join_register;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Subscribed before the grid is set up and tied to this activity's lifecycle through
        // bindToLifecycle.
        initSwipeBack();
        mSelectView.setArrayId(R.array.spingarr_register);
        mSelectView.setOnItemCheckedListener(new GridSelectedView.OnItemCheckedListener<String>(){
            @Override
            public void onItemChecked(String item) {
                // An empty or unset type is written as 无 in the submitted text.
                cooperationType = item;
            }
        });
        mSelectView.setItemChecked(0,true);
    }

    /**
     * 学生按钮状态切换
     *
     * @param view
     */
    @OnClick(R.id.ll_join_student)
    public void studentCheck(View view) {
        mBtnStudent.setChecked(!mBtnStudent.isChecked());
        // Keeps the two boxes opposite; tapping student again unchecks it and checks work, and
        // identity follows the box that ends up checked.
        mBtnWork.setChecked(!mBtnStudent.isChecked());
        identity = getString( mBtnStudent.isChecked() ? R.string.join_student : R.string.join_work );
        // Only non-empty name and phone are required here, so a one-character name that the stream
        // rejects passes this check.
        mSure.setEnabled(isInputFilled());
        roleSelected = true;
    }

    /**
     * 职工按钮状态切换
     *
     * @param view
     */
    @OnClick(R.id.ll_join_work)
    public void workCheck(View view) {
        mBtnWork.setChecked(!mBtnWork.isChecked());
        mBtnStudent.setChecked(!mBtnWork.isChecked());
        // Mirrors studentCheck: identity follows whichever box ends up checked. For example,
        // tapping an unchecked work box leaves work checked, student unchecked and identity set to
        // the work label.
        identity = getString(mBtnWork.isChecked() ? R.string.join_work : R.string.join_student);
        mSure.setEnabled(isInputFilled());
        roleSelected = true;
    }


    /**
     * 点击确定按钮，提交合作注册信息
     *
     * @param view
     */
    @OnClick(R.id.btn_join_sure)
    public void setAccountName(View view) {
        // Disabled first so a second tap cannot submit twice. Each rejected or offline branch
        // calls noteFragmentStateNotSaved to turn it back on, while a submission leaves it off
        // until the activity finishes.
        mSure.setEnabled(false);
        // Only emptiness is checked here, not the number's format.
        if (!CollectionUtils.isNotEmpty(mPhoneNumber.getText().toString())) {
            ToastUtils.show("请输入正确的手机号码!");
            noteFragmentStateNotSaved();
        } else if (mContactName.getText().toString().matches(".*\\d+.*")) {
            ToastUtils.show("联系人不能包含数字");
            noteFragmentStateNotSaved();
        } else {
            String feedBackTxt = ("学校合作注册：\n" +
                    "合作类型：" + (CollectionUtils.isNotEmpty(cooperationType)?cooperationType:"无") + "\n" +
                    "联系人：" + mContactName.getText().toString() + "\n" +
                    "联系电话：" + mPhoneNumber.getText().toString() + "\n" +
                    "我是+" + identity + "\n");


            // Without a network nothing is sent and the button is re-enabled for a retry.
            if(NetworkUtil.isNetworkAvailable(this)){
                AppHelper.getInstance().addUserReplyAndSync(feedBackTxt, new SyncListener() {
                    /**
                     * - 提交反馈建议后的回调函数
                     */
                    @Override
                    public void onSendUserReply(List<Reply> replyList) {
                        ToastUtils.show(R.string.submitSuccess);
                        noteFragmentStateNotSaved();
                        JoinRegisterActivity.this.finish();
                    }

                    // Handled the same as a sent reply: confirm, re-enable, finish.
                    @Override
                    public void onReceiveDevReply(List<Reply> replyList) {
                        ToastUtils.show(R.string.submitSuccess);
                        noteFragmentStateNotSaved();
                        JoinRegisterActivity.this.finish();
                    }
                });
            }else{
                ToastUtils.show(R.string.error_no_net);
                noteFragmentStateNotSaved();
            }
        }
    }



    private void noteFragmentStateNotSaved() {
        mSure.setEnabled(true);
    }

    /**
     * 监听输入框的内容，设置确定按钮是否可用
     */
    private void initSwipeBack() {
        // textChanges emits the current text on subscribe and skip(1) drops it, so combineLatest
        // emits only once both fields have been edited; until then the button changes only through
        // the role taps and setAccountName.
        Observable.combineLatest(RxTextView.textChanges(mContactName).skip(1),
            RxTextView.textChanges(mPhoneNumber).skip(1),
            new Func2<CharSequence, CharSequence, Boolean>() {
                @Override
                public Boolean call(CharSequence contactName, CharSequence phoneNumber) {
                    // The phone must be non-empty after trim and the untrimmed name longer than
                    // one character: name Li with phone 1 gives true, while name L gives false.
                    if (CollectionUtils.isNotEmpty(phoneNumber.toString().trim())) {
                        return contactName.length() > 1;
                    } else {
                        return false;
                    }
                }
            })
            .compose(bindToLifecycle())
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean valid) {
                    // A valid pair still leaves the button off until a role has been tapped.
                    mSure.setEnabled(valid && roleSelected);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
    }

    private boolean isInputFilled(){
        // No trim, so a name or phone of only spaces counts as filled.
        return CollectionUtils.isNotEmpty(mContactName.getText().toString()) && CollectionUtils.isNotEmpty(mPhoneNumber.getText().toString());
    }
}
