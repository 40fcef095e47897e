/*
 * Stand-in for the app's backend (the main API): a small HTTP server on 127.0.0.1 that speaks the
 * app's wire for real. Every request is a POST whose body is 3DES(TBinary(common.Request)) as
 * net/packet/ApiRequest builds it; it is routed on header.requestName to a handler (Handlers) and
 * answered with 3DES(TBinary(common.Response)), always HTTP 200, errors in Result. A GET hands out
 * a plain page for each news item and course of the seed (at newsPage and detail_url), the files under
 * files/ next to the seed (images the seed's URLs name), and it stands in for the
 * object store (OSS) too: a PUT keeps the object's bytes under its path, a GET hands them out. State lives in memory,
 * seeded from seed.json (Seed). The login service (LoginService) answers under /Login/.
 */
package standin.server;

import com.qualatec.cloudcampus.net.crypto.CipherFactory;
import com.qualatec.thrift.analysis.ReportEvent;
import com.qualatec.thrift.common.Header;
import com.qualatec.thrift.common.Request;
import com.qualatec.thrift.common.Response;
import com.qualatec.thrift.common.Result;
import com.qualatec.thrift.common.RetCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandinServer {
    public static final String DEFAULT_SEED = "stubs/standin/server/seed.json";

    /** Answers one request; an ApiError is answered in Result. */
    interface Handler {
        TBase handle(Call call) throws Exception;
    }

    /** A failure the server answers in Result. */
    static class ApiError extends RuntimeException {
        final RetCode code;

        ApiError(RetCode code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its header, its body and the response header being built. */
    class Call {
        final Header in;
        final Header out;
        final byte[] body;

        Call(Header in, Header out, byte[] body) {
            this.in = in;
            this.out = out;
            this.body = body;
        }

        <T extends TBase> T read(T req) throws Exception {
            return body != null ? decode(req, body) : req;
        }

        /** The signed-in user; 2012 without a valid token. */
        Handlers.Session user() {
            Handlers.Session session = state.session(in.getToken());
            if (session == null) {
                throw new ApiError(RetCode.RetCode_CheckToken_Error, "login required");
            }
            return session;
        }

        /** The signed-in user, or null when the request carries no token. */
        Handlers.Session userOrNone() {
            return state.session(in.getToken());
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;
    private final Path files;
    /** Objects put into the object store, by path; a GET hands them out. */
    final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();
    final Handlers state;
    final LoginService login;

    public StandinServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("standin.seed", DEFAULT_SEED)));
    }

    public StandinServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        files = seed.resolveSibling("files");
        state = new Handlers(Seed.load(seed, "http://127.0.0.1:" + getPort()));
        state.register(handlers);
        login = new LoginService(this, LoginService.appKey(Paths.get("src/main/res/values")));
        state.login = login;
        state.files = files;
        http.createContext("/", this::serve);
        http.createContext("/Login/", login::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address the app's netEnvironment setting points at. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A once token for the login service to hand the app; LoginReq accepts it once, for this user name. */
    public String issueOnceToken(String userName) {
        return state.issueOnceToken(userName);
    }

    /** The SMS code the login service last sent to a phone (printed on the console). */
    public String lastSmsCode(String phone) {
        return login.lastSmsCode(phone);
    }

    /** The code of the captcha the login service handed out last. */
    public String lastValidateCode() {
        return login.lastValidateCode();
    }

    /** A version of the app is released, its APK the file of that name among the files handed out. */
    public void release(int versionCode, String versionName, String content, String apk, boolean force) {
        synchronized (state) {
            state.seed.version.setVersionCode(versionCode).setVersionName(versionName).setContent(content)
                    .setUrl(getUrl() + apk).setForceUpdate(force);
        }
    }

    /** Someone else's post to classes under a count's newKey, as their phone sends it: the counts show it. */
    public void posted(String newKey, long authorId, Long... classIds) {
        synchronized (state) {
            state.posted(newKey, Arrays.asList(classIds), authorId);
        }
    }

    /**
     * Only tests call this: the user has paid for the paid services, the homework check and the class
     * services (homework, notices, behaviour reports); nothing in the app or seed pays.
     */
    public void paid(long userId) {
        synchronized (state) {
            state.review.paid.add(userId);
        }
    }

    /** The push client id the user's device reported last (ReportPushInfo), or null. */
    public String pushClientId(long userId) {
        synchronized (state) {
            return state.pushClientIds.get(userId);
        }
    }

    /** The events the app reported (ReportEvent, ReportEvents), oldest first. */
    public List<ReportEvent> reportedEvents() {
        synchronized (state) {
            return new ArrayList<>(state.events);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String page;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                out = answer(in.readAllBytes());
            } else if ("PUT".equals(exchange.getRequestMethod())) {
                // the object store's PUT of an object (the OSS SDK's), kept in memory
                objects.put(path, in.readAllBytes());
                out = new byte[0];
            } else if (objects.containsKey(path)) {
                out = objects.get(path);
            } else if ((page = itemPage(path)) != null) {
                out = page.getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = files.resolve(path.substring(1)).normalize();
                boolean found = file.startsWith(files) && Files.isRegularFile(file);
                out = found ? Files.readAllBytes(file) : new byte[0];
                status = found ? 200 : 404;
            }
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String itemPage(String path) {
        synchronized (state) {
            return state.itemPage(path);
        }
    }

    /** Decrypts and decodes one request, runs its handler and returns the encrypted Response. */
    byte[] answer(byte[] posted) {
        Response response = new Response();
        response.setBody(new byte[]{0});
        try {
            byte[] plain = CipherFactory.getDefaultCodec().decrypt(posted);
            if (plain == null) {
                throw new ApiError(RetCode.RetCode_PkgDecError, "cannot decrypt request");
            }
            Request request = decode(new Request(), plain);
            Header in = request.getHeader() != null ? request.getHeader() : new Header();
            Header out = new Header().setRequestId(in.getRequestId()).setRequestName(in.getRequestName())
                    .setUserId(in.getUserId()).setExt(new HashMap<>()).setSvrTimestamp(Handlers.now());
            response.setHeader(out);
            Handler handler = in.getRequestName() == null ? null : handlers.get(in.getRequestName());
            if (handler == null) {
                throw new ApiError(RetCode.RetCode_InvalidCmd, "unknown request " + in.getRequestName());
            }
            synchronized (state) {
                response.setBody(encode(handler.handle(new Call(in, out, request.getBody()))));
            }
            response.setResult(new Result(RetCode.RetCode_Ok, ""));
        } catch (ApiError e) {
            response.setResult(new Result(e.code, e.getMessage()));
        } catch (Exception e) {
            response.setResult(new Result(RetCode.RetCode_Error, String.valueOf(e)));
        }
        try {
            return CipherFactory.getDefaultCodec().encrypt(encode(response));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends TBase> T decode(T struct, byte[] bytes) throws TException {
        TMemoryBuffer buffer = new TMemoryBuffer(bytes.length);
        buffer.write(bytes);
        struct.read(new TBinaryProtocol(buffer));
        return struct;
    }

    static byte[] encode(TBase struct) throws TException {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        struct.write(new TBinaryProtocol(buffer));
        return Arrays.copyOf(buffer.getArray(), buffer.length());
    }

    /** Runs the server alone: port from args[0] or -Dstandin.port (0 = any free port). */
    public static void main(String[] args) throws Exception {
        // 3DES with the app's zero key needs BouncyCastle, as on Android.
        Security.insertProviderAt((Provider) Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider")
                .getDeclaredConstructor().newInstance(), 1);
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "0"));
        StandinServer server = new StandinServer(port);
        System.out.println("stand-in server at " + server.getUrl());
    }
}
