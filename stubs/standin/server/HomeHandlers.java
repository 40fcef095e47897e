/*
 * Stand-in for the app's backend: the home board (each role's plugins, with counts of what is new
 * in the user's classes), joining a class (areas, schools, grades, lessons, registration) and a
 * class's members, over the in-memory state of Handlers.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.UpdateType;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.RetCode;
import com.qualatec.thrift.openReg.AreaCode;
import com.qualatec.thrift.openReg.ClassInfo;
import com.qualatec.thrift.openReg.ClassMember;
import com.qualatec.thrift.openReg.GetAreaCodeReq;
import com.qualatec.thrift.openReg.GetAreaCodeRsp;
import com.qualatec.thrift.openReg.GetClassMemberReq;
import com.qualatec.thrift.openReg.GetClassMemberRsp;
import com.qualatec.thrift.openReg.GetGradeListReq;
import com.qualatec.thrift.openReg.GetGradeListRsp;
import com.qualatec.thrift.openReg.GetLessonReq;
import com.qualatec.thrift.openReg.GetLessonRsp;
import com.qualatec.thrift.openReg.GetSchoolListReq;
import com.qualatec.thrift.openReg.GetSchoolListRsp;
import com.qualatec.thrift.openReg.GradeInfo;
import com.qualatec.thrift.openReg.RegistMemberReq;
import com.qualatec.thrift.openReg.RegistMemberRsp;
import com.qualatec.thrift.openReg.SchoolInfo;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.CourseModule;
import com.qualatec.thrift.plugin.GetMainPluginModuleListReq;
import com.qualatec.thrift.plugin.GetMainPluginModuleListRsp;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class HomeHandlers {
    /** The path of the home board's counts. */
    static final String MAIN = "main";

    final Handlers state;

    HomeHandlers(Handlers state) {
        this.state = state;
    }

    void register(Map<String, Handler> map) {
        map.put(GetMainPluginModuleListReq.class.getSimpleName(), this::pluginModules);
        map.put(GetAreaCodeReq.class.getSimpleName(), this::areaCodes);
        map.put(GetSchoolListReq.class.getSimpleName(), this::schools);
        map.put(GetGradeListReq.class.getSimpleName(), this::grades);
        map.put(GetLessonReq.class.getSimpleName(), c -> new GetLessonRsp(state.seed.lessons));
        map.put(RegistMemberReq.class.getSimpleName(), this::registMember);
        map.put(GetClassMemberReq.class.getSimpleName(), this::classMembers);
    }

    // ---- the home board ----

    /** The board of the user's role, each plugin with its route and, when something is new, its count. */
    GetMainPluginModuleListRsp pluginModules(Call c) throws Exception {
        c.read(new GetMainPluginModuleListReq());
        Session s = c.user();
        List<CourseModule> modules = new ArrayList<>();
        for (Seed.Board board : boardOf(s)) {
            List<Plugin> plugins = new ArrayList<>();
            for (String name : board.plugins) {
                plugins.add(plugin(s, name));
            }
            modules.add(new CourseModule().setType(board.type).setTitle(board.title).setPluginList(plugins));
        }
        return new GetMainPluginModuleListRsp().setModuleList(modules);
    }

    List<Seed.Board> boardOf(Session s) {
        List<Seed.Board> board = state.seed.pluginBoards.get(s.user.role);
        return board != null ? board : Collections.emptyList();
    }

    /**
     * A route names "{classId}" where it opens the user's (first) class. Every plugin carries its
     * count, as the board reads it (no count reads as a dot): what is new, with the plugin's text
     * and the time of the last post to the user's classes (0 for none).
     */
    Plugin plugin(Session s, String name) {
        Plugin plugin = state.seed.plugins.get(name).deepCopy().setKey(MAIN + "." + name).setNewKey(name).setPath(MAIN);
        List<Seed.SchoolClass> classes = state.classesOf(s.user);
        String classId = classes.isEmpty() ? "0" : String.valueOf(classes.get(0).classId);
        plugin.setJumpUrl(plugin.getJumpUrl().replace("{classId}", classId));
        return plugin.setCount(Handlers.count(name, MAIN, CountType.CountType_Num, state.unread(s, name))
                .setContent(plugin.getContent()).setTime(state.lastPosted(s, name)));
    }

    /** What SyncCount reports for the board: one count per plugin of the user's board. */
    List<Count> boardCounts(Session s) {
        List<Count> counts = new ArrayList<>();
        for (Seed.Board board : boardOf(s)) {
            for (String name : board.plugins) {
                counts.add(Handlers.count(name, MAIN, CountType.CountType_Num, state.unread(s, name)));
            }
        }
        return counts;
    }

    // ---- joining a class ----

    /** Provinces for (0, 0), a province's cities, or a city's districts. */
    GetAreaCodeRsp areaCodes(Call c) throws Exception {
        GetAreaCodeReq req = c.read(new GetAreaCodeReq());
        int parent = req.getProvince() != 0 ? req.getProvince() : req.getCity();
        List<AreaCode> areas = new ArrayList<>();
        for (Seed.Area area : state.seed.areas) {
            if (area.parentId == parent) {
                areas.add(new AreaCode(area.areaId, area.name));
            }
        }
        return new GetAreaCodeRsp(areas);
    }

    /** The schools of a district, or those whose name holds the text searched for. */
    GetSchoolListRsp schools(Call c) throws Exception {
        GetSchoolListReq req = c.read(new GetSchoolListReq());
        String name = req.getSchoolName() == null ? "" : req.getSchoolName().trim();
        List<SchoolInfo> schools = new ArrayList<>();
        for (Seed.School school : allSchools()) {
            boolean found = name.isEmpty() ? school.areaId == req.getAreaCode() : school.name.contains(name);
            if (found) {
                schools.add(new SchoolInfo(school.name, school.schoolId));
            }
        }
        return new GetSchoolListRsp(schools);
    }

    List<Seed.School> allSchools() {
        List<Seed.School> schools = new ArrayList<>();
        schools.add(state.seed.school);
        schools.addAll(state.seed.otherSchools);
        return schools;
    }

    /** The grades of a school with their classes, in grade order. */
    GetGradeListRsp grades(Call c) throws Exception {
        GetGradeListReq req = c.read(new GetGradeListReq());
        Map<Long, GradeInfo> grades = new TreeMap<>();
        if (req.getSchoolId() == state.seed.school.schoolId) {
            for (Seed.SchoolClass schoolClass : state.seed.classes) {
                GradeInfo grade = grades.computeIfAbsent(schoolClass.gradeId,
                        id -> new GradeInfo(state.seed.grades.get(id), id, new ArrayList<>()));
                grade.getClassList().add(new ClassInfo(schoolClass.className, schoolClass.classId));
            }
        }
        GetGradeListRsp rsp = new GetGradeListRsp();
        rsp.gradeList = new ArrayList<>(grades.values());
        return rsp;
    }

    /**
     * The signed-in user joins the class in the role chosen (a teacher under the name given); the
     * user's info, classes and contacts change, and the account names to log in with are answered.
     */
    RegistMemberRsp registMember(Call c) throws Exception {
        RegistMemberReq req = c.read(new RegistMemberReq());
        Session s = c.user();
        if (state.schoolClass(req.getClassId()) == null) {
            throw new ApiError(RetCode.RetCode_Get_Class_Err, "班级不存在");
        }
        if (s.user.classIds.contains(req.getClassId())) {
            throw new ApiError(RetCode.RetCode_Open_User_Registed, "已经在这个班级了");
        }
        s.user.role = req.getRole();
        if (req.getRole() == UserRole.Teacher) {
            s.user.nickName = req.getName();
        }
        s.user.classIds.add(req.getClassId());
        state.changed(UpdateType.UpdateUserInfo, UpdateType.UpdateClasInfo, UpdateType.UpdateAddressBook,
                UpdateType.UpdateReceiverList, UpdateType.UpdateBehavior);
        List<String> accounts = new ArrayList<>();
        accounts.add(s.account.accountName);
        return new RegistMemberRsp(accounts);
    }

    // ---- class members ----

    GetClassMemberRsp classMembers(Call c) throws Exception {
        GetClassMemberReq req = c.read(new GetClassMemberReq());
        c.user();
        if (state.schoolClass(req.getClassId()) == null) {
            throw new ApiError(RetCode.RetCode_Get_Class_Err, "班级不存在");
        }
        List<ClassMember> teachers = new ArrayList<>();
        List<ClassMember> parents = new ArrayList<>();
        for (Seed.User member : state.members(req.getClassId())) {
            ClassMember row = new ClassMember(member.userId, member.nickName, member.role);
            if (member.role == UserRole.Teacher) {
                teachers.add(row);
            } else if (member.role == UserRole.Parent) {
                parents.add(row);
            }
        }
        return new GetClassMemberRsp(new ArrayList<>(), teachers, parents);
    }
}
