/*
 * Stand-in for the app's backend: behaviour reports. Teachers record good (type 1) and bad
 * (type 2) marks of the performance config's subjects for students of their classes; a teacher
 * reads each student's totals, a parent the child's marks day by day, staff the school's counts.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.BehaviorCount;
import com.qualatec.thrift.cloudcampus.BehaviorCountTeacherItem;
import com.qualatec.thrift.cloudcampus.Chart;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountListReq;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountListRsp;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountReq;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountRsp;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportReq;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportRsp;
import com.qualatec.thrift.cloudcampus.PerformanceReport;
import com.qualatec.thrift.cloudcampus.PerformanceReportRecord;
import com.qualatec.thrift.cloudcampus.PerformanceReportSubject;
import com.qualatec.thrift.cloudcampus.PerformanceReportValue;
import com.qualatec.thrift.cloudcampus.RecordPerformanceReportReq;
import com.qualatec.thrift.cloudcampus.RecordPerformanceReportRsp;
import com.qualatec.thrift.cloudcampus.Student;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class BehaviorHandlers {
    /** The count newKey of the home board's behaviour plugin. */
    static final String BEHAVIOUR_COUNT = "behaviour";

    final Handlers state;

    BehaviorHandlers(Handlers state) {
        this.state = state;
    }

    void register(Map<String, Handler> map) {
        map.put(RecordPerformanceReportReq.class.getSimpleName(), this::record);
        map.put(GetPerformanceReportReq.class.getSimpleName(), this::report);
        map.put(GetBehaviorCountReq.class.getSimpleName(), this::behaviorCount);
        map.put(GetBehaviorCountListReq.class.getSimpleName(), this::behaviorCountList);
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    Seed.User user(long userId) {
        for (Seed.Account account : state.seed.accounts) {
            for (Seed.User u : account.users) {
                if (u.userId == userId) {
                    return u;
                }
            }
        }
        return null;
    }

    /** A teacher's marks, each student's in the first class the student shares with the teacher. */
    RecordPerformanceReportRsp record(Call c) throws Exception {
        RecordPerformanceReportReq req = c.read(new RecordPerformanceReportReq());
        Session s = c.user();
        if (s.user.role != UserRole.Teacher) {
            throw new ApiError(RetCode.RetCode_Performance_WrongIdentity, "只有老师可以登记表现");
        }
        List<Seed.Record> records = new ArrayList<>();
        Set<Long> classIds = new TreeSet<>();
        for (PerformanceReportRecord in : req.getRecords() != null ? req.getRecords() : new ArrayList<PerformanceReportRecord>()) {
            Seed.User student = user(in.getStudentId());
            List<Long> shared = new ArrayList<>(s.user.classIds);
            if (student != null) {
                shared.retainAll(student.classIds);
            }
            if (student == null || student.role != UserRole.Student || shared.isEmpty() || in.getReportValue() == null) {
                throw new ApiError(RetCode.RetCode_Performance_Internal_Error, "学生不在你的班级");
            }
            Seed.Record r = new Seed.Record();
            r.studentId = student.userId;
            r.classId = shared.get(0);
            r.teacherId = s.user.userId;
            r.subjectId = in.getSubjectId();
            r.type = in.getReportValue().getType();
            r.value = in.getReportValue().getValue();
            r.time = Handlers.now();
            records.add(r);
            classIds.add(r.classId);
        }
        if (records.isEmpty()) {
            throw new ApiError(RetCode.RetCode_ReqParamError, "没有登记内容");
        }
        state.seed.performanceRecords.addAll(records);
        state.posted(BEHAVIOUR_COUNT, classIds, s.user.userId);
        return new RecordPerformanceReportRsp();
    }

    /** Subjects in subject order, each with its good and bad totals. */
    static List<PerformanceReportSubject> subjects(List<Seed.Record> records) {
        Map<Byte, int[]> totals = new TreeMap<>();
        for (Seed.Record r : records) {
            totals.computeIfAbsent(r.subjectId, k -> new int[3])[r.type == 2 ? 2 : 1] += r.value;
        }
        List<PerformanceReportSubject> subjects = new ArrayList<>();
        for (Map.Entry<Byte, int[]> e : totals.entrySet()) {
            List<PerformanceReportValue> values = new ArrayList<>();
            values.add(new PerformanceReportValue().setType((byte) 1).setValue(e.getValue()[1]));
            values.add(new PerformanceReportValue().setType((byte) 2).setValue(e.getValue()[2]));
            subjects.add(new PerformanceReportSubject(e.getKey()).setValues(values));
        }
        return subjects;
    }

    Student student(Seed.User u, long classId) {
        return new Student(u.userId).setStudentName(u.nickName).setStudentNumber(u.studentNumber)
                .setSeatName(u.seatName).setClassId(classId);
    }

    /**
     * A teacher gets one report per student of the class with all the student's marks; a parent
     * (the child's) or a student one report per day with marks, newest first, of the subject
     * asked for (0 for all).
     */
    GetPerformanceReportRsp report(Call c) throws Exception {
        GetPerformanceReportReq req = c.read(new GetPerformanceReportReq());
        Session s = c.user();
        if (!s.user.classIds.contains(req.getClassId())) {
            throw new ApiError(RetCode.RetCode_No_Class, "不在这个班级");
        }
        List<PerformanceReport> reports = new ArrayList<>();
        if (s.user.role == UserRole.Teacher) {
            for (Seed.User u : state.members(req.getClassId())) {
                if (u.role == UserRole.Student) {
                    List<Seed.Record> marks = new ArrayList<>();
                    for (Seed.Record r : state.seed.performanceRecords) {
                        if (r.studentId == u.userId && r.classId == req.getClassId()) {
                            marks.add(r);
                        }
                    }
                    reports.add(new PerformanceReport().setStudent(student(u, req.getClassId()))
                            .setSubjects(subjects(marks)).setTeacherComments(new ArrayList<>()));
                }
            }
        } else {
            Seed.User child = s.user.role == UserRole.Parent ? user(s.user.childId) : s.user;
            Map<String, List<Seed.Record>> byDay = new TreeMap<>(Collections.reverseOrder());
            for (Seed.Record r : state.seed.performanceRecords) {
                boolean subject = req.getSubjectId() == 0 || r.subjectId == req.getSubjectId();
                if (child != null && r.studentId == child.userId && r.classId == req.getClassId() && subject) {
                    byDay.computeIfAbsent(day(r.time), k -> new ArrayList<>()).add(r);
                }
            }
            for (Map.Entry<String, List<Seed.Record>> e : byDay.entrySet()) {
                reports.add(new PerformanceReport().setTitle(e.getKey()).setSubjects(subjects(e.getValue()))
                        .setStudent(student(child, req.getClassId())).setTeacherComments(new ArrayList<>()));
            }
        }
        return new GetPerformanceReportRsp().setPrivilegeStatus(state.privilegeStatus(s)).setBuyUrl(state.buyUrl(s)).setReports(reports).setHasMore(false)
                .setContext(new CommonPageContext(reports.size()));
    }

    /** The school's marks: classes and teachers that recorded, teachers by the days they recorded. */
    GetBehaviorCountRsp behaviorCount(Call c) throws Exception {
        c.read(new GetBehaviorCountReq());
        c.user();
        Set<Long> classes = new TreeSet<>();
        Map<Long, Set<String>> teacherDays = new TreeMap<>();
        for (Seed.Record r : state.seed.performanceRecords) {
            classes.add(r.classId);
            teacherDays.computeIfAbsent(r.teacherId, k -> new TreeSet<>()).add(day(r.time));
        }
        List<BehaviorCountTeacherItem> top = new ArrayList<>();
        for (Map.Entry<Long, Set<String>> e : teacherDays.entrySet()) {
            top.add(new BehaviorCountTeacherItem(user(e.getKey()).nickName, e.getValue().size()));
        }
        top.sort((a, b) -> b.getHomeworkCount() - a.getHomeworkCount());
        BehaviorCount count = new BehaviorCount().setTime("截至" + day(Handlers.now()))
                .setClassCount(String.valueOf(classes.size())).setTeacherCount(String.valueOf(teacherDays.size()))
                .setTopList(top).setTopListTitle("登记天数").setClassChart(new Chart()).setTeacherChart(new Chart());
        return new GetBehaviorCountRsp(count);
    }

    /** One line per class of the school: its name and how many marks were recorded in it. */
    GetBehaviorCountListRsp behaviorCountList(Call c) throws Exception {
        c.read(new GetBehaviorCountListReq());
        c.user();
        List<String> lines = new ArrayList<>();
        for (Seed.SchoolClass schoolClass : state.seed.classes) {
            int marks = 0;
            for (Seed.Record r : state.seed.performanceRecords) {
                marks += r.classId == schoolClass.classId ? r.value : 0;
            }
            lines.add(schoolClass.className + "  " + marks);
        }
        return new GetBehaviorCountListRsp(lines);
    }
}
