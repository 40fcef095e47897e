/*
 * A screen shows one user's profile card, identified by a numeric string passed in the launching
 * Intent. onInitData parses the id, requests the profile, and on success fills the views through
 * bindProfile; on failure it shows an error label instead of the info block. The loaded Person is
 * kept so the avatar, feed, call and chat handlers can act on it; until it arrives those handlers
 * do nothing or fail into a toast. Opening a chat may first need a chat login. sendMessage starts
 * it and sets chatAfterLogin, and the resulting IMReLoginEvent, delivered on the main thread,
 * finishes the job by calling openChat.
 */
package com.qualatec.cloudcampus.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fernandocejas.arrow.collect.Lists;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.model.IMReLoginEvent;
import com.qualatec.cloudcampus.module.chat.IMManager;
import com.qualatec.cloudcampus.module.chat.UserProfileCache;
import com.qualatec.cloudcampus.module.chat.ui.ChatActivity;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.address.manager.ContactsManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoPreviewPagerActivity;
import com.qualatec.cloudcampus.utils.PhoneUtils;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.thrift.cloudcampus.GetUserProfileInfoRsp;
import com.qualatec.thrift.cloudcampus.Person;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.Gender;

import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 显示用户个人信息
 *
 */
public class UserProfileActivity extends TitleActivity
{
    /**
     * Intent extra key whose value must be a string of digits naming the user to show.
     */
    public static final String PERSONAL_USER_ID = "personal_user_id";

    @Bind(R.id.personal_card_avatar) CircleUrlImageView mUserAvatar;
    @Bind(R.id.personal_card_name) TextView mUserName;
    @Bind(R.id.personal_card_campus) TextView mUserCampus;
    @Bind(R.id.layout_contact_info) RelativeLayout mLayoutContactInfo;
    @Bind(R.id.personal_card_phone) TextView mUserPhone;
    @Bind(R.id.personal_card_ivs) CardImageView mCardImageView;
    @Bind(R.id.personal_card_btn_call) Button mBtnCall;
    @Bind(R.id.personal_card_btn_chat) Button mBtnChat;
    @Bind(R.id.layout_feed_preview) RelativeLayout mFeedPreviewLayout;
    @Bind(R.id.personal_card_grow_up_tv) TextView mGrowRecordView;
    @Bind(R.id.tv_error_info) TextView tvErrorInfo;
    @Bind(R.id.ll_person_info) LinearLayout person_info;

    /**
     * Zero marks "no usable id". In that case no profile request is made and openChat returns at
     * once.
     */
    private long personalUserId;
    /**
     * Stays null until the profile response arrives, which is why the click handlers test it.
     */
    private Person person;
    /** Set while this card waits for the chat login it asked for. */
    private boolean chatAfterLogin;

    @Override
    public void onInitTitle()
    {
        setTitleID(R.string.personal_card);
        setBackBtn();
    }

    @Override
    public int getContentView()
    {
        return R.layout.activity_personal_card;
    }

    @Override
    public void onInitData(Bundle savedInstanceState)
    {
        String userId = getIntent().getStringExtra(PERSONAL_USER_ID);
        // For example, "10234" parses to 10234, while "", null or "u10" all give 0. A digit string
        // too long for a long makes parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId))
            personalUserId = Long.parseLong(userId);
        else
            personalUserId = 0;

        // Without an id there is nothing to preview, so the feed area is hidden and no request or
        // progress dialog is shown.
        if (personalUserId == 0)
        {
            mFeedPreviewLayout.setVisibility(View.GONE);
        }
        else
        {
            showProgressDialog("加载中...");
            // Both callbacks dismiss the progress dialog and swap visibility between person_info
            // and tvErrorInfo, so exactly one of them is shown after the request ends.
            RequestManager.getInstance().getUserProfileInfo(new RequestManager.ResponseCallback() {

                @Override
                public void onResponse(TBase rsp)
                {
                    GetUserProfileInfoRsp userInfoRsp = (GetUserProfileInfoRsp)rsp;
                    dismissProgressDialog();
                    UserProfileBean userProfileBean = UserProfileBean.create(personalUserId, userInfoRsp);
                    bindProfile(userProfileBean);//刷新信息
                    person_info.setVisibility(View.VISIBLE);
                    tvErrorInfo.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onErrorResponse(String msg, int errorCode)
                {
                    boolean isEnpty = CollectionUtils.isEmpty(msg);
                    // An empty server message falls back to the generic load_error string.
                    String showText = isEnpty ? getString(R.string.load_error) : msg;
                    tvErrorInfo.setText(showText);
                    person_info.setVisibility(View.INVISIBLE);
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    dismissProgressDialog();
                }

            },personalUserId);
        }
    }

    @Override
    public void onInitView()
    {
    }

    private void bindProfile(UserProfileBean userProfileBean)
    {
        // Sets the field the click handlers depend on; from here on avatar, feed and call have a
        // person to act on.
        person = userProfileBean.rsp.getPerson();
        mUserAvatar.setUrl(person.getAvatarUrl());
        mUserName.setText(person.getName());
        // The contact row and call button appear only when the response allows the phone and a
        // number is present. Every other combination hides both.
        if (userProfileBean.rsp.showTel)
        {//判断号码是否存在
            if (CollectionUtils.isNotEmpty(person.tel))
            {
                mLayoutContactInfo.setVisibility(View.VISIBLE);
                mBtnCall.setVisibility(View.VISIBLE);
            }
            else
            {
                mLayoutContactInfo.setVisibility(View.GONE);
                mBtnCall.setVisibility(View.GONE);
            }
        }
        else
        {
            mLayoutContactInfo.setVisibility(View.GONE);
            mBtnCall.setVisibility(View.GONE);
        }

        if (userProfileBean.rsp.showSendMessage)
        {
            mBtnChat.setVisibility(View.VISIBLE);
        }
        else
        {
            mBtnChat.setVisibility(View.GONE);
        }
        // Only the role changes the grow-record caption; the campus label shows the person's note
        // field.
        updateGrowRecordText(person.getRole());
        mUserCampus.setText(person.getNote());

        mUserPhone.setText(person.getTel());
        List<String> imageUrls = userProfileBean.rsp.getPhotoUrls();
        // A null photo list hides the whole feed preview. An empty list is passed on, and
        // CardImageView then hides only itself, leaving the preview area visible.
        if (imageUrls != null)
        {
            mCardImageView.setImageUrls(imageUrls);
        }
        else
        {
            mFeedPreviewLayout.setVisibility(View.GONE);
        }
    }


    private void updateGrowRecordText(UserRole role)
    {
        // A null role, or a role not listed below, leaves the caption at whatever text the layout
        // already had.
        if (role != null)
        {
            switch (role)
            {
                case Teacher:
                case SchoolManager:
                case Staff:
                    mGrowRecordView.setText(R.string.growup_record_leader);
                    break;
                case Student:
                case Parent:
                    mGrowRecordView.setText(R.string.growup_record);
                    break;
                default:
                    break;
            }
        }
    }

    private void updateGenderIcon(Gender gender)
    {
        if (gender == null)
            mUserName.setVisibility(View.GONE);
        else
        {
            switch (gender)
            {
                case Male:
                    mUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.personal_male), null);
                    break;
                case Female:
                    mUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.personal_female), null);
                    break;
                default:
                    mUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        }
    }
    @OnClick(R.id.personal_card_avatar)
    public void magnifyAvatar(View view)
    {
        if (person != null)
        {
            Intent intent = new Intent(this, PhotoPreviewPagerActivity.class);
            // The preview screen takes a list under "page_images"; here it holds just the avatar
            // URL.
            intent.putExtra("page_images", Lists.newArrayList(new String[] { person.getAvatarUrl() }));
            startActivity(intent);
        }
    }

    @OnClick(R.id.layout_feed_preview)
    public void enterFeed(View view)
    {
        if (person != null)
        {
            UmengEvent.DETAIL_PAGE_ALBUM.reportEvent();
            // Opens the grow-record screen for the loaded person, passing their id, avatar and
            // name.
            ActivityNavigator.openGrowRecord(UserProfileActivity.this, person.getUserId(), person.getAvatarUrl(), person.getName(), "");
        }
    }

    @OnClick(R.id.personal_card_btn_call)
    public void call(View view)
    {
        // Any exception shows the "cannot call" toast, including the NullPointerException raised
        // when person or its number is still null.
        try {
            UmengEvent.DETAIL_PAGE_CALL_PHONE.reportEvent();
            String phone = person.getTel();
            phone = phone.trim();
            // The person, looked up in PersonCache by user id, is added to contacts before
            // dialing.
            ContactsManager.getInstance().addContact(PersonCache.getInstance().getPersonByUserId(person.getUserId()));
            PhoneUtils.dialPhone(this, phone);
        }
        catch (Exception e)
        {
            ToastUtils.show("无法拨打电话！");
        }
    }

    @OnClick(R.id.personal_card_btn_chat)
    public void sendMessage(View view)
    {
        // When not logged in, the chat opens later, from onIMReLoginSuccess, once the requested
        // login reports back; the progress dialog stays up until then.
        if (!IMManager.getInstance().isLoggedIn())
        {
            chatAfterLogin = true;
            showProgressDialog("聊天登录中...");
            IMManager.getInstance().requestLogin();
        }
        else
        {
            openChat();
        }
    }

    private void openChat()
    {
        // Without a valid id there is no chat to open, so nothing happens.
        if (personalUserId == 0)
            return;
        else
        {
            String chatId = "" + personalUserId;

            // ensureUserProfile emits whether this user can chat. True opens ChatActivity with the
            // id string as the conversation identifier; false shows a toast.
            UserProfileCache.getInstance().ensureUserProfile(chatId).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean hasPermission) {
                    if (hasPermission) {
                        UmengEvent.DETAIL_PAGE_SEND_MESSAGE.reportEvent();
                        Intent intent = new Intent(UserProfileActivity.this, ChatActivity.class);
                        intent.putExtra("conversations_identify", "" + personalUserId);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("该用户没有开通聊天功能");
                    }
                }
            });
        }
    }

    @Override
    public boolean hasEventBus()
    {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMReLoginSuccess(IMReLoginEvent event)
    {
        // Closes the dialog opened in sendMessage whether the login succeeded or failed; the chat
        // opens only after the login this card asked for, not after another user's.
        dismissProgressDialog();

        // The flag is cleared before opening, so a later login event does not open a second chat.
        // A failed login leaves the flag set, so the next successful login event still opens the
        // chat.
        if (event.success && chatAfterLogin)
        {
            chatAfterLogin = false;
            openChat();
        }

    }
}
