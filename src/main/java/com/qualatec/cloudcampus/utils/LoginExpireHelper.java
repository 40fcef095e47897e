/*
 * Shows one login-expired confirmation dialog over the foreground BaseActivity and, when the user
 * confirms, logs out and opens the login screen; it also posts runnables to the application's
 * main-thread handler. The activity's hasLoginExpireDialog flag keeps repeated calls from stacking
 * dialogs: it is set before the dialog is shown and cleared on confirm, cancel or dismiss.
 */
package com.qualatec.cloudcampus.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.LogoutEvent;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginExpireHelper {


    private static Handler getMainHandler(){
        return MainApplication.getApplication().getMainThreadHandler();
    }
    /**
     * Returns the Handler result: true when the runnable was queued on the main looper, false
     * otherwise.
     */
    public static boolean postDelayed(Runnable r,long delay){
        return getMainHandler().postDelayed(r,delay);
    }

    public static boolean post2(Runnable r){
        return getMainHandler().post(r);
    }

    public static void showLoginExpireDialog(){
        final BaseActivity activity = BaseActivity.getForegroundActivity();

        // Returns without doing anything when no activity is in the foreground or that activity
        // already shows this dialog.
        if(activity != null && !activity.hasLoginExpireDialog){
            activity.hasLoginExpireDialog = true;
            MaterialDialog dialog = DialogUtils.showConfirmDialog(activity, null,
                    activity.getString(R.string.error_account_expire), new DialogUtils.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            logoutAndGoToLogin(activity);
                            activity.hasLoginExpireDialog = false;
                        }

                        @Override
                        public void onCancel() {
                            activity.hasLoginExpireDialog = false;
                        }

                    });

            if(dialog != null){
                // Back presses and outside touches cannot close the dialog; the dismiss listener
                // resets the flag whichever way it closes.
                dialog.setCancelable(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.hasLoginExpireDialog = false;
                    }
                });
                activity.appendDialog(dialog);
            }
        }
    }

    private static void logoutAndGoToLogin(Activity activity) {
        // The logout event goes out on the default EventBus first, then the account is cleared,
        // then the login screen is started from the given activity.
        EventBus.getDefault().post(new LogoutEvent(true));
        AccountManager.getInstance().logout();
        Intent intent = new Intent();
        if ("com.example.schoolapp".equals("com.example.cityapp")) {
            intent.setAction("com.qualatec.szyxy.action.login");
        } else {
            intent.setClass(activity, LoginActivity.class);
        }
        activity.startActivity(intent);
    }
}
