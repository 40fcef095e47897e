/*
 * Drives the profile tab. It shows the signed-in user's avatar, name, school and role tag, chooses
 * which class rows and cards to show from the account's role, and lists server-provided plugins
 * with badges. refreshUserState is the central path and runs from initView and on every visibility
 * change: bindUserProfile stores schoolName and classNames first, a role-specific apply method
 * sets the showClassEntry and showJoinClass flags, and updateSchoolViews turns those flags into
 * visibility. loadUserProfile merges a cached plugin list with a network request and re-renders
 * only when the list changes. It then recomputes the settings and feedback badges and posts a
 * TabSwitchEvent saying whether any dot should show. EventBus events reload plugins or rebind the
 * header, and the click handlers wired by the view binder open the related screens and report
 * analytics events.
 */
package com.qualatec.cloudcampus.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
import com.fernandocejas.arrow.collect.Lists;
import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.bean.UserInfoBean;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.AppHelper;
import com.qualatec.cloudcampus.manger.AppUpdateManager;
import com.qualatec.cloudcampus.manger.ShareDialogHelper;
import com.qualatec.cloudcampus.model.AvatarChangedEvent;
import com.qualatec.cloudcampus.model.ProfileTabEvent;
import com.qualatec.cloudcampus.model.TabSwitchEvent;
import com.qualatec.cloudcampus.model.UserInfoChangedEvent;
import com.qualatec.cloudcampus.module.garden.GardenerRankListActivity;
import com.qualatec.cloudcampus.module.garden.PointCardActivity;
import com.qualatec.cloudcampus.module.plugin.bean.PluginItemBean;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleBarFragment;
import com.qualatec.cloudcampus.ui.me.view.BaseUserEnterView;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.badge.BadgeUtil;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.GetUserProfilePluginListRsp;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 首页->我 Fragment
 */
public class UserMainFragment extends TitleBarFragment {

    /**
     * The view fields below are filled by the view binder from the fragment_user layout and nulled
     * on unbind, so they are only usable between those calls.
     */
    @Bind(R.id.imgView_user_avatar)
    CircleUrlImageView mAvatar;
    @Bind(R.id.tv_user_name)
    TextView mUserNameView;
    @Bind(R.id.tv_school_name)
    TextView mUserSchoolNameView;
    @Bind(R.id.user_info_role_des)
    TextView mUserInfoRoleDesView;
    @Bind(R.id.tv_information)
    TextView mTextInformationView;
    @Bind(R.id.tv_banding_phone)
    TextView mTextBindingView;
    @Bind(R.id.info_arrow)
    View mArrow;
    @Bind(R.id.rl_my_school)
    BaseUserEnterView mSchoolView;
    @Bind(R.id.rl_my_class)
    BaseUserEnterView mClassView;
    @Bind(R.id.rl_join_class)
    View mJoinClassView;
    @Bind(R.id.rl_user_perform)
    BaseUserEnterView mGrowRecordCard;
    @Bind(R.id.rl_mine_point)
    View mPointCard;

    @Bind(R.id.user_profile_container)
    ViewGroup mUserProfileContainer;

    @Bind(R.id.item_commonset)
    View commonsetLayout;
    @Bind(R.id.item_feedback)
    View feedbackView;

    @Bind(R.id.item_share)
    View sharedView;

    /**
     * Set once a non-null network plugin response arrives. While it is false, each time the
     * fragment becomes visible it fetches plugins again.
     */
    private boolean netProfileLoaded = false;

    /**
     * Class names from the current user info, split on single spaces. This stays null until
     * bindUserProfile runs while logged in, and a null value makes the class row click do nothing.
     */
    private String[] classNames;
    /**
     * Set by the role-specific apply methods and read by updateSchoolViews at the end of
     * refreshUserState. They are fields so the choice carries over until the rows are updated.
     */
    private boolean showJoinClass = false;
    private boolean showClassEntry = false;

    private String schoolName;
    /**
     * Captured in initData. refreshUserState and toUserDetails read it, while bindUserProfile asks
     * AccountManager directly.
     */
    private boolean isLoggedIn = false;


    /**
     * The last rendered plugin list. It starts empty, so the first non-empty result counts as a
     * change and gets rendered.
     */
    private List<Plugin> plugins = Lists.newArrayList(new Plugin[0]);

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_user, null);
    }

    @Override
    public void onTitleBarReady() {
        // This is the default label; updateTitleForRoles and applyFirstLoginState may clear it and
        // hide the button.
        setRightText("角色切换");
        setTitleRes(R.string.module_me);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (AccountManager.getInstance().isLoggedIn()) {
            isLoggedIn = true;
        }
    }

    @Override
    public void initView() {
        // The title is set first, then the body state. refreshUserState also runs again from
        // onVisibleStateChanged.
        updateTitleForRoles();
        refreshUserState();
    }

    /**
     * 刷新状态
     */
    private void refreshUserState() {
        // Must run before updateRoleAndBinding and updateSchoolViews, which use the schoolName it
        // stores.
        bindUserProfile();
        if (isLoggedIn) {
            updateRoleAndBinding();
            // First login takes priority over the role checks. Otherwise the first matching role
            // branch applies, and if none matches, both flags keep their previous values.
            if (AccountManager.getInstance().isFirstLogin()) {
                applyFirstLoginState();
            } else {
                if (AccountManager.getInstance().isTeacher()) {
                    applyTeacherRoleState();
                } else if (AccountManager.getInstance().hasClassRole()) {
                    applyRoleWithClassState();
                } else if (AccountManager.getInstance().hasNoClassRole()) {
                    applyRoleWithoutClassState();
                } else if (AccountManager.getInstance().isJoinClassOnly()) {
                    applyJoinClassOnlyState();
                }
            }
        } else {
            showLoggedOutState();
        }
        // Applies the flags set above to the school, class and join-class rows, in both the
        // logged-in and logged-out cases.
        updateSchoolViews();

    }

    private void bindUserProfile() {
        if (AccountManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = AccountManager.getInstance().getCurrentUserInfo();
            mAvatar.setUrl(userInfo.avatarURL);
            mUserNameView.setText(userInfo.nickName);
            schoolName = userInfo.getSchoolName();
            // Splits on one space: "ClassA ClassB" gives two names, while two spaces in a row
            // yield an empty name between them.
            classNames = userInfo.getClassNames().split(" ");
            // The header arrow shows only in the logged-out state, next to the login prompt text.
            mArrow.setVisibility(View.GONE);
        } else {
            mUserNameView.setText(getString(R.string.login_now));
            mUserSchoolNameView.setText(getString(R.string.login_tip));
            mArrow.setVisibility(View.VISIBLE);
        }
    }

    private void updateSchoolViews() {
        // With showClassEntry false and showJoinClass true, the school row shows, the class row
        // hides and the join-class row shows. With both flags false, all three rows hide.
        mSchoolView.setVisibility(showClassEntry || showJoinClass ? View.VISIBLE : View.GONE);
        mClassView.setVisibility(showClassEntry ? View.VISIBLE : View.GONE);
        if (showClassEntry || showJoinClass) {
            // The school tag is only written while the school row is visible.
            mSchoolView.setSchoolTagText(schoolName);
        }
        mJoinClassView.setVisibility(showJoinClass ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears both flags, so the later updateSchoolViews call hides the school, class and
     * join-class rows.
     */
    private void showLoggedOutState() {
        mUserNameView.setVisibility(View.VISIBLE);
        mUserSchoolNameView.setVisibility(View.VISIBLE);
        mUserInfoRoleDesView.setVisibility(View.GONE);
        mTextInformationView.setVisibility(View.GONE);
        mTextBindingView.setVisibility(View.GONE);
        showClassEntry = false;
        showJoinClass = false;
        mGrowRecordCard.setVisibility(View.GONE);
        mPointCard.setVisibility(View.GONE);
    }

    private void updateRoleAndBinding() {
        // The role tag line shows only when CollectionUtils.isNotEmpty accepts both the user info
        // and its tag. Otherwise the line is hidden, so no earlier tag stays on screen.
        if (CollectionUtils.isNotEmpty(AccountManager.getInstance().getCurrentUserInfo()) && CollectionUtils.isNotEmpty(AccountManager.getInstance().getCurrentUserInfo().tag)) {
            mUserInfoRoleDesView.setVisibility(View.VISIBLE);
            mUserInfoRoleDesView.setText(AccountManager.getInstance().getCurrentUserInfo().tag);
        } else {
            mUserInfoRoleDesView.setVisibility(View.GONE);
        }
        // Exactly one of the two lines shows: the information line when a phone is bound, the
        // binding prompt when it is not.
        if (AccountManager.getInstance().hasMobilePhone()) {
            mTextBindingView.setVisibility(View.GONE);
            mTextInformationView.setVisibility(View.VISIBLE);
        } else {
            mTextBindingView.setVisibility(View.VISIBLE);
            mTextInformationView.setVisibility(View.GONE);
        }

        // Replaces the logged-out login tip with the schoolName that bindUserProfile just stored.
        mUserSchoolNameView.setText(schoolName);
    }

    /**
     * 更新角色切换按钮的显示
     */
    private void updateTitleForRoles() {
        List<UserInfoBean> roleList = AccountManager.getInstance().getAllUserInfoBeans();
        // A null, empty or single-role list hides the switch button. A list of two or more roles,
        // for example a size of 2, restores the label.
        if (CollectionUtils.isEmpty(roleList) || roleList.size() <= 1) {
            //没有切换角色
            setRightText("");
            setRightVisible(false);
        } else {
            setRightText("角色切换");
        }
    }

    /**
     * Uses the leader grow-record title and shows the class row when the account has class names,
     * otherwise the join-class row. The point card is left as it is.
     */
    private void applyRoleWithClassState() {
        setGrowRecordLeaderTitle();
        sharedView.setVisibility(View.VISIBLE);
        if (AccountManager.getInstance().hasClassNames()) {
            showClassEntry = true;
            showJoinClass = false;
        } else {
            showClassEntry = false;
            showJoinClass = true;
        }
    }

    /**
     * Uses the leader grow-record title and shows neither the class row nor the join-class row.
     */
    private void applyRoleWithoutClassState() {
        setGrowRecordLeaderTitle();
        sharedView.setVisibility(View.VISIBLE);
        showClassEntry = false;
        showJoinClass = false;
    }

    /**
     * Chooses the class rows the same way as applyRoleWithClassState, but with the plain
     * grow-record title and the point card hidden.
     */
    private void applyTeacherRoleState() {
        setGrowRecordTitle();
        mPointCard.setVisibility(View.GONE);
        sharedView.setVisibility(View.VISIBLE);
        if (AccountManager.getInstance().hasClassNames()) {
            showClassEntry = true;
            showJoinClass = false;
        } else {
            showClassEntry = false;
            showJoinClass = true;
        }
    }

    /**
     * Hides the role switch button even if updateTitleForRoles showed it, then chooses the class
     * or join-class row as for a teacher.
     */
    private void applyFirstLoginState() {
        setRightText("");
        setRightVisible(false);
        setGrowRecordTitle();
        mPointCard.setVisibility(View.GONE);
        sharedView.setVisibility(View.VISIBLE);
        if (AccountManager.getInstance().hasClassNames()) {
            showClassEntry = true;
            showJoinClass = false;
        } else {
            showClassEntry = false;
            showJoinClass = true;
        }
    }

    /**
     * Shows only the join-class row and hides the grow record and point cards. The share row is
     * not touched.
     */
    private void applyJoinClassOnlyState() {
        showClassEntry = false;
        showJoinClass = true;
        mGrowRecordCard.setVisibility(View.GONE);
        mPointCard.setVisibility(View.GONE);
    }

    private void setGrowRecordTitle() {
        mGrowRecordCard.setTitleRes(R.string.growup_record);
    }

    private void setGrowRecordLeaderTitle() {
        mGrowRecordCard.setTitleRes(R.string.growup_record_leader);
    }

    /**
     * title bar角色切换
     */
    @Override
    public void onRightClick(View v) {
        showRoleSwitcher();
    }

    /**
     * Returns true when at least one plugin carries a count that CountHelper.validateCount
     * accepts. With an empty plugin list it returns false.
     */
    private boolean hasValidCount() {
        for (Plugin plugin : plugins) {
            if (plugin.isSetCount() && CountHelper.validateCount(plugin.getCount()))
                return true;
        }
        return false;
    }

    /**
     * 新建一个new的图案
     */
    private BadgeView getNewBadge(View targetView) {
        // The badge is cached in the view's tag, so repeated calls show or hide the same badge
        // instead of stacking new ones. This relies on no other tag being stored on these views.
        BadgeView badgeView = (BadgeView) targetView.getTag();
        if (badgeView == null) {
            badgeView = new BadgeView(getActivity(), targetView);
            // Badge position 4 and the 30dp horizontal margin match the plugin badges set up in
            // addPluginItem.
            badgeView.setBadgePosition(4);
            badgeView.setBadgeMargin(DisplayUtils.dp2px(30.0F), 0);
            badgeView.setText("new");
            badgeView.setTextSize(10.0F);
            targetView.setTag(badgeView);
        }
        return badgeView;
    }
/*************************************************EventBus****************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileTabEvent event) {
        Logger.debug("EventUpdateUserProfile");
        // Forces a plugin reload even after netProfileLoaded has been set.
        loadUserProfile();
    }

    //更新用户头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvatarChangedEvent changedEvent) {
        // A null URL is ignored, so the current avatar stays.
        if (changedEvent.avatarUrl != null) {
            mAvatar.setUrl(changedEvent.avatarUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoChangedEvent changedEvent) {
        // Rebinds the avatar, name, school and class names, but does not rerun the role-based
        // visibility logic in refreshUserState.
        bindUserProfile();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


/****************************************用户其他信息*********************************************/

    /**
     * 获取用户介绍信息
     */
    public void loadUserProfile() {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() == null) return;

        // The cache key is per user, for example a user id of 42 gives "userProfile42", so one
        // user id never reads another's cached list.
        final String cacheKey = "userProfile" + AccountManager.getInstance().getUserId();
        Logger.debug("updateUserProfileFromDBAndNet from db and net");

        // mergeDelayError emits the cached response and the network response as each arrives and
        // holds back any error until both sources finish. As a result, a failing request still
        // lets the cached list render.
        Observable.mergeDelayError(
                //from db_cache
                Observable.create(new Observable.OnSubscribe<GetUserProfilePluginListRsp>() {
                    @Override
                    public void call(Subscriber<? super GetUserProfilePluginListRsp> subscriber) {
                        GetUserProfilePluginListRsp cacheRsp = PreferenceUtils.getObject(
                                MainApplication.getContext(),
                                cacheKey,
                                GetUserProfilePluginListRsp.class);
                        // With no cache entry, this source completes empty and only the network
                        // result can render.
                        if (cacheRsp != null) {
                            Logger.debug("subscriber from db");
                            subscriber.onNext(cacheRsp);
                        }
                        subscriber.onCompleted();
                    }
                }),

                //from net
                RequestManager.getInstance().getUserProfilePluginList()
                        .doOnNext(new Action1<GetUserProfilePluginListRsp>() {
                            @Override
                            public void call(GetUserProfilePluginListRsp getUserProfilePluginListRsp) {
                                Logger.debug("doOnNext from net and save:" + getUserProfilePluginListRsp);
                                // The response is saved even when it is null, but only a non-null
                                // response marks the network load as done.
                                if (getUserProfilePluginListRsp != null) {
                                    netProfileLoaded = true;
                                }
                                PreferenceUtils.putObject(MainApplication.getContext(), cacheKey, getUserProfilePluginListRsp);
                            }
                        })

        ).distinct()
                .map(new Func1<GetUserProfilePluginListRsp, ArrayList<Plugin>>() {
                    @Override
                    public ArrayList<Plugin> call(GetUserProfilePluginListRsp rsp) {
                        ArrayList<Plugin> pluginItemList;
                        // distinct upstream drops a network response equal to one already emitted,
                        // such as the cached copy. Here a null plugin list becomes an empty list,
                        // and a non-null one is cast, so it has to be an ArrayList.
                        if (rsp.getPluginList() == null) {
                            pluginItemList = new ArrayList<>();
                        } else {
                            pluginItemList = (ArrayList<Plugin>) (rsp.getPluginList());
                        }
                        Logger.debug("map:" + pluginItemList);
                        return pluginItemList;
                    }
                })
                .compose(this.<ArrayList<Plugin>>bindToLifecycle())
                .subscribe(new Action1<ArrayList<Plugin>>() {
                               @Override
                               public void call(ArrayList<Plugin> pluginItemList) {
                                   Logger.debug("updateUserProfileUI");
                                   // Relies on list equality, so a response with the same plugins
                                   // in the same order leaves the current rows and badges
                                   // untouched.
                                   if (!plugins.equals(pluginItemList)) {
                                       plugins = pluginItemList;
                                       renderPlugins(pluginItemList);
                                   } else {
                                       Logger.debug("same plugins");
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            // Errors, delayed until both sources finish, end the stream with no
                            // change to the UI.
                            @Override
                            public void call(Throwable error) {
                            }
                        });
    }

    /**
     * 加载用户插件列表
     */
    private synchronized void renderPlugins(ArrayList<Plugin> rsp) {
        // For a non-empty list, old rows are removed before one row per converted item is added,
        // so a reload never duplicates rows. A null or empty list hides the container.
        if (CollectionUtils.isNotEmpty(rsp)) {
            mUserProfileContainer.removeAllViews();
            List<PluginItemBean> items = PluginItemBean.toPluginItems(rsp);
            for (PluginItemBean item : items) {
                addPluginItem(item);
            }
            mUserProfileContainer.setVisibility(View.VISIBLE);
        } else {
            mUserProfileContainer.setVisibility(View.GONE);
        }

        // Runs for empty lists too, so the tab dot is recomputed on every render.
        updateCommonSetAndFeedbackBadges();
    }

    /**
     * 更新通用设置和意见反馈的new气泡
     */
    private void updateCommonSetAndFeedbackBadges() {
        boolean haveDot = false;
        // haveDot records whether either new badge is showing, and is combined with the plugin
        // counts for the tab dot.
        if (AppUpdateManager.getInstance().hasNewVersion()) {
            getNewBadge(commonsetLayout).show();
            haveDot = true;
        } else {
            getNewBadge(commonsetLayout).hide();
        }

        if (AppHelper.getInstance().hasFeedbackFlag(MainApplication.getApplication())) {
            getNewBadge(feedbackView).show();
            haveDot = true;
        } else {
            getNewBadge(feedbackView).hide();
        }

        // For example, with no new version and no feedback flag, one plugin with a valid count
        // still posts true.
        postCountEvent(hasValidCount() || haveDot);
    }

    public void postCountEvent(boolean haveDot) {
        // Posts the fixed value 3 together with the flag. This is public, so other code can post
        // the same event.
        EventBus.getDefault().post(new TabSwitchEvent(3, haveDot));
    }

    /**
     * 加入一个插件
     */
    private void addPluginItem(final PluginItemBean item) {
        // Inflated with the application context and no parent. The row is attached to the
        // container only at the end, after its click handler, icon, text and badge are set.
        View itemView = View.inflate(BaseApplication.getContext(), R.layout.user_profile_item, null);
        if (itemView == null || item == null) return;
        View groupView = itemView.findViewById(R.id.user_profile_group);
        if (groupView != null) {
            // The listener captures item, so each row reports and opens its own plugin.
            groupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEvent.MINE_DYNAMIC_PLUGIN_ITEM.reportEventWithType(item.title);
                    item.open(getActivity());
                }
            });
        }

        ImageView imgView = (ImageView) itemView.findViewById(R.id.user_profile_icon);
        if (imgView != null) {
            ImageLoaderHelper.displayWithPlaceholder(item.iconUrl, imgView, R.color.gray_background);
        }
        TextView textView = (TextView) itemView.findViewById(R.id.user_profile_text);
        if (textView != null) {
            textView.setText(item.title);
        }

        // Calling findViewById on groupView with its own id returns groupView itself, so the badge
        // sits on the row group. No badge is drawn while the fragment has no activity.
        if (getActivity() != null && groupView != null) {
            BadgeUtil.updateBadge(item.plugin.getCount(), getActivity(), groupView.findViewById(R.id.user_profile_group), new BadgeUtil.BadgeCallback() {
                @Override
                public void onBadgeCreated(BadgeView bv) {
                    bv.setBadgePosition(4);
                    bv.setBadgeMargin(DisplayUtils.dp2px(30.0F), 0);
                    // Dot-type or missing counts get 6dp text for a small dot. Any other count
                    // type gets 10dp text.
                    if (!item.plugin.isSetCount() || item.plugin.getCount().getType() == CountType.CountType_Dot) {
                        bv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0F);
                    } else {
                        bv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
                    }
                }
            });
        }

        mUserProfileContainer.addView(itemView);
    }


/****************************************事件监听*************************************************/

    /**
     * 进入到用户详细信息界面
     */
    @OnClick(R.id.user_info)
    public void toUserDetails(View view) {
        // Logged-in users open their details screen; otherwise the login screen opens using the
        // activity field cast to Context.
        if (isLoggedIn) {
            Logger.debug("goto user details");
            UmengEvent.MINE_PAGE_ITEM_INFO.reportEvent();
            startActivity(new Intent(getActivity(), UserDetailsActivity.class));
        } else {
            Logger.debug("goto login");
            ActivityNavigator.openLogin((Context) activity);
        }
    }

    /**
     * 进入到切换用户界面
     */
    private void showRoleSwitcher() {
        List<UserInfoBean> infoBeanList = AccountManager.getInstance().getAllUserInfoBeans();
        // An empty list shows an error toast, and a single role does nothing, matching
        // updateTitleForRoles hiding the button in that case.
        if (CollectionUtils.isEmpty(infoBeanList)) {
            ToastUtils.show("role list error");
        } else if (infoBeanList.size() == 1) {
            //there is one role
            return;
        } else {
            //有多个用户的时候，进入到用户列表
            startActivity(new Intent(getActivity(), SwitchUserActivity.class));
            UmengEvent.MINE_PAGE_SWITCH_USER.reportEvent();
        }
    }

    /**
     * 班级数据的显示和点击处理
     */
    @OnClick(R.id.rl_my_class)
    public void clickClassNameView(View view) {
        // classNames stays null until bindUserProfile runs while logged in, and until then the
        // click is ignored.
        if (classNames != null) {
            ActivityNavigator.openUserClassList(getActivity(), classNames);
            UmengEvent.USER_DETAIL_CLASS_INFO.reportEvent();
        }
    }

    /**
     * 加入班级
     */
    @OnClick(R.id.rl_join_class)
    public void clickJoinClass() {
        ActivityNavigator.openJoinClass(getActivity());
    }

    /**
     * 进入成长档
     */
    @OnClick(R.id.rl_user_perform)
    public void gotoGrowRecord(View view) {
        UserInfo userInfo = AccountManager.getInstance().getCurrentUserInfo();
        // Opens the grow record only when CollectionUtils.isNotEmpty accepts the current user
        // info, passing the user id along with the avatar, nickname and tag.
        if (CollectionUtils.isNotEmpty(userInfo)) {
            UmengEvent.MINE_PAGE_ITEM_RECORD_ALBUN.reportEvent();
            ActivityNavigator.openGrowRecord(getActivity(),
                    AccountManager.getInstance().getUserId(),
                    userInfo.getAvatarURL(),
                    userInfo.getNickName(),
                    userInfo.getTag());
        }
    }

    /**
     * 通用设置
     */
    @OnClick(R.id.item_commonset)
    public void gotoCommonSetActivity(View view) {
        UmengEvent.MINE_PAGE_ITEM_COMMONSET.reportEvent();
        startActivity(new Intent(getActivity(), CommonSetActivity.class));
    }

    @OnClick(R.id.rl_mine_point)
    public void goGraden(View view) {
        // A null role does nothing and reports nothing. Otherwise the event is reported with the
        // role name, even for roles that open no screen.
        if (AccountManager.getInstance().getRole() != null) {
            UmengEvent.MINE_PAGE_FLOWER_GARDEN.reportEventWithType(AccountManager.getInstance().getRoleName());
            // Teacher goes to the point card, Staff and SchoolManager share the rank list, and any
            // other role stays on this page.
            switch (AccountManager.getInstance().getRole()) {
                case Teacher:
                    startActivity(new Intent(getActivity(), PointCardActivity.class));
                    break;
                case Staff:
                case SchoolManager:
                    startActivity(new Intent(getActivity(), GardenerRankListActivity.class));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 邀请好友
     */
    @OnClick(R.id.item_share)
    public void share(View view) {
        UmengEvent.MINE_PAGE_INVITE.reportEvent();
        // Each text comes from online config with a string resource as fallback. The image URL has
        // no fallback.
        String shareImageUrl = AppHelper.getInstance().getOnlineConfig(getActivity(), "share_image_url");
        String shareTitle = AppHelper.getInstance().getOnlineConfigOrDefault(getActivity(), "share_title", getString(R.string.app_default_share_title));
        String content = AppHelper.getInstance().getOnlineConfigOrDefault(getActivity(), "share_content", getString(R.string.app_default_share_content));
        String targetUrl = AppHelper.getInstance().getOnlineConfigOrDefault(getActivity(), "share_target_url", getString(R.string.app_default_share_targeturl));
        final ShareDialogHelper dialog = ShareDialogHelper.newBuilder().setImagePath(shareImageUrl)
                .setTitle(shareTitle)
                .setText(content)
                .setTargetUrl(targetUrl).build();

        // The listener reports the chosen platform name both as a UmengEvent and to Answers. The
        // sharing itself is handled by ShareDialogHelper.
        dialog.show(getActivity(), new ShareDialogHelper.ShareItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View parent1, int position1, long id) {
                UmengEvent.INVATE_PLATFORM.reportEventWithType(dialog.getItemName(position1));
                Answers.getInstance().logShare(new ShareEvent().putMethod(dialog.getItemName(position1)));
            }
        });
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.item_feedback)
    public void feedBack(View view) {
        //去掉界面上的new显示
        UmengEvent.MINE_PAGE_ITEM_FEEDBACK.reportEvent();
        // The flag is cleared before the badges are recomputed, so the feedback badge hides and
        // the tab dot is re-evaluated before the new screen opens.
        AppHelper.getInstance().clearFeedbackFlag(getActivity());
        updateCommonSetAndFeedbackBadges();

        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @Override
    public void onVisibleStateChanged(boolean visibled, boolean isFirstTime) {
        super.onVisibleStateChanged(visibled, isFirstTime);
        // Runs on both show and hide, so role changes made elsewhere take effect the next time the
        // tab's visibility changes.
        refreshUserState();

        // Fetches plugins only when the tab is visible and no network response has arrived yet.
        // After that, only ProfileTabEvent reloads them.
        if (visibled && !netProfileLoaded) {
            loadUserProfile();
        }
    }
}
