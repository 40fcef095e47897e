/*
 * Stand-in for the app's backend: the homework check service, a paid one. Every answer tells the
 * user's service state: unpaid (state 0, with the consultation number and the buy page) for every
 * user; nothing here, in the seed or in the app pays. Only a test's own call (StandinServer.paid)
 * makes a user paid (state 2): then the user's checked work, sending work to be checked (a subject,
 * photos and a note), the checked pages, the checking teacher and the learning analyses answer,
 * over the in-memory homeworkReview of Handlers' seed.
 */
package standin.server;

import com.qualatec.thrift.common.RetCode;
import com.qualatec.thrift.homeworkcheck.GetHomeworkDetailReq;
import com.qualatec.thrift.homeworkcheck.GetHomeworkDetailRsp;
import com.qualatec.thrift.homeworkcheck.GetHomeworkReviewListReq;
import com.qualatec.thrift.homeworkcheck.GetHomeworkReviewListRsp;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisListReq;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisListRsp;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisReq;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisRsp;
import com.qualatec.thrift.homeworkcheck.GetReviewSubjectListReq;
import com.qualatec.thrift.homeworkcheck.GetReviewSubjectListRsp;
import com.qualatec.thrift.homeworkcheck.GetTeacherInfoReq;
import com.qualatec.thrift.homeworkcheck.GetTeacherInfoRsp;
import com.qualatec.thrift.homeworkcheck.Homework;
import com.qualatec.thrift.homeworkcheck.LearningAnalysis;
import com.qualatec.thrift.homeworkcheck.PageData;
import com.qualatec.thrift.homeworkcheck.PostHomeworkReq;
import com.qualatec.thrift.homeworkcheck.PostHomeworkRsp;
import com.qualatec.thrift.homeworkcheck.ServiceStatus;
import com.qualatec.thrift.homeworkcheck.SubjectInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class ReviewHandlers {
    /** The service states the app tells apart: not opened, and opened (its state header not shown). */
    static final int UNPAID = 0, PAID = 2;
    /** A work sent and waiting for its check, and a checked one (the app's homework_check_work_state). */
    static final int SENT = 1;

    final Handlers state;
    final Seed.ReviewService service;
    /** The users a test made paid. */
    final Set<Long> paid = new HashSet<>();
    long nextId;

    ReviewHandlers(Handlers state) {
        this.state = state;
        this.service = state.seed.homeworkReview;
        for (Seed.Review r : service.reviews) {
            nextId = Math.max(nextId, r.homework.getHomeworkId() + 1);
        }
    }

    void register(Map<String, Handler> map) {
        map.put(GetHomeworkReviewListReq.class.getSimpleName(), this::reviewList);
        map.put(GetReviewSubjectListReq.class.getSimpleName(), c -> new GetReviewSubjectListRsp(service.subjects));
        map.put(PostHomeworkReq.class.getSimpleName(), this::post);
        map.put(GetHomeworkDetailReq.class.getSimpleName(), this::detail);
        map.put(GetTeacherInfoReq.class.getSimpleName(), this::teacher);
        map.put(GetLearningAnalysisListReq.class.getSimpleName(), this::analysisList);
        map.put(GetLearningAnalysisReq.class.getSimpleName(), this::analysis);
    }

    ServiceStatus status(Session s) {
        boolean isPaid = paid.contains(s.user.userId);
        return new ServiceStatus(isPaid ? PAID : UNPAID, service.huoyanId, isPaid ? null : service.buyURL);
    }

    /** The signed-in user, who must have paid for what is asked. */
    Session paidUser(Call c, RetCode code) {
        Session s = c.user();
        if (!paid.contains(s.user.userId)) {
            throw new ApiError(code, "尚未开通作业批改服务");
        }
        return s;
    }

    // ---- the user's work ----

    /** The work the user sent, newest first (none while unpaid), with the service state. */
    GetHomeworkReviewListRsp reviewList(Call c) throws Exception {
        c.read(new GetHomeworkReviewListReq());
        Session s = c.user();
        List<Homework> list = new ArrayList<>();
        if (paid.contains(s.user.userId)) {
            for (Seed.Review r : service.reviews) {
                if (r.userId == s.user.userId) {
                    list.add(r.homework);
                }
            }
            list.sort(Comparator.comparingLong(Homework::getCreateTime).reversed());
        }
        return new GetHomeworkReviewListRsp(new PageData(), false, status(s), list);
    }

    /** Photos of the work, a subject and a note; the service hands it to a checking teacher. */
    PostHomeworkRsp post(Call c) throws Exception {
        PostHomeworkReq req = c.read(new PostHomeworkReq());
        Session s = paidUser(c, RetCode.RetCode_Homework_Post_Fail);
        SubjectInfo subject = null;
        for (SubjectInfo info : service.subjects) {
            subject = info.getSubjectId() == req.getSubjectId() ? info : subject;
        }
        if (subject == null || req.getPhotoList() == null || req.getPhotoList().isEmpty()) {
            throw new ApiError(RetCode.RetCode_Homework_Request_Param_Err, "请选择图片和科目");
        }
        Seed.Review r = new Seed.Review();
        r.userId = s.user.userId;
        r.papers = new ArrayList<>(req.getPhotoList());
        r.homework = new Homework().setHomeworkId(nextId++).setSubject(subject)
                .setTeacher(service.teachers.get(0).info).setCreateTime(Handlers.now()).setState(SENT)
                .setPhotoList(new ArrayList<>(req.getPhotoList())).setMemo(req.getText()).setProgress("等待批改");
        service.reviews.add(r);
        return new PostHomeworkRsp();
    }

    /** The pages of one of the user's works, as checked. */
    GetHomeworkDetailRsp detail(Call c) throws Exception {
        GetHomeworkDetailReq req = c.read(new GetHomeworkDetailReq());
        Session s = paidUser(c, RetCode.RetCode_Homework_Detail_Fail);
        for (Seed.Review r : service.reviews) {
            if (r.userId == s.user.userId && r.homework.getHomeworkId() == req.getHomeworkId()) {
                return new GetHomeworkDetailRsp(r.papers);
            }
        }
        throw new ApiError(RetCode.RetCode_Homework_Detail_Fail, "作业不存在");
    }

    GetTeacherInfoRsp teacher(Call c) throws Exception {
        GetTeacherInfoReq req = c.read(new GetTeacherInfoReq());
        paidUser(c, RetCode.RetCode_Homework_Get_TeacherInfo_Fail);
        for (Seed.ReviewTeacher t : service.teachers) {
            if (t.info.getTeacherId() == req.getTeacherId()) {
                return new GetTeacherInfoRsp(t.info, t.introduction);
            }
        }
        throw new ApiError(RetCode.RetCode_Homework_Get_TeacherInfo_Fail, "老师不存在");
    }

    // ---- learning analyses ----

    /** The user's analyses, newest first (none while unpaid: then the buy page), with the service state. */
    GetLearningAnalysisListRsp analysisList(Call c) throws Exception {
        c.read(new GetLearningAnalysisListReq());
        Session s = c.user();
        List<LearningAnalysis> list = new ArrayList<>();
        if (paid.contains(s.user.userId)) {
            for (Seed.Analysis a : service.analyses) {
                if (a.userId == s.user.userId) {
                    list.add(a.analysis);
                }
            }
            list.sort(Comparator.comparingLong(LearningAnalysis::getCreateTime).reversed());
        }
        GetLearningAnalysisListRsp rsp = new GetLearningAnalysisListRsp().setAnalysisList(list)
                .setServiceStatus(status(s)).setHasMore(false).setPage(new PageData());
        return paid.contains(s.user.userId) ? rsp : rsp.setH5URL(service.buyURL);
    }

    /** One of the user's analyses, read from now on. */
    GetLearningAnalysisRsp analysis(Call c) throws Exception {
        GetLearningAnalysisReq req = c.read(new GetLearningAnalysisReq());
        Session s = paidUser(c, RetCode.RetCode_Homework_Get_AnalysisDetail_Fail);
        for (Seed.Analysis a : service.analyses) {
            if (a.userId == s.user.userId && a.analysis.getAnalysisId() == req.getAnalysisId()) {
                a.analysis.setHasRead(true);
                return new GetLearningAnalysisRsp(a.analysis, a.content);
            }
        }
        throw new ApiError(RetCode.RetCode_Homework_Get_AnalysisDetail_Fail, "分析不存在");
    }
}
