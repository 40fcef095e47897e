/*
 * Stand-in for the app's backend: homework a teacher sets for classes (publishing, deleting, the
 * lists of the teacher, parents and students, page by page), confirming it (PostOAActionReq, which
 * NoticeHandlers shares), the teacher's feedback of who confirmed and the school's counts of what
 * was published, over the in-memory homework of Handlers' seed.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.Chart;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.ConfirmState;
import com.qualatec.thrift.cloudcampus.DelHomeworkReq;
import com.qualatec.thrift.cloudcampus.DelHomeworkRsp;
import com.qualatec.thrift.cloudcampus.GetHomeWorkFeedBackByClassReq;
import com.qualatec.thrift.cloudcampus.GetHomeWorkFeedBackByClassRsp;
import com.qualatec.thrift.cloudcampus.GetHomeworkCheckFeedbackReq;
import com.qualatec.thrift.cloudcampus.GetHomeworkCheckFeedbackRsp;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountListReq;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountListRsp;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountReq;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountRsp;
import com.qualatec.thrift.cloudcampus.GetHomeworkListReq;
import com.qualatec.thrift.cloudcampus.GetHomeworkListRsp;
import com.qualatec.thrift.cloudcampus.Homework;
import com.qualatec.thrift.cloudcampus.HomeworkCount;
import com.qualatec.thrift.cloudcampus.HomeworkCountListItem;
import com.qualatec.thrift.cloudcampus.HomeworkCountTeacherItem;
import com.qualatec.thrift.cloudcampus.HomeworkFeedback;
import com.qualatec.thrift.cloudcampus.PublishHomeworkReq;
import com.qualatec.thrift.cloudcampus.PublishHomeworkRsp;
import com.qualatec.thrift.cloudcampus.Student;
import com.qualatec.thrift.cloudcampus.Subject;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class HomeworkHandlers {
    /** The count newKey the app names homework by (the home board's homework plugin). */
    static final String HOMEWORK_COUNT = "homework";
    /** Homework on one page of a list. */
    static final int PAGE_SIZE = 6;

    final Handlers state;
    /** Posts recorded for the home board's counts, by homework id. */
    final Map<Long, Handlers.Post> announced = new HashMap<>();
    /** Homework ids go on from the seed's, apart from the notices' (PostOAActionReq names either). */
    long nextId;

    HomeworkHandlers(Handlers state) {
        this.state = state;
        for (Seed.Homework h : state.seed.homework) {
            nextId = Math.max(nextId, h.homeworkId + 1);
        }
    }

    void register(Map<String, Handler> map) {
        map.put(GetHomeworkListReq.class.getSimpleName(), this::homeworkList);
        map.put(PublishHomeworkReq.class.getSimpleName(), this::publish);
        map.put(DelHomeworkReq.class.getSimpleName(), this::delete);
        map.put(GetHomeworkCheckFeedbackReq.class.getSimpleName(), this::feedback);
        map.put(GetHomeWorkFeedBackByClassReq.class.getSimpleName(), this::feedbackByClass);
        map.put(GetHomeworkCountReq.class.getSimpleName(), this::count);
        map.put(GetHomeworkCountListReq.class.getSimpleName(), this::countList);
    }

    // ---- who sees what ----

    /** The parents and students of the homework's classes. */
    List<Seed.User> receivers(Seed.Homework h) {
        List<Seed.User> users = new ArrayList<>();
        for (long classId : h.classIds) {
            for (Seed.User u : state.members(classId)) {
                if (u.role != UserRole.Teacher && !users.contains(u)) {
                    users.add(u);
                }
            }
        }
        return users;
    }

    /** The teacher checks the feedback; a parent or student confirms or has confirmed, when asked to. */
    ConfirmState stateFor(Seed.Homework h, Seed.User u) {
        if (h.authorId == u.userId) {
            return ConfirmState.Check;
        }
        if (!h.needConfirm || !receivers(h).contains(u)) {
            return ConfirmState.None;
        }
        return h.confirmed.contains(u.userId) ? ConfirmState.Finished : ConfirmState.NeedComfirm;
    }

    Homework homework(Seed.Homework h, Seed.User viewer) {
        List<ClassInfo> classes = new ArrayList<>();
        for (long classId : h.classIds) {
            classes.add(new ClassInfo().setClassId(classId).setClassName(state.schoolClass(classId).className));
        }
        return new Homework().setHomeworkId(h.homeworkId).setCreator(state.feeds.userInfo(h.authorId)).setType(Subject.Unknown)
                .setContent(h.content).setClassInfos(classes).setCreateTime(h.createTime)
                .setPhotoURLs(new ArrayList<>(h.photoURLs)).setState(stateFor(h, viewer))
                .setConfirmFinishedCount(h.confirmed.size()).setTotalStudentCount(receivers(h).size());
    }

    // ---- lists ----

    /**
     * A page of the homework sent to the user's classes or by the user (of one class when classId
     * is given; only that still to confirm when asked), newest first; each one listed to a
     * receiver counts as viewed.
     */
    GetHomeworkListRsp homeworkList(Call c) throws Exception {
        GetHomeworkListReq req = c.read(new GetHomeworkListReq());
        Session s = c.user();
        List<Seed.Homework> all = new ArrayList<>(state.seed.homework);
        all.sort(Comparator.comparingLong((Seed.Homework h) -> h.createTime).thenComparingLong(h -> h.homeworkId).reversed());
        List<Seed.Homework> shown = new ArrayList<>();
        int unchecked = 0;
        for (Seed.Homework h : all) {
            boolean toConfirm = stateFor(h, s.user) == ConfirmState.NeedComfirm;
            unchecked += toConfirm ? 1 : 0;
            boolean listed = req.getClassId() != 0 ? h.classIds.contains(req.getClassId())
                    : h.authorId == s.user.userId || h.classIds.stream().anyMatch(s.user.classIds::contains);
            if (req.isIsMyUnchecked() ? toConfirm : listed) {
                shown.add(h);
            }
        }
        int from = req.getContext() != null ? Math.min(req.getContext().getOffset(), shown.size()) : 0;
        int to = Math.min(from + PAGE_SIZE, shown.size());
        List<Homework> page = new ArrayList<>();
        for (Seed.Homework h : shown.subList(from, to)) {
            page.add(homework(h, s.user));
            if (receivers(h).contains(s.user) && !h.viewed.contains(s.user.userId)) {
                h.viewed.add(s.user.userId);
            }
        }
        return new GetHomeworkListRsp().setHomeworkList(page).setContext(new CommonPageContext(to))
                .setHasMore(to < shown.size()).setUncheckCount(unchecked)
                .setPrivilegeStatus(state.privilegeStatus(s)).setBuyUrl(state.buyUrl(s));
    }

    // ---- publishing and deleting ----

    /** A teacher's homework to some of the teacher's classes. */
    PublishHomeworkRsp publish(Call c) throws Exception {
        PublishHomeworkReq req = c.read(new PublishHomeworkReq());
        Session s = c.user();
        if (s.user.role != UserRole.Teacher) {
            throw new ApiError(RetCode.RetCode_NoPermission, "只有老师可以布置作业");
        }
        if (req.getClassIds() == null || req.getClassIds().isEmpty() || !s.user.classIds.containsAll(req.getClassIds())) {
            throw new ApiError(RetCode.RetCode_Teacher_NoClass, "请选择你的班级");
        }
        Seed.Homework h = new Seed.Homework();
        h.homeworkId = nextId++;
        h.authorId = s.user.userId;
        h.content = req.getContent() == null ? "" : req.getContent().trim();
        h.photoURLs = req.getPhotoURLs() != null ? new ArrayList<>(req.getPhotoURLs()) : new ArrayList<>();
        if (h.content.isEmpty() && h.photoURLs.isEmpty()) {
            throw new ApiError(RetCode.RetCode_Error, "作业内容不能为空");
        }
        h.classIds = new ArrayList<>(req.getClassIds());
        h.needConfirm = req.isNeedCheck();
        h.createTime = System.currentTimeMillis();
        h.confirmed = new ArrayList<>();
        h.viewed = new ArrayList<>();
        state.seed.homework.add(h);
        state.posted(HOMEWORK_COUNT, h.classIds, h.authorId);
        announced.put(h.homeworkId, state.posts.get(state.posts.size() - 1));
        return new PublishHomeworkRsp(homework(h, s.user));
    }

    Seed.Homework find(long homeworkId) {
        for (Seed.Homework h : state.seed.homework) {
            if (h.homeworkId == homeworkId) {
                return h;
            }
        }
        return null;
    }

    Seed.Homework own(Session s, long homeworkId) {
        Seed.Homework h = find(homeworkId);
        if (h == null) {
            throw new ApiError(RetCode.RetCode_Error, "作业不存在");
        }
        if (h.authorId != s.user.userId) {
            throw new ApiError(RetCode.RetCode_NoPermission, "只能查看或删除自己布置的作业");
        }
        return h;
    }

    DelHomeworkRsp delete(Call c) throws Exception {
        DelHomeworkReq req = c.read(new DelHomeworkReq());
        Seed.Homework h = own(c.user(), req.getHomeworkId());
        state.seed.homework.remove(h);
        state.posts.remove(announced.remove(h.homeworkId));
        return new DelHomeworkRsp();
    }

    // ---- confirming (PostOAActionReq of a homework id) ----

    void confirm(Session s, Seed.Homework h) {
        if (stateFor(h, s.user) == ConfirmState.None || stateFor(h, s.user) == ConfirmState.Check) {
            throw new ApiError(RetCode.RetCode_NoPermission, "这条作业不需要你确认");
        }
        if (!h.confirmed.contains(s.user.userId)) {
            h.confirmed.add(s.user.userId);
        }
        if (!h.viewed.contains(s.user.userId)) {
            h.viewed.add(s.user.userId);
        }
    }

    // ---- the teacher's feedback ----

    /** One row for each parent or student of the class (of every class for 0) the homework went to. */
    List<HomeworkFeedback> rows(Seed.Homework h, long classId) {
        List<HomeworkFeedback> rows = new ArrayList<>();
        for (Seed.User u : receivers(h)) {
            if (classId == 0 || u.classIds.contains(classId)) {
                Student student = new Student(u.userId).setStudentName(u.nickName);
                rows.add(new HomeworkFeedback(h.confirmed.contains(u.userId), student, h.viewed.contains(u.userId)));
            }
        }
        return rows;
    }

    GetHomeworkCheckFeedbackRsp feedback(Call c) throws Exception {
        GetHomeworkCheckFeedbackReq req = c.read(new GetHomeworkCheckFeedbackReq());
        Seed.Homework h = own(c.user(), req.getHomeworkId());
        return new GetHomeworkCheckFeedbackRsp().setFeedbackList(rows(h, req.getClassId())).setNeedFeedback(h.needConfirm);
    }

    /** For the school's statistics: who in one class confirmed a homework, whoever set it. */
    GetHomeWorkFeedBackByClassRsp feedbackByClass(Call c) throws Exception {
        GetHomeWorkFeedBackByClassReq req = c.read(new GetHomeWorkFeedBackByClassReq());
        c.user();
        Seed.Homework h = find(req.getHomeWorkId());
        if (h == null) {
            throw new ApiError(RetCode.RetCode_Error, "作业不存在");
        }
        return new GetHomeWorkFeedBackByClassRsp(rows(h, req.getClassId()));
    }

    // ---- statistics: what the school's teachers published today ----

    List<Seed.Homework> today() {
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Seed.Homework> today = new ArrayList<>();
        for (Seed.Homework h : state.seed.homework) {
            if (h.createTime >= start) {
                today.add(h);
            }
        }
        return today;
    }

    GetHomeworkCountRsp count(Call c) throws Exception {
        c.read(new GetHomeworkCountReq());
        c.user();
        List<Seed.Homework> today = today();
        Map<Long, Integer> byTeacher = new LinkedHashMap<>();
        List<Long> classes = new ArrayList<>();
        for (Seed.Homework h : today) {
            byTeacher.merge(h.authorId, 1, Integer::sum);
            h.classIds.stream().filter(id -> !classes.contains(id)).forEach(classes::add);
        }
        List<HomeworkCountTeacherItem> top = new ArrayList<>();
        byTeacher.entrySet().stream().sorted(Map.Entry.<Long, Integer>comparingByValue().reversed()).limit(20)
                .forEach(e -> top.add(new HomeworkCountTeacherItem(state.feeds.userInfo(e.getKey()).getNickName(), e.getValue())));
        HomeworkCount count = new HomeworkCount().setTime("今日").setClassCount(String.valueOf(classes.size()))
                .setTeacherCount(String.valueOf(byTeacher.size())).setHomeworkCount(String.valueOf(today.size()))
                .setClassChart(new Chart()).setTeacherChart(new Chart()).setHomeworkChart(new Chart())
                .setTopList(top).setTopListTitle("今日布置作业的老师");
        return new GetHomeworkCountRsp(count);
    }

    /** Each class of the school with the homework it got today. */
    GetHomeworkCountListRsp countList(Call c) throws Exception {
        c.read(new GetHomeworkCountListReq());
        c.user();
        List<Seed.Homework> today = today();
        List<HomeworkCountListItem> items = new ArrayList<>();
        for (Seed.SchoolClass schoolClass : state.seed.classes) {
            long got = today.stream().filter(h -> h.classIds.contains(schoolClass.classId)).count();
            items.add(new HomeworkCountListItem(schoolClass.className, String.valueOf(got), schoolClass.classId));
        }
        return new GetHomeworkCountListRsp(items);
    }
}
