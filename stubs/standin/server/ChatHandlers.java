/*
 * Stand-in for the app's backend: chat and the personal card. A user's IM signature is handed out
 * with the user's account set up on the IM service (TIMServerApi): the profiles of the user and of
 * the user's classmates, and one group chat per class with its members. The personal card shows a
 * user, with the chat button (and the phone where one is a teacher) for those who share a class.
 */
package standin.server;

import com.qualatec.thrift.cloudcampus.GetIMSigReq;
import com.qualatec.thrift.cloudcampus.GetIMSigRsp;
import com.qualatec.thrift.cloudcampus.GetUserProfileInfoReq;
import com.qualatec.thrift.cloudcampus.GetUserProfileInfoRsp;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.RetCode;
import com.tencent.TIMServerApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class ChatHandlers {
    /** A class's group chat is "class" + classId. */
    static final String GROUP_PREFIX = "class";

    final Handlers state;

    ChatHandlers(Handlers state) {
        this.state = state;
    }

    void register(Map<String, Handler> map) {
        map.put(GetIMSigReq.class.getSimpleName(), this::imSig);
        map.put(GetUserProfileInfoReq.class.getSimpleName(), this::profileInfo);
    }

    /** A new signature (the one before no longer logs in), with the IM account, classmates and class groups set. */
    GetIMSigRsp imSig(Call c) throws Exception {
        c.read(new GetIMSigReq());
        Session s = c.user();
        String sig = UUID.randomUUID().toString();
        TIMServerApi.setUserSig(String.valueOf(s.user.userId), sig);
        imProfile(s.user);
        for (Seed.SchoolClass schoolClass : state.classesOf(s.user)) {
            List<String> members = new ArrayList<>();
            for (Seed.User member : state.members(schoolClass.classId)) {
                imProfile(member);
                members.add(String.valueOf(member.userId));
            }
            TIMServerApi.setGroup(GROUP_PREFIX + schoolClass.classId, schoolClass.className, members);
        }
        return new GetIMSigRsp(sig);
    }

    private void imProfile(Seed.User user) {
        TIMServerApi.setProfile(String.valueOf(user.userId), user.nickName,
                user.avatarURL == null ? "" : user.avatarURL, String.valueOf(user.role.getValue()));
    }

    /** A user's card; classmates get the chat button, and the phone where one of the two is a teacher. */
    GetUserProfileInfoRsp profileInfo(Call c) throws Exception {
        GetUserProfileInfoReq req = c.read(new GetUserProfileInfoReq());
        Session s = c.user();
        Seed.User user = user(req.getUserId());
        if (user == null) {
            throw new ApiError(RetCode.RetCode_User_NotExist, "用户不存在");
        }
        StringBuilder note = new StringBuilder(state.seed.school.name);
        for (Seed.SchoolClass schoolClass : state.classesOf(user)) {
            note.append(" ").append(schoolClass.className);
        }
        boolean classmate = user != s.user && !Collections.disjoint(user.classIds, s.user.classIds);
        GetUserProfileInfoRsp rsp = new GetUserProfileInfoRsp(state.person(user).setNote(note.toString()),
                new ArrayList<>());
        rsp.setShowTel(classmate && (user.role == UserRole.Teacher || s.user.role == UserRole.Teacher));
        rsp.setShowSendMessage(classmate);
        return rsp;
    }

    Seed.User user(long userId) {
        for (Seed.Account account : state.seed.accounts) {
            for (Seed.User user : account.users) {
                if (user.userId == userId) {
                    return user;
                }
            }
        }
        return null;
    }
}
