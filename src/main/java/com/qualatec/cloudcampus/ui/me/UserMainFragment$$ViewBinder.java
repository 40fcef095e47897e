/*
 * Connects a UserMainFragment to its inflated layout. bind finds each view by resource id in the
 * source, casts it to the field's declared type and stores it on the target. It also attaches
 * click listeners that forward to the fragment's handler methods. unbind nulls every view field so
 * the fragment drops its references to the views. bind has to run after the layout exists and
 * before any field is read, because the fragment reads these fields directly.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.me.view.BaseUserEnterView;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;

/**
 * The type parameter T lets one binder serve UserMainFragment and any subclass, since it only
 * touches fields and methods declared on UserMainFragment.
 */
public class UserMainFragment$$ViewBinder<T extends UserMainFragment> implements ButterKnife.ViewBinder<T>
{
    /**
     * source is the root the finder searches. findRequiredView fails with an error that names the
     * description string, such as "field 'mAvatar'", when the id is absent. castView fails the
     * same way when the view has the wrong type, so a layout change shows up here rather than as a
     * later null field.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        target.mAvatar = finder.castView(finder.findRequiredView(source,
                R.id.imgView_user_avatar, "field 'mAvatar'"), R.id.imgView_user_avatar,
                "field 'mAvatar'");
        target.mUserNameView = finder.castView(finder
                .findRequiredView(source, R.id.tv_user_name, "field 'mUserNameView'"),
                R.id.tv_user_name, "field 'mUserNameView'");
        target.mUserSchoolNameView = finder.castView(finder.findRequiredView(source,
                R.id.tv_school_name, "field 'mUserSchoolNameView'"), R.id.tv_school_name,
                "field 'mUserSchoolNameView'");
        target.mUserInfoRoleDesView = finder.castView(finder.findRequiredView(source,
                R.id.user_info_role_des, "field 'mUserInfoRoleDesView'"),
                R.id.user_info_role_des, "field 'mUserInfoRoleDesView'");
        target.mTextInformationView = finder.castView(finder.findRequiredView(source,
                R.id.tv_information, "field 'mTextInformationView'"), R.id.tv_information,
                "field 'mTextInformationView'");
        target.mTextBindingView = finder.castView(finder.findRequiredView(source,
                R.id.tv_banding_phone, "field 'mTextBindingView'"), R.id.tv_banding_phone,
                "field 'mTextBindingView'");
        // mArrow is declared as a plain View, so the found view is stored without a cast.
        target.mArrow = finder.findRequiredView(source, R.id.info_arrow, "field 'mArrow'");
        target.mSchoolView = finder.castView(finder.findRequiredView(source, R.id.rl_my_school,
                "field 'mSchoolView'"), R.id.rl_my_school, "field 'mSchoolView'");
        // One local is reused for every view that needs both a field and a listener, so each
        // listener is set on the view just looked up.
        View view;
        // The description names both the field and the handler, so a missing id reports both of
        // its users.
        view = finder.findRequiredView(source, R.id.rl_my_class,
                "field 'mClassView' and method 'clickClassNameView'");
        target.mClassView = finder.castView(view, R.id.rl_my_class, "field 'mClassView'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so rapid taps do not fire the handler twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickClassNameView(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_join_class,
                "field 'mJoinClassView' and method 'clickJoinClass'");
        // mJoinClassView is a plain View, so it is stored without a cast, like mArrow.
        target.mJoinClassView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // clickJoinClass takes no parameter, so the clicked view is not forwarded.
                target.clickJoinClass();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_user_perform,
                "field 'mGrowRecordCard' and method 'gotoGrowRecord'");
        target.mGrowRecordCard = finder.castView(view, R.id.rl_user_perform, "field 'mGrowRecordCard'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.gotoGrowRecord(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_point, "field 'mPointCard' and method 'goGraden'");
        target.mPointCard = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.goGraden(v);
            }
        });
        // This is the container that renderPlugins clears and refills with plugin rows.
        target.mUserProfileContainer = finder.castView(finder.findRequiredView(source,
                R.id.user_profile_container, "field 'mUserProfileContainer'"),
                R.id.user_profile_container, "field 'mUserProfileContainer'");
        view = finder.findRequiredView(source, R.id.item_commonset,
                "field 'commonsetLayout' and method 'gotoCommonSetActivity'");
        target.commonsetLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.gotoCommonSetActivity(v);
            }
        });
        view = finder.findRequiredView(source, R.id.item_feedback,
                "field 'feedbackView' and method 'feedBack'");
        target.feedbackView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.feedBack(v);
            }
        });
        view = finder.findRequiredView(source, R.id.item_share, "field 'sharedView' and method 'share'");
        target.sharedView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.share(v);
            }
        });
        // user_info has no matching field. Only its click listener is attached, and it sends the
        // user to login or to details depending on login state.
        view = finder.findRequiredView(source, R.id.user_info, "method 'toUserDetails'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(View v)
                    {
                        target.toUserDetails(v);
                    }
                });
    }

    /**
     * Clears every field set in bind. The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target)
    {
        target.mAvatar = null;
        target.mUserNameView = null;
        target.mUserSchoolNameView = null;
        target.mUserInfoRoleDesView = null;
        target.mTextInformationView = null;
        target.mTextBindingView = null;
        target.mArrow = null;
        target.mSchoolView = null;
        target.mClassView = null;
        target.mJoinClassView = null;
        target.mGrowRecordCard = null;
        target.mPointCard = null;
        target.mUserProfileContainer = null;
        target.commonsetLayout = null;
        target.feedbackView = null;
        target.sharedView = null;
    }
}
