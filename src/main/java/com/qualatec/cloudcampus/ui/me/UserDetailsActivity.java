/*
 * Shows the signed-in user's profile and lets the user change the avatar, gender, birthday, phone
 * and custom account. onInitData reads the current UserInfo and role from AccountManager and picks
 * one bind routine per role to fill and hide rows; refreshAccountInfo redraws the account and
 * phone rows and runs again on each resume. Avatar changes chain a picker activity, a file upload,
 * a changeUserInfo request, an AvatarChangedEvent posted on the event bus and a main-thread
 * handler that updates the view and caches. Gender and birthday edits go through saveUserInfo,
 * which patches the cached UserInfo and saves the account only after the server replies.
 */
package com.qualatec.cloudcampus.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.model.AvatarChangedEvent;
import com.qualatec.cloudcampus.model.LogoutEvent;
import com.qualatec.cloudcampus.manger.UploadManager;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.CropActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.view.datepicker.DatePickerDialog;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.thrift.cloudcampus.ChangeUserInfoRsp;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoRsp;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.cloudcampus.UserInfoField;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.Gender;

import java.util.Date;
import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 这是老师，学生，校领导。 家长的信息页面
 *
 */
public class UserDetailsActivity extends TitleActivity{

    @Bind(R.id.titleBar_left_btn)
    ImageButton mLeftBtn;
    @Bind(R.id.user_image_avatar)
    CircleUrlImageView mUserAvatarIv; //头像
    @Bind(R.id.user_phone)
    TextView mUserAccountTv;
    @Bind(R.id.user_phone_bind_tip)
    TextView mPhoneBindTipTv;
    @Bind(R.id.user_name)
    TextView mUserNameTv;
    @Bind(R.id.user_gender)
    TextView mUserGenderTv;
    @Bind(R.id.user_school)
    TextView mUserSchoolTv;

    @Bind(R.id.userinfo_part2)
    View part2;
    @Bind(R.id.userinfo_part3)
    View part3;

    @Bind(R.id.userdetails_childInfo)
    View childInfo;


    @Bind(R.id.parent_phone_number)
    TextView mParenPhoneNumberTv;
    @Bind(R.id.account_name_layout)
    RelativeLayout mAccountLayout;
    @Bind(R.id.phone_layout)
    RelativeLayout mPhoneLayout;
    @Bind(R.id.line_below_gender)
    View lineBelowGender;
    @Bind(R.id.line_below_birthday)
    View lineBelowBirthday;
    @Bind(R.id.userdetails_gender_layout)
    RelativeLayout mGenderLayout;
    @Bind(R.id.student_view_for_parent_info)
    LinearLayout parentInfoLayout;
    @Bind(R.id.userdetails_birthday_layout)
    RelativeLayout mBirthdayLayout;
    @Bind(R.id.user_birthday)
    TextView mBirthdayTv;

    @Bind(R.id.user_class_right_arrow)
    ImageView classArrow;
    @Bind(R.id.user_class)
    TextView userClass;
    @Bind(R.id.user_class_list_layout)
    RelativeLayout userClassLayout;
    @Bind(R.id.gender_arrow)
    ImageView mGenderArrow;
    @Bind(R.id.birthday_arrow)
    ImageView mBirthdayArrow;
    @Bind(R.id.phone_arrow)
    ImageView mPhoneArrow;

    @Bind(R.id.school_manager_role_layout)
    LinearLayout mSchoolManagerLayout;
    @Bind(R.id.school_manager_role_job)
    TextView mSchoolManagerTextView;
    @Bind(R.id.user_name_account)
    TextView mAccountName;
    /**
     * Created on the first birthday click and reused afterwards, so its listener and date type are
     * set only once.
     */
    private DatePickerDialog datePicker;
    /**
     * Set when an avatar upload starts inside onActivityResult and consumed in onResumeFragments,
     * which shows the progress dialog once the activity has resumed.
     */
    private boolean progressPending = false;

    @Override
    public void onInitTitle() {
        setTitleID(R.string.user_info);
        setBackBtn();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_teacher_userinfo;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Chooses one bind routine by role, then separately fills the class row for every role,
        // using the class cache or the user's own class string.
        AccountManager mAccountManager = AccountManager.getInstance();
        UserRole role = mAccountManager.getRole();

        if (mAccountManager.isLoggedIn() && CollectionUtils.isNotEmpty(role)) {

            UserInfo userInfo = mAccountManager.getCurrentUserInfo();

            // The roles are checked in order Teacher, Parent, Student, then SchoolManager or
            // Staff. The visitor branch is reached only when the role matches none of these, so a
            // visitor with one of those roles is bound by that role's routine instead.
            if (role.equals(UserRole.Teacher)) {
                bindTeacherInfo(userInfo);
            } else if (role.equals(UserRole.Parent)) {
                bindParentInfo(userInfo);
            } else if (role.equals(UserRole.Student)) {
                bindStudentInfo(userInfo);
            } else if (role.equals(UserRole.SchoolManager) || role.equals(UserRole.Staff)) {
                setSchoolManagerLayout(userInfo);
            } else if (mAccountManager.isVisitor()) {
                //游客模式
                bindStaffInfo(userInfo);
            }
        } else {
            // When no one is logged in, or there is no role, no profile fields are bound and only
            // the class section below runs.
            Logger.info("no login");
        }

        // This block runs after the role binding and replaces the class text or listener set
        // there. The names from ClassInfoCache take priority, and the user's own class string is
        // used only when the cache gives nothing.
        UserInfo user = AccountManager.getInstance().getCurrentUserInfo();
        List<String> classNames = ClassInfoCache.getInstance().getClassNames();
        if (CollectionUtils.isNotEmpty(classNames)){
            final String[] names = classNames.toArray(new String[classNames.size()]);
            // With more than one class, the text is hidden and an arrow is shown. Tapping the row
            // opens the full list. With exactly one class, that name is shown and the row gets no
            // listener here.
            if (names.length > 1){
                //多班级
                userClass.setVisibility(View.GONE);
                classArrow.setVisibility(View.VISIBLE);
                // The names array is captured once, so the list that opens reflects the cache at
                // the time the screen was initialised.
                userClassLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openUserClassList(UserDetailsActivity.this, names);
                        UmengEvent.USER_DETAIL_CLASS_INFO.reportEvent();
                    }
                });
            }else {
                // 单班级
                userClass.setVisibility(View.VISIBLE);
                classArrow.setVisibility(View.GONE);
                userClass.setText(classNames.get(0));
            }
        }else if(CollectionUtils.isNotEmpty(user) && CollectionUtils.isNotEmpty(user.getClassNames())){
            // The fallback string is split on single spaces, so "ClassA ClassB" gives two names
            // and the multi-class layout. A string with no space gives one name.
            final String[] names = user.getClassNames().split(" ");
            if (names.length > 1){
                //多班级
                userClass.setVisibility(View.GONE);
                classArrow.setVisibility(View.VISIBLE);
                userClassLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openUserClassList(UserDetailsActivity.this, names);
                        UmengEvent.USER_DETAIL_CLASS_INFO.reportEvent();
                    }
                });
            }else {
                // 单班级
                userClass.setVisibility(View.VISIBLE);
                classArrow.setVisibility(View.GONE);
                // In the single-name case the unsplit string is shown as it is, rather than
                // names[0].
                userClass.setText(user.getClassNames());
            }
        }
    }

    @Override
    public void onInitView() {
        // Makes the phone row inert by removing its click and arrow, and hides the custom account
        // row.
        if ("".equals("")) {
            mPhoneLayout.setClickable(false);
            mPhoneArrow.setVisibility(View.GONE);
            mAccountLayout.setVisibility(View.GONE);

        }

        // Repeats the phone row changes from the block above, without touching the account row.
        if ("".equals("")) {
            mPhoneLayout.setClickable(false);
            mPhoneArrow.setVisibility(View.GONE);
        }

    }

    //绑定学生信息
    private void bindStudentInfo(UserInfo userInfo) {
        // Students cannot edit birthday or gender here: both rows lose their click and arrow, and
        // the parent info block is shown instead.
        mBirthdayLayout.setClickable(false);
        mBirthdayArrow.setVisibility(View.GONE);
        mGenderLayout.setClickable(false);
        mGenderArrow.setVisibility(View.GONE);
        parentInfoLayout.setVisibility(View.VISIBLE);
        part3.setPadding(0,0,0,0);
        // A failure while setting the avatar URL is only logged, so the remaining fields are still
        // bound.
        try {
            mUserAvatarIv.setUrl(userInfo.getAvatarURL());
        } catch (Exception e) {
            Logger.error("头像暂不显示", e);
        }
        // The nickname is trimmed for students and parents, while teachers get it untrimmed.
        mUserNameTv.setText(userInfo.getNickName().trim());
        updateGenderView(userInfo.getGender());
        String bir = formatBirthday(userInfo.getBirthday(), userInfo.getRole());
        mBirthdayTv.setText(bir);

        mUserSchoolTv.setText(userInfo.getSchoolName());
        userClass.setText(userInfo.getClassNames());
        mParenPhoneNumberTv.setText(userInfo.getParentMobilePhone());
        // Called last, after the role-specific rows are filled, so the account and phone rows
        // reflect the current AccountManager state.
        refreshAccountInfo();


    }

    //绑定家长信息
    private void bindParentInfo(UserInfo userInfo) {
        // Edits the existing LinearLayout params of part2 in place to drop its top margin. This
        // cast holds only while part2 sits inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) part2.getLayoutParams();
        params.topMargin = 0;
        // Parents see the child info block, and part3 loses its padding, as it does for students.
        childInfo.setVisibility(View.VISIBLE);
        part3.setPadding(0,0,0,0);
        try {
            mUserAvatarIv.setUrl(userInfo.getAvatarURL());
        } catch (Exception e) {
            Logger.error("头像暂不显示", e);
        }
        String nickName = userInfo.getNickName().trim();
        if (!TextUtils.isEmpty(nickName) ) {
            String name = nickName.replace("", "").trim();
            mUserNameTv.setText(name);
        } else {
            mUserNameTv.setText("");//家长不显示名字
        }
        updateGenderView(userInfo.getGender());
        String bir = formatBirthday(userInfo.getBirthday(), userInfo.getRole());
        mBirthdayTv.setText(bir);

        mUserSchoolTv.setText(userInfo.getSchoolName());
        userClass.setText(userInfo.getClassNames());
        refreshAccountInfo();
    }

    /**
     * Teacher binding, also reused by setSchoolManagerLayout, so changes here affect both roles.
     */
    private void bindTeacherInfo(UserInfo userInfo) {
        try {
            mUserAvatarIv.setUrl(userInfo.getAvatarURL());
        } catch (Exception e) {
            Logger.error("头像暂不显示", e);
        }
        mUserNameTv.setText(userInfo.getNickName());
        mUserSchoolTv.setText(userInfo.getSchoolName());
        String bir = formatBirthday(userInfo.getBirthday(), userInfo.getRole());
        mBirthdayTv.setText(bir);

        userClass.setText(userInfo.getClassNames());
        updateGenderView(userInfo.getGender());
        refreshAccountInfo();
    }

    /**
     * Shows the role row with the user's tag and hides part3, then delegates to bindTeacherInfo.
     * That call sets the birthday and gender again, so the two calls above are repeated with the
     * same values.
     */
    public void setSchoolManagerLayout(UserInfo userInfo) {
        mSchoolManagerLayout.setVisibility(View.VISIBLE);
        mSchoolManagerTextView.setText(userInfo.getTag());
        final String bir = formatBirthday(userInfo.getBirthday(), userInfo.getRole());
        mBirthdayTv.setText(bir);
        part3.setVisibility(View.GONE);
        updateGenderView(userInfo.getGender());
        bindTeacherInfo(userInfo);
    }

    /**
     * Visitor binding: shows avatar, name and birthday, and hides part3, the role row, the gender
     * row and the line below it.
     */
    private void bindStaffInfo(UserInfo userInfo) {
        try {
            mUserAvatarIv.setUrl(userInfo.getAvatarURL());
        } catch (Exception e) {
            Logger.error("头像暂不显示", e);
        }
        refreshAccountInfo();
        mUserNameTv.setText(userInfo.getNickName());
        part3.setVisibility(View.GONE);
        mSchoolManagerLayout.setVisibility(View.GONE);
        String bir = formatBirthday(userInfo.getBirthday(), userInfo.getRole());
        mBirthdayTv.setText(bir);
        mGenderLayout.setVisibility(View.GONE);
        lineBelowGender.setVisibility(View.GONE);
    }


    /**
     * Redraws the custom account and phone rows from AccountManager. It returns early when there
     * is no current user info, leaving the rows untouched.
     */
    private void refreshAccountInfo() {
        UserInfo userInfo = AccountManager.getInstance().getCurrentUserInfo();
        if (CollectionUtils.isEmpty(userInfo)) {
            return;
        }

        //更新自定义账号UI
        if (AccountManager.getInstance().hasCustomId()) {
            // With a custom id set, it is shown in the normal colour. Otherwise a prompt string in
            // the prompt colour invites the user to set one.
            mAccountName.setTextColor(getResources().getColor(R.color.user_header_tv_class));
            mAccountName.setText(userInfo.getCustomId());
        } else {
            mAccountName.setTextColor(getResources().getColor(R.color.auth_prompt));
            mAccountName.setText(R.string.activity_set_account);
        }

        //更新手机号UI
        if (AccountManager.getInstance().hasMobilePhone()) {
            // With a phone bound, the number is shown plainly and any warning icon is removed.
            // Otherwise an unbind label is shown in the unbind colour with a warning icon to its
            // left.
            mPhoneBindTipTv.setText(R.string.mobile_phone);
            mUserAccountTv.setTextColor(getResources().getColor(R.color.user_header_tv_class));
            mUserAccountTv.setText(userInfo.getMobilePhone());
            mUserAccountTv.setCompoundDrawables(null, null, null, null);
        } else {
            mPhoneBindTipTv.setText(R.string.mobile_phone_unbind);
            mUserAccountTv.setTextColor(getResources().getColor(R.color.unbind_color));
            mUserAccountTv.setText(R.string.activity_unbind_phone);
            Drawable image = getResources().getDrawable(R.drawable.icon_warning);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set to its
            // minimum size here, or the icon is not drawn.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            mUserAccountTv.setCompoundDrawables(image, null, null, null);
            mUserAccountTv.setCompoundDrawablePadding(5);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running on resume picks up a custom account or phone number changed in the screens
        // opened from this page.
        refreshAccountInfo();

    }

    private void updateGenderView(Gender gender) {
        // Male and Female share the normal text colour, and Unknown is shown in red.
        switch (gender) {
            case Male:
                mUserGenderTv.setText("");
                mUserGenderTv.setTextColor(getResources().getColor(R.color.user_header_tv_class));
                break;
            case Female:
                mUserGenderTv.setText("");
                mUserGenderTv.setTextColor(getResources().getColor(R.color.user_header_tv_class));
                break;
            case Unknown:
                mUserGenderTv.setText("");
                mUserGenderTv.setTextColor(getResources().getColor(R.color.red));
                break;
        }
    }


    //如果生日的格式不是YYYY-MM-dd就让用户重新设置
    private String formatBirthday(String birth, UserRole role) {
        // Only the length is checked: a ten-character value such as one in yyyy-MM-dd form is
        // returned as it is, and null or any other length gives the prompt text in red. The method
        // also sets the birthday text colour, and for a student with a bad value it hides the
        // birthday row and its line.
        if (birth == null || birth.length() != 10) {
            if (role.equals(UserRole.Student)) {
                mBirthdayLayout.setVisibility(View.GONE);
                lineBelowBirthday.setVisibility(View.GONE);
            }
            mBirthdayTv.setTextColor(getResources().getColor(R.color.red));
            return "点击设置生日";
        }
        mBirthdayTv.setTextColor(getResources().getColor(R.color.user_header_tv_class));
        return birth;
    }

    @OnClick(R.id.rl_user_avatar)
    public void changeAvatar(View view) {
        // Opens the photo picker with gallery and crop options. The result comes back to
        // onActivityResult under request code 203.
        Intent intent = new Intent(this, PhotoSelectedGridActivity.class);
        // 显示图库
        intent.putExtra("gallery_options", new PhotoSelectedGridActivity.GalleryOptions(null, 0, true));
        intent.putExtra("crop_options", new CropActivity.CropOptions(false, true, false));
        startActivityForResult(intent, 203);
        UmengEvent.USER_DETAIL_CHANGE_AVATAR.reportEvent();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Shows the dialog only after fragments have resumed, which on return from the picker is
        // after onActivityResult set the flag. The flag is cleared first, so the dialog is shown
        // at most once per upload.
        if (progressPending) {
            progressPending = false;
            showProgressDialog("");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 203, from changeAvatar, is handled; any other code is ignored.
        switch (requestCode) {
            case 203:
                String selectPicPath = null;
                // Result code 1 carries a camera photo path, and RESULT_OK carries a gallery path.
                // Any other result leaves the path null.
                if (resultCode == 1) {
                    // 处理拍照返回图片的情况，获取拍照图片的path
                    selectPicPath = data.getStringExtra("selected_camera_pic_path");
                } else if (resultCode == Activity.RESULT_OK) {
                    selectPicPath = data.getStringExtra("selected_pic");
                }
                // A null or empty path means nothing was picked, so nothing is uploaded and no
                // progress dialog is queued.
                if (selectPicPath == null || "".equals(selectPicPath)) {
                    return;
                }
                //上传头像
                progressPending = true;
                // The path is copied into a final local so both callbacks can delete the temporary
                // file after the upload.
                final String currentPath = selectPicPath;
                UploadManager.UploadCallback uploadCallback = new UploadManager.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        // On success the uploaded URL is sent to the server through uploadAvatar,
                        // and the local file is deleted. The progress dialog stays until the
                        // AvatarChangedEvent arrives.
                        uploadAvatar(url);
                        FileUtils.deleteRecursively(currentPath);
                    }

                    @Override
                    public void onFailure(ClientException e, ServiceException error) {
                        // On failure the local file is deleted and the progress dialog is closed,
                        // with no further request sent.
                        FileUtils.deleteRecursively(currentPath);
                        dismissProgressDialog();
                    }
                };
                //上传头像
                UploadManager.getInstance().uploadAvatar(uploadCallback, selectPicPath);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvatarChangedEvent event) {
        // Runs on the main thread after uploadAvatar's server call succeeds. It closes the
        // progress dialog, and with a non-null URL it updates the shown avatar, the AccountManager
        // value and the PersonCache entry for the current user id.
        dismissProgressDialog();
        if (event.avatarUrl != null) {
            ImageLoaderHelper.displayAvatar(event.avatarUrl, mUserAvatarIv);
            AccountManager.getInstance().setAvatarUrl(event.avatarUrl);
            PersonCache.getInstance().updateAvatarUrl(AccountManager.getInstance().getUserId(), event.avatarUrl);
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    private void uploadAvatar(final String avatarPath) {
        // Sends a changeUserInfo request for the Avatar field with the uploaded URL. A successful
        // reply posts an AvatarChangedEvent carrying that same URL, which onEventMainThread
        // consumes.
        RequestManager.getInstance().changeUserInfo(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase response) {
                handleChangeResponse((ChangeUserInfoRsp) response);
            }

            public void handleChangeResponse(ChangeUserInfoRsp changeUserInfoRsp) {
                // 发送登记成功的通知
                EventBus.getDefault().post(new AvatarChangedEvent(avatarPath));
            }

            @Override
            public void onErrorResponse(String msg, int code) {
                // On an error reply only a toast is shown, and no AvatarChangedEvent is posted.
                ToastUtils.show("上传服务器出错");
            }
        }, UserInfoField.Avatar, avatarPath, "", 0L, "", "");

    }

    @OnClick(R.id.item_exitlogin)
    public void loginOut(View view) {
        // The click only opens the confirmation sheet. The logout itself happens in
        // showLoginOutActionSheet.
        showLoginOutActionSheet();
    }

    /**
     * 更改性别
     *
     * @param view
     */
    @OnClick(R.id.userdetails_gender_layout)
    public void changeGender(View view) {
        // Students are excluded here as well as by the row being made non-clickable in
        // bindStudentInfo.
        if (UserRole.Student != (AccountManager.getInstance().getRole())) {
            UmengEvent.USERPROFILE_GENDER_CHANGE.reportEvent();
            showGenderDialog();
        }
    }


    /**
     * 更改生日
     *
     * @param view
     */
    @OnClick(R.id.userdetails_birthday_layout)

    public void changeBirthday(View view) {
        // Reports an analytics event tagged with the role name, then prepares the shared date
        // picker.
        UmengEvent.USERDETAIL_PAGE_SETBIRTHDAY_BTN.reportEventWithType(AccountManager.getInstance().getRoleName());
        //当前时间
        String currTime = DateUtils.format(new Date(), "yyyy-MM-dd");
        //用于弹出对话框的显示
        if (null == datePicker) {
            // The listener updates the shown date and its colour, reports an analytics event, then
            // saves the Birthday field through saveUserInfo.
            datePicker = new DatePickerDialog(this, new DatePickerDialog.DateSelectListener() {

                @Override
                public void onDateSelected(String date) {
                    mBirthdayTv.setText(date);
                    mBirthdayTv.setTextColor(getResources().getColor(R.color.user_header_tv_class));
                    UmengEvent.USERDETAIL_PAGE_SETBIRTHDAYDONE_BTN.reportEventWithType(AccountManager.getInstance().getRoleName());
                    saveUserInfo(UserInfoField.Birthday, null, date);
                }
            });
            datePicker.setDateType(DatePickerDialog.DateType.YMD);
        }
        datePicker.setTitle("");
        // Each call resets the picker's selected date to today, formatted as yyyy-MM-dd.
        datePicker.setSelectedDate(currTime);
        String tomeStr = mBirthdayTv.getText().toString().trim();
        if (null != tomeStr && tomeStr.contains("")) {
            tomeStr = "";
        }
        // The default date comes from the birthday text currently shown.
        datePicker.setDefaultDate(CollectionUtils.isNotEmpty(tomeStr) ? tomeStr : "");
    }

    /**
     * 显示退出登录弹框
     */

    public void showLoginOutActionSheet() {
        // The sheet has a single logout item, so only index 0 acts.
        DialogUtils.showActionSheet(this, null, new String[]{getString(R.string.layout_logout)},
                new DialogUtils.DialogItemListener() {
                    @Override
                    public void onItemClick(int which) {
                        switch (which) {
                            case 0:
                                UmengEvent.USER_DETAIL_QUITE.reportEvent();
                                Answers.getInstance().logSignUp(new SignUpEvent());

                                // Logs out before finishing the screen, and then posts a
                                // LogoutEvent with true, so subscribers see an account that is
                                // already logged out.
                                AccountManager.getInstance().logout();
                                finish();
                                EventBus.getDefault().post(new LogoutEvent(true));

                                break;
                        }
                    }
                });
    }

    private void showGenderDialog() {
        // Item 0 saves Male and item 1 saves Female. The label updates at once, before the server
        // replies.
        DialogUtils.showActionSheet(this, null, new String[]{getString(R.string.male), getString(R.string.female)}, new DialogUtils.DialogItemListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 0:
                        mUserGenderTv.setText(R.string.male);
                        mBirthdayTv.setTextColor(getResources().getColor(R.color.user_header_tv_class));
                        saveUserInfo(UserInfoField.Gender, Gender.Male, "");
                        break;
                    case 1:
                        mUserGenderTv.setText(R.string.female);
                        mBirthdayTv.setTextColor(getResources().getColor(R.color.user_header_tv_class));
                        saveUserInfo(UserInfoField.Gender, Gender.Female, "");
                        break;
                }
            }
        });
    }

    /**
     * 保存并上传服务器
     */
    private void saveUserInfo(final UserInfoField field, final Gender gender, final String value) {

        // Sends modifyUserInfo with the field's numeric value. Birthday edits pass a null gender
        // and the date string, and gender edits pass the gender with an empty value.
        RequestManager.getInstance().modifyUserInfo(new RequestManager.ResponseCallback() {

            @Override
            public void onResponse(TBase response) {
                handleModifyResponse((ModifyUserInfoRsp) response);
            }

            public void handleModifyResponse(ModifyUserInfoRsp userInfoRsp) {
                UserInfo userInfo = AccountManager.getInstance().getCurrentUserInfo();
                if (CollectionUtils.isNotEmpty(userInfo)) {
                    // Copies the new value into the cached UserInfo only after a successful reply.
                    // It then saves the account even when no user info was cached.
                    if (field.equals(UserInfoField.Birthday)) {
                        userInfo.setBirthday(value);
                    } else if (field.equals(UserInfoField.Gender)) {
                        userInfo.setGender(gender);
                    }
                }
                AccountManager.getInstance().saveCurrentAccount();
            }

            @Override
            public void onErrorResponse(String msg, int code) {
                // On an error the shown text is not rolled back, so the screen can differ from the
                // saved data until it is opened again.
                Logger.info("msg: " + msg + "" + code);
                ToastUtils.show("");
            }
        }, field.getValue(), 0L, null, null, gender, null, value, "", false, "");

    }


    /**
     * 修改手机号码
     *
     * @param view
     */
    @OnClick(R.id.phone_layout)
    public void ChangePhoneNumber(View view) {
        // Users with a bound phone go to the change-number screen, and others go to the binding
        // flow. The analytics event is reported in both cases.
        if (AccountManager.getInstance().hasMobilePhone()) {
            startActivity(new Intent(this, ChangePhoneNumberActivity.class));
        } else {
            ActivityNavigator.openBindingPhone(this, true, false, null);
        }
        UmengEvent.USER_DETAIL_PHONU_NUMBER.reportEvent();
    }

    /**
     * 设置自定义账号
     */
    @OnClick(R.id.account_name_layout)
    public void settingAccountName(View view) {
        // Opens the custom account screen. onResume then calls refreshAccountInfo, which shows any
        // new account name when the user comes back.
        Intent intent = new Intent(this, SettingAccountNameActivity.class);
        startActivity(intent);
    }
}
