/*
 * Stand-in for the app's backend: class activities (publish, modify, delete, list, detail and the
 * school's statistics); their posts, votes and comments are class feed posts (FeedHandlers) under
 * the activity's id. In-memory state that posts change, seeded from seed.json.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.Amusement;
import com.qualatec.thrift.cloudcampus.AmusementClassInfo;
import com.qualatec.thrift.cloudcampus.AmusementInfo;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.DelAmusementReq;
import com.qualatec.thrift.cloudcampus.DelAmusementRsp;
import com.qualatec.thrift.cloudcampus.GetAmusementReq;
import com.qualatec.thrift.cloudcampus.GetAmusementRsp;
import com.qualatec.thrift.cloudcampus.GetAmusementStatisticsReq;
import com.qualatec.thrift.cloudcampus.GetAmusementStatisticsRsp;
import com.qualatec.thrift.cloudcampus.GetMyAmusementListReq;
import com.qualatec.thrift.cloudcampus.GetMyAmusementListRsp;
import com.qualatec.thrift.cloudcampus.ModifyAmusementReq;
import com.qualatec.thrift.cloudcampus.ModifyAmusementRsp;
import com.qualatec.thrift.cloudcampus.PostAmusementReq;
import com.qualatec.thrift.cloudcampus.PostAmusementRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class AmusementHandlers {
    /** The home board's count of new activities (the activityList plugin's newKey). */
    static final String BOARD_KEY = "activityList";

    final Handlers state;
    /** Activities, newest first; each one's author in user, its classes in classList. */
    final List<Amusement> amusements = new ArrayList<>();
    private long nextId = 80000;

    AmusementHandlers(Handlers state) {
        this.state = state;
        if (state.seed.amusements != null) {
            for (Seed.AmusementSeed seed : state.seed.amusements) {
                amusements.add(seed.amusement.setUser(state.feeds.userInfo(seed.userId)).setClassList(classes(seed.classIds)));
            }
        }
    }

    void register(Map<String, Handler> map) {
        map.put(GetMyAmusementListReq.class.getSimpleName(), this::list);
        map.put(GetAmusementReq.class.getSimpleName(), this::detail);
        map.put(PostAmusementReq.class.getSimpleName(), this::publish);
        map.put(ModifyAmusementReq.class.getSimpleName(), this::modify);
        map.put(DelAmusementReq.class.getSimpleName(), this::delete);
        map.put(GetAmusementStatisticsReq.class.getSimpleName(), this::statistics);
    }

    /** The activities of the user's classes (a manager: the school's), newest first. */
    GetMyAmusementListRsp list(Call c) throws Exception {
        GetMyAmusementListReq req = c.read(new GetMyAmusementListReq());
        Session s = c.user();
        List<Amusement> found = new ArrayList<>();
        for (Amusement amusement : amusements) {
            if (manager(s) || !Collections.disjoint(classIdsOf(amusement.getActId()), s.user.classIds)) {
                found.add(view(amusement, s));
            }
        }
        int offset = FeedHandlers.offset(req.getContext());
        int end = Math.min(offset + FeedHandlers.PAGE_SIZE, found.size());
        return new GetMyAmusementListRsp(new ArrayList<>(found.subList(Math.min(offset, end), end)), new CommonPageContext(end),
                end < found.size());
    }

    /** One activity, counted as viewed; read only for a user in none of its classes. */
    GetAmusementRsp detail(Call c) throws Exception {
        GetAmusementReq req = c.read(new GetAmusementReq());
        Session s = c.user();
        Amusement amusement = amusement(req.getActId());
        amusement.setViewCount(amusement.getViewCount() + 1);
        boolean readOnly = Collections.disjoint(classIdsOf(amusement.getActId()), s.user.classIds);
        return new GetAmusementRsp(view(amusement, s)).setIsOnlyRead(readOnly);
    }

    /** A teacher's (or manager's) new activity for the classes chosen; the share invites to it. */
    PostAmusementRsp publish(Call c) throws Exception {
        PostAmusementReq req = c.read(new PostAmusementReq());
        Session s = c.user();
        AmusementInfo info = checked(req.getBase(), s);
        long now = System.currentTimeMillis();
        Amusement amusement = new Amusement().setActId(nextId++).setActType(0).setCreateTime(now).setVersion(1)
                .setUser(state.feeds.userInfo(s.user.userId));
        amusements.add(0, apply(amusement, info));
        state.posted(BOARD_KEY, info.getClassList(), s.user.userId);
        return new PostAmusementRsp(share(amusement));
    }

    ModifyAmusementRsp modify(Call c) throws Exception {
        ModifyAmusementReq req = c.read(new ModifyAmusementReq());
        Session s = c.user();
        apply(own(req.getActId(), s), checked(req.getBase(), s));
        return new ModifyAmusementRsp();
    }

    /** The activity goes; its posts stay in the class feed's store. */
    DelAmusementRsp delete(Call c) throws Exception {
        DelAmusementReq req = c.read(new DelAmusementReq());
        Session s = c.user();
        amusements.remove(own(req.getActId(), s));
        return new DelAmusementRsp();
    }

    /** For managers: every activity of the school with its classes' participation. */
    GetAmusementStatisticsRsp statistics(Call c) throws Exception {
        GetAmusementStatisticsReq req = c.read(new GetAmusementStatisticsReq());
        Session s = c.user();
        if (!manager(s)) {
            throw new ApiError(RetCode.RetCode_Error, "没有权限");
        }
        List<Amusement> all = new ArrayList<>();
        for (Amusement amusement : amusements) {
            all.add(view(amusement, s));
        }
        int offset = FeedHandlers.offset(req.getContext());
        int end = Math.min(offset + FeedHandlers.PAGE_SIZE, all.size());
        return new GetAmusementStatisticsRsp(new CommonPageContext(end), new ArrayList<>(all.subList(Math.min(offset, end), end)),
                end < all.size(), all.size(), false);
    }

    // ---- helpers ----

    /** Name, start and classes are needed; a teacher only names his own classes. */
    private AmusementInfo checked(AmusementInfo info, Session s) {
        if (info == null || info.getActName() == null || info.getActName().isEmpty() || info.getClassList() == null
                || info.getClassList().isEmpty()) {
            throw new ApiError(RetCode.RetCode_Error, "活动信息不完整");
        }
        if (!manager(s) && (s.user.role != UserRole.Teacher || !s.user.classIds.containsAll(info.getClassList()))) {
            throw new ApiError(RetCode.RetCode_Error, "没有权限");
        }
        return info;
    }

    private Amusement apply(Amusement amusement, AmusementInfo info) {
        return amusement.setActName(info.getActName()).setContent(info.getContent()).setPhotoURL(info.getPhotoURL())
                .setStartTime(info.getStartTime()).setEndTime(info.getEndTime()).setClassList(classes(info.getClassList()));
    }

    private Amusement own(long actId, Session s) {
        Amusement amusement = amusement(actId);
        if (amusement.getUser().getUserId() != s.user.userId) {
            throw new ApiError(RetCode.RetCode_Error, "不能修改别人的活动");
        }
        return amusement;
    }

    Amusement amusement(long actId) {
        for (Amusement amusement : amusements) {
            if (amusement.getActId() == actId) {
                return amusement;
            }
        }
        throw new ApiError(RetCode.RetCode_Error, "活动不存在");
    }

    List<Long> classIdsOf(long actId) {
        List<Long> classIds = new ArrayList<>();
        for (ClassInfo info : amusement(actId).getClassList()) {
            classIds.add(info.getClassId());
        }
        return classIds;
    }

    /**
     * The activity as the user sees it: server time, counts of its posts, each class's posts, the
     * user's own post; a vote activity (types 1 and 2) takes entries.
     */
    private Amusement view(Amusement amusement, Session s) {
        Amusement view = amusement.deepCopy().setCurSeverTimeStamp(System.currentTimeMillis()).setInvitedShare(share(amusement))
                .setIsCandidate(amusement.getActType() == 1 || amusement.getActType() == 2);
        List<AmusementClassInfo> classInfos = new ArrayList<>();
        Set<Long> users = new HashSet<>();
        Set<Long> voters = new HashSet<>();
        int comments = 0, likes = 0, joined = 0;
        for (ClassInfo info : amusement.getClassList()) {
            int count = 0;
            for (FeedHandlers.Post post : state.feeds.posts) {
                if (post.actId == amusement.getActId() && post.classIds.contains(info.getClassId())) {
                    count++;
                }
            }
            joined += count > 0 ? 1 : 0;
            classInfos.add(new AmusementClassInfo(info.getClassId(), info.getClassName(), String.valueOf(count)));
        }
        for (FeedHandlers.Post post : state.feeds.posts) {
            if (post.actId == amusement.getActId()) {
                long author = post.feed.getUser().getUserId();
                users.add(author);
                comments += post.feed.getCommentList().size();
                likes += post.likers.size();
                voters.addAll(post.voters);
                if (author == s.user.userId) {
                    view.setMyFeedId(post.feed.getFeedId());
                }
            }
        }
        int classes = amusement.getClassList().size();
        return view.setAmusementClassInfoList(classInfos).setParticipationClassesCount(joined)
                .setNonParticipationClassesCount(classes - joined)
                .setParticipationRatio(String.valueOf(classes == 0 ? 0 : joined * 100 / classes)).setUseCount(users.size())
                .setCandidateCount(users.size()).setVoteUserCount(voters.size()).setCommentCount(comments).setLikeCount(likes);
    }

    private Share share(Amusement amusement) {
        String link = "yxy://activity?activityId=" + amusement.getActId();
        String summary = amusement.getContent() != null ? amusement.getContent().getText() : "";
        return new Share(amusement.getActName(), summary, link, amusement.getPhotoURL(), link);
    }

    private List<ClassInfo> classes(List<Long> classIds) {
        List<ClassInfo> classes = new ArrayList<>();
        for (long classId : classIds) {
            Seed.SchoolClass schoolClass = state.schoolClass(classId);
            if (schoolClass == null) {
                throw new ApiError(RetCode.RetCode_Get_Class_Err, "班级不存在");
            }
            classes.add(new ClassInfo().setClassId(classId).setClassName(schoolClass.className));
        }
        return classes;
    }

    static boolean manager(Session s) {
        return s.user.role == UserRole.SchoolManager || s.user.role == UserRole.Staff;
    }
}
