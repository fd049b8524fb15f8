package com.zalsafen.mirror.standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Backend stand-in: the mirror QR-code login: scan, confirm and cancel. A mirror asks for a login
 * code (newLoginCode, as the mirror would) and shows it as a QR code; the phone's user scans it
 * (state "scanned", answered with that user's avatar and nick name), then confirms (the mirror is
 * logged in as that user, state "confirmed") or cancels (the code is dropped). Unknown or dropped
 * codes are refused with 1404, a confirmed code with 1409.
 */
public class ScanRoutes {
    private final MirrorApiServer server;
    /** code -> login request of a mirror. */
    private final Map<String, LoginRequest> requests = new HashMap<>();

    private static final class LoginRequest {
        String state = "waiting";
        MirrorUser user;
    }

    ScanRoutes(MirrorApiServer server) {
        this.server = server;
        server.route("v1/passport/qrcode/scan", true, this::scan);
        server.route("v1/passport/qrcode/login", true, this::login);
        server.route("v1/passport/qrcode/cancel", true, this::cancel);
    }

    // ---------------------------------------------------------------- control methods for tests

    /** A login request as a mirror makes it; the code its QR code shows. */
    public String newLoginCode() {
        synchronized (server) {
            String code = "mirror-login-" + server.hex(8);
            requests.put(code, new LoginRequest());
            return code;
        }
    }

    /** "waiting", "scanned" or "confirmed"; null for a code unknown or cancelled. */
    public String loginState(String code) {
        synchronized (server) {
            LoginRequest request = requests.get(code);
            return request == null ? null : request.state;
        }
    }

    /** The phone of the user who scanned (and, once confirmed, logged the mirror in); or null. */
    public String loginPhone(String code) {
        synchronized (server) {
            LoginRequest request = requests.get(code);
            return request == null || request.user == null ? null : request.user.getString("phone");
        }
    }

    // ---------------------------------------------------------------- API handlers (run holding the server lock)

    private Object scan(MirrorApiServer.Call call) {
        LoginRequest request = pending(call);
        request.state = "scanned";
        request.user = call.user;
        return MirrorApiServer.map("avatar", call.user.getString("avatar"), "nick_name", call.user.getString("nick_name"));
    }

    private Object login(MirrorApiServer.Call call) {
        LoginRequest request = pending(call);
        request.state = "confirmed";
        request.user = call.user;
        return MirrorApiServer.map();
    }

    private Object cancel(MirrorApiServer.Call call) {
        pending(call);
        requests.remove(MirrorApiServer.str(call.params.get("qrcode")));
        return MirrorApiServer.map();
    }

    private LoginRequest pending(MirrorApiServer.Call call) {
        LoginRequest request = requests.get(MirrorApiServer.str(call.params.get("qrcode")));
        if (request == null) {
            throw new MirrorApiServer.Refusal(1404, "二维码无效或已过期");
        }
        if ("confirmed".equals(request.state)) {
            throw new MirrorApiServer.Refusal(1409, "二维码已使用");
        }
        return request;
    }
}
