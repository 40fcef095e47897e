/*
 * Abstract base activity that wraps each subclass layout in a shared shell and runs setup in a
 * fixed order: swipe-back, dependency injection, view binding, a snapshot of login state, then the
 * onInitData and onInitView hooks, and finally an optional config fetch. Each lifecycle callback
 * is forwarded to the registered UiBlock helpers. Dialogs created through this class are tracked
 * so onDestroy can dismiss them. The config fetch takes the update types from needConfig and keeps
 * only those ConfigUpdater does not yet have. It shows a progress dialog while refreshing and
 * reports through onConfigFinished or onConfigFailed.
 */
package com.qualatec.cloudcampus.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.config.ConfigUpdateListener;
import com.qualatec.cloudcampus.account.config.ConfigUpdater;
import com.qualatec.cloudcampus.inject.component.ActivityComponent;
import com.qualatec.cloudcampus.inject.component.DaggerActivityComponent;
import com.qualatec.cloudcampus.inject.module.ActivityModule;
import com.qualatec.thrift.cloudcampus.UpdateType;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

import logging.core.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Dagger component built in onCreate before initInjector runs, so subclasses can inject from
     * it there; it is null before onCreate.
     */
    protected ActivityComponent activityComponent;

    /**
     * Set in onResume and set to null in onPause of whichever instance pauses, so it holds the
     * last resumed activity until any activity pauses.
     */
    private static BaseActivity foregroundActivity = null;
    public static BaseActivity getForegroundActivity() {
        return foregroundActivity;
    }

    /**
     * Shell layout inflated in onCreate, with the subclass layout inflated into its content frame;
     * subclasses look up shell views such as the flipper through it.
     */
    protected View rootView;

    /**
     * Holds at most one progress dialog; it is set to null when dismissed so the next show call
     * creates a fresh one.
     */
    private com.afollestad.materialdialogs.MaterialDialog progressDialog;
    private com.afollestad.materialdialogs.MaterialDialog iconDialog;
    /**
     * Dialogs dismissed in onDestroy; the progress dialog joins this list when created and leaves
     * it when dismissed, while the icon dialog is never added.
     */
    private List<Dialog> dialogs = com.fernandocejas.arrow.collect.Lists.newArrayList(new Dialog[0]);
    /**
     * Cached together with fragmentManager after the first reflective lookup, so later state saves
     * invoke the method directly.
     */
    private Method noteStateNotSavedMethod;
    private Object fragmentManager;
    public boolean hasLoginExpireDialog = false;
    public boolean isLogin = false;
    public boolean hasClassInfo = false;
    /**
     * Simple class names at which the superclass walk in noteFragmentStateNotSaved stops to look
     * for the mFragments field.
     */
    private String[] activityClassNames = {"Activity", "FragmentActivity"};
    /**
     * Helpers that receive this activity's lifecycle callbacks in insertion order; the list is set
     * to null in onDestroy.
     */
    private ArrayList<UiBlock> uiBlocks = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        //设置滑动返回
        SwipeBackHelper.onCreate(this);

        // Runs on every activity creation, before the component below is built from the
        // application's app component.
        MainApplication.getApplication().init();
        activityComponent = DaggerActivityComponent.builder().activityModule(new ActivityModule(this))
                .appComponent(((MainApplication) getApplication()).getAppComponent())
                .build();
        // hasTitle picks the shell layout; if the chosen shell has no FrameLayout with id content,
        // the layout from getContentView is silently not inflated.
        if (hasTitle()) {
            rootView = getLayoutInflater().inflate(R.layout.activity_base_title, null);
        } else {
            rootView = getLayoutInflater().inflate(R.layout.activity_base_notitle, null);
        }
        FrameLayout contentFrameLayout = (FrameLayout) rootView.findViewById(R.id.content);
        if (contentFrameLayout != null) {
            getLayoutInflater().inflate(getContentView(), contentFrameLayout);
        }

        //装饰View
        setContentView(rootView);

        //初始化SwipeBack
        initSwipeBack();
        //初始化注入
        initInjector();
        //注入butterknife
        ButterKnife.bind(this);
        // Both flags are read once here, before onInitData, so the hooks can use them; this class
        // does not refresh them later.
        isLogin = AccountManager.getInstance().isLoggedIn();
        hasClassInfo = AccountManager.getInstance().hasClassNames();

        onInitData(savedInstanceState);

        onInitView();

        // Visitors and logged-out users skip config loading entirely, so neither onConfigFinished
        // nor onConfigFailed runs for them.
        if(!AccountManager.getInstance().isVisitor() && isLogin) {
            loadConfig();
        }
    }

    /**
     * Overrides the enabled state that initSwipeBack set from canSwipeBack during onCreate.
     */
    public void setSwipeBackEnable(Boolean isEnable){
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(isEnable);
    }

    private void loadConfig() {
        // needConfig is evaluated immediately. The inner observable emits a non-null object only
        // when a refresh actually ran and succeeded, emits null when nothing needed fetching, and
        // errors on refresh failure. bindToLifecycle ties the subscription to this activity's
        // lifecycle.
        Observable.just(needConfig()).flatMap(new Func1<List<UpdateType>, Observable<?>>() {
            @Override
            public Observable<?> call(final List<UpdateType> updateTypes) {

                return Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(final Subscriber<? super Object> subscriber) {
                        if (CollectionUtils.isNotEmpty(updateTypes)) {
                            Logger.info("need config:" + updateTypes);
                            List<UpdateType> realNeedConfigs = new ArrayList<>();
                            for (UpdateType type : updateTypes) {
                                // Drops types ConfigUpdater already has. For example, if
                                // needConfig returns [A, B] and only A has an update, only B is
                                // refreshed.
                                if (!ConfigUpdater.getInstance().hasUpdate(type)) {
                                    realNeedConfigs.add(type);
                                }
                            }
                            if (CollectionUtils.isNotEmpty(realNeedConfigs)) {
                                Logger.info("filter config:" + realNeedConfigs);
                                // The progress dialog is dismissed in both listener callbacks
                                // before the subscriber is signalled.
                                showProgressDialog("正在加载配置......");
                                ConfigUpdater.getInstance().refreshConfigs(realNeedConfigs, new ConfigUpdateListener() {
                                    @Override
                                    public void onSuccess() {
                                        dismissProgressDialog();
                                        subscriber.onNext(new Object());
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFailure() {
                                        dismissProgressDialog();
                                        // The message "no config" is the marker the error handler
                                        // matches to show the retry toast instead of the generic
                                        // error.
                                        subscriber.onError(new Throwable("no config"));
                                    }
                                }, false);
                                return;
                            } else {
                                Logger.info("but all config is exist");
                            }
                        }
                        // Reached when the list is null or empty, or when every type already has
                        // an update; emitting null makes the subscriber skip onConfigFinished.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });
            }

        }).compose(this.<Object>bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A null emission means no refresh was needed, so onConfigFinished runs only after
                // a real successful refresh.
                if (o != null) {
                    onConfigFinished();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Config refresh failures show the retry toast. Any other error shows its message
                // in debuggable builds and a generic toast otherwise. onConfigFailed runs in every
                // error case.
                if ("no config".equals(throwable.getMessage())) {
                    ToastUtils.show("拉取不到配置信息，请重试");
                } else {
                    if(DebugHelper.isAppDebuggable()) {
                        ToastUtils.showLong("kai告诉你，crash了，" + throwable.getMessage());
                    }else{
                        ToastUtils.show("系统错误，请重试");
                    }
                }
                onConfigFailed();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        foregroundActivity = this;
        MobclickAgent.onResume(this);
        // When hasFragment returns true, the activity does not report its own page start and end
        // to the analytics agent.
        if (!hasFragment()) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }

        dispatchToUiBlocks(new UiBlockAction() {
            @Override
            public void apply(UiBlock block) {
                block.onResume();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered guard keeps repeated onStart calls from registering this subscriber
        // twice, which EventBus rejects.
        if (hasEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        dispatchToUiBlocks(new UiBlockAction() {
            @Override
            public void apply(UiBlock block) {
                block.onStart();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        foregroundActivity = null;
        MobclickAgent.onPause(this);
        if (!hasFragment()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }

        dispatchToUiBlocks(new UiBlockAction() {
            @Override
            public void apply(UiBlock block) {
                block.onPause();
            }
        });
    }

    /**
     * Defaults to false, so the activity itself is reported as an analytics page unless a subclass
     * overrides this.
     */
    public boolean hasFragment() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        dispatchToUiBlocks(new UiBlockAction() {
            @Override
            public void apply(UiBlock block) {
                block.onStop();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //移除滑动返回
        SwipeBackHelper.onDestroy(this);

        // Each UiBlock receives onDestroy, then the list is emptied and released; after this,
        // uiBlocks is null.
        for (UiBlock uiBlock : uiBlocks) {
            uiBlock.onDestroy();
        }
        uiBlocks.clear();
        uiBlocks = null;

        // Removes a showing progress dialog from dialogs before the loop below walks that list.
        dismissProgressDialog();

        if (hasEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
        dialogs.clear();
        // The icon dialog is not in the dialogs list, so it is dismissed separately.
        if (iconDialog != null && iconDialog.isShowing()) iconDialog.dismiss();

    }

    /**
     * Dismisses any showing progress dialog first, so calls replace rather than stack. If an
     * earlier dialog exists but is not showing, it is kept and no new one is created.
     */
    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(this, msg);
            appendDialog(progressDialog);
        }
    }

    public void showProgressDialog(int msgResId) {
        dismissProgressDialog();
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(this, msgResId);
            appendDialog(progressDialog);
        }
    }

    /**
     * Only a showing dialog is removed from tracking and cleared; a created but not-showing one
     * stays referenced.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            dialogs.remove(progressDialog);
            progressDialog = null;
        }
    }

    /**
     * Replaces iconDialog and schedules its dismissal one second later on the root view, skipped
     * if the activity is finishing; without a root view nothing is scheduled.
     */
    public void showIconDialogAutoDismiss(int resId, int msgResId) {
        iconDialog = DialogUtils.createIconDialog(this, resId, msgResId);
        if (getRootView() != null) {
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (iconDialog != null && iconDialog.isShowing() && !isFinishing()) {
                        iconDialog.dismiss();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Registers a dialog for dismissal in onDestroy; the same dialog can be added more than once.
     */
    public void appendDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Layout resource inflated into the shell's content frame during onCreate.
     */
    public abstract int getContentView();

    /**
     * Runs after injection and view binding, and before onInitView.
     */
    public abstract void onInitData(Bundle savedInstanceState);

    /**
     * Runs after onInitData and before config loading starts.
     */
    public abstract void onInitView();

    /**
     * Update types the screen needs; null or empty skips fetching, and onConfigFinished is then
     * not called.
     */
    public List<UpdateType> needConfig() {
        return null;
    }

    /**
     * Called only after a refresh ran and succeeded.
     */
    public void onConfigFinished() {
    }

    /**
     * Called after any config loading error, once its toast has been shown.
     */
    public void onConfigFailed() {
    }

    public boolean hasTitle() {
        return false;
    }

    public boolean hasEventBus() {
        return false;
    }

    /**
     * 是否支持侧滑返回，默认支持
     *
     * @return 是否支持侧滑返回
     */
    public boolean canSwipeBack() {
        return true;
    }

    /**
     * 是否启用状态栏着色
     *
     * @return 布尔值
     */
    public boolean isEnableBarTint() {
        return false;
    }

    /**
     * @return 状态栏资源ID
     */
    public int getStatusTintResource() {
        return R.color.title_background;
    }

    /**
     * Called from onCreate after activityComponent and the content view exist, and before
     * ButterKnife binds views.
     */
    public void initInjector() {
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has saved state, to clear the fragment manager's saved-state flag that
        // super just set.
        noteFragmentStateNotSaved();

        dispatchToUiBlocks(new UiBlockAction() {
            @Override
            public void apply(UiBlock block) {
                block.onSaveState(outState);
            }
        });
    }

    /**
     * 通过反射调用 mFragments 的 noteStateNotSaved 方法
     */
    private void noteFragmentStateNotSaved() {
        // Walks up from the runtime class to the first superclass named Activity or
        // FragmentActivity, reads its mFragments field, and finds noteStateNotSaved on that
        // object's class chain. Both results are cached. Any reflection failure is swallowed, so
        // the call does nothing.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (noteStateNotSavedMethod == null || fragmentManager == null) {
                    Class cls = getClass();
                    do {
                        cls = cls.getSuperclass();
                    } while (!(activityClassNames[0].equals(cls.getSimpleName()) || activityClassNames[1].equals(cls.getSimpleName())));

                    Field fragmentMgrField = findField(cls, "mFragments");
                    if (fragmentMgrField != null) {
                        fragmentManager = fragmentMgrField.get(this);
                        noteStateNotSavedMethod = findMethod(fragmentManager, "noteStateNotSaved");

                        if (noteStateNotSavedMethod != null) {
                            noteStateNotSavedMethod.invoke(fragmentManager);
                        }
                    }

                } else {
                    noteStateNotSavedMethod.invoke(fragmentManager);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Looks only at fields declared directly by cls and throws NoSuchFieldException when none
     * matches. The field is made accessible so a private field can be read.
     */
    private Field findField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        if (cls == null) {
            throw new NoSuchFieldException();
        }

        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } finally {
            cls = cls.getSuperclass();
        }
    }

    /**
     * Searches declared methods of any visibility up the class chain, stopping before Object, and
     * returns null when none matches the name and parameter types.
     */
    private Method findMethod(Object instance, String methodName, Class<?>... parameterTypes) {
        Class cls = instance.getClass();

        while (cls != Object.class) {
            try {
                return cls.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                cls = cls.getSuperclass();
            }
        }

        return null;
    }

    @Override
    @CallSuper
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        dispatchToUiBlocks(new UiBlockAction() {
            @Override
            public void apply(UiBlock block) {
                // Blocks receive onCreate here with the restored bundle, so this only happens when
                // the system restores saved state.
                block.onCreate(savedInstanceState);
            }
        });
    }

    @Override
    @CallSuper
    protected void onRestart() {
        super.onRestart();

        dispatchToUiBlocks(new UiBlockAction() {
            @Override
            public void apply(UiBlock block) {
                block.onRestart();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (UiBlock uiBlock : uiBlocks) {
            uiBlock.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Add uiBlock to the list
     * @param uiBlock
     */
    public void addUiBlock(UiBlock uiBlock) {
        // A block added after a lifecycle event misses that event and only sees later dispatches.
        uiBlocks.add(uiBlock);
    }

    /**
     * Get the first uiBlock, cast to the given class
     */
    @SuppressWarnings("Unchecked")
    public <U extends UiBlock> U get(Class<U> clazz){
        // Checks only the first block. It is returned when its canonical class name equals
        // clazz's; otherwise, or for an empty list, the result is null. For example, with blocks
        // [B, C], get(C.class) returns null.
        return (0 < uiBlocks.size())
                ? uiBlocks.get(0).getClass().getCanonicalName().equals(clazz.getCanonicalName())
                ? (U)uiBlocks.get(0)
                : null
                : null;
    }

    /**
     * 对每个 uiBlock 执行 action
     */
    private void dispatchToUiBlocks(UiBlockAction action) {
        // The size is read once, so blocks added during a dispatch are not visited in that pass.
        int length = uiBlocks.size();
        for (int i = 0; i < length; i++) {
            UiBlock uiBlock = uiBlocks.get(i);
            action.apply(uiBlock);
        }
    }

    private void initSwipeBack() {
        // Enabled according to canSwipeBack. The swipe starts from an edge area of 0.15 of the
        // width and moves the previous page along with an offset of 500.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(canSwipeBack())
                .setSwipeEdgePercent(0.15f)
                .setSwipeRelateEnable(true)
                .setSwipeRelateOffset(500);
    }


    /**
     * Acion for dispatch
     */
    public interface UiBlockAction {
        /**
         * Callback applied to each block in turn by dispatchToUiBlocks.
         */
        void apply(UiBlock uiBlock);
    }

}
