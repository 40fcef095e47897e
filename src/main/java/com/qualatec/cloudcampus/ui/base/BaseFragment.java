/*
 * Base fragment that inflates its view through the subclass's createView and binds views to it
 * with ButterKnife. It passes visibility events to a FragmentVisibilityHelper built around this
 * fragment: the user-visible hint, activity-created, resume and pause. It also implements the
 * helper's VisibilityListener callbacks. onVisibleStateChanged records page start and end with
 * MobclickAgent. EventBus registration is added in onStart and removed in onStop, but only when a
 * subclass returns true from isEventBusEnabled. On destroy the fragment is handed to the
 * application's ref watcher.
 */
package com.qualatec.cloudcampus.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.MainApplication;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import logging.core.Logger;

public abstract class BaseFragment extends com.trello.rxlifecycle.components.support.RxFragment implements FragmentVisibilityHelper.VisibilityListener {

    /**
     * 根布局
     */
    protected View rootView;

    /*父activity*/
    protected Activity activity;
    private FragmentVisibilityHelper lifecycleHelper;

    public BaseFragment() {
        // The helper is created in the constructor so that it already exists when any callback
        // that uses it runs, setUserVisibleHint included.
        lifecycleHelper = new FragmentVisibilityHelper(this, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lifecycleHelper.onVisibilityChanged(isVisibleToUser);

    }

    @Override
    public void onChildHidden(boolean userInvisible) {
        // This stores the flag in the helper, and isPendingHide reads the same flag back.
        lifecycleHelper.setFlagged(userInvisible);
    }

    @Override
    public boolean isPendingHide() {
        return lifecycleHelper.isFlagged();
    }

    @Override
    public boolean isPendingShow() {
        return lifecycleHelper.isVisibleToUser();
    }

    @Override
    public void onChildVisible(boolean userInvisible) {
        // This calls super directly instead of this class's setUserVisibleHint, so the hint
        // changes without going back into the helper's onVisibilityChanged.
        super.setUserVisibleHint(userInvisible);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycleHelper.onParentHidden();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept so that subclasses can look up views after creation; the same view is
        // the ButterKnife binding target.
        rootView = createView(inflater, container);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 界面创建
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onStart() {
        super.onStart();
        // isRegistered is checked first because onStart runs each time the fragment starts again,
        // and EventBus rejects registering a subscriber that is already registered.
        if (isEventBusEnabled()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                Logger.debug("registerEventBus:" + this);
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onUserVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onUserInvisible();
    }

    @Override
    public void onStop() {
        // This unregisters before super.onStop, mirroring the registration that followed
        // super.onStart.
        if (isEventBusEnabled()) {
            if (EventBus.getDefault().isRegistered(this)) {
                Logger.debug("unregisterEventBus:" + this);
                EventBus.getDefault().unregister(this);
            }
        }
        super.onStop();
    }

    @Override
    public void onVisibleStateChanged(boolean isUserVisible, boolean isParentsVisible) {
        if (isUserVisible) {//用户可见
            // The page name is the runtime subclass's simple name, so each subclass is recorded as
            // its own page.
            MobclickAgent.onPageStart(getClass().getSimpleName());
        } else {//用户不可见
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApplication.getRefWatcher(getActivity()).watch(this);
    }

    public boolean isEventBusEnabled() {
        // Defaults to false, so there is no EventBus registration unless a subclass overrides this
        // to return true.
        return false;
    }

}
