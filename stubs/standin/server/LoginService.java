/*
 * Stand-in for the login service the login library (com.qualatec.twlogin) talks to, served by the
 * stand-in server under /Login/. Every call is a PUT to /Login/<op> with
 * {"head":{appId,v,accountId,...},"body":Base64(3DES(json))} and is answered with
 * {"head":{appId,v,accountId,report},"ret":{code,msg},"body":Base64(3DES(json))} ("" for no body);
 * the 3DES key is the app key, padded to 24 bytes as the library's DES3 does. Accounts are the main
 * API's (the seed's); passwords are kept as the client hashes them (Md5Utils). The once token a
 * login hands out is one the main API's LoginReq accepts. Codes are the library's RetCode.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qualatec.appframework.cache.Md5Utils;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.qualatec.thrift.common.Gender;
import com.qualatec.twlogin.RetCode;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

class LoginService {
    /** Failed password checks after which a captcha is asked for. */
    static final int MAX_FAILURES = 3;
    /** How long a refresh token lasts, in seconds (the library's unit). */
    static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 60 * 60;
    /** head.report: the library's ReportAction.REPORT_IN_CACHE_PING. */
    static final int REPORT_IN_CACHE_PING = 2;

    /** A failure answered in ret; body carries a new captcha when one is asked for. */
    static class LoginError extends RuntimeException {
        final int code;
        final JsonObject body;

        LoginError(int code, String msg, JsonObject body) {
            super(msg);
            this.code = code;
            this.body = body;
        }

        LoginError(int code, String msg) {
            this(code, msg, null);
        }
    }

    /** Answers one op's decrypted body; null answers an empty body. */
    interface Op {
        JsonObject handle(JsonObject req) throws Exception;
    }

    private final Handlers state;
    private final StandinServer server;
    private final String appKey;
    private final Gson gson = new Gson();
    /**
     * SMS and captcha codes, from a fixed seed: each start of the server sends the same codes in the same
     * order, so a code read on the console can be typed in the next start's same steps.
     */
    private final Random random = new Random(1);
    private final Map<String, Op> ops = new HashMap<>();
    private final String captchaPic;
    /** accountId -> MD5 of the password as the client hashes it; seeded from the plain passwords. */
    final Map<Long, String> passwords = new HashMap<>();
    /** accountId -> failed password checks since the last good one. */
    final Map<Long, Integer> failures = new HashMap<>();
    /** captcha session -> its code. */
    final Map<String, String> captchas = new HashMap<>();
    /** The code of the captcha handed out last (the picture shows none). */
    String lastCaptchaCode;
    /** phone -> the SMS code last sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** refresh token -> accountId. */
    final Map<String, Long> refreshTokens = new HashMap<>();
    /** once token -> accountId. */
    final Map<String, Long> onceTokens = new HashMap<>();
    /** Report records the library sent. */
    final List<String> reports = new ArrayList<>();

    LoginService(StandinServer server, String appKey) throws IOException {
        this.server = server;
        this.state = server.state;
        this.appKey = appKey;
        BufferedImage image = new BufferedImage(90, 36, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0xDDDDDD);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        captchaPic = Base64.getEncoder().encodeToString(png.toByteArray());
        ops.put("ping", this::ping);
        ops.put("getAccountId", this::getAccountId);
        ops.put("login", this::login);
        ops.put("logout", this::logout);
        ops.put("refreshToken", this::refreshToken);
        ops.put("refreshValidate", this::refreshValidate);
        ops.put("getSMSValidateCode", this::getSMSValidateCode);
        ops.put("registerByPhone", this::registerByPhone);
        ops.put("register", this::register);
        ops.put("resetPwd", this::resetPwd);
        ops.put("changePwd", this::changePwd);
        ops.put("smsLogin", this::smsLogin);
        ops.put("verifyOnceToken", this::verifyOnceToken);
        ops.put("report", this::report);
    }

    /** The app key as R.string.app_key gives it: the first <string name="app_key"> in a values folder. */
    static String appKey(Path values) throws IOException {
        Pattern pattern = Pattern.compile("<string name=\"app_key\">([^<]*)</string>");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(values, "*.xml")) {
            for (Path file : files) {
                Matcher m = pattern.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        throw new IOException("no app_key in " + values);
    }

    void serve(HttpExchange exchange) throws IOException {
        JsonObject in;
        try (InputStream is = exchange.getRequestBody()) {
            in = gson.fromJson(new String(is.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        in = in != null ? in : new JsonObject();
        JsonObject head = in.has("head") ? in.getAsJsonObject("head") : new JsonObject();
        String name = exchange.getRequestURI().getPath().substring("/Login/".length());
        int code = RetCode.RET_OK;
        String msg = "";
        JsonObject body;
        try {
            Op op = ops.get(name);
            if (op == null) {
                throw new LoginError(RetCode.RET_PARAMETER_ERROR, "unknown op " + name);
            }
            String text = str(in, "body");
            JsonObject req = text.isEmpty() ? new JsonObject()
                    : gson.fromJson(new String(des3(Cipher.DECRYPT_MODE, appKey, decode(text)), StandardCharsets.UTF_8),
                    JsonObject.class);
            synchronized (state) {
                body = op.handle(req);
            }
        } catch (LoginError e) {
            code = e.code;
            msg = e.getMessage();
            body = e.body;
        } catch (Exception e) {
            code = RetCode.RET_UNKOWN;
            msg = String.valueOf(e);
            body = null;
        }
        JsonObject outHead = new JsonObject();
        outHead.addProperty("appId", str(head, "appId"));
        outHead.addProperty("v", str(head, "v"));
        outHead.addProperty("accountId", num(head, "accountId"));
        outHead.addProperty("report", REPORT_IN_CACHE_PING);
        JsonObject ret = new JsonObject();
        ret.addProperty("code", code);
        ret.addProperty("msg", msg);
        JsonObject rsp = new JsonObject();
        rsp.add("head", outHead);
        rsp.add("ret", ret);
        try {
            rsp.addProperty("body", body == null ? "" : Base64.getEncoder().encodeToString(
                    des3(Cipher.ENCRYPT_MODE, appKey, gson.toJson(body).getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        byte[] out = gson.toJson(rsp).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- ops ----

    JsonObject ping(JsonObject req) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("timestamp", Handlers.now());
        rsp.addProperty("IP", InetAddress.getLoopbackAddress().getHostAddress());
        return rsp;
    }

    JsonObject getAccountId(JsonObject req) {
        Seed.Account account = state.account(str(req, "accountName"));
        if (account == null) {
            throw new LoginError(RetCode.RET_ACCOUNT_NOT_EXIST, "账号不存在");
        }
        JsonObject rsp = new JsonObject();
        rsp.addProperty("accountId", account.accountId);
        return rsp;
    }

    JsonObject login(JsonObject req) {
        Seed.Account account = accountById(num(req, "accountId"));
        checkPassword(account, req);
        return loggedIn(account);
    }

    JsonObject logout(JsonObject req) {
        refreshTokenOf(req);
        refreshTokens.remove(str(req, "refreshToken"));
        return null;
    }

    JsonObject refreshToken(JsonObject req) {
        long accountId = refreshTokenOf(req);
        refreshTokens.remove(str(req, "refreshToken"));
        JsonObject rsp = new JsonObject();
        newRefreshToken(accountId, rsp);
        return rsp;
    }

    JsonObject refreshValidate(JsonObject req) {
        captchas.remove(str(req, "validateSession"));
        return captcha();
    }

    /**
     * Sends the phone a new code: the SMS is printed on the server's console, as the phone would show it,
     * and the code kept; with verifyPhoneAccount the phone must hold an account.
     */
    JsonObject getSMSValidateCode(JsonObject req) {
        String phone = str(req, "mobilePhone");
        if (phone.isEmpty()) {
            throw new LoginError(RetCode.RET_PARAMETER_ERROR, "手机号为空");
        }
        if (req.has("verifyPhoneAccount") && req.get("verifyPhoneAccount").getAsBoolean() && accountByPhone(phone) == null) {
            throw new LoginError(RetCode.RET_ACCOUNT_NOT_EXIST, "手机号未绑定任何帐号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    JsonObject registerByPhone(JsonObject req) {
        String phone = str(req, "mobilePhone");
        checkSmsCode(phone, str(req, "validateCode"));
        if (state.account(phone) != null) {
            throw new LoginError(RetCode.RET_ACCOUNT_ALREADY_EXIST, "该手机号已注册");
        }
        return registered(newAccount(phone, phone, str(req, "newPwd"), str(req, "nickName")));
    }

    JsonObject register(JsonObject req) {
        String name = str(req, "accountName");
        if (name.isEmpty() || str(req, "pwd").isEmpty()) {
            throw new LoginError(RetCode.RET_PARAMETER_ERROR, "账号或密码为空");
        }
        if (state.account(name) != null) {
            throw new LoginError(RetCode.RET_ACCOUNT_ALREADY_EXIST, "账号已存在");
        }
        return registered(newAccount(name, null, str(req, "pwd"), str(req, "nickName")));
    }

    JsonObject resetPwd(JsonObject req) {
        String phone = str(req, "mobilePhone");
        Seed.Account account = accountByPhone(phone);
        if (account == null) {
            throw new LoginError(RetCode.RET_ACCOUNT_NOT_EXIST, "手机号未绑定任何帐号");
        }
        checkSmsCode(phone, str(req, "validateCode"));
        setPassword(account, str(req, "newPwd"));
        return null;
    }

    JsonObject changePwd(JsonObject req) {
        Seed.Account account = accountById(num(req, "accountId"));
        checkPassword(account, req);
        setPassword(account, str(req, "newPwd"));
        return null;
    }

    JsonObject smsLogin(JsonObject req) {
        String phone = str(req, "mobilePhone");
        Seed.Account account = accountByPhone(phone);
        if (account == null) {
            throw new LoginError(RetCode.RET_ACCOUNT_NOT_EXIST, "手机号未绑定任何帐号");
        }
        checkSmsCode(phone, str(req, "smsCode"));
        JsonObject rsp = loggedIn(account);
        rsp.addProperty("accountId", account.accountId);
        return rsp;
    }

    JsonObject verifyOnceToken(JsonObject req) {
        Long owner = onceTokens.get(str(req, "onceToken"));
        if (owner == null || owner != num(req, "accountId")) {
            throw new LoginError(RetCode.RET_INVALID_AUTH, "无效的凭证");
        }
        return null;
    }

    JsonObject report(JsonObject req) {
        if (req.has("valueList")) {
            for (JsonElement value : req.getAsJsonArray("valueList")) {
                reports.add(str(value.getAsJsonObject(), "record"));
            }
        }
        return null;
    }

    // ---- accounts and passwords ----

    Seed.Account accountById(long accountId) {
        for (Seed.Account account : state.seed.accounts) {
            if (account.accountId == accountId) {
                return account;
            }
        }
        throw new LoginError(RetCode.RET_ACCOUNT_NOT_EXIST, "账号不存在");
    }

    Seed.Account accountByPhone(String phone) {
        for (Seed.Account account : state.seed.accounts) {
            if (phone.equals(account.mobilePhone)) {
                return account;
            }
        }
        return null;
    }

    String password(Seed.Account account) {
        return passwords.computeIfAbsent(account.accountId, id -> Md5Utils.md5(account.password));
    }

    void setPassword(Seed.Account account, String md5) {
        if (md5.isEmpty()) {
            throw new LoginError(RetCode.RET_PARAMETER_ERROR, "密码为空");
        }
        passwords.put(account.accountId, md5);
        failures.remove(account.accountId);
    }

    /**
     * Asks for the captcha once MAX_FAILURES checks failed, then checks pwd: the request's
     * {accountId,timestamp,nonce} encrypted with the key MD5(MD5(password)+accountId), as the client builds it.
     */
    void checkPassword(Seed.Account account, JsonObject req) {
        if (failures.getOrDefault(account.accountId, 0) >= MAX_FAILURES) {
            String expected = captchas.remove(str(req, "validateSession"));
            String given = str(req, "validateCode");
            if (expected == null || given.isEmpty()) {
                throw new LoginError(RetCode.RET_NEED_VALIDATE_CODE, "请输入验证码", captcha());
            }
            if (!expected.equalsIgnoreCase(given)) {
                throw new LoginError(RetCode.RET_VALIDATE_CODE_ERROR, "验证码错误", captcha());
            }
        }
        JsonObject signed = null;
        try {
            String key = Md5Utils.md5(password(account) + account.accountId);
            signed = gson.fromJson(new String(des3(Cipher.DECRYPT_MODE, key, decode(str(req, "pwd"))),
                    StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            // another password's key: not the login's JSON
        }
        if (signed == null || num(signed, "accountId") != account.accountId
                || num(signed, "timestamp") != num(req, "timestamp") || !str(signed, "nonce").equals(str(req, "nonce"))) {
            int failed = failures.merge(account.accountId, 1, Integer::sum);
            throw new LoginError(RetCode.RET_PWD_ERROR, "密码错误", failed >= MAX_FAILURES ? captcha() : null);
        }
        failures.remove(account.accountId);
    }

    /** A new captcha: a plain placeholder picture and a session whose code is kept here. */
    JsonObject captcha() {
        String session = UUID.randomUUID().toString();
        lastCaptchaCode = String.format("%04d", random.nextInt(10000));
        captchas.put(session, lastCaptchaCode);
        JsonObject rsp = new JsonObject();
        rsp.addProperty("validatePic", captchaPic);
        rsp.addProperty("validateSession", session);
        return rsp;
    }

    void checkSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new LoginError(RetCode.RET_VALIDATE_CODE_ERROR, "短信验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** A new account with one parent user in no class, as the main API serves it. */
    Seed.Account newAccount(String name, String phone, String md5, String nickName) {
        long accountId = 0, userId = 0;
        for (Seed.Account account : state.seed.accounts) {
            accountId = Math.max(accountId, account.accountId);
            for (Seed.User user : account.users) {
                userId = Math.max(userId, user.userId);
            }
        }
        Seed.User user = new Seed.User();
        user.userId = userId + 1;
        user.role = UserRole.Parent;
        user.nickName = nickName.isEmpty() ? name : nickName;
        // what a seed user holds: a gender (not told yet), no avatar, no birthday, no class
        user.gender = Gender.Unknown;
        user.avatarURL = "";
        user.birthday = "";
        user.classIds = new ArrayList<>();
        Seed.Account account = new Seed.Account();
        account.accountId = accountId + 1;
        account.accountName = name;
        account.mobilePhone = phone;
        account.users = new ArrayList<>(List.of(user));
        setPassword(account, md5);
        state.seed.accounts.add(account);
        return account;
    }

    JsonObject registered(Seed.Account account) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("accountId", account.accountId);
        return rsp;
    }

    /** The login answer: a once token for the main API's LoginReq, a refresh token, the first user's name. */
    JsonObject loggedIn(Seed.Account account) {
        Seed.User user = account.users.isEmpty() ? null : account.users.get(0);
        String onceToken = server.issueOnceToken(account.accountName);
        onceTokens.put(onceToken, account.accountId);
        JsonObject rsp = new JsonObject();
        rsp.addProperty("onceToken", onceToken);
        rsp.addProperty("nickName", user != null && user.nickName != null ? user.nickName : account.accountName);
        rsp.addProperty("avatar", user != null ? user.avatarURL : null);
        newRefreshToken(account.accountId, rsp);
        return rsp;
    }

    void newRefreshToken(long accountId, JsonObject rsp) {
        String token = UUID.randomUUID().toString();
        refreshTokens.put(token, accountId);
        rsp.addProperty("refreshToken", token);
        rsp.addProperty("refreshTokenExpire", Handlers.now() + REFRESH_TOKEN_SECONDS);
    }

    /** The account of the request's refresh token; 14 when the server did not hand it to that account. */
    long refreshTokenOf(JsonObject req) {
        Long owner = refreshTokens.get(str(req, "refreshToken"));
        if (owner == null || owner != num(req, "accountId")) {
            throw new LoginError(RetCode.RET_TOKEN_NOT_EXIST, "登录已失效，请重新登录");
        }
        return owner;
    }

    String lastSmsCode(String phone) {
        synchronized (state) {
            return smsCodes.get(phone);
        }
    }

    String lastValidateCode() {
        synchronized (state) {
            return lastCaptchaCode;
        }
    }

    // ---- wire ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** Base64 as the library writes it (Android's DEFAULT breaks lines). */
    static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    /** DESede/ECB/PKCS5Padding with the key string's UTF-8 bytes padded or cut to 24, as the library's DES3. */
    static byte[] des3(int mode, String key, byte[] data) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"));
        return cipher.doFinal(data);
    }
}
