package com.zalsafen.mirror.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zalsafen.mirror.standin.MirrorApiServer.asMap;
import static com.zalsafen.mirror.standin.MirrorApiServer.map;
import static com.zalsafen.mirror.standin.MirrorApiServer.now;
import static com.zalsafen.mirror.standin.MirrorApiServer.str;
import static com.zalsafen.mirror.standin.MirrorApiServer.toInt;

/**
 * Backend stand-in: membership: VIP packages, orders and their payment, codes and family accounts.
 * Membership lives in the user's "member" field {type (0 none, 1 main account, 2 sub-account),
 * is_member, is_buy, expire}. An order stays unpaid ("2") until a test marks it paid (markPaid),
 * which extends the buyer's expiry by the package's days. No code is valid unless a test added it
 * (addCode); a code works once. A main account with a running membership invites sub-accounts by
 * phone and a 4-digit SMS code; sub-accounts share its membership (its expiry is copied to them)
 * while in the group. Unknown ids are refused with 1404, rules with 1403, a used code and an invitee
 * already in a family or with a running membership of its own with 1409; wrong SMS codes as at login.
 */
public class MemberRoutes {
    private final MirrorApiServer server;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> packages = new LinkedHashMap<>();
    /** {name, icon} in seed order; icon and benefitsImg are paths on this server. */
    private final List<Map<String, Object>> benefits = new ArrayList<>();
    private final String benefitsImg;
    private final int maxSubAccounts;
    private final int removalsPerMonth;
    /** order_no -> {phone, package id, status}. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** code -> days, while unused; codes used. */
    private final Map<String, Integer> codes = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    /** main phone -> sub phones, in joining order; sub phone -> main phone. */
    private final Map<String, List<String>> groups = new HashMap<>();
    private final Map<String, String> mainOf = new HashMap<>();
    /** sub phone -> its member field before it joined, restored when it leaves. */
    private final Map<String, Object> memberBefore = new HashMap<>();
    /** main phone -> times (epoch seconds) it removed a sub-account. */
    private final Map<String, List<Long>> removals = new HashMap<>();
    /** main phone + "/" + invited phone -> SMS code sent. */
    private final Map<String, String> inviteSms = new HashMap<>();
    /** invited phone -> the last SMS code sent to it (kept after it is used). */
    private final Map<String, String> lastInviteSms = new HashMap<>();

    MemberRoutes(MirrorApiServer server) {
        this.server = server;
        JsonObject seed = server.seed("member");
        for (Object o : (List<?>) MirrorApiServer.plain(seed.get("packages"))) {
            Map<String, Object> p = asMap(gson.toJsonTree(o));
            packages.put(str(p.get("id")), p);
        }
        for (Object o : (List<?>) MirrorApiServer.plain(seed.get("benefits"))) {
            benefits.add(asMap(gson.toJsonTree(o)));
        }
        benefitsImg = seed.get("benefits_img").getAsString();
        maxSubAccounts = seed.getAsJsonObject("group").get("max_sub_accounts").getAsInt();
        removalsPerMonth = seed.getAsJsonObject("group").get("removals_per_month").getAsInt();
        server.route("v1/member/goods", true, this::goods);
        server.route("v1/member/benefits", true, this::benefits);
        server.route("v1/member/order", true, this::order);
        server.route("v1/member/order/status", true, this::orderStatus);
        server.route("v1/member/code/exchange", true, this::exchange);
        server.route("v1/member/group", true, this::group);
        server.route("v1/member/group/invite-sms", true, this::inviteSms);
        server.route("v1/member/group/invite", true, this::invite);
        server.route("v1/member/group/remove", true, this::remove);
        server.route("v1/member/group/leave", true, this::leave);
    }

    // ---------------------------------------------------------------- control methods for tests

    /** The payment of the order has come in: the order is paid and the buyer's expiry extended. */
    public void markPaid(String orderNo) {
        synchronized (server) {
            Map<String, Object> order = orders.get(orderNo);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderNo);
            }
            if (toInt(order.get("status"), 0) != 3) {
                order.put("status", 3);
                extend(server.user(str(order.get("phone"))), toInt(packages.get(str(order.get("goods_id"))).get("days"), 0));
            }
        }
    }

    /** The order numbers the phone's user has placed, oldest first. */
    public List<String> orders(String phone) {
        synchronized (server) {
            List<String> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : orders.entrySet()) {
                if (phone.equals(e.getValue().get("phone"))) {
                    list.add(e.getKey());
                }
            }
            return list;
        }
    }

    /** A redemption code worth this many days of membership, valid once. */
    public void addCode(String code, int days) {
        synchronized (server) {
            codes.put(code, days);
        }
    }

    /** The last invite SMS code sent to this phone, or null. */
    public String inviteSmsCode(String phone) {
        synchronized (server) {
            return lastInviteSms.get(phone);
        }
    }

    /** The phones of the main account's sub-accounts, in joining order. */
    public List<String> subAccounts(String mainPhone) {
        synchronized (server) {
            return new ArrayList<>(groups.containsKey(mainPhone) ? groups.get(mainPhone) : new ArrayList<String>());
        }
    }

    /** Puts the phone's user (created if needed) in the main account's group, as an accepted invite would. */
    public void addSubAccount(String mainPhone, String subPhone) {
        synchronized (server) {
            join(server.user(mainPhone), server.addUser(86, subPhone));
        }
    }

    // ---------------------------------------------------------------- API handlers (run holding the server lock)

    private Object goods(MirrorApiServer.Call call) {
        int page = Math.max(1, toInt(call.params.get("page"), 1));
        int size = Math.max(1, toInt(call.params.get("page_size"), 10));
        List<Map<String, Object>> all = new ArrayList<>(packages.values());
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(page * size, all.size()); i++) {
            Map<String, Object> p = all.get(i);
            list.add(map("id", str(p.get("id")), "name", str(p.get("name")), "price", str(p.get("price")),
                    "orig_price", str(p.get("orig_price")), "unit_price", str(p.get("unit_price")), "unit", str(p.get("unit"))));
        }
        return map("list", list);
    }

    private Object benefits(MirrorApiServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : benefits) {
            list.add(map("name", str(b.get("name")), "icon", server.absolute(str(b.get("icon")))));
        }
        return map("list", list, "benefits_img", server.absolute(benefitsImg));
    }

    private Object order(MirrorApiServer.Call call) {
        Map<String, Object> p = packages.get(str(call.params.get("id")));
        if (p == null) {
            throw new MirrorApiServer.Refusal(1404, "套餐不存在");
        }
        refuseSubAccount(call.user);
        String orderNo = "VIP" + now() + server.hex(4);
        orders.put(orderNo, map("phone", call.user.getString("phone"), "goods_id", str(p.get("id")), "status", 2));
        return map("order_no", orderNo, "pay_price", str(p.get("price")), "sku_name", str(p.get("name")));
    }

    private Object orderStatus(MirrorApiServer.Call call) {
        Map<String, Object> order = orders.get(str(call.params.get("order_no")));
        if (order == null || !call.user.getString("phone").equals(order.get("phone"))) {
            throw new MirrorApiServer.Refusal(1404, "订单不存在");
        }
        return map("status", str(order.get("status")));
    }

    private Object exchange(MirrorApiServer.Call call) {
        String code = str(call.params.get("code")).trim();
        if (usedCodes.contains(code)) {
            throw new MirrorApiServer.Refusal(1409, "兑换码已使用");
        }
        if (!codes.containsKey(code)) {
            throw new MirrorApiServer.Refusal(1404, "兑换码无效");
        }
        refuseSubAccount(call.user);
        usedCodes.add(code);
        extend(call.user, codes.remove(code));
        return map();
    }

    private Object group(MirrorApiServer.Call call) {
        MirrorUser main = mainOf.containsKey(call.user.getString("phone")) ? server.user(mainOf.get(call.user.getString("phone"))) : call.user;
        List<Object> subs = new ArrayList<>();
        for (String phone : subAccounts(main.getString("phone"))) {
            MirrorUser sub = server.user(phone);
            subs.add(map("id", sub.getId(), "nick_name", sub.getString("nick_name"), "phone", phone, "avatar", sub.getString("avatar")));
        }
        int joinLimit = toInt(member(main).get("type"), 0) == 1 ? maxSubAccounts - subs.size() : 0;
        return map("main_account", map("nick_name", main.getString("nick_name"), "phone", main.getString("phone"),
                "avatar", main.getString("avatar"), "join_limit", joinLimit,
                "remove_limit", removalsPerMonth - removalsThisMonth(main.getString("phone"))), "sub_account", subs);
    }

    private Object inviteSms(MirrorApiServer.Call call) {
        String phone = str(call.params.get("phone")).trim();
        checkInvite(call.user, phone);
        String code = String.valueOf(1000 + (int) (Math.random() * 9000));
        inviteSms.put(call.user.getString("phone") + "/" + phone, code);
        lastInviteSms.put(phone, code);
        return map("code", code);
    }

    private Object invite(MirrorApiServer.Call call) {
        String phone = str(call.params.get("phone")).trim();
        String sent = inviteSms.get(call.user.getString("phone") + "/" + phone);
        if (sent == null) {
            throw new MirrorApiServer.Refusal(1002, "请先获取验证码");
        }
        if (!sent.equals(str(call.params.get("code")).trim())) {
            throw new MirrorApiServer.Refusal(1001, "验证码错误");
        }
        checkInvite(call.user, phone);
        inviteSms.remove(call.user.getString("phone") + "/" + phone);
        join(call.user, server.addUser(toInt(call.params.get("country_code"), 86), phone));
        return map();
    }

    private Object remove(MirrorApiServer.Call call) {
        String mainPhone = call.user.getString("phone");
        String subPhone = null;
        for (String phone : subAccounts(mainPhone)) {
            if (String.valueOf(server.user(phone).getId()).equals(str(call.params.get("id")).trim())) {
                subPhone = phone;
            }
        }
        if (subPhone == null) {
            throw new MirrorApiServer.Refusal(1404, "家庭成员不存在");
        }
        if (removalsThisMonth(mainPhone) >= removalsPerMonth) {
            throw new MirrorApiServer.Refusal(1403, "本月删除次数已用完");
        }
        removals.computeIfAbsent(mainPhone, k -> new ArrayList<>()).add(now());
        part(subPhone);
        return map();
    }

    private Object leave(MirrorApiServer.Call call) {
        if (!mainOf.containsKey(call.user.getString("phone"))) {
            throw new MirrorApiServer.Refusal(1403, "您不在家庭中");
        }
        part(call.user.getString("phone"));
        return map();
    }

    // ---------------------------------------------------------------- state helpers

    private Map<String, Object> member(MirrorUser user) {
        return asMap(gson.toJsonTree(user.get("member")));
    }

    private static boolean running(Map<String, Object> member) {
        return toInt(member.get("is_member"), 0) == 1 && toInt(member.get("expire"), 0) > now();
    }

    private void refuseSubAccount(MirrorUser user) {
        if (toInt(member(user).get("type"), 0) == 2) {
            throw new MirrorApiServer.Refusal(1403, "子账号不能购买会员");
        }
    }

    /** Makes the user a main account whose membership runs this many days longer, shared with its group. */
    private void extend(MirrorUser user, int days) {
        Map<String, Object> member = member(user);
        long from = running(member) ? toInt(member.get("expire"), 0) : now();
        member.remove("is_member_auth");
        member.put("type", 1);
        member.put("is_member", 1);
        member.put("is_buy", 1);
        member.put("expire", from + days * 86400L);
        user.set("member", member);
        for (String phone : subAccounts(user.getString("phone"))) {
            share(user, server.user(phone));
        }
    }

    private void share(MirrorUser main, MirrorUser sub) {
        Map<String, Object> member = member(main);
        sub.set("member", map("type", 2, "is_member", toInt(member.get("is_member"), 0), "is_buy", 0,
                "expire", toInt(member.get("expire"), 0)));
    }

    /** Refuses an invite the rules do not allow: the inviter needs a running main membership and a free place. */
    private void checkInvite(MirrorUser main, String phone) {
        Map<String, Object> member = member(main);
        if (toInt(member.get("type"), 0) != 1 || !running(member)) {
            throw new MirrorApiServer.Refusal(1403, "开通会员后才能添加家庭成员");
        }
        if (!phone.matches("\\d{5,15}")) {
            throw new MirrorApiServer.Refusal(1003, "手机号格式不正确");
        }
        if (phone.equals(main.getString("phone"))) {
            throw new MirrorApiServer.Refusal(1403, "不能添加自己");
        }
        if (subAccounts(main.getString("phone")).size() >= maxSubAccounts) {
            throw new MirrorApiServer.Refusal(1403, "家庭成员已达上限");
        }
        MirrorUser invited = server.user(phone);
        if (invited != null && (mainOf.containsKey(phone) || groups.containsKey(phone) && !groups.get(phone).isEmpty()
                || toInt(member(invited).get("type"), 0) == 1 && running(member(invited)))) {
            throw new MirrorApiServer.Refusal(1409, "该账号已是会员或已在家庭中");
        }
    }

    private void join(MirrorUser main, MirrorUser sub) {
        String phone = sub.getString("phone");
        groups.computeIfAbsent(main.getString("phone"), k -> new ArrayList<>()).add(phone);
        mainOf.put(phone, main.getString("phone"));
        memberBefore.put(phone, sub.get("member"));
        share(main, sub);
    }

    /** The sub-account leaves its group and has its own membership again. */
    private void part(String subPhone) {
        groups.get(mainOf.remove(subPhone)).remove(subPhone);
        server.user(subPhone).set("member", memberBefore.remove(subPhone));
    }

    private int removalsThisMonth(String mainPhone) {
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);
        int count = 0;
        for (long time : removals.containsKey(mainPhone) ? removals.get(mainPhone) : new ArrayList<Long>()) {
            count += time >= monthStart.getTimeInMillis() / 1000 ? 1 : 0;
        }
        return count;
    }
}
