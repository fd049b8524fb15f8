package com.zalsafen.mirror.standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zalsafen.mirror.standin.MirrorApiServer.map;
import static com.zalsafen.mirror.standin.MirrorApiServer.now;
import static com.zalsafen.mirror.standin.MirrorApiServer.str;
import static com.zalsafen.mirror.standin.MirrorApiServer.toInt;

/**
 * Backend stand-in: account and settings: phone change, account cancellation, feedback and messages.
 * <p>
 * SMS codes are made as the login's are (4 digits, answered in "code") and kept per purpose and phone
 * until used: the current phone's code for unbinding ("unbind") or cancelling ("unregister"), the new
 * phone's for binding ("bind"). A checked unbind code gives a confirm_key for this user, which the bind
 * steps need; binding moves the user to the new phone, cancelling removes the user (MirrorApiServer
 * changePhone / removeUser). A wrong code is refused with 1001, a missing one with 1002.
 * Feedback types and the messages everyone gets come from seed-account.json (messages with hours_ago);
 * messages of one user are added by tests. Sent feedback is kept per user.
 */
public class AccountRoutes {
    private final MirrorApiServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, String> feedbackTypes = new LinkedHashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    /** user id -> that user's own messages {title, content, created_at}. */
    private final Map<Integer, List<Map<String, Object>>> userMessages = new HashMap<>();
    /** user id -> feedback sent {ids, phone, name, desc, images, created_at}. */
    private final Map<Integer, List<Map<String, Object>>> feedback = new HashMap<>();
    /** "purpose:phone" -> code waiting to be checked. */
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** confirm_key -> id of the user whose current phone was checked. */
    private final Map<String, Integer> confirmKeys = new HashMap<>();

    AccountRoutes(MirrorApiServer server) {
        this.server = server;
        JsonObject seed = server.seed("account");
        long loadedAt = now();
        for (Object o : list(MirrorApiServer.plain(seed.get("feedback_types")))) {
            Map<?, ?> type = (Map<?, ?>) o;
            feedbackTypes.put(toInt(type.get("id"), 0), str(type.get("name")));
        }
        for (Object o : list(MirrorApiServer.plain(seed.get("messages")))) {
            Map<?, ?> m = (Map<?, ?>) o;
            messages.add(map("title", str(m.get("title")), "content", str(m.get("content")),
                    "created_at", loadedAt - toInt(m.get("hours_ago"), 0) * 3600L));
        }
        server.route("v1/user/unbind/phone/sms", true, call -> sendCode("unbind", call.user.getString("phone")));
        server.route("v1/user/unbind/phone", true, this::checkCurrentPhone);
        server.route("v1/user/bind/phone/sms", true, this::sendNewPhoneCode);
        server.route("v1/user/bind/phone", true, this::bindNewPhone);
        server.route("v1/account/unregister/sms", true, call -> sendCode("unregister", call.user.getString("phone")));
        server.route("v1/account/unregister", true, this::unregister);
        server.route("v1/feedback/type", true, call -> map("list", feedbackTypeList()));
        server.route("v1/feedback/submit", true, this::submitFeedback);
        server.route("v1/message/list", true, this::messageList);
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }

    // ---------------------------------------------------------------- control methods for tests

    /** The last code sent to this phone by these paths (kept after it is used), or null. */
    public String lastCode(String phone) {
        synchronized (server) {
            return lastCodes.get(phone);
        }
    }

    /** The feedback this user sent, oldest first: {ids, phone, name, desc, images, created_at}. */
    public List<Map<String, Object>> feedbackOf(String phone) {
        synchronized (server) {
            return new ArrayList<>(feedback.getOrDefault(server.user(phone).getId(), new ArrayList<>()));
        }
    }

    /** Adds a message for this user only (time in epoch s). */
    public void addMessage(String phone, String title, String content, long createdAt) {
        synchronized (server) {
            userMessages.computeIfAbsent(server.user(phone).getId(), k -> new ArrayList<>())
                    .add(map("title", title, "content", content, "created_at", createdAt));
        }
    }

    // ---------------------------------------------------------------- API handlers (run holding the server lock)

    private Object sendCode(String purpose, String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        pendingCodes.put(purpose + ":" + phone, code);
        lastCodes.put(phone, code);
        return map("code", code);
    }

    /** Uses up the code sent for this purpose to this phone, or refuses. */
    private void checkCode(String purpose, String phone, Object code) {
        String expected = pendingCodes.get(purpose + ":" + phone);
        if (expected == null) {
            throw new MirrorApiServer.Refusal(1002, "请先获取验证码");
        }
        if (!expected.equals(str(code).trim())) {
            throw new MirrorApiServer.Refusal(1001, "验证码错误");
        }
        pendingCodes.remove(purpose + ":" + phone);
    }

    private Object checkCurrentPhone(MirrorApiServer.Call call) {
        checkCode("unbind", call.user.getString("phone"), call.params.get("code"));
        String key = server.hex(16);
        confirmKeys.put(key, call.user.getId());
        return map("confirm_key", key);
    }

    private void checkConfirmKey(MirrorApiServer.Call call) {
        Integer owner = confirmKeys.get(str(call.params.get("confirm_key")));
        if (owner == null || owner != call.user.getId()) {
            throw new MirrorApiServer.Refusal(1006, "请先验证原手机号");
        }
    }

    private Object sendNewPhoneCode(MirrorApiServer.Call call) {
        checkConfirmKey(call);
        String phone = str(call.params.get("phone")).trim();
        server.checkNewPhone(toInt(call.params.get("country_code"), -1), phone);
        return sendCode("bind", phone);
    }

    private Object bindNewPhone(MirrorApiServer.Call call) {
        checkConfirmKey(call);
        String phone = str(call.params.get("phone")).trim();
        int countryCode = toInt(call.params.get("country_code"), -1);
        server.checkNewPhone(countryCode, phone);
        checkCode("bind", phone, call.params.get("code"));
        confirmKeys.remove(str(call.params.get("confirm_key")));
        server.changePhone(call.user, countryCode, phone);
        return map();
    }

    private Object unregister(MirrorApiServer.Call call) {
        checkCode("unregister", call.user.getString("phone"), call.params.get("code"));
        server.removeUser(call.user);
        return map();
    }

    private List<Object> feedbackTypeList() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : feedbackTypes.entrySet()) {
            list.add(map("id", e.getKey(), "name", e.getValue()));
        }
        return list;
    }

    private Object submitFeedback(MirrorApiServer.Call call) {
        List<Integer> ids = CatalogRoutes.ids(call.params.get("ids"));
        if (ids.isEmpty()) {
            throw new MirrorApiServer.Refusal(1003, "请选择反馈类型");
        }
        for (int id : ids) {
            if (!feedbackTypes.containsKey(id)) {
                throw new MirrorApiServer.Refusal(1404, "反馈类型不存在");
            }
        }
        String desc = str(call.params.get("desc")).trim();
        if (desc.isEmpty()) {
            throw new MirrorApiServer.Refusal(1003, "请填写问题描述");
        }
        List<String> images = new ArrayList<>();
        for (Object image : list(call.params.get("images"))) {
            if (server.getObject(str(image)) == null) {
                throw new MirrorApiServer.Refusal(1404, "图片不存在");
            }
            images.add(str(image));
        }
        feedback.computeIfAbsent(call.user.getId(), k -> new ArrayList<>()).add(map("ids", ids,
                "phone", str(call.params.get("phone")), "name", str(call.params.get("name")), "desc", desc,
                "images", images, "created_at", now()));
        return map();
    }

    /** The messages everyone gets plus the user's own, newest first, paged (page from 1, page_size default 10). */
    private Object messageList(MirrorApiServer.Call call) {
        List<Map<String, Object>> all = new ArrayList<>(messages);
        all.addAll(userMessages.getOrDefault(call.user.getId(), new ArrayList<>()));
        all.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("created_at")).longValue()).reversed());
        int page = Math.max(1, toInt(call.params.get("page"), 1));
        int size = Math.max(1, toInt(call.params.get("page_size"), 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return map("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "page", page, "page_size", size, "total", all.size());
    }
}
