/*
 * Stores server-sent Plugin entries as ORMLite rows and turns a tap on one into navigation. The
 * fromPlugins factories wrap a plugin list in beans that remember each plugin's position.
 * handleClick reports an analytics event chosen by mainTab, then opens the login screen, the
 * join-class screen or the plugin's jump URL, in that order of priority.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.bean;

import android.app.Activity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "TopicCircleBean")
public class TopicCircleBean {
    /**
     * The plugin key is the primary key, so saving a bean whose key already exists updates that
     * row instead of adding another.
     */
    @DatabaseField(columnName = "key", id = true)
    public String key;

    /**
     * ORMLite stores the whole Plugin as serialized bytes, so Plugin has to be Serializable.
     */
    @DatabaseField(columnName = "topicPlugin", dataType = DataType.SERIALIZABLE)
    public Plugin topicPlugin;

    @DatabaseField(columnName = "index")
    public int index;
    
    //tab类型,1表示主界面, 2表示社交界面
    @DatabaseField(columnName = "mainTab")
    public int mainTab;

    /**
     * ORMLite needs this no-argument constructor to build beans from query rows.
     */
    public TopicCircleBean() {
    }

    /**
     * Leaves mainTab at 0, so handleClick reports no analytics event for beans made here.
     */
    public TopicCircleBean(Plugin plugin, int index) {
        this.key = plugin.key;
        this.topicPlugin = plugin;
        this.index = index;
    }
    
    public TopicCircleBean(Plugin plugin, int index, int mainTab) {
    	this.key = plugin.key;
        this.topicPlugin = plugin;
        this.index = index;
        this.mainTab = mainTab;
    }

    /**
     * Returns an empty list, never null, for null or empty input. The index comes from indexOf,
     * which is the first element equal to the plugin, so distinct plugins A, B, C get 0, 1, 2.
     */
    public static List<TopicCircleBean> fromPlugins(List<Plugin> plugins) {
        List<TopicCircleBean> topicCircleBeans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(plugins)) {
            for (Plugin plugin : plugins) {
                topicCircleBeans.add(new TopicCircleBean(plugin, plugins.indexOf(plugin)));
            }
        }
        return topicCircleBeans;
    }

    public static List<TopicCircleBean> fromPluginsWithTab(List<Plugin> plugins,int tab) {
        List<TopicCircleBean> topicCircleBeans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(plugins)) {
            for (Plugin plugin : plugins) {
                topicCircleBeans.add(new TopicCircleBean(plugin, plugins.indexOf(plugin),tab));
            }
        }
        return topicCircleBeans;
    }

    /**
     * Does nothing when activity or plugin is null. A mainTab 1 plugin that needs login, tapped
     * while logged out, reports the tap and opens login but does not follow its URL.
     */
    public void handleClick(Activity activity) {
        if (activity != null && topicPlugin != null) {

            if(mainTab ==1){
                UmengEvent.TOPICS_ITEM_CLICKED.addParam("type",topicPlugin.getTitle()).addParam("from","MainTab").report();
            }else if(mainTab ==2){
                UmengEvent.SOCIAL_PAGE_SUB_ENTRIES.reportEventWithType(topicPlugin.title);
            }

            //check is login
            if (topicPlugin.isIsNeedLogin() && !AccountManager.getInstance().isLoggedIn()) {
                ActivityNavigator.openLogin(activity);
                return;
            }
            //check has class
            else if (topicPlugin.isIsNeedClass() && !AccountManager.getInstance().hasClassNames()) {
                ActivityNavigator.openJoinClass(activity);
                return;
            } else if (CollectionUtils.isNotEmpty(topicPlugin.jumpUrl)) {
                UrlRouter.getInstance().openMessageUrl(activity, new ExtraParams(topicPlugin.getJumpUrl()));
                //清除数量
                if (CountHelper.hasNewMessageCount(topicPlugin))
                    CountHelper.clearCount(topicPlugin.getNewKey(), topicPlugin.getPath());
            }
        }
    }

}
