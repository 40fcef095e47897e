/*
 * Lists the analytics events sent to the Umeng SDK, each constant carrying the event ID string
 * that the SDK receives. Callers can fire a bare count with reportEvent, or a count tagged with
 * one "type" value with reportEventWithType. They can also chain addParam and setDuration on a
 * constant and then call report, which picks one of four SDK calls depending on whether parameters
 * or a duration are set. Each constant is one shared instance, so parameters and durations set on
 * it stay attached for every later report() on that constant.
 */
package com.qualatec.cloudcampus.module.report;

import com.qualatec.appframework.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import timber.log.Timber;

public enum UmengEvent {

    /**
     * The string in parentheses is the only identifier the SDK receives. Renaming a constant
     * leaves the reported ID unchanged, while changing the string makes the SDK see a different
     * event. Two constants given the same string could not be told apart in the data.
     */
    FORGET_PASSWD("10000_01"),//  忘记密码

    MODIFY_PASSWD_OK("10100_01"),//修改密码页面
    MODIFY_PASSWD_INGORE("10100_02"),// 修改密码页面

    SET_PICTURE("10101_01"),// //设置头像
    SET_PICTURE_INGORE("10101_02"),// //设置头像

    MESSAGE_PAGE_ADD("20000_01"),// //消息页面 + 号
    MESSAGE_PAGE_HOMEWORK("20000_02"),// //消息页面 作业
    MESSAGE_PAGE_NOTICE("20000_03"),// //消息页面 通知
    MESSAGE_PAGE_DAILY("20000_04"),// //消息页面 每日表现
    MESSAGE_PAGE_SCORE("20000_05"), //消息页面 成绩
    MESSAGE_PAGE_GROUP_CHAT("20000_06"),

    MESSAGE_PAGE_PUBLIC_HOMEWORK("20100_01"), // 老师端发布作业页面
    MESSAGE_PAGE_PUBLIC_NOTICE("20100_02"), // 老师端发布通知页面
    MESSAGE_PAGE_RECORD_DAILY("20100_03"), // 老师端发布每日表现页面

    PREVIEW_WORK_FOR_PARENT_DOWN("20200_02"),

    PREVIEW_WORK_FOR_TEACHER_PUBLISH_HOMEWORK("20300_01"),
    PREVIEW_WORK_FOR_TEACHER_GET_FEEDBACK("20300_03"), // 老师已公布反馈结果

    PREVIEW_DAYLIY_INFO_FOR_TEACHER("20600_01"), // 老师已填写、预览、提交每日表现 数值上报

    PREVIEW_DAYLIY_INFO_SUBMIT("20600_02"),

    PREVIEW_SCORE_DETAIL("20800_01"), // 教师端发布成绩页面

    PREVIEW_NOTICE_TEACHER("21000_01"), // 教师端预览通知


    INTO_PUBLISH_FEED("30000_01"), // 进入发文

    MINE_PAGE_ITEM_INFO("40000_01"), // 我的个人信息

    MINE_PAGE_ITEM_RECORD_ALBUN("40000_02"), // 我的成长影集

    MINE_PAGE_ITEM_COMMONSET("40000_03"), // 我的通用设置

    MINE_PAGE_ITEM_FEEDBACK("40000_04"), // 我的意见反馈

    MINE_PAGE_ITEM_ABOUT_US("40000_05"), // 我的关于云校

    MINE_PAGE_ITEM_ADDRESS("40000_06"), // 我的通讯录

    RECORD_GROW_ALBUM_LIST("40200_01"), // 成长手册列表

    COMMON_SETTING_CHANGE_PASSWD("40300_01"), // 通用设置更改密码

    COMMON_SETTING_CLEAR_CACHE("40300_02"), // 通用设置清除缓存

    COMMON_SETTING_CHECK_NEW_VERSION("40300_03"), // 通用设置检测升级

    PREVIEW_WORK_FOR_BACK("20301_01"), // 老师备注作业

    PREVIEW_DAILY_PAGE("20500_01"),     // 老师预览每日表现条目

    PREVIEW_SCORE_REPORT("20801_01"),    // 老师预览成绩单

    PREVIEW_NOTICE_PARENT("20900_01"), // 家长预览通知条目

    AMUSEMENT_LIST("30200_01"), // 校园趣闻

    ABOUT_YXY("40500_01"), // 关于云校页面点击进入

    DETAIL_PAGE_SEND_MESSAGE("50000_01"), //通讯录详情页面发送消息

    DETAIL_PAGE_CALL_PHONE("50000_02"), //通讯录详情页面打电话

    DETAIL_PAGE_ALBUM("50000_03"), //通讯录详情页面进入相册

    ADDRESS_PAGE_RECENTLY_CALL("50000_04"), //通讯录最近联系人

    GROUP_PAGE_START_GROUP_INFO("60000_01"),//群聊信息

    /**
     * LoginReporter.reportSuccess sets a duration on this constant before calling report(), so it
     * goes out through onEventValue with the login time as its value.
     */
    LOGIN_REPORT("login_time"), // 登录

    LESSON_TEACHER_SOLVE_PERPLEX("70000_01"), // 老师疑问解答

    MINE_PAGE_AMUSEMENT_WALL("40000_07"),    // 校园趣闻墙
    MINE_PAGE_FLOWER_GARDEN("40000_08"),     // 鲜花园地
    MINE_PAGE_SWITCH_USER("40000_09"),       // 切换儿女
    MINE_PAGE_INVITE("40000_10"),            // 我的邀请

    GROW_RECORD_PAGE_CAMERA("40200_02"), // 成长相册拍照

    HOMEWORK_UNREADER_NOTICE("20300_04"), // 未读作业点击

    NOTICE_UNREADER_NOTICE("20400_01"), // 未读通知点击


    CLASS_AMUSEMENT_BANNER("30000_04"), // 校园趣闻Banner点击

    USER_DETAIL_CHANGE_AVATAR("40100_01"),  // 更换头像
    USER_DETAIL_PHONU_NUMBER("40100_02"),   // 修改手机号码
    USER_DETAIL_CLASS_INFO("40100_03"),
    USER_DETAIL_QUITE("40100_04"),   // 退出登录

    CLASS_AMUSEMENT_LIST_ITEM("40700_01"),    // Item点击

    CHAT_PAGE_AVATAR("20000_08"),   // 头像item点击
    CLASS_FEED_AVATAR("30000_05"),   // 头像item点击
    ADDRESS_ITEM_AVATAR("80000_01"), // 通讯录头像点击

    /**
     * 反馈通知事件
     */

    NOTICE_FEED_BACK("20400_02"),    // 通知条目点击
    NOTICE_FEED_SURE("20400_03"),    // 通知条目点击
    NOTICE_FEED_TEACHER_SURE("20400_04"),    // 老师点击提交反馈按钮

    /**
     * 云校
     */
    MAIN_PLUGIN_ITEM("h5plugin"), //点击 item

    /**
     * From here on, the IDs are descriptive words rather than the numbered form above. Both kinds
     * pass through the same methods and are sent exactly as written.
     */
    NEWS_HOME_ENTRANCE("feed_newsEnter"), // 新闻入口
    AMUSEMENT_ENTRANCE("feed_amusementEnter"), // 趣闻入口


    AMUSEMENT_LIST_COUNT_CLICKED("amusement_list_count_clicked"),//趣闻统计
    AMUSEMENT_DETAIL_STATIC_PAGE_ITEM_CLICKED("amusement_detail_static_page_item_clicked"),//趣闻点赞
    AMUSEMENT_DETAIL_PAGE_NEWBTN_CLICKED("amusement_detail_page_newBtn_clicked"),//趣闻评论最新
    AMUSEMENT_DETAIL_PAGE_HOTBTN_CLICKED("amusement_detail_page_hotBtn_clicked"),//趣闻评论最热
    AMUSEMENT_DETAIL_PAGE_RANGEBTN_CLICKED("amusement_detail_page_rangeBtn_clicked"),//趣闻评论范围
    AMUSEMENT_DETAIL_PAGE_SHAREBTN_CLICKED("amusement_detail_page_shareBtn_clicked"),//趣闻详情页分享按钮
    AMUSEMENT_DETAIL_PAGE_SHARE_ITEM_CLICKED("amusement_detail_page_share_item_clicked"),//趣闻详情页分享类型
    NEWS_PAGE_COLLECTION_BTN_CLICKED("news_page_collection_btn_clicked"), //新闻收藏夹
    NEWS_PAGE_ARTICLE_CLICKED("news_page_article_clicked"),//新闻文章
    NEWS_PAGE_ASKBTN_CLICKED("news_page_askBtn_clicked"), //新闻我的问答
    NEWS_COLLECTION_PAGE_ARTICLE_CLICKED("news_collection_page_article_clicked"),
    NEWS_COLLECTION_PAGE_CALCEL_CLICKED("news_collection_page_calcel_clicked"),//取消收藏按钮
    NEWS_DETAIL_PAGE_COLLECTIONBTN_CLICKED("news_detail_page_collectionBtn_clicked"),//头条未收藏状态点击收藏按钮
    NEWS_DETAIL_PAGE_SHAREBTN_CLICKED("news_detail_page_shareBtn_clicked"),//头条详情页分享按钮
    NEWS_DETAIL_PAGE_SHARE_ITEM_CLICKED("news_detail_page_share_item_clicked"),//头条详情页分享类型
    NEWS_DETAIL_PAGE_ALLCOMMENTBTN_CLICKED("news_detail_page_allCommentBtn_clicked"),
    NEWS_ALL_COMMENT_PAGE_NEWBTN_CLICKED("news_all_comment_page_newBtn_clicked"),//头条评论最新
    NEWS_ALL_COMMENT_PAGE_HOTBTN_CLICKED("news_all_comment_page_hotBtn_clicked"),//头条评论最热
    NEWS_ASK_PAGE_CONFIRMBTN_CLICKED("news_ask_page_confirmBtn_clicked"),
    NOTIFICATION_PUSH_CLICKED("notification_push_clicked"),
    PLUGIN_INCOMPATIBLE("plugin_incompatible"),

    TOPICS_ITEM_CLICKED("topics_item_clicked"),//话题点击统计

    ENTER_AMUSEMENT_DETAIL("enter_amusement_detail"),//进入校园趣闻详情页次数，耗时
    ENTER_NEWS_DETAIL("enter_news_detail"),//进入新闻详情页次数，耗时
    NEWS_DETAIL_OPEN_TIME("news_detail_open_time"),//点击新闻条目之后到进入详情页面的耗时
    ENTER_HOMEWORK_CHECK_RECORD("enter_homework_check_record"),//进入详情页统计

    AMUSEMENT_LIST_MORE_CLICKED("amusement_list_more_clicked"),//载入更多

    AMUSEMENT_LIST_PUBLISH_CLICKED("amusement_list_publish_clicked"),//列表发布

    AMUSEMENT_LIST_DIALOG_CHECK_CLICKED("amusement_list_dialog_check_clicked"),//列表对话框查看

    AMUSEMENT_LIST_DIALOG_PUBLISH_CLICKED("amusement_list_dialog_publish_clicked"),//列表对话框发布

    AMUSEMENT_PUBLISH_ACTIVITY_OPENED("amusement_publish_activity_opened"),//发布页面打开

    AMUSEMENT_PUBLISH_ACTIVITY_PUBLISH_CLICKED("amusement_publish_activity_publish_clicked"),//发布页面的发布按钮

    AMUSEMENT_PUBLISH_SUCCESS_AND_INVITE("amusement_publish_success_and_invite"),//成功发布之后转到邀请页面

    AMUSEMENT_PUBLISH_SUCCESS_AND_NO_INVITE("amusement_publish_success_and_no_invite"),//成功发布之后回到趣闻列表

    AMUSEMENT_DETAIL_MORE_CLICKED("amusement_detail_more_clicked"),//详情更多按钮

    AMUSEMENT_DETAIL_MORE_EDIT("amusement_detail_more_edit"),//详情更多修改按钮

    AMUSEMENT_DETAIL_MORE_DELETE("amusement_detail_more_delete"),//详情更多删除按钮

    AMUSEMENT_CAMERA_PUBLISH("amusement_camera_publish"),//拍照发布按钮

    CLASS_BANNER_CLICKED("class_banner_clicked"),//云校班级页面顶部

    LESSON_BANNER_CLICKED("lesson_banner_clicked"),//云校课堂页面顶部

    SCHOOL_BACKGROUND_CHANGE("school_background_change"),//换个背景



    /*老师端*/
    PERFORMANCESTATISTIC_DETAILBTNEVENT("performanceStatistic_detailBtnEvent"),//成绩统计
    HOMEWORKSTATISTIC_DETAILBTNEVENT("homeworkStatistic_detailBtnEvent"),//提交情况
    USERPROFILE_ACCOUNT_CHANGE("userprofile_account_change"),
    USERPROFILE_BINDPHONE("userprofile_bindphone"),
    USERPROFILE_BINDPHONE_SURE("userprofile_bindphone_sure"),
    USERPROFILE_GENDER_CHANGE("userprofile_gender_change"),

    //我的花园
    GARDEN_SHCOOLMANAGER_LIST_RULE("garden_shcoolmanager_list_rule"),//我的花园 规则
    GARDEN_EXCHANGE("garden_exchange"),//兑换物品
    GARDEN_HELP("garden_help"),//我的花园 帮助
    GARDEN_LEARDER_MINE("garden_learder_mine"), //我的花园 我的排名
    MINE_DYNAMIC_PLUGIN_ITEM("mine_dynamic_plugin_item"),   //我的插件统计点击
    INVATE_PLATFORM("invate_platform"),//邀请平台统计

    //宝宝动态
    ALBUM_MESSAGE_BTN("album_message_btn"),          //宝宝动态消息按钮
    ALBUM_MESSAGE_CLEAR("album_message_clear"),      //宝宝动态清除信息

    //老师端
    HOMEWORK_PAGE_MANAGER_CLASSCOUNT_BTN("homework_page_manager_classCount_btn"),
    HOMEWORK_PAGE_MANAGER_TEACHERCOUNT_BTN("homework_page_manager_teacherCount_btn"),
    HOMEWORK_PAGE_MANAGER_HOMEWORKCOUNT_BTN("homework_page_manager_homeworkCount_btn"),
    BEHAVIOUR_PAGE_MANAGER_CLASSCOUNT_BTN("behaviour_page_manager_classCount_btn"),
    BEHAVIOUR_PAGE_MANAGER_TEACHERCOUNT_BTN("behaviour_page_manager_teacherCount_btn"),

    AMUSEMENT_DETAIL_OPEN_TIME("amusement_detail_open_time"),   //趣闻详情页加载耗时

    //新消息
    SESSIONLIST_ITEM_TOUCHED("sessionList_item_touched"),   //会话列表统计点击

    //投票
    VOTEACTIVITYDETAIL_JOIN_BTN("voteActivityDetail_join_btn"),
    VOTEACTIVITYDDETAIL_LISTSWITCH_BTN("voteActivityDdetail_listSwitch_btn"),
    VOTEACTIVITYDDETAIL_AUDIOPLAY_BTN("voteActivityDdetail_audioPlay_btn"),
    VOTEACTIVITYDETAIL_FEED_CLICKED("voteActivityDetail_feed_clicked"),
    VOTEACTIVITYDETAIL_MYDETAIL_BTN("voteActivityDetail_myDetail_btn"),
    VOTEACTIVITYDETAIL_INVITE_BTN("voteActivityDetail_invite_btn"),
    VOTEACTIVITYDETAIL_MYDETAIL_INVITE_BTN("voteActivityDetail_myDetail_invite_btn"),

    SENDNOTICE_PAGE_TIMER_BTN("sendNotice_page_timer_btn"),             //定时发布点击
    SENDNOTICE_PAGE_TIMESELECTEDDONE_BTN("sendNotice_page_timeSelectedDone_btn"),       //定时发布时间选择完成

    NOTICE_PAGE_PRE_RELEASELIST_BTN("notice_page_pre_releaseList_btn"),             //通知预览页面

    NOTICE_PRE_LIST_PAGE_DELETE_BTN("notice_pre_list_page_delete_btn"),             //预览列表删除事件

    USERDETAIL_PAGE_SETBIRTHDAY_BTN("userDetail_page_setBirthday_btn"),             //用户详情页面生日选择
    USERDETAIL_PAGE_SETBIRTHDAYDONE_BTN("userDetail_page_setBirthdayDone_btn"),     //用户详情页面生日完成设置

    NEWSDETAIL_PAGE_BOTTOMSHARE_BTN("newsDetail_page_bottomShare_btn"),       //头条详情页面点击分享按钮
    NEWSDETAIL_PAGE_LIKE_BTN("newsDetail_page_like_btn"),                   //头条详情页面点击喜欢按钮

    PUSH_RECEIVER_NOTIFICATION_COLLECTION("push_receiver_notification_collection"),     //推送接收常规通知消息接收

    SPLASH_CLICK_EVENT("splash_click_event"),   //闪屏

    ACTIVITYDETAIL_SUMMARY_AUDIO_BTN("activityDetail_summary_audio_btn"),   //活动回顾点击语音播放

    //自定义推送的统计
    PUSH_OF_NOTIFY_RECEIVED("push_of_notify_received"),
    PUSH_OF_NOTIFY_CLICKED("push_of_notify_clicked"),

    CLASS_SHOWCLASS("class_showclass"),     //切换方式
    CLASS_SHOWSCHOOL("class_showschool"),   //切换方式

    CLASS_ACTIVITY_CLICKED("class_activity_clicked"),       //班级页面活动点击

    CLASS_PARENTSCIRCLE("class_parentsCircle"),     // 家长圈入口点击
    PARENTSCIRCLE_ITEMS("parentsCircle_items"),     //家长圈item点击
    ISSUE_SCOPE_CLICKED("issue_scope_clicked"),     // 发言条目选择点击
    PARENTSCIRCLE_BANNER_CLICKED("parentsCircle_banner_clicked"),       //家长圈banner点击

    //发现页面
    SOCIAL_PAGE_SUB_ENTRIES("social_page_sub_entries"), //发现item点击

    SOCIAL_PAGE_URL_ENTRIES("social_page_url_entries"), //地址类item
    STUDY_PAGE_URL_ENTRIES("study_page_url_entries"), //地址类item
    STUDY_PAGE_YK_ENTRIES("study_page_yk_entries"); //依课item，传id

    /**
     * An empty declaration after the constant list; Java accepts it, and it has no effect.
     */
    ;
    /**
     * ------------------ Enum 通用方法实现 ----------------------
     */

    private HashMap params;
    /**
     * -1 means "no duration". report() treats any value of 0 or more as a duration, so 0 ms is
     * still sent as a value event.
     */
    private int duration;
    /**
     * Set once in the constructor; it is the only text passed to the SDK as the event ID.
     */
    private String eventName;

    /**
     * Each constant starts with an empty parameter map and a duration of -1, so report() on an
     * untouched constant sends a plain count. The map is created once per constant when the enum
     * is initialised, not once per report.
     */
    private UmengEvent(String eventName) {
        params = new HashMap<String, String>();
        duration = -1;
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return eventName;
    }

    /**
     * Sends a bare count and ignores any parameters or duration stored on the constant, unlike
     * report().
     */
    public void reportEvent() {
        Timber.d("umeng 计数事件:" + eventName);
        MobclickAgent.onEvent(BaseApplication.getContext(), eventName);
    }

    /**
     * Builds a fresh one-entry map under the key "type" for this call only, so nothing is stored
     * on the shared constant, and the stored params are not included. A null type goes into that
     * map as a null value.
     */
    public void reportEventWithType(String type){
        Timber.d("umeng 计数事件:" + eventName + " with:" + type);
        HashMap<String, String> map = new HashMap<>();
        map.put("type",type);
        MobclickAgent.onEvent(BaseApplication.getContext(), eventName,map);
    }

    /**
     * Changes the shared constant and returns it for chaining. Reusing a tag overwrites its
     * earlier value, and nothing in this enum removes entries, so they travel with every later
     * report() of this constant from any caller.
     */
    public UmengEvent addParam(String tag, String value) {
        params.put(tag, value);
        return this;
    }

    /**
     * Stores milliseconds on the shared constant until it is set again. Passing a negative number
     * returns report() to plain counting, since report() only checks whether duration >= 0.
     */
    public UmengEvent setDuration(int ms) {
        this.duration = ms;
        return this;
    }

    /**
     * Picks one of four SDK calls. With no params and no duration it sends a count; with only a
     * duration, onEventValue with a null map; with only params, a count with attributes; with
     * both, onEventValue with the map and the value. Example:
     * LOGIN_REPORT.setDuration(350).report() with no params calls onEventValue(context,
     * "login_time", null, 350).
     */
    public void report() {
        if (params.isEmpty()) {
            if (duration >= 0) {
                MobclickAgent.onEventValue(BaseApplication.getContext(), eventName, null, duration);
                Timber.d("umeng 计算事件:" + eventName + " duration:" + duration);
            } else {
                MobclickAgent.onEvent(BaseApplication.getContext(), eventName);
                Timber.d("umeng 计数事件:" + eventName);
            }
        } else {
            if (duration >= 0) {
                // The shared params map itself is passed, so the SDK gets every entry built up on
                // this constant, not just the ones added by the current caller.
                MobclickAgent.onEventValue(BaseApplication.getContext(), eventName, params, duration);
                Timber.d("umeng 计算事件:" + eventName + " duration:" + duration + " with:" + params);
            } else {
                MobclickAgent.onEvent(BaseApplication.getContext(), eventName, params);
                Timber.d("umeng 计数事件:" + eventName + " with:" + params);
            }
        }
    }

}
