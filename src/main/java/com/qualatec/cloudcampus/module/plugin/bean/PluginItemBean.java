/*
 * Turns server Plugin records into the flat fields the plugin list binds, keeps the source Plugin
 * for navigation, and opens a plugin after checking login and class membership.
 */
package com.qualatec.cloudcampus.module.plugin.bean;

import android.app.Activity;

import com.fernandocejas.arrow.collect.Lists;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.thrift.plugin.Plugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PluginItemBean implements Serializable {

    public String key;
    public String iconUrl;
    public String title;
    public String content;
    public long time;
    public int countType;
    public String countValue;
    public int iconRes;
    public Plugin plugin;

    public PluginItemBean(Plugin item){
        // newKey takes priority over key when the server set it; this key selects the cached draft
        // and identifies the conversation row.
        this.key=item.isSetNewKey()?item.getNewKey():item.getKey();
        this.iconUrl=item.getIconUrl();
        this.title=item.getTitle();
        // Without count data, time, countType and countValue keep Java defaults (0, 0, null), so
        // the adapter clears the time.
        if(item.isSetCount()){
            this.content=item.getCount().getContent();
            this.time = item.getCount().getTime();
            this.countType =item.getCount().getType().getValue();
            this.countValue =item.getCount().getValue();
        }else{
            this.content=item.getContent();
        }
        this.plugin = item;
        // Fixed fallback icon, shown only when iconUrl is empty.
        this.iconRes = R.drawable.homework_homepage;// 示例图片
    }


    public static List<PluginItemBean> toPluginItems(List<Plugin> plugins) {
        // Starts as an empty mutable list; the empty array argument adds nothing.
        List<PluginItemBean> result =  Lists.newArrayList(new PluginItemBean[0]);
        for (Plugin plugin : plugins) {
            result.add(new PluginItemBean(plugin));
        }
        return result;

    }


    public static List<PluginItemBean> flattenPlugins(List<PluginModuleBean> pluginModuleBeans) {
        List<PluginItemBean> result = new ArrayList<>();
        for (PluginModuleBean pluginModule : pluginModuleBeans) {
            // Items come out module by module, each in its list order.
            result.addAll(toPluginItems(pluginModule.pluginModule.getPluginList()));
        }
        return result;


    }

    public void open(Activity activity) {
        // Login is checked before class membership, so a logged-out user sees the login page even
        // when the plugin also needs a class. An empty jump URL does nothing, and the unread count
        // is cleared only after the URL is routed.
        if (plugin.isIsNeedLogin() && !AccountManager.getInstance().isLoggedIn()){
            ActivityNavigator.openLogin(activity);
        }else if (plugin.isIsNeedClass() && !AccountManager.getInstance().hasClassNames())
        {
            ActivityNavigator.openJoinClass(activity);
        }else {
            if (CollectionUtils.isNotEmpty(plugin.getJumpUrl())) {
                ExtraParams params = new ExtraParams(plugin.getJumpUrl());
                UrlRouter.getInstance().openMessageUrl(activity, params);
                if (CountHelper.hasNewMessageCount(plugin)) {
                    CountHelper.clearCount( key, plugin.getPath());
                }
            }

        }
    }

}
