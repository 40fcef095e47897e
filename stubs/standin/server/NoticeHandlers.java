/*
 * Stand-in for the app's backend: class notices (a teacher to classes) and school notices (staff
 * to teachers and classes), scheduled ones held back until their time, confirming, the sender's
 * feedback and deleting, over the in-memory notices of Handlers' seed.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.ConfirmSchoolNoticeReq;
import com.qualatec.thrift.cloudcampus.ConfirmSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.ConfirmStatus;
import com.qualatec.thrift.cloudcampus.DelNoticeReq;
import com.qualatec.thrift.cloudcampus.DelNoticeRsp;
import com.qualatec.thrift.cloudcampus.DelSchoolNoticeReq;
import com.qualatec.thrift.cloudcampus.DelSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.GetNoticeCheckFeedbackReq;
import com.qualatec.thrift.cloudcampus.GetNoticeCheckFeedbackRsp;
import com.qualatec.thrift.cloudcampus.GetNoticeListByAPPReq;
import com.qualatec.thrift.cloudcampus.GetNoticeListByAPPRsp;
import com.qualatec.thrift.cloudcampus.GetPreNoticeListReq;
import com.qualatec.thrift.cloudcampus.GetPreNoticeListRsp;
import com.qualatec.thrift.cloudcampus.GetSchoolNoticeFeedBackReq;
import com.qualatec.thrift.cloudcampus.GetSchoolNoticeFeedBackRsp;
import com.qualatec.thrift.cloudcampus.NoticeFeed;
import com.qualatec.thrift.cloudcampus.NoticeFeedback;
import com.qualatec.thrift.cloudcampus.NoticePageContext;
import com.qualatec.thrift.cloudcampus.PostNoticeFeedReq;
import com.qualatec.thrift.cloudcampus.PostNoticeFeedRsp;
import com.qualatec.thrift.cloudcampus.PostOAActionReq;
import com.qualatec.thrift.cloudcampus.PostOAActionRsp;
import com.qualatec.thrift.cloudcampus.PostSchoolNoticeReq;
import com.qualatec.thrift.cloudcampus.PostSchoolNoticeRsp;
import com.qualatec.thrift.cloudcampus.SchoolNoticeFeed;
import com.qualatec.thrift.cloudcampus.SchoolNoticeFeedback;
import com.qualatec.thrift.cloudcampus.Student;
import com.qualatec.thrift.cloudcampus.UnifiedNotice;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class NoticeHandlers {
    /** The count newKey the app names notices by (the home board's notice plugin). */
    static final String NOTICE_COUNT = "notice";
    static final int CLASS_NOTICE = 1, SCHOOL_NOTICE = 2;

    final Handlers state;
    /** Posts recorded for the home board's counts, by notice id, once a notice's time has come. */
    final Map<Long, Handlers.Post> announced = new HashMap<>();
    long nextId;

    NoticeHandlers(Handlers state) {
        this.state = state;
        for (Seed.Notice n : state.seed.notices) {
            nextId = Math.max(nextId, n.noticeId + 1);
        }
        release();
    }

    void register(Map<String, Handler> map) {
        map.put(GetNoticeListByAPPReq.class.getSimpleName(), this::noticeList);
        map.put(GetPreNoticeListReq.class.getSimpleName(), this::preNoticeList);
        map.put(PostNoticeFeedReq.class.getSimpleName(), this::postNoticeFeed);
        map.put(PostSchoolNoticeReq.class.getSimpleName(), this::postSchoolNotice);
        map.put(PostOAActionReq.class.getSimpleName(), this::confirmClassNotice);
        map.put(ConfirmSchoolNoticeReq.class.getSimpleName(), this::confirmSchoolNotice);
        map.put(GetNoticeCheckFeedbackReq.class.getSimpleName(), this::classNoticeFeedback);
        map.put(GetSchoolNoticeFeedBackReq.class.getSimpleName(), this::schoolNoticeFeedback);
        map.put(DelNoticeReq.class.getSimpleName(), this::delClassNotice);
        map.put(DelSchoolNoticeReq.class.getSimpleName(), this::delSchoolNotice);
    }

    // ---- who sees what ----

    /** The members of the notice's classes and the users it names, its sender left out. */
    Set<Seed.User> receivers(Seed.Notice n) {
        Set<Seed.User> users = new LinkedHashSet<>();
        for (long classId : n.classIds) {
            users.addAll(state.members(classId));
        }
        for (Seed.Account account : state.seed.accounts) {
            for (Seed.User u : account.users) {
                if (n.receiverIds.contains(u.userId)) {
                    users.add(u);
                }
            }
        }
        users.removeIf(u -> u.userId == n.authorId);
        return users;
    }

    static boolean scheduled(Seed.Notice n) {
        return n.postTime > Handlers.now();
    }

    /** Notices whose time has come count on the home board from then on. */
    void release() {
        for (Seed.Notice n : state.seed.notices) {
            if (!scheduled(n) && !announced.containsKey(n.noticeId)) {
                state.posted(NOTICE_COUNT, n.classIds, n.authorId);
                announced.put(n.noticeId, state.posts.get(state.posts.size() - 1));
            }
        }
    }

    boolean unconfirmed(Seed.Notice n, Seed.User u) {
        return n.needConfirm && !n.confirmed.contains(u.userId) && receivers(n).contains(u);
    }

    /** The sender checks the feedback; a receiver confirms or has confirmed, when asked to. */
    ConfirmStatus stateFor(Seed.Notice n, Seed.User u) {
        if (n.authorId == u.userId) {
            return ConfirmStatus.Check;
        }
        if (!n.needConfirm) {
            return ConfirmStatus.None;
        }
        return n.confirmed.contains(u.userId) ? ConfirmStatus.Finished : ConfirmStatus.NeedComfirm;
    }

    UnifiedNotice unified(Seed.Notice n, Seed.User viewer) {
        UnifiedNotice notice = new UnifiedNotice().setType(n.type);
        if (n.type == SCHOOL_NOTICE) {
            return notice.setSchoolNotice(schoolFeed(n, viewer));
        }
        return notice.setClassNotice(classFeed(n, viewer));
    }

    NoticeFeed classFeed(Seed.Notice n, Seed.User viewer) {
        List<ClassInfo> classes = new ArrayList<>();
        for (long classId : n.classIds) {
            classes.add(new ClassInfo().setClassId(classId).setClassName(state.schoolClass(classId).className));
        }
        return new NoticeFeed().setNoticeId(n.noticeId).setCreator(state.feeds.userInfo(n.authorId)).setContent(n.content)
                .setClassInfos(classes).setCreateTime(n.postTime).setPhotoURLs(n.photoURLs)
                .setState(stateFor(n, viewer)).setConfirmFinishedCount(n.confirmed.size())
                .setTotalStudentCount(receivers(n).size());
    }

    SchoolNoticeFeed schoolFeed(Seed.Notice n, Seed.User viewer) {
        return new SchoolNoticeFeed().setNoticeId(n.noticeId).setCreator(state.feeds.userInfo(n.authorId)).setContent(n.content)
                .setScopeInfo(n.scopeInfo).setCreateTime(n.postTime).setPhotoURLs(n.photoURLs)
                .setState(stateFor(n, viewer));
    }

    List<Seed.Notice> newestFirst() {
        List<Seed.Notice> notices = new ArrayList<>(state.seed.notices);
        notices.sort(Comparator.comparingLong((Seed.Notice n) -> n.postTime)
                .thenComparingLong(n -> n.noticeId).reversed());
        return notices;
    }

    // ---- lists ----

    /**
     * The notices sent to the user or by the user whose time has come, newest first (only those
     * still to confirm when asked); each one listed to a receiver counts as viewed.
     */
    GetNoticeListByAPPRsp noticeList(Call c) throws Exception {
        GetNoticeListByAPPReq req = c.read(new GetNoticeListByAPPReq());
        Session s = c.user();
        release();
        List<UnifiedNotice> list = new ArrayList<>();
        int unchecked = 0, scheduledCount = 0;
        for (Seed.Notice n : newestFirst()) {
            boolean mine = n.authorId == s.user.userId;
            if (scheduled(n)) {
                scheduledCount += mine ? 1 : 0;
                continue;
            }
            boolean toConfirm = unconfirmed(n, s.user);
            unchecked += toConfirm ? 1 : 0;
            if (req.isIsMyUnchecked() ? toConfirm : mine || receivers(n).contains(s.user)) {
                list.add(unified(n, s.user));
                if (!mine && !n.viewed.contains(s.user.userId)) {
                    n.viewed.add(s.user.userId);
                }
            }
        }
        return new GetNoticeListByAPPRsp().setContext(new NoticePageContext()).setHasMore(false).setNoticeList(list)
                .setUncheckCount(unchecked).setPreNoticeCount(scheduledCount)
                .setPrivilegeStatus(state.privilegeStatus(s)).setBuyUrl(state.buyUrl(s));
    }

    /** The user's own notices still waiting for their time, soonest first. */
    GetPreNoticeListRsp preNoticeList(Call c) throws Exception {
        c.read(new GetPreNoticeListReq());
        Session s = c.user();
        List<UnifiedNotice> list = new ArrayList<>();
        for (Seed.Notice n : newestFirst()) {
            if (scheduled(n) && n.authorId == s.user.userId) {
                list.add(0, unified(n, s.user));
            }
        }
        return new GetPreNoticeListRsp().setContext(new CommonPageContext(list.size())).setHasMore(false)
                .setNoticeList(list);
    }

    // ---- posting ----

    Seed.Notice add(Session s, int type, String content, List<String> photos, List<Long> classIds,
                    List<Long> receiverIds, boolean needConfirm, long postTime) {
        Seed.Notice n = new Seed.Notice();
        n.noticeId = nextId++;
        n.type = type;
        n.authorId = s.user.userId;
        n.content = content == null ? "" : content;
        n.photoURLs = photos != null ? new ArrayList<>(photos) : new ArrayList<>();
        n.classIds = classIds != null ? new ArrayList<>(classIds) : new ArrayList<>();
        n.receiverIds = receiverIds != null ? new ArrayList<>(receiverIds) : new ArrayList<>();
        n.needConfirm = needConfirm;
        n.postTime = Math.max(postTime, Handlers.now());
        n.confirmed = new ArrayList<>();
        n.viewed = new ArrayList<>();
        if (n.content.trim().isEmpty() && n.photoURLs.isEmpty()) {
            throw new ApiError(RetCode.RetCode_Add_Notice_Err, "通知内容不能为空");
        }
        state.seed.notices.add(n);
        release();
        return n;
    }

    /** A teacher's notice to some of the teacher's classes, now or at the time given. */
    PostNoticeFeedRsp postNoticeFeed(Call c) throws Exception {
        PostNoticeFeedReq req = c.read(new PostNoticeFeedReq());
        Session s = c.user();
        if (s.user.role != UserRole.Teacher) {
            throw new ApiError(RetCode.RetCode_NoPermission, "只有老师可以发班级通知");
        }
        if (req.getClassIds() == null || req.getClassIds().isEmpty() || !s.user.classIds.containsAll(req.getClassIds())) {
            throw new ApiError(RetCode.RetCode_Notice_Class_Exception, "请选择你的班级");
        }
        Seed.Notice n = add(s, CLASS_NOTICE, req.getContent(), req.getPhotoURLs(), req.getClassIds(), null,
                req.isNeedCheck(), req.getPostTime());
        return new PostNoticeFeedRsp(classFeed(n, s.user));
    }

    /** Staff's notice to the teachers and classes chosen; its scope names them. */
    PostSchoolNoticeRsp postSchoolNotice(Call c) throws Exception {
        PostSchoolNoticeReq req = c.read(new PostSchoolNoticeReq());
        Session s = c.user();
        if (s.user.role != UserRole.Staff && s.user.role != UserRole.SchoolManager) {
            throw new ApiError(RetCode.RetCode_Staff_Notice_Err, "只有校务可以发学校通知");
        }
        List<Long> classIds = req.getClassIds() != null ? req.getClassIds() : new ArrayList<>();
        List<Long> ids = req.getIds() != null ? req.getIds() : new ArrayList<>();
        List<String> scope = new ArrayList<>();
        for (long classId : classIds) {
            Seed.SchoolClass schoolClass = state.schoolClass(classId);
            if (schoolClass == null) {
                throw new ApiError(RetCode.RetCode_Get_Class_Err, "班级不存在");
            }
            scope.add(schoolClass.className);
        }
        for (long id : ids) {
            scope.add(state.feeds.userInfo(id).getNickName());
        }
        if (scope.isEmpty()) {
            throw new ApiError(RetCode.RetCode_Staff_Notice_Err, "请选择接收人");
        }
        Seed.Notice n = add(s, SCHOOL_NOTICE, req.getContent(), req.getPhotoURLs(), classIds, ids,
                req.isNeedConfirm(), req.getPostTime());
        n.scopeInfo = String.join("、", scope);
        return new PostSchoolNoticeRsp(schoolFeed(n, s.user));
    }

    // ---- confirming ----

    Seed.Notice notice(long noticeId, int type) {
        for (Seed.Notice n : state.seed.notices) {
            if (n.noticeId == noticeId && n.type == type) {
                return n;
            }
        }
        throw new ApiError(RetCode.RetCode_Get_Notice_Err, "通知不存在");
    }

    void confirm(Session s, Seed.Notice n) {
        if (!n.needConfirm || !receivers(n).contains(s.user)) {
            throw new ApiError(RetCode.RetCode_Notice_NoConfirm, "这条通知不需要你确认");
        }
        if (!n.confirmed.contains(s.user.userId)) {
            n.confirmed.add(s.user.userId);
        }
        if (!n.viewed.contains(s.user.userId)) {
            n.viewed.add(s.user.userId);
        }
    }

    /** Confirms a class notice or, when the id names one, a homework (HomeworkHandlers). */
    PostOAActionRsp confirmClassNotice(Call c) throws Exception {
        PostOAActionReq req = c.read(new PostOAActionReq());
        Seed.Homework homework = state.homework.find(req.getActionId());
        if (homework != null) {
            state.homework.confirm(c.user(), homework);
        } else {
            confirm(c.user(), notice(req.getActionId(), CLASS_NOTICE));
        }
        return new PostOAActionRsp();
    }

    ConfirmSchoolNoticeRsp confirmSchoolNotice(Call c) throws Exception {
        ConfirmSchoolNoticeReq req = c.read(new ConfirmSchoolNoticeReq());
        confirm(c.user(), notice(req.getNoticeId(), SCHOOL_NOTICE));
        return new ConfirmSchoolNoticeRsp();
    }

    // ---- the sender's feedback and deleting ----

    Seed.Notice own(Session s, long noticeId, int type) {
        Seed.Notice n = notice(noticeId, type);
        if (n.authorId != s.user.userId) {
            throw new ApiError(RetCode.RetCode_NoPermission, "只能查看或删除自己发的通知");
        }
        return n;
    }

    /** One row for each parent or student of the class (of every class for 0) the notice went to. */
    GetNoticeCheckFeedbackRsp classNoticeFeedback(Call c) throws Exception {
        GetNoticeCheckFeedbackReq req = c.read(new GetNoticeCheckFeedbackReq());
        Seed.Notice n = own(c.user(), req.getNoticeId(), CLASS_NOTICE);
        List<NoticeFeedback> rows = new ArrayList<>();
        for (Seed.User u : receivers(n)) {
            boolean inClass = req.getClassId() == 0 || u.classIds.contains(req.getClassId());
            if (inClass && u.role != UserRole.Teacher) {
                Student student = new Student(u.userId).setStudentName(u.nickName);
                rows.add(new NoticeFeedback(n.confirmed.contains(u.userId), student, n.viewed.contains(u.userId)));
            }
        }
        return new GetNoticeCheckFeedbackRsp().setFeedbackList(rows).setNeedFeedback(n.needConfirm);
    }

    GetSchoolNoticeFeedBackRsp schoolNoticeFeedback(Call c) throws Exception {
        GetSchoolNoticeFeedBackReq req = c.read(new GetSchoolNoticeFeedBackReq());
        Seed.Notice n = own(c.user(), req.getNoticeId(), SCHOOL_NOTICE);
        List<SchoolNoticeFeedback> rows = new ArrayList<>();
        List<String> confirmed = new ArrayList<>(), notConfirmed = new ArrayList<>();
        int viewed = 0;
        Set<Seed.User> receivers = receivers(n);
        for (Seed.User u : receivers) {
            boolean done = n.confirmed.contains(u.userId);
            rows.add(new SchoolNoticeFeedback(u.nickName, done, n.viewed.contains(u.userId)));
            (done ? confirmed : notConfirmed).add(u.nickName);
            viewed += n.viewed.contains(u.userId) ? 1 : 0;
        }
        int total = Math.max(receivers.size(), 1);
        return new GetSchoolNoticeFeedBackRsp().setFeedBackList(rows).setConfirmedUsers(confirmed)
                .setNoConfirmedUsers(notConfirmed).setRealConfirmUsers(confirmed)
                .setRate((double) confirmed.size() / total).setViewRate((double) viewed / total)
                .setNeedFeedback(n.needConfirm);
    }

    void delete(Seed.Notice n) {
        state.seed.notices.remove(n);
        state.posts.remove(announced.remove(n.noticeId));
    }

    DelNoticeRsp delClassNotice(Call c) throws Exception {
        DelNoticeReq req = c.read(new DelNoticeReq());
        delete(own(c.user(), req.getNoticeId(), CLASS_NOTICE));
        return new DelNoticeRsp().setNoticeId(req.getNoticeId());
    }

    DelSchoolNoticeRsp delSchoolNotice(Call c) throws Exception {
        DelSchoolNoticeReq req = c.read(new DelSchoolNoticeReq());
        delete(own(c.user(), req.getNoticeId(), SCHOOL_NOTICE));
        return new DelSchoolNoticeRsp();
    }
}
