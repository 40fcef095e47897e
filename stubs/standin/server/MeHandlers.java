/*
 * Stand-in for the app's backend: the me tab. Its plugins, profile changes (name, gender,
 * birthday, account name, avatar URL, phone number with an SMS code the server keeps), switching
 * between the identities of one account, the school portal (the school banner's address and
 * picture), and credits: each user's history, what a post earns its author, the school's teacher
 * ranking and exchanging credits for money. Over the in-memory state of Handlers.
 */
package standin.server;

import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.ChangeUserInfoReq;
import com.qualatec.thrift.cloudcampus.ChangeUserInfoRsp;
import com.qualatec.thrift.cloudcampus.CreditOperation;
import com.qualatec.thrift.cloudcampus.CreditRankTuple;
import com.qualatec.thrift.cloudcampus.ExchangeScaleReq;
import com.qualatec.thrift.cloudcampus.ExchangeScaleRsp;
import com.qualatec.thrift.cloudcampus.ExchangeUserCreditReq;
import com.qualatec.thrift.cloudcampus.ExchangeUserCreditRsp;
import com.qualatec.thrift.cloudcampus.GetSchoolTeacherCreditRankReq;
import com.qualatec.thrift.cloudcampus.GetSchoolTeacherCreditRankRsp;
import com.qualatec.thrift.cloudcampus.GetUserCreditOperationListReq;
import com.qualatec.thrift.cloudcampus.GetUserCreditOperationListRsp;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoReq;
import com.qualatec.thrift.cloudcampus.ModifyUserInfoRsp;
import com.qualatec.thrift.cloudcampus.PostSchoolPortalReq;
import com.qualatec.thrift.cloudcampus.PostSchoolPortalRsp;
import com.qualatec.thrift.cloudcampus.SchoolPortal;
import com.qualatec.thrift.cloudcampus.SendShortMsgToNewNumberReq;
import com.qualatec.thrift.cloudcampus.SendShortMsgToNewNumberRsp;
import com.qualatec.thrift.cloudcampus.SwitchUserReq;
import com.qualatec.thrift.cloudcampus.SwitchUserRsp;
import com.qualatec.thrift.cloudcampus.UpdateType;
import com.qualatec.thrift.cloudcampus.UserInfoField;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.CommonPageContext;
import com.qualatec.thrift.common.RetCode;
import com.qualatec.thrift.plugin.GetUserProfilePluginListReq;
import com.qualatec.thrift.plugin.GetUserProfilePluginListRsp;
import com.qualatec.thrift.plugin.Plugin;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.server.Handlers.Session;
import standin.server.StandinServer.ApiError;
import standin.server.StandinServer.Call;
import standin.server.StandinServer.Handler;

class MeHandlers {
    /** The smallest amount of money ExchangeActivity offers. */
    static final long MIN_EXCHANGE = 50;

    final Handlers state;
    private final Random random = new Random();
    /** SMS codes sent to new numbers: actionId -> the number (the code is kept with the login service's). */
    final Map<Long, String> codesSent = new HashMap<>();
    private long lastActionId;

    MeHandlers(Handlers state) {
        this.state = state;
    }

    void register(Map<String, Handler> map) {
        map.put(GetUserProfilePluginListReq.class.getSimpleName(), this::profilePlugins);
        map.put(ModifyUserInfoReq.class.getSimpleName(), this::modifyUserInfo);
        map.put(ChangeUserInfoReq.class.getSimpleName(), this::changeUserInfo);
        map.put(SendShortMsgToNewNumberReq.class.getSimpleName(), this::sendCode);
        map.put(SwitchUserReq.class.getSimpleName(), this::switchUser);
        map.put(PostSchoolPortalReq.class.getSimpleName(), this::schoolPortal);
        map.put(GetUserCreditOperationListReq.class.getSimpleName(), this::credits);
        map.put(GetSchoolTeacherCreditRankReq.class.getSimpleName(), this::creditRank);
        map.put(ExchangeScaleReq.class.getSimpleName(), c -> new ExchangeScaleRsp(state.seed.exchangeScale));
        map.put(ExchangeUserCreditReq.class.getSimpleName(), this::exchange);
    }

    /** The me tab's plugins of the user's role. */
    GetUserProfilePluginListRsp profilePlugins(Call c) throws Exception {
        c.read(new GetUserProfilePluginListReq());
        Session s = c.user();
        List<Plugin> plugins = new ArrayList<>();
        for (String name : state.seed.profilePlugins.getOrDefault(s.user.role, new ArrayList<>())) {
            plugins.add(state.home.plugin(s, name));
        }
        return new GetUserProfilePluginListRsp(plugins);
    }

    // ---- profile ----

    /** Each field whose bit (1 << UserInfoField) is in the mask; a number needs the code sent to it. */
    ModifyUserInfoRsp modifyUserInfo(Call c) throws Exception {
        ModifyUserInfoReq req = c.read(new ModifyUserInfoReq());
        Session s = c.user();
        long mask = req.getModifyMask();
        if (has(mask, UserInfoField.Tel)) {
            bindPhone(s.account, req);
        }
        if (has(mask, UserInfoField.CustomId)) {
            String name = req.getCustomId() == null ? "" : req.getCustomId();
            Seed.Account other = name.isEmpty() ? null : state.account(name);
            if (name.isEmpty() || other != null && other != s.account) {
                throw new ApiError(RetCode.RetCode_User_IsExist, "用户名已存在");
            }
            // it names the account, unless that is named by its phone number
            s.account.customId = name;
            if (!InputValidator.isPhoneNumber(s.account.accountName)) {
                s.account.accountName = name;
            }
        }
        if (has(mask, UserInfoField.Gender)) {
            s.user.gender = req.getGender();
        }
        if (has(mask, UserInfoField.Birthday)) {
            s.user.birthday = req.getBirthday();
        }
        state.changed(UpdateType.UpdateUserInfo, UpdateType.UpdateAddressBook);
        return new ModifyUserInfoRsp();
    }

    static boolean has(long mask, UserInfoField field) {
        return (mask & (1L << field.getValue())) != 0;
    }

    /** The code sent to the number for this action; changing a bound number also takes the login password. */
    void bindPhone(Seed.Account account, ModifyUserInfoReq req) {
        String phone = req.getTel() == null ? "" : req.getTel();
        String code = state.login.smsCodes.get(phone);
        if (!phone.equals(codesSent.get(req.getActionId())) || code == null || !code.equals(req.getVerifyCode())) {
            throw new ApiError(RetCode.RetCode_Verif_Error, "验证码错误");
        }
        if (!req.isIsBind() && !state.login.password(account).equalsIgnoreCase(req.getPassword())) {
            throw new ApiError(RetCode.RetCode_Pwd_Error, "密码错误");
        }
        state.login.smsCodes.remove(phone);
        account.mobilePhone = phone;
    }

    /** Keeps a new code for a number no other account holds (no SMS is sent). */
    SendShortMsgToNewNumberRsp sendCode(Call c) throws Exception {
        SendShortMsgToNewNumberReq req = c.read(new SendShortMsgToNewNumberReq());
        Session s = c.user();
        String phone = req.getPhoneNumber() == null ? "" : req.getPhoneNumber();
        Seed.Account holder = phone.isEmpty() ? null : state.account(phone);
        if (holder != null && holder != s.account) {
            throw new ApiError(RetCode.RetCode_PhoneNumber_IsExist, "该手机号已绑定其他账号");
        }
        state.login.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        codesSent.put(++lastActionId, phone);
        return new SendShortMsgToNewNumberRsp(lastActionId);
    }

    /** The real name (Nickname) or the avatar's URL. */
    ChangeUserInfoRsp changeUserInfo(Call c) throws Exception {
        ChangeUserInfoReq req = c.read(new ChangeUserInfoReq());
        Session s = c.user();
        String value = req.getNewValue() == null ? "" : req.getNewValue().trim();
        if (value.isEmpty()) {
            throw new ApiError(RetCode.RetCode_UserOpert_Error, "内容为空");
        }
        if (req.getType() == UserInfoField.Nickname) {
            s.user.nickName = value;
        } else if (req.getType() == UserInfoField.Avatar) {
            s.user.avatarURL = value;
        } else {
            throw new ApiError(RetCode.RetCode_UserOpert_Error, "不能修改 " + req.getType());
        }
        state.changed(UpdateType.UpdateUserInfo, UpdateType.UpdateAddressBook);
        return new ChangeUserInfoRsp();
    }

    // ---- identities ----

    /** Another user of the signed-in account: a new token signs it in. */
    SwitchUserRsp switchUser(Call c) throws Exception {
        SwitchUserReq req = c.read(new SwitchUserReq());
        Session s = c.user();
        for (Seed.User user : s.account.users) {
            if (user.userId == req.getUserId()) {
                state.sessions.remove(c.in.getToken());
                String token = UUID.randomUUID().toString();
                state.sessions.put(token, new Session(s.account, user));
                c.out.setUserId(user.userId);
                c.out.setToken(token);
                return new SwitchUserRsp(user.userId, UUID.randomUUID().toString(), token);
            }
        }
        throw new ApiError(RetCode.RetCode_SwitchUserRole_Error, "没有这个身份");
    }

    // ---- the school portal ----

    /** A school manager sets the school banner's address or picture. */
    PostSchoolPortalRsp schoolPortal(Call c) throws Exception {
        PostSchoolPortalReq req = c.read(new PostSchoolPortalReq());
        Session s = c.user();
        if (s.user.role != UserRole.SchoolManager && s.user.role != UserRole.Staff) {
            throw new ApiError(RetCode.RetCode_NoPermission, "没有权限");
        }
        List<Banner> banners = state.seed.banners.computeIfAbsent(1L, k -> new ArrayList<>());
        if (banners.isEmpty()) {
            banners.add(new Banner().setTitle(state.seed.school.name).setBannerTitle(state.seed.school.name));
        }
        for (SchoolPortal portal : req.getInfos() == null ? new ArrayList<SchoolPortal>() : req.getInfos()) {
            if (portal.isSetJumpUrl()) {
                banners.get(0).setJumpUrl(portal.getJumpUrl());
            }
            if (portal.isSetPicUrl()) {
                banners.get(0).setPicUrl(portal.getPicUrl());
            }
        }
        return new PostSchoolPortalRsp();
    }

    // ---- credits ----

    List<CreditOperation> history(long userId) {
        return state.seed.credits.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    long total(long userId) {
        long total = 0;
        for (CreditOperation operation : history(userId)) {
            total += operation.getNCredits();
        }
        return total;
    }

    /** What a post under this newKey earns its author, by the seed's rules. */
    void earn(long userId, String newKey) {
        CreditOperation rule = state.seed.creditRules.get(newKey);
        if (rule != null) {
            history(userId).add(0, rule.deepCopy().setTime(now()));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A page of the user's history, newest first; exchanging opens once the credit covers the smallest exchange. */
    GetUserCreditOperationListRsp credits(Call c) throws Exception {
        GetUserCreditOperationListReq req = c.read(new GetUserCreditOperationListReq());
        Session s = c.user();
        List<CreditOperation> history = history(s.user.userId);
        int from = req.getContext() == null ? 0 : Math.min(req.getContext().getOffset(), history.size());
        int to = Math.min(from + Handlers.PAGE_SIZE, history.size());
        long total = total(s.user.userId);
        return new GetUserCreditOperationListRsp().setContext(new CommonPageContext(to)).setTotalCredit(total)
                .setExchangeSiteUrl(state.seed.exchangeSiteUrl)
                .setEnableExchange(total >= MIN_EXCHANGE * state.seed.exchangeScale)
                .setOperations(new ArrayList<>(history.subList(from, to))).setHasMore(to < history.size());
    }

    /** The school's teachers by credit (equal credits share a rank), each with their classes, as of this week's Monday. */
    GetSchoolTeacherCreditRankRsp creditRank(Call c) throws Exception {
        c.read(new GetSchoolTeacherCreditRankReq());
        c.user();
        List<Seed.User> teachers = new ArrayList<>();
        for (Seed.Account account : state.seed.accounts) {
            for (Seed.User user : account.users) {
                if (user.role == UserRole.Teacher) {
                    teachers.add(user);
                }
            }
        }
        teachers.sort((a, b) -> Long.compare(total(b.userId), total(a.userId)));
        List<CreditRankTuple> top = new ArrayList<>();
        for (int i = 0; i < teachers.size(); i++) {
            Seed.User teacher = teachers.get(i);
            boolean tied = i > 0 && total(teacher.userId) == total(teachers.get(i - 1).userId);
            List<String> classes = new ArrayList<>();
            for (Seed.SchoolClass schoolClass : state.classesOf(teacher)) {
                classes.add(schoolClass.className);
            }
            top.add(new CreditRankTuple(tied ? top.get(i - 1).getRank() : i + 1, classes, teacher.avatarURL,
                    teacher.nickName, (int) total(teacher.userId)));
        }
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        long millis = monday.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return new GetSchoolTeacherCreditRankRsp(String.valueOf(millis), top);
    }

    /** Money for credits at the exchange scale; refused (state false) when the credit does not cover it. */
    ExchangeUserCreditRsp exchange(Call c) throws Exception {
        ExchangeUserCreditReq req = c.read(new ExchangeUserCreditReq());
        Session s = c.user();
        long cost = req.getMoney() * state.seed.exchangeScale;
        if (req.getMoney() <= 0 || cost > total(s.user.userId)) {
            return new ExchangeUserCreditRsp(false, 0);
        }
        history(s.user.userId).add(0, new CreditOperation().setCmdDesc("兑换" + req.getMoney() + "元")
                .setNCredits(-cost).setTime(now()).setCmdId(Command.Exchange_Credit.getValue()));
        return new ExchangeUserCreditRsp(true, cost);
    }
}
