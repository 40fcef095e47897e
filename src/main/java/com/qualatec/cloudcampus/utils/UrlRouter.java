package com.qualatec.cloudcampus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.BaseApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.module.behavior.BehaviorDispatchActivity;
import com.qualatec.cloudcampus.module.behavior.BehaviorLeaderViewActivity;
import com.qualatec.cloudcampus.module.chat.ui.ConversationsActivity;
import com.qualatec.cloudcampus.module.feed.activities.AmusementPublishActivity;
import com.qualatec.cloudcampus.module.feed.activities.ClassAmusementListActivity;
import com.qualatec.cloudcampus.module.feed.activities.TopicAllActivity;
import com.qualatec.cloudcampus.module.feed.activities.ui.AmusementDetailActivity;
import com.qualatec.cloudcampus.module.feed.activities.ui.VoteDetailActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.ClassFeedActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.FeedDetailActivity;
import com.qualatec.cloudcampus.module.feed.classfeed.MyGrowRecordActivity;
import com.qualatec.cloudcampus.module.garden.PointCardActivity;
import com.qualatec.cloudcampus.module.homework.HomeworkActivity;
import com.qualatec.cloudcampus.module.homework.HomeworkCountActiviy;
import com.qualatec.cloudcampus.module.homeworkCheck.HomeworkCheckRecordActivity;
import com.qualatec.cloudcampus.module.homeworkCheck.HomeworkCommitActivity;
import com.qualatec.cloudcampus.module.homeworkCheck.LearnAnalysisListActivity;
import com.qualatec.cloudcampus.module.lesson.CloudCourseActivity;
import com.qualatec.cloudcampus.module.lesson.MoreCourseActivity;
import com.qualatec.cloudcampus.module.news.NewsCollectActivity;
import com.qualatec.cloudcampus.module.news.NewsCommentListActivity;
import com.qualatec.cloudcampus.module.news.NewsHomeActivity;
import com.qualatec.cloudcampus.module.news.TopNewsRankingActivity;
import com.qualatec.cloudcampus.module.notice.UnifiedNoticeListActivity;
import com.qualatec.cloudcampus.module.plugin.PluginIncompatibleActivity;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.cloudcampus.module.splash.SplashScreenActivity;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.address.AddressHomeActivity;
import com.qualatec.cloudcampus.ui.me.CommonSetActivity;
import com.qualatec.cloudcampus.ui.me.joinClass.GovClassActivity;

import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import logging.core.Logger;

public class UrlRouter {
    private static UrlRouter instance = null;
    public static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_YXY = "yxy";
    /**
     * Read from string resources when the class is first loaded, so the BaseApplication context
     * must exist by then.
     */
    public static final String appScheme = BaseApplication.getContext().getString(R.string.app_schema);
    static final Map<String, Class<?>> routeMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Query key whose value names the badge to clear after a routed launch.
     */
    private static final String BADGE_KEY = "badgeKey";
    public static final String ADDRESSBOOK = "addressbook";
    public static final String NEWS_CATEGORY_LIST = "newsCategoryList";//话题全部
    public static final String ACTIVITY_LIST = "activityList";
    public static final String HOMEWORK = "homework";
    public static final String NOTICE = "notice";
    public static final String CLASS_NOTICE = "classNotice";
    public static final String SCHOOL_NOTICE = "schoolNotice";
    public static final String BEHAVIOUR = "behaviour";
    public static final String SCORE_REPORT = "scoreReport";
    public static final String NEWS_LIST = "newsList";
    public static final String ACTIVITY = "activity";
    public static final String VOTING_ACTIVITY = "votingActivity";
    public static final String NEWS = "news";
    public static final String HOMEWORK_REVIEW = "homeworkreview";
    public static final String HOMEWORK_ANALYSIS = "homeworkanalysis";
    public static final String HOMEWORK_REVIEW_POSTER = "homeworkReviewPoster";
    public static final String HOMEWORK_COUNT = "homeworkCount";
    public static final String BEHAVIOR_COUNT = "behaviorCount";
    public static final String FEED_DETAIL = "feedDetail";
    public static final String VOTING_FEED = "votingFeed";
    public static final String LOGIN = "login";
    public static final String CONVERSATION = "conversation";
    public static final String SETTING = "setting";
    public static final String SWITCH_TAB = "switchTab";//切换到首页Tab
    public static final String PUBLISH_AMUSEMENT = "publishAmusement";
    public static final String CLASS_MANAGER = "classManager";//班级管理
    public static final String POINT_CARD = "pointCard";
    public static final String YK_COURSE = "ykCourse";
    public static final String YK_COURSE_LIST = "ykCourseList";
    public static final String CLASS_MOMENT = "classMoment";//班级圈
    public static final String NEWS_COLLECTION_LIST = "newsCollectionList";//新闻收藏
    public static final String HOT_NEWS_LIST = "hotNewsList";//热门新闻
    public static final String MY_POST = "myPost";//我的发帖


    /**
     * The route table is filled only on first creation; all later calls just return the instance.
     */
    public static UrlRouter getInstance() {
        if (instance == null) {
            synchronized (UrlRouter.class){
                if(instance == null){
                    instance = new UrlRouter();
                    routeMap.put(ADDRESSBOOK, AddressHomeActivity.class);//通讯录
                    routeMap.put(NEWS_CATEGORY_LIST, TopicAllActivity.class);//话题全部
                    routeMap.put(ACTIVITY_LIST, ClassAmusementListActivity.class);//班级活动
                    routeMap.put(HOMEWORK, HomeworkActivity.class);//作业
                    // notice, classNotice and schoolNotice share one activity; only query
                    // parameters reach the intent, not the route name, so any distinction must
                    // come from those parameters.
                    routeMap.put(NOTICE, UnifiedNoticeListActivity.class);//全部通知
                    routeMap.put(CLASS_NOTICE, UnifiedNoticeListActivity.class);//班级通知
                    routeMap.put(SCHOOL_NOTICE, UnifiedNoticeListActivity.class);//学校通知
                    routeMap.put(BEHAVIOUR, BehaviorDispatchActivity.class);
                    // scoreReport through yxy or the app scheme opens WebActivity with the query
                    // parameters as extras, unlike http URLs, which pass the URL itself.
                    routeMap.put(SCORE_REPORT, WebActivity.class);
                    routeMap.put(NEWS_LIST, NewsHomeActivity.class);//话题首页
                    routeMap.put(ACTIVITY, AmusementDetailActivity.class);//班级活动详情
                    routeMap.put(NEWS, NewsCommentListActivity.class);//话题评论页(话题列表)
                    routeMap.put(HOMEWORK_REVIEW, HomeworkCheckRecordActivity.class);//作业批改
                    routeMap.put(HOMEWORK_ANALYSIS, LearnAnalysisListActivity.class);
                    routeMap.put(HOMEWORK_REVIEW_POSTER, HomeworkCommitActivity.class);
                    routeMap.put(HOMEWORK_COUNT, HomeworkCountActiviy.class);
                    routeMap.put(BEHAVIOR_COUNT, BehaviorLeaderViewActivity.class);
                    routeMap.put(FEED_DETAIL, FeedDetailActivity.class);
                    routeMap.put(VOTING_ACTIVITY, AmusementDetailActivity.class);
                    routeMap.put(VOTING_FEED, VoteDetailActivity.class);
                    routeMap.put(LOGIN, LoginActivity.class);
                    routeMap.put(CONVERSATION, ConversationsActivity.class);
                    routeMap.put(SETTING, CommonSetActivity.class);
                    routeMap.put(PUBLISH_AMUSEMENT, AmusementPublishActivity.class);

                    routeMap.put(CLASS_MANAGER, GovClassActivity.class);
                    routeMap.put(POINT_CARD, PointCardActivity.class);
                    routeMap.put(YK_COURSE, CloudCourseActivity.class);
                    routeMap.put(YK_COURSE_LIST, MoreCourseActivity.class);
                    routeMap.put(CLASS_MOMENT, ClassFeedActivity.class);
                    routeMap.put(NEWS_COLLECTION_LIST, NewsCollectActivity.class);
                    routeMap.put(HOT_NEWS_LIST, TopNewsRankingActivity.class);
                    routeMap.put(MY_POST, MyGrowRecordActivity.class);
                }
            }
        }
        return instance;
    }

    public void openUrl(Context context, String url) {
        // A requestCode of -1 makes routeUrl use plain startActivity.
        routeUrl(context, url, -1);
    }

    public void openMessageUrl(Context context, ExtraParams extraParams) {
        openUrl(context, extraParams.getUrl());
    }

    public void openMessageUrlForResult(Activity activity, ExtraParams extraParams, int requestCode) {
        // The result-returning variants pass the caller's requestCode; a non-negative code
        // together with an Activity leads to startActivityForResult.
        routeUrl(activity, extraParams.getUrl(), requestCode);
    }

    public void openUrlForResult(Activity activity, String url, int requestCode) {
        routeUrl(activity, url, requestCode);
    }

    private void routeUrl(Context context, String url, int requestCode) {
        // An empty url or a null context does nothing, with no toast or fallback.
        if (CollectionUtils.isEmpty((CharSequence) url) || context == null) {
            return;
        }

        ParsedUrl parsedUrl = parseUrl(url);

        if (parsedUrl != null) {
            String scheme = parsedUrl.uri.getScheme();
            if (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) {
                // Without an Activity context, or with a negative requestCode, the page starts
                // without a result.
                if (requestCode < 0 || !(context instanceof Activity)) {
                    // The original, untrimmed url is handed over, not the parsed URI.
                    WebActivity.startWebActivity(context, url);
                } else {
                    WebActivity.startWebActivityForResult((Activity) context, url, requestCode);
                }
                return;
            }

            Class<?> routeClass = null;
            String routeName = parsedUrl.uri.getAuthority();
            if (routeName != null) {
                routeClass = routeMap.get(routeName);
            }
            if ((SCHEME_YXY.equals(scheme) || appScheme.equals(scheme)) && routeClass != null) {
                Intent intent = new Intent(context, routeClass);
                // Every extra is a String, so target activities that read numbers must parse them.
                for (Map.Entry<String, String> entry : parsedUrl.params.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }

                if (requestCode < 0 || !(context instanceof Activity)) {
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
                // badgeKey is split at its last dot: "a.b.c" clears badge "c" with extra "a.b",
                // while a value with no dot clears the whole value with extra "". This runs after
                // the activity is started.
                if (parsedUrl.params.containsKey(BADGE_KEY)) {
                    String badge = parsedUrl.params.get(BADGE_KEY);
                    String extra = "";
                    if (badge.contains(".")) {
                        extra = badge.substring(0, badge.lastIndexOf("."));
                        badge = badge.substring(badge.lastIndexOf(".") + 1, badge.length());
                    }
                    CountHelper.clearCount(badge, extra);
                }
                return;
            }
        }

        // Reached when parsing failed, the scheme is unknown, or the scheme is yxy or the app
        // scheme but the route is not registered.
        Logger.debug("非法url跳转:" + url);
        ToastUtils.show("非法url跳转:"+url);
        // From the splash screen the user is sent on to the main activity with 0 instead of to the
        // incompatibility page.
        if (context instanceof SplashScreenActivity) {
            ActivityNavigator.openMainActivity(context,0);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, PluginIncompatibleActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * This is a non-static inner class, so instances are created only through a UrlRouter
     * instance, as parseUrl does.
     */
    public class ParsedUrl {
        public URI uri;
        public Map<String, String> params = new HashMap<>();
    }

    public ParsedUrl parseUrl(String url) {
        // URI.create throws IllegalArgumentException on malformed input such as unescaped spaces;
        // the exception is printed and null is returned, as for empty input.
        if (CollectionUtils.isNotEmpty(url)) {
            try {
                ParsedUrl parsedUrl = new ParsedUrl();
                parsedUrl.uri = URI.create(url.trim());
                if (parsedUrl.uri != null) {
                    parsedUrl.params = parseQuery(parsedUrl.uri.getQuery());
                    return parsedUrl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public long getCategoryId(String url) {
        ParsedUrl parsedUrl = parseUrl(url);
        // Returns 0 only when the url cannot be parsed; a parsed url without a numeric categoryId
        // makes Long.parseLong throw NumberFormatException.
        return parsedUrl != null ? Long.parseLong(parsedUrl.params.get("categoryId")) : 0l;
    }

    private Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap();
        // A null or empty query yields an empty map, so params is never null.
        if (CollectionUtils.isNotEmpty(rawQuery)) {
            // Pairs are split on & and =: "a=1&b" keeps a and logs b, "a=" also logs because split
            // drops the trailing empty part, and "a=1=2" keeps only "1". A repeated key keeps its
            // last value.
            String[] parts = rawQuery.split("&");
            for (String part : parts) {
                String[] kv = part.split("=");
                if (kv.length == 1) {
                    Logger.e("error query:" + rawQuery);
                } else {

                    params.put(decodeParam(kv[0]), decodeParam(kv[1]));

                }
            }
        }
        return params;

    }

    private String decodeParam(String param) {
        // Decoding turns + into a space; a malformed % escape makes URLDecoder throw, and the
        // parameter becomes an empty string.
        String decodedParam = "";
        try {
            decodedParam = URLDecoder.decode(param, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedParam;
    }

    /**
     * True only for the exact lower-case scheme http; https and upper-case forms return false, as
     * does anything URI.create rejects.
     */
    public static boolean isHttpUrl(String url) {
        if (CollectionUtils.isNotEmpty(url)) {
            try {
                URI uri = URI.create(url.trim());
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (SCHEME_HTTP.equals(scheme)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True only for the exact lower-case scheme https.
     */
    public static boolean isHttpsUrl(String url) {
        if (CollectionUtils.isNotEmpty(url)) {
            try {
                URI uri = URI.create(url.trim());
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (SCHEME_HTTPS.equals(scheme)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Uses the same scheme test as routeUrl, but does not check that the route is registered.
     */
    public static boolean isAppUrl(String url) {
        if (CollectionUtils.isNotEmpty(url)) {
            try {
                URI uri = URI.create(url.trim());
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (SCHEME_YXY.equals(scheme) || appScheme.equals(scheme)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean hasKnownScheme(String url) {
        // This is a substring test anywhere in the string, not a prefix check, so text with a link
        // inside it also counts.
        return url.contains(SCHEME_YXY + "://") || url.contains(UrlRouter.appScheme + "://") || url.contains(SCHEME_HTTP + "://") || url.contains(SCHEME_HTTPS + "://");
    }

    public static String stripQuery(String url) {
        // Cuts at the first '?': "newsList?id=1" becomes "newsList".
        if (url.contains("?")) {
            return url.substring(0, url.indexOf("?"));
        }
        return url;
    }

    public static boolean isRegisteredRoute(String url) {
        // Fills the route table if nothing has registered it yet.
        if (routeMap.isEmpty()) {
            getInstance();
        }
        url = stripQuery(url);
        return routeMap.containsKey(url);
    }

}
