/*
 * Declares the calls a screen must answer to show the plugin board: plugin modules and their
 * counts, shortcut entries, banners, a red dot, an embedded web page and refresh state. Callers
 * pass finished lists and beans, and the interface itself holds no state.
 */
package com.qualatec.cloudcampus.module.plugin;

import android.content.Context;

import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.plugin.bean.PluginItemBean;
import com.qualatec.cloudcampus.module.plugin.bean.PluginModuleBean;
import com.qualatec.cloudcampus.module.plugin.bean.ShortcutItemBean;
import com.qualatec.cloudcampus.ui.base.BaseActivity;

import java.util.List;

/**
 * The home plugin board as its presenter and adapters see it.
 */
public interface MainPluginView {
    Context getContext();

    /**
     * Takes a class rather than an intent, so only BaseActivity subclasses can be opened this way.
     */
    void openPage(Class<? extends BaseActivity> clazz);

    void setPluginCount(PluginItemBean pluginItemBean);

    void showBanners(List<BannerBean> data);

    void setRedDot(boolean flag);

    void resetNetState();

    void showWebView(boolean show, String url);

    void addPluginCount(PluginItemBean pluginItemBean);

    void reloadPlugins();

    void showPlugins(List<PluginModuleBean> pluginModuleBeans);

    void showPluginCounts(List<PluginModuleBean> modules);

    void hideRefreshing();

    void updateConversationCount();

    void showEntries(List<ShortcutItemBean> plugins);
}
