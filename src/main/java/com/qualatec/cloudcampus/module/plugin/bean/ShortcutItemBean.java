/*
 * Describes one shortcut cell: title string and icon drawable resources, the page class opened on
 * tap, and an optional event reported first.
 */
package com.qualatec.cloudcampus.module.plugin.bean;

import com.qualatec.cloudcampus.module.report.UmengEvent;

//快捷区域
public class ShortcutItemBean {

    public int titleRes;
    public int iconRes;
    public Class target;
    public UmengEvent callback;


    public ShortcutItemBean(int titleRes, int iconRes, Class target, UmengEvent event){
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.target = target;
        this.callback = event;
    }
}
