/*
 * Stand-in for the app's backend: the lesson tab's modules, the cloud course modules of a category
 * with their courses a page at a time, the course search and each user's study centre.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.GetYKCourseListReq;
import com.qualatec.thrift.cloudcampus.GetYKCourseListRsp;
import com.qualatec.thrift.cloudcampus.GetYKCourseSearchReq;
import com.qualatec.thrift.cloudcampus.GetYKCourseSearchRsp;
import com.qualatec.thrift.cloudcampus.GetYKModuleListReq;
import com.qualatec.thrift.cloudcampus.GetYKModuleListRsp;
import com.qualatec.thrift.cloudcampus.GetYKUserInfoReq;
import com.qualatec.thrift.cloudcampus.GetYKUserInfoRsp;
import com.qualatec.thrift.cloudcampus.YKCourseInfo;
import com.qualatec.thrift.cloudcampus.YKCourseModule;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;
import com.qualatec.thrift.plugin.CourseModule;
import com.qualatec.thrift.plugin.GetYKCoursePluginListReq;
import com.qualatec.thrift.plugin.GetYKCoursePluginListRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class LessonHandlers {
    /** Courses a category's screen shows of each module; its 更多 pages through the rest. */
    static final int PREVIEW = 3;
    /** Where a module's 更多 leads. */
    static final String MORE = "yxy://ykCourseList?categoryId=%d&moduleId=%d";

    final Handlers state;

    LessonHandlers(Handlers state) {
        this.state = state;
    }

    void register(Map<String, Handler> map) {
        map.put(GetYKCoursePluginListReq.class.getSimpleName(), this::lessonModules);
        map.put(GetYKModuleListReq.class.getSimpleName(), this::modules);
        map.put(GetYKCourseListReq.class.getSimpleName(), this::courses);
        map.put(GetYKCourseSearchReq.class.getSimpleName(), this::search);
        map.put(GetYKUserInfoReq.class.getSimpleName(), this::studyCentre);
    }

    GetYKCoursePluginListRsp lessonModules(Call c) throws Exception {
        c.read(new GetYKCoursePluginListReq());
        List<CourseModule> modules = new ArrayList<>();
        for (CourseModule module : state.seed.lessonModules) {
            modules.add(module.deepCopy());
        }
        return new GetYKCoursePluginListRsp().setCourseModules(modules);
    }

    /** The modules of a category (0: all), each with its first page of courses. */
    GetYKModuleListRsp modules(Call c) throws Exception {
        GetYKModuleListReq req = c.read(new GetYKModuleListReq());
        List<YKCourseModule> modules = new ArrayList<>();
        for (Seed.YkModule module : state.seed.ykModules) {
            if (req.getCategoryId() == 0 || module.categoryId == req.getCategoryId()) {
                List<YKCourseInfo> page = page(module.courses, 0, PREVIEW);
                modules.add(new YKCourseModule().setModuleId(module.moduleId).setTitle(module.title)
                        .setOptString(module.optString).setStyle(module.style).setYxCourseList(page)
                        .setJumpUrl(String.format(MORE, module.categoryId, module.moduleId))
                        .setHasMore(page.size() < module.courses.size()).setContext(new CommonPageContext(page.size())));
            }
        }
        return new GetYKModuleListRsp().setModuleList(modules);
    }

    /** A page of one module's courses. */
    GetYKCourseListRsp courses(Call c) throws Exception {
        GetYKCourseListReq req = c.read(new GetYKCourseListReq());
        for (Seed.YkModule module : state.seed.ykModules) {
            if (module.moduleId == req.getModuleId()) {
                int offset = NewsHandlers.offset(req.getContext());
                List<YKCourseInfo> page = page(module.courses, offset, Handlers.PAGE_SIZE);
                return new GetYKCourseListRsp().setCourseList(page).setStyle(module.style)
                        .setContext(new CommonPageContext(offset + page.size()))
                        .setHasMore(offset + page.size() < module.courses.size());
            }
        }
        throw new ApiError(RetCode.RetCode_ReqParamError, "栏目不存在");
    }

    /** Courses whose title, teacher, subject or class holds the key; no key finds none. */
    GetYKCourseSearchRsp search(Call c) throws Exception {
        GetYKCourseSearchReq req = c.read(new GetYKCourseSearchReq());
        String key = req.getKey() == null ? "" : req.getKey().trim();
        List<YKCourseInfo> found = new ArrayList<>();
        for (YKCourseInfo course : allCourses()) {
            String text = course.getTitle() + " " + course.getTeacher() + " " + course.getSubject().getName() + " "
                    + course.getCategory().getName();
            if (!key.isEmpty() && text.contains(key)) {
                found.add(course);
            }
        }
        int offset = NewsHandlers.offset(req.getContext());
        List<YKCourseInfo> page = page(found, offset, Handlers.PAGE_SIZE);
        return new GetYKCourseSearchRsp().setCourseList(page).setContext(new CommonPageContext(offset + page.size()));
    }

    /** The user's own courses with what the user watched and studied. */
    GetYKUserInfoRsp studyCentre(Call c) throws Exception {
        GetYKUserInfoReq req = c.read(new GetYKUserInfoReq());
        Seed.Learner learner = state.seed.ykLearners.get(c.user().user.userId);
        List<YKCourseInfo> own = new ArrayList<>();
        for (YKCourseInfo course : allCourses()) {
            if (learner != null && learner.courses.contains(course.getTitle())) {
                own.add(course);
            }
        }
        int offset = NewsHandlers.offset(req.getContext());
        List<YKCourseInfo> page = page(own, offset, Handlers.PAGE_SIZE);
        return new GetYKUserInfoRsp().setCourseCount(String.valueOf(own.size()))
                .setViewPlanCount(String.valueOf(learner != null ? learner.views : 0))
                .setStudyPlanCount(String.valueOf(own.size()))
                .setStudyTime(String.valueOf(learner != null ? learner.minutes : 0))
                .setCourseList(page).setContext(new CommonPageContext(offset + page.size()))
                .setHasMore(offset + page.size() < own.size());
    }

    List<YKCourseInfo> allCourses() {
        List<YKCourseInfo> all = new ArrayList<>();
        for (Seed.YkModule module : state.seed.ykModules) {
            all.addAll(module.courses);
        }
        return all;
    }

    static List<YKCourseInfo> page(List<YKCourseInfo> courses, int offset, int size) {
        return new ArrayList<>(courses.subList(Math.min(offset, courses.size()), Math.min(offset + size, courses.size())));
    }
}
