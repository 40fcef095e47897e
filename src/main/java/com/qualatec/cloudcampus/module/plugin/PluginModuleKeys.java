/*
 * Holds the string keys that name app modules, such as main, news, feed, homework and
 * conversation, as public constants. Callers then compare against one shared spelling.
 */
package com.qualatec.cloudcampus.module.plugin;

public class PluginModuleKeys {
    public static final String MAIN = "main";
    public static final String SNS = "sns";
    public static final String NEWS = "news";
    public static final String NEW_NEWS = "newNews";
    public static final String ENTER = "enter";
    public static final String FEED = "feed";
    public static final String NEW_FEED = "newFeed";
    public static final String NEW_MY_FEED = "newMyFeed";
    public static final String AMUSEMENT = "amusement";
    /**
     * Joins two keys with a dot, giving "amusement.enter". As a compile-time constant it can also
     * serve as a switch case label.
     */
    public static final String AMUSEMENT_ENTER = AMUSEMENT + "." + ENTER;
    public static final String LESSON = "lesson";
    public static final String PROFILE = "profile";
    public static final String APP = "app";
    public static final String CONFIG = "config";
    public static final String UPDATE = "update";
    public static final String HOMEWORK = "homework";
    public static final String BEHAVIOR = "behavior";
    public static final String NOTICE = "notice";
    /**
     * The values differ from the constant names in form, for example ADDRESS_BOOK is
     * "addressbook". Use the constant instead of retyping the string, since string matching is
     * case-sensitive.
     */
    public static final String HOMEWORK_COUNT = "homeworkCount";
    public static final String BEHAVIOR_COUNT = "behaviorCount";
    public static final String CONVERSATION = "conversation";
    public static final String GROUP_CHAT = "groupChat";
    public static final String ADDRESS_BOOK = "addressbook";
    public static final String ZYJC_MODULE = "zyjc";
    public static final String XQFX_MODULE = "xqfx";

}
