/*
 * Stand-in for the app's backend: the seed data of the stand-in server (seed.json next to this
 * file) and its loader. Thrift types are read straight from the JSON; "{base}" in the file stands
 * for the server's own address, so image URLs point at the files the server hands out.
 */
package standin.server;

import com.google.gson.Gson;
import com.qualatec.thrift.cloudcampus.Amusement;
import com.qualatec.thrift.cloudcampus.Audio;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.CreditOperation;
import com.qualatec.thrift.cloudcampus.GetAppConfigRsp;
import com.qualatec.thrift.cloudcampus.GradeLevel;
import com.qualatec.thrift.cloudcampus.HeadlineGroup;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.SystemNotice;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.cloudcampus.YKCourseInfo;
import com.qualatec.thrift.common.CheckVersionUpdateRsp;
import com.qualatec.thrift.common.Gender;
import com.qualatec.thrift.homeworkcheck.LearningAnalysis;
import com.qualatec.thrift.homeworkcheck.SubjectInfo;
import com.qualatec.thrift.homeworkcheck.TeacherInfo;
import com.qualatec.thrift.openReg.SchoolLesson;
import com.qualatec.thrift.plugin.CourseModule;
import com.qualatec.thrift.plugin.Plugin;
import com.qualatec.thrift.splashscreen.SplashInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Seed {
    static class School {
        long schoolId;
        String name;
        int areaId;
    }

    /** A province (parentId 0), a city or a district. */
    static class Area {
        int areaId;
        String name;
        int parentId;
    }

    /** A section of the home board: its type ("top" heads the board), title and plugin names. */
    static class Board {
        String type;
        String title;
        List<String> plugins;
    }

    static class SchoolClass {
        long classId;
        String className;
        GradeLevel gradeLevel;
        long gradeId;
    }

    /** A login account; one account can hold several users (roles). */
    static class Account {
        long accountId;
        String accountName;
        String password;
        String mobilePhone;
        /** The account name the user set (ModifyUserInfo CustomId): it logs in too, also where the phone names the account. */
        String customId;
        List<User> users;
    }

    static class User {
        long userId;
        UserRole role;
        String nickName;
        Gender gender;
        String avatarURL;
        String birthday;
        String studentNumber;
        String seatName;
        /** A parent's child. */
        long childId;
        List<Long> classIds;
    }

    /** A cloud course module of a category, with its courses. */
    static class YkModule {
        long moduleId;
        long categoryId;
        String title;
        String optString;
        int style;
        List<YKCourseInfo> courses;
    }

    /** A user's study centre: the titles of the user's courses, views and minutes studied. */
    static class Learner {
        List<String> courses;
        int views;
        int minutes;
    }

    /**
     * A class notice (type 1: to classes) or a school notice (type 2: to classes and the users
     * named); postTime in seconds, later than now while it waits to be sent.
     */
    static class Notice {
        long noticeId;
        int type;
        long authorId;
        String content;
        List<String> photoURLs;
        List<Long> classIds;
        List<Long> receiverIds;
        String scopeInfo;
        boolean needConfirm;
        long postTime;
        List<Long> confirmed;
        List<Long> viewed;
    }

    /** Homework a teacher set for classes; createTime in milliseconds. */
    static class Homework {
        long homeworkId;
        long authorId;
        String content;
        List<String> photoURLs;
        List<Long> classIds;
        boolean needConfirm;
        long createTime;
        List<Long> confirmed;
        List<Long> viewed;
    }

    /**
     * The homework check service (paid): its consultation number, its buy page, the subjects and
     * checking teachers, the work users sent to be checked and the learning analyses made for them.
     */
    static class ReviewService {
        long huoyanId;
        String buyURL;
        List<SubjectInfo> subjects;
        List<ReviewTeacher> teachers;
        List<Review> reviews;
        List<Analysis> analyses;
    }

    static class ReviewTeacher {
        TeacherInfo info;
        String introduction;
    }

    /** A user's work sent to be checked, and its pages as checked. */
    static class Review {
        long userId;
        com.qualatec.thrift.homeworkcheck.Homework homework;
        List<String> papers;
    }

    static class Analysis {
        long userId;
        LearningAnalysis analysis;
        String content;
    }

    /** Behaviour marks a teacher recorded for a student: value marks of a type (1 good, 2 bad). */
    static class Record {
        long studentId;
        long classId;
        long teacherId;
        byte subjectId;
        byte type;
        int value;
        long time;
    }

    /** A class feed post (to an activity when actId is set), with its comments and likes. */
    static class FeedSeed {
        long feedId;
        long userId;
        List<Long> classIds;
        /** Seen by the whole school, not only its classes. */
        boolean school;
        long createTime;
        String text;
        List<String> photoList;
        Audio audio;
        long actId;
        List<CommentSeed> comments = new ArrayList<>();
        List<Long> likedBy = new ArrayList<>();
    }

    static class CommentSeed {
        long userId;
        String text;
    }

    /** An activity: what the server keeps, its author and its classes. */
    static class AmusementSeed {
        Amusement amusement;
        long userId;
        List<Long> classIds;
    }

    School school;
    /** Schools that only the school search finds: no seed user is in them. */
    List<School> otherSchools;
    List<Area> areas;
    /** Grade names by grade id. */
    Map<Long, String> grades;
    List<SchoolLesson> lessons;
    /** The home board's plugins by name, and each role's board. */
    Map<String, Plugin> plugins;
    Map<UserRole, List<Board>> pluginBoards;
    List<SchoolClass> classes;
    List<Account> accounts;
    List<SplashInfo> splashList;
    Plugin headlineCategory;
    List<Plugin> newsCategories;
    /** News by category id (the categoryId in a category's jumpUrl). */
    Map<Long, List<News>> news;
    /** Headline groups without their news: the server fills each from the news it holds. */
    List<HeadlineGroup> headlineGroups;
    /** A news item's page: "%d" stands for its id. */
    String newsPage;
    /** The lesson tab's modules, the cloud course modules, and each user's study centre by user id. */
    List<CourseModule> lessonModules;
    List<YkModule> ykModules;
    Map<Long, Learner> ykLearners;
    /** Banners by banner type. */
    Map<Long, List<Banner>> banners;
    GetAppConfigRsp appConfig;
    SystemNotice systemNotice;
    CheckVersionUpdateRsp version;
    /** Given for each class of a user. */
    PerformanceReportConfig performanceConfig;
    List<Notice> notices;
    List<Homework> homework;
    ReviewService homeworkReview;
    /** The buy page of the paid class services (homework, notices, behaviour reports) for users who have not paid. */
    String privilegeBuyURL;
    List<Record> performanceRecords;
    long eventIgnoreMs;
    /** The me tab's plugins (names in plugins) of each role. */
    Map<UserRole, List<String>> profilePlugins;
    /** Each user's credit history by user id, newest first. */
    Map<Long, List<CreditOperation>> credits;
    /** What a post under a count's newKey earns its author. */
    Map<String, CreditOperation> creditRules;
    /** Credits for one yuan, and the web page of the exchange. */
    long exchangeScale;
    String exchangeSiteUrl;
    List<FeedSeed> feeds;
    List<AmusementSeed> amusements;

    static Seed load(Path file, String base) throws IOException {
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base);
        return new Gson().fromJson(json, Seed.class);
    }
}
