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
import com.qualatec.thrift.cloudcampus.GetAppConfigRsp;
import com.qualatec.thrift.cloudcampus.GradeLevel;
import com.qualatec.thrift.cloudcampus.HeadlineGroup;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.SystemNotice;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CheckVersionUpdateRsp;
import com.qualatec.thrift.common.Gender;
import com.qualatec.thrift.openReg.SchoolLesson;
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
        List<Long> classIds;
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
    /** Banners by banner type. */
    Map<Long, List<Banner>> banners;
    GetAppConfigRsp appConfig;
    SystemNotice systemNotice;
    CheckVersionUpdateRsp version;
    /** Given for each class of a user. */
    PerformanceReportConfig performanceConfig;
    long eventIgnoreMs;
    List<FeedSeed> feeds;
    List<AmusementSeed> amusements;

    static Seed load(Path file, String base) throws IOException {
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base);
        return new Gson().fromJson(json, Seed.class);
    }
}
