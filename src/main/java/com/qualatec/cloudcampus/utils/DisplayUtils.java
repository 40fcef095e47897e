/*
 * Converts between dp and px and reads screen size, density and status bar height, all from the
 * application context's display metrics.
 */
package com.qualatec.cloudcampus.utils;

import android.content.Context;
import android.util.TypedValue;

import com.qualatec.cloudcampus.MainApplication;

import java.lang.reflect.Field;

/**
 * 显示工具类
 */
public class DisplayUtils {
    /**
     * Read once, when the class is first used, so the application must already exist by then;
     * every method below dereferences it.
     */
    private static Context appContext = MainApplication.getApplication();
    /**
     * @return px value of the given dp value
     */
    public static int dp2px(float dpValue){
        // The cast truncates: 10dp at density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, appContext.getResources().getDisplayMetrics());
    }

    /**
     * @return dp value of the given px value
     */
    public static float px2dp(float pxValue){
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * 获取手机屏幕宽度
     */
    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }
    /**
     * 获取手机屏幕高度
     */
    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }
    public static int getScreenDensityDpi() {
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    public static float getScreenDensity() {
        return appContext.getResources().getDisplayMetrics().density;
    }

    //获取状态栏高度，获取失败时返回-1
    public static int getStatusBarHeight() {
        // Looks up the framework's internal dimension id by reflection; if any step throws, -1 is
        // returned.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = appContext.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    public static int getColumnWidth(int columns){
        // Screen width minus a 24dp margin, split evenly: 1080px at density 3 leaves 1008, so 3
        // columns give 336. Zero columns throws ArithmeticException.
        return (getScreenWidth()-DisplayUtils.dp2px(24))/columns;
    }
}
