/*
 * Stand-in for the app's backend: the in-memory state of the stand-in server (seeded from
 * seed.json) and its request handlers, one per request name, each reading and answering the
 * fields the app's callers set and read.
 */
package standin.server;

import com.qualatec.thrift.analysis.ReportEvent;
import com.qualatec.thrift.analysis.ReportEventsReq;
import com.qualatec.thrift.analysis.ReportEventsRsp;
import com.qualatec.thrift.cloudcampus.AddressBook;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.CheckConfigUpdateReq;
import com.qualatec.thrift.cloudcampus.CheckConfigUpdateRsp;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.cloudcampus.GetAddressBookReq;
import com.qualatec.thrift.cloudcampus.GetAddressBookRsp;
import com.qualatec.thrift.cloudcampus.GetAppConfigReq;
import com.qualatec.thrift.cloudcampus.GetAppConfigRsp;
import com.qualatec.thrift.cloudcampus.GetBannerListReq;
import com.qualatec.thrift.cloudcampus.GetBannerListRsp;
import com.qualatec.thrift.cloudcampus.GetClassListReq;
import com.qualatec.thrift.cloudcampus.GetClassListRsp;
import com.qualatec.thrift.cloudcampus.GetHeadlineNewsReq;
import com.qualatec.thrift.cloudcampus.GetHeadlineNewsRsp;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigReq;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigRsp;
import com.qualatec.thrift.cloudcampus.GetReceiverListReq;
import com.qualatec.thrift.cloudcampus.GetReceiverListRsp;
import com.qualatec.thrift.cloudcampus.GetSystemNoticeReq;
import com.qualatec.thrift.cloudcampus.GetSystemNoticeRsp;
import com.qualatec.thrift.cloudcampus.GetUserInfoReq;
import com.qualatec.thrift.cloudcampus.GetUserInfoRsp;
import com.qualatec.thrift.cloudcampus.Group;
import com.qualatec.thrift.cloudcampus.GroupV2;
import com.qualatec.thrift.cloudcampus.HeadlineGroup;
import com.qualatec.thrift.cloudcampus.LoginReq;
import com.qualatec.thrift.cloudcampus.LoginRsp;
import com.qualatec.thrift.cloudcampus.Member;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.cloudcampus.Person;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.ReportEventReq;
import com.qualatec.thrift.cloudcampus.ReportEventRsp;
import com.qualatec.thrift.cloudcampus.ReportPushInfoReq;
import com.qualatec.thrift.cloudcampus.ReportPushInfoRsp;
import com.qualatec.thrift.cloudcampus.Student;
import com.qualatec.thrift.cloudcampus.UpdateType;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.cloudcampus.YKCourseInfo;
import com.qualatec.thrift.common.CheckVersionUpdateReq;
import com.qualatec.thrift.common.CheckVersionUpdateRsp;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;
import com.qualatec.thrift.plugin.ClearCountReq;
import com.qualatec.thrift.plugin.ClearCountRsp;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.GetNewsCategoryListReq;
import com.qualatec.thrift.plugin.GetNewsCategoryListRsp;
import com.qualatec.thrift.plugin.SyncCountReq;
import com.qualatec.thrift.plugin.SyncCountRsp;
import com.qualatec.thrift.splashscreen.GetSplashScreenListReq;
import com.qualatec.thrift.splashscreen.GetSplashScreenListRsp;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class Handlers {
    /** News in the hot headline group (style 1), and news on one page of the other groups. */
    static final int HOT_SIZE = 3, PAGE_SIZE = 10;
    /** Red dots the server computes: newKey -> path. */
    static final String NEWS_COUNT = "newNews", CONFIG_COUNT = "config";

    /** A signed-in user, found by the token handed out at login. */
    static class Session {
        final Seed.Account account;
        final Seed.User user;

        Session(Seed.Account account, Seed.User user) {
            this.account = account;
            this.user = user;
        }
    }

    final Seed seed;
    /** The login service, whose passwords a password login checks. */
    LoginService login;
    /** The folder of the files the server hands out by GET. */
    Path files;
    final Map<String, Session> sessions = new HashMap<>();
    /** Once tokens handed out for the login service: token -> user name. */
    final Map<String, String> onceTokens = new HashMap<>();
    /** When each config type last changed, in seconds; CheckConfigUpdate compares the app's times with these. */
    final Map<UpdateType, Long> configTimes = new EnumMap<>(UpdateType.class);
    /** userId -> count newKey -> when the user last cleared it, in milliseconds. */
    final Map<Long, Map<String, Long>> clearTimes = new HashMap<>();
    /** Events the app reported, newest last. */
    final List<ReportEvent> events = new ArrayList<>();
    /** The push client id each user's device reported last, by user id. */
    final Map<Long, String> pushClientIds = new HashMap<>();
    /** What was posted to classes, oldest first: the board's counts and SyncCount count it. */
    final List<Post> posts = new ArrayList<>();
    HomeHandlers home;
    MeHandlers me;
    FeedHandlers feeds;
    AmusementHandlers amusements;
    HomeworkHandlers homework;
    ReviewHandlers review;

    /** Something posted to classes (homework, a notice, a feed post ...) under a count's newKey. */
    static class Post {
        final String newKey;
        final List<Long> classIds;
        final long authorId;
        final long time = System.currentTimeMillis();

        Post(String newKey, Collection<Long> classIds, long authorId) {
            this.newKey = newKey;
            this.classIds = new ArrayList<>(classIds);
            this.authorId = authorId;
        }
    }

    Handlers(Seed seed) {
        this.seed = seed;
        for (UpdateType type : UpdateType.values()) {
            configTimes.put(type, now());
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The paid class services (homework, notices, behaviour reports): 0 for a user a test made paid, else 1, unpaid. */
    int privilegeStatus(Session s) {
        return review.paid.contains(s.user.userId) ? 0 : 1;
    }

    /** The buy page an unpaid user is shown; none for a paid one. */
    String buyUrl(Session s) {
        return privilegeStatus(s) == 1 ? seed.privilegeBuyURL : null;
    }

    void register(Map<String, Handler> map) {
        home = new HomeHandlers(this);
        home.register(map);
        new NewsHandlers(this).register(map);
        new LessonHandlers(this).register(map);
        new NoticeHandlers(this).register(map);
        (homework = new HomeworkHandlers(this)).register(map);
        (review = new ReviewHandlers(this)).register(map);
        new BehaviorHandlers(this).register(map);
        new ChatHandlers(this).register(map);
        (feeds = new FeedHandlers(this)).register(map);
        (amusements = new AmusementHandlers(this)).register(map);
        // last: what the other handlers post from the seed was earned before, and earns nothing now
        (me = new MeHandlers(this)).register(map);
        map.put(LoginReq.class.getSimpleName(), this::login);
        map.put(CheckConfigUpdateReq.class.getSimpleName(), this::checkConfigUpdate);
        map.put(GetAddressBookReq.class.getSimpleName(), this::addressBook);
        map.put(GetPerformanceReportConfigReq.class.getSimpleName(), this::performanceReportConfig);
        map.put(GetClassListReq.class.getSimpleName(), this::classList);
        map.put(GetSplashScreenListReq.class.getSimpleName(), c -> new GetSplashScreenListRsp(seed.splashList));
        map.put(GetReceiverListReq.class.getSimpleName(), this::receiverList);
        map.put(GetUserInfoReq.class.getSimpleName(), this::userInfo);
        map.put(GetAppConfigReq.class.getSimpleName(), this::appConfig);
        map.put(GetSystemNoticeReq.class.getSimpleName(), c -> new GetSystemNoticeRsp(seed.systemNotice));
        map.put(GetBannerListReq.class.getSimpleName(), this::bannerList);
        map.put(GetNewsCategoryListReq.class.getSimpleName(),
                c -> new GetNewsCategoryListRsp(seed.headlineCategory, seed.newsCategories));
        map.put(GetHeadlineNewsReq.class.getSimpleName(), this::headlineNews);
        map.put(SyncCountReq.class.getSimpleName(), this::syncCount);
        map.put(ClearCountReq.class.getSimpleName(), this::clearCount);
        map.put(CheckVersionUpdateReq.class.getSimpleName(), this::version);
        map.put(ReportEventReq.class.getSimpleName(), this::reportEvent);
        map.put(ReportEventsReq.class.getSimpleName(), this::reportEvents);
        map.put(ReportPushInfoReq.class.getSimpleName(), this::reportPushInfo);
    }

    // ---- sessions and login ----

    synchronized String issueOnceToken(String userName) {
        String token = UUID.randomUUID().toString();
        onceTokens.put(token, userName);
        return token;
    }

    /** The signed-in user of a token: null for no token, 2012 for a token the server did not hand out. */
    Session session(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session session = sessions.get(token);
        if (session == null) {
            throw new ApiError(RetCode.RetCode_CheckToken_Error, "token not valid");
        }
        return session;
    }

    Seed.Account account(String userName) {
        for (Seed.Account account : seed.accounts) {
            if (account.accountName.equals(userName) || userName.equals(account.mobilePhone)
                    || userName.equals(account.customId)) {
                return account;
            }
        }
        return null;
    }

    LoginRsp login(Call c) throws Exception {
        LoginReq req = c.read(new LoginReq());
        Seed.Account account = req.getUserName() == null ? null : account(req.getUserName());
        if (account == null || account.users.isEmpty()) {
            throw new ApiError(RetCode.RetCode_User_NotExist, "user does not exist");
        }
        String password = req.getPassword() == null ? "" : req.getPassword();
        if (!password.isEmpty()) {
            // a login by name and password (MD5 as the client hashes it), as after registering
            if (!password.equals(login.password(account))) {
                throw new ApiError(RetCode.RetCode_Pwd_Error, "密码错误");
            }
        } else {
            String owner = req.getSdk_token() == null ? null : onceTokens.remove(req.getSdk_token());
            if (owner == null || account(owner) != account) {
                throw new ApiError(RetCode.RetCode_InvalidAccount, "login token not valid");
            }
        }
        Seed.User user = account.users.get(0);
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(account, user));
        boolean firstLogin = !clearTimes.containsKey(user.userId);
        for (Seed.User u : account.users) {
            Map<String, Long> cleared = clearTimes.computeIfAbsent(u.userId, k -> new HashMap<>());
            cleared.putIfAbsent(NEWS_COUNT, System.currentTimeMillis());
            cleared.putIfAbsent(CONFIG_COUNT, System.currentTimeMillis());
        }
        c.out.setUserId(user.userId);
        c.out.setToken(token);
        LoginRsp rsp = new LoginRsp();
        rsp.setUserInfoList(userInfos(account));
        rsp.setToken(token);
        rsp.setRefresh_token(UUID.randomUUID().toString());
        rsp.setLoginUserId(user.userId);
        rsp.setIsRRT(false);
        rsp.setIsFirstLogin(firstLogin);
        return rsp;
    }

    // ---- config sync ----

    CheckConfigUpdateRsp checkConfigUpdate(Call c) throws Exception {
        CheckConfigUpdateReq req = c.read(new CheckConfigUpdateReq());
        Session s = c.userOrNone();
        List<ConfigStatus> updates = new ArrayList<>();
        if (req.getCheckConfigs() != null) {
            for (ConfigStatus status : req.getCheckConfigs()) {
                UpdateType type = status.getType();
                if (type == null || !applies(type, s)) {
                    continue;
                }
                long serverTime = configTimes.get(type);
                if (serverTime > status.getUpdateTime()) {
                    updates.add(new ConfigStatus(type, serverTime));
                }
            }
        }
        return new CheckConfigUpdateRsp(updates);
    }

    /** The splash list is for everyone, user info for any user, the rest for users in a class and school staff. */
    private boolean applies(UpdateType type, Session s) {
        if (type == UpdateType.UpdateSplashScreen) {
            return true;
        }
        if (s == null) {
            return false;
        }
        return type == UpdateType.UpdateUserInfo || !s.user.classIds.isEmpty() || s.user.role == UserRole.Staff;
    }

    GetAddressBookRsp addressBook(Call c) {
        Session s = c.user();
        List<Group> groups = new ArrayList<>();
        for (Seed.SchoolClass schoolClass : classesOf(s.user)) {
            List<Person> persons = new ArrayList<>();
            for (Seed.User member : members(schoolClass.classId)) {
                if (member.userId != s.user.userId) {
                    persons.add(person(member));
                }
            }
            groups.add(new Group(persons, schoolClass.className));
        }
        if (s.user.role == UserRole.Staff) {
            // school staff, in no class: the school's book, its teachers as the group
            List<Person> teachers = new ArrayList<>();
            for (Seed.User u : teachers()) {
                teachers.add(person(u));
            }
            groups.add(new Group(teachers, seed.school.name));
        }
        return new GetAddressBookRsp(new AddressBook(groups));
    }

    GetPerformanceReportConfigRsp performanceReportConfig(Call c) {
        Session s = c.user();
        Map<Long, PerformanceReportConfig> configs = new HashMap<>();
        for (long classId : s.user.classIds) {
            configs.put(classId, seed.performanceConfig);
        }
        return new GetPerformanceReportConfigRsp(configs);
    }

    GetClassListRsp classList(Call c) {
        Session s = c.user();
        List<ClassInfo> classes = new ArrayList<>();
        for (Seed.SchoolClass schoolClass : classesOf(s.user)) {
            List<Student> students = new ArrayList<>();
            for (Seed.User member : members(schoolClass.classId)) {
                if (member.role == UserRole.Student) {
                    students.add(new Student(member.userId).setStudentName(member.nickName)
                            .setStudentNumber(member.studentNumber).setSeatName(member.seatName).setClassId(schoolClass.classId));
                }
            }
            ClassInfo info = new ClassInfo().setClassId(schoolClass.classId).setClassName(schoolClass.className)
                    .setStudents(students).setStudentCount(students.size()).setGradeId(schoolClass.gradeId);
            if (schoolClass.gradeLevel != null) {
                info.setGradeLevel(schoolClass.gradeLevel);
            }
            classes.add(info);
        }
        return new GetClassListRsp(classes);
    }

    /** The school's teachers. */
    List<Seed.User> teachers() {
        List<Seed.User> teachers = new ArrayList<>();
        for (Seed.Account account : seed.accounts) {
            for (Seed.User u : account.users) {
                if (u.role == UserRole.Teacher) {
                    teachers.add(u);
                }
            }
        }
        return teachers;
    }

    /** Receivers a user can address: the school's teachers, and the school's classes by grade (a class as a whole). */
    GetReceiverListRsp receiverList(Call c) {
        Session s = c.user();
        List<Member> teachers = new ArrayList<>();
        for (Seed.User u : teachers()) {
            if (u.userId != s.user.userId) {
                teachers.add(new Member(u.userId, u.nickName));
            }
        }
        List<GroupV2> organizations = new ArrayList<>();
        organizations.add(new GroupV2(seed.school.name, teachers));
        Map<Long, GroupV2> grades = new TreeMap<>();
        for (Seed.SchoolClass schoolClass : seed.classes) {
            grades.computeIfAbsent(schoolClass.gradeId, id -> new GroupV2(seed.grades.get(id), new ArrayList<>()))
                    .getMemberList().add(new Member(schoolClass.classId, schoolClass.className));
        }
        List<GroupV2> classes = new ArrayList<>(grades.values());
        return new GetReceiverListRsp().setOrganizations(organizations).setClasses(classes);
    }

    /** All users of the signed-in account, as at login. */
    GetUserInfoRsp userInfo(Call c) throws Exception {
        c.read(new GetUserInfoReq());
        return new GetUserInfoRsp(userInfos(c.user().account));
    }

    // ---- app config, notices, banners, news ----

    GetAppConfigRsp appConfig(Call c) throws Exception {
        GetAppConfigReq req = c.read(new GetAppConfigReq());
        c.userOrNone();
        String fingerprint = seed.appConfig.getFingerprint();
        GetAppConfigRsp rsp = new GetAppConfigRsp().setFingerprint(fingerprint);
        rsp.setNeedUpdate(!fingerprint.equals(req.getFingerprint()));
        if (rsp.isNeedUpdate()) {
            rsp.setConfigs(seed.appConfig.getConfigs());
        }
        return rsp;
    }

    GetBannerListRsp bannerList(Call c) throws Exception {
        GetBannerListReq req = c.read(new GetBannerListReq());
        List<Banner> banners = seed.banners.get(req.getType());
        return new GetBannerListRsp(banners != null ? banners : new ArrayList<>());
    }

    /** Each seeded group filled from the news held: the most read for the hot group (style 1), else the newest page. */
    GetHeadlineNewsRsp headlineNews(Call c) {
        List<News> newest = allNews();
        newest.sort(Comparator.comparingLong(News::getPublicTime).reversed());
        List<News> hottest = new ArrayList<>(newest);
        hottest.sort(Comparator.comparingInt(News::getBrowseCount).reversed());
        List<HeadlineGroup> groups = new ArrayList<>();
        for (HeadlineGroup template : seed.headlineGroups) {
            HeadlineGroup group = template.deepCopy();
            boolean hot = group.getStyle() == 1;
            List<News> source = hot ? hottest : newest;
            int end = Math.min(hot ? HOT_SIZE : PAGE_SIZE, source.size());
            group.setNewsList(new ArrayList<>(source.subList(0, end)));
            group.setContext(new CommonPageContext(end));
            group.setHasMore(end < source.size());
            groups.add(group);
        }
        return new GetHeadlineNewsRsp().setGroupList(groups);
    }

    /**
     * The plain page at a news item's address (newsPage) or a course's detail_url, made from that item of
     * the seed: its title and summary, or its title, teacher and type. Null when no item has that path.
     */
    String itemPage(String path) {
        for (News news : allNews()) {
            if (java.net.URI.create(String.format(seed.newsPage, news.getNewsId())).getPath().equals(path)) {
                return page(news.getTitle(), news.getSummary());
            }
        }
        for (Seed.YkModule module : seed.ykModules) {
            for (YKCourseInfo course : module.courses) {
                if (java.net.URI.create(course.getDetail_url()).getPath().equals(path)) {
                    return page(course.getTitle(), course.getTeacher() + " · " + course.getCourseType());
                }
            }
        }
        return null;
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body><h1>"
                + escape(title) + "</h1>\n<p>" + escape(text) + "</p></body></html>\n";
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    List<News> allNews() {
        List<News> all = new ArrayList<>();
        for (List<News> list : seed.news.values()) {
            all.addAll(list);
        }
        return all;
    }

    // ---- red dots ----

    /** Counts since the user last cleared them: news published, config types changed. */
    SyncCountRsp syncCount(Call c) throws Exception {
        c.read(new SyncCountReq());
        Session s = c.userOrNone();
        List<Count> counts = new ArrayList<>();
        if (s != null) {
            Map<String, Long> cleared = clearTimes.computeIfAbsent(s.user.userId, k -> new HashMap<>());
            long newsSince = cleared.getOrDefault(NEWS_COUNT, 0L);
            int news = 0;
            for (News n : allNews()) {
                news += n.getPublicTime() * 1000 > newsSince ? 1 : 0;
            }
            counts.add(count(NEWS_COUNT, "news", CountType.CountType_Num, news));
            long configSince = cleared.getOrDefault(CONFIG_COUNT, 0L);
            int configs = 0;
            for (long time : configTimes.values()) {
                configs += time * 1000 > configSince ? 1 : 0;
            }
            counts.add(count(CONFIG_COUNT, "config", CountType.CountType_Dot, configs));
            counts.addAll(home.boardCounts(s));
        }
        return new SyncCountRsp(counts);
    }

    static Count count(String newKey, String path, CountType type, int value) {
        Count count = new Count().setKey(path + "." + newKey).setType(type).setNewKey(newKey).setPath(path)
                .setValue(String.valueOf(value));
        return count.setTime(System.currentTimeMillis());
    }

    /** The app sends "path.newKey" or a bare newKey. */
    ClearCountRsp clearCount(Call c) throws Exception {
        ClearCountReq req = c.read(new ClearCountReq());
        Session s = c.userOrNone();
        if (s != null && req.getKey() != null) {
            String newKey = req.getKey().substring(req.getKey().lastIndexOf('.') + 1);
            clearTimes.computeIfAbsent(s.user.userId, k -> new HashMap<>()).put(newKey, System.currentTimeMillis());
        }
        return new ClearCountRsp();
    }

    /** Records a post to these classes under a count's newKey; it earns its author credits. */
    void posted(String newKey, Collection<Long> classIds, long authorId) {
        posts.add(new Post(newKey, classIds, authorId));
        if (me != null) {
            me.earn(authorId, newKey);
        }
    }

    /** Posts of others to the user's classes under newKey since the user last cleared that count. */
    int unread(Session s, String newKey) {
        long since = clearTimes.computeIfAbsent(s.user.userId, k -> new HashMap<>()).getOrDefault(newKey, 0L);
        int unread = 0;
        for (Post post : posts) {
            if (post.newKey.equals(newKey) && post.authorId != s.user.userId && post.time > since
                    && !Collections.disjoint(post.classIds, s.user.classIds)) {
                unread++;
            }
        }
        return unread;
    }

    /** When something was last posted to the user's classes under newKey, in milliseconds; 0 for never. */
    long lastPosted(Session s, String newKey) {
        long last = 0;
        for (Post post : posts) {
            if (post.newKey.equals(newKey) && !Collections.disjoint(post.classIds, s.user.classIds)) {
                last = post.time;
            }
        }
        return last;
    }

    /** Config types changed now (later than their last change): the app's CheckConfigUpdate then fetches them again. */
    void changed(UpdateType... types) {
        for (UpdateType type : types) {
            configTimes.put(type, Math.max(now(), configTimes.get(type) + 1));
        }
    }

    // ---- app versions ----

    /** The newest version, with the MD5 of the APK the server hands out under its url. */
    CheckVersionUpdateRsp version(Call c) throws Exception {
        c.read(new CheckVersionUpdateReq());
        CheckVersionUpdateRsp rsp = seed.version.deepCopy();
        Path apk = rsp.getUrl() == null ? null : files.resolve(rsp.getUrl().substring(rsp.getUrl().lastIndexOf('/') + 1));
        if (apk != null && Files.isRegularFile(apk)) {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apk));
            rsp.setMd5(String.format("%032x", new BigInteger(1, md5)));
        }
        return rsp;
    }

    // ---- event reports ----

    ReportEventRsp reportEvent(Call c) throws Exception {
        ReportEventReq req = c.read(new ReportEventReq());
        c.userOrNone();
        events.add(new ReportEvent(req.getName(), System.currentTimeMillis(), req.getInfo()));
        return new ReportEventRsp(seed.eventIgnoreMs);
    }

    ReportEventsRsp reportEvents(Call c) throws Exception {
        ReportEventsReq req = c.read(new ReportEventsReq());
        c.userOrNone();
        if (req.getEvents() != null) {
            events.addAll(req.getEvents());
        }
        return new ReportEventsRsp();
    }

    /** The device's push client id, kept for the signed-in user (a logged-out device's is not kept). */
    ReportPushInfoRsp reportPushInfo(Call c) throws Exception {
        ReportPushInfoReq req = c.read(new ReportPushInfoReq());
        Session s = c.userOrNone();
        if (s != null) {
            pushClientIds.put(s.user.userId, req.getClientId());
        }
        return new ReportPushInfoRsp();
    }

    // ---- users and classes ----

    List<UserInfo> userInfos(Seed.Account account) {
        List<UserInfo> infos = new ArrayList<>();
        for (Seed.User user : account.users) {
            StringBuilder classNames = new StringBuilder();
            for (Seed.SchoolClass schoolClass : classesOf(user)) {
                classNames.append(classNames.length() > 0 ? " " : "").append(schoolClass.className);
            }
            UserInfo info = new UserInfo().setAvatarURL(user.avatarURL).setAccountId(account.accountId)
                    .setAccountName(account.accountName).setUserId(user.userId).setClassNames(classNames.toString())
                    .setNickName(user.nickName).setGender(user.gender).setBirthday(user.birthday).setRole(user.role)
                    .setSchoolName(seed.school.name).setMobilePhone(account.mobilePhone)
                    .setSchoolId(seed.school.schoolId).setCustomId(account.customId);
            for (long classId : user.classIds) {
                for (Seed.User child : members(classId)) {
                    if (child.userId == user.childId) {
                        info.setFamilyName(child.nickName);
                    }
                }
            }
            infos.add(info);
        }
        return infos;
    }

    Person person(Seed.User user) {
        Person person = new Person().setAvatarUrl(user.avatarURL).setName(user.nickName)
                .setTel(accountOf(user).mobilePhone).setUserId(user.userId).setGender(user.gender).setRole(user.role);
        return person;
    }

    List<Seed.SchoolClass> classesOf(Seed.User user) {
        List<Seed.SchoolClass> classes = new ArrayList<>();
        for (Seed.SchoolClass schoolClass : seed.classes) {
            if (user.classIds.contains(schoolClass.classId)) {
                classes.add(schoolClass);
            }
        }
        return classes;
    }

    Seed.SchoolClass schoolClass(long classId) {
        for (Seed.SchoolClass schoolClass : seed.classes) {
            if (schoolClass.classId == classId) {
                return schoolClass;
            }
        }
        return null;
    }

    List<Seed.User> members(long classId) {
        List<Seed.User> members = new ArrayList<>();
        for (Seed.Account account : seed.accounts) {
            for (Seed.User user : account.users) {
                if (user.classIds.contains(classId)) {
                    members.add(user);
                }
            }
        }
        return members;
    }

    Seed.Account accountOf(Seed.User user) {
        for (Seed.Account account : seed.accounts) {
            if (account.users.contains(user)) {
                return account;
            }
        }
        return null;
    }
}
