package com.zalsafen.mirror.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zalsafen.mirror.standin.MirrorApiServer.map;
import static com.zalsafen.mirror.standin.MirrorApiServer.number;
import static com.zalsafen.mirror.standin.MirrorApiServer.now;
import static com.zalsafen.mirror.standin.MirrorApiServer.str;
import static com.zalsafen.mirror.standin.MirrorApiServer.toInt;

/**
 * Backend stand-in: home feed, banners, courses, categories, lives, coaches, collections and live subscriptions;
 * also the user's training totals as the Mine tab reads them (the profile is PersonRoutes').
 * <p>
 * The data model, loaded from seed-catalog.json, is kept here as plain maps keyed by their JSON names:
 * categories, durations (name, minutes), instruments, coaches, courses and lives (category_id, level,
 * duration_id, auth_type 1 free / 3 VIP, is_ai, coach_id, calorie in cal, purpose_ids, instrument_ids, steps
 * [name, seconds]; courses also plays and days_ago, lives start_in seconds from the server's start, so upcoming,
 * running and finished lives all occur), course and live descriptions, and banners. Per user: collected course
 * ids with their time and subscribed live ids. The user's training records are the MirrorUser field
 * "training_records" (a list of {duration s, calorie cal, created_at s}; TrainingRoutes adds the fields of a
 * result) and body records "physical_records" ({type, value, created_at}); a set plan is the field "plan" (a
 * map in the HomePlanResp.dateil shape).
 */
public class CatalogRoutes {
    private static final Gson GSON = new Gson();

    private final MirrorApiServer server;
    private final long loadedAt = now();

    final Map<Integer, Map<String, Object>> categories = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> durations = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> instruments = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> coaches = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> courses = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> lives = new LinkedHashMap<>();
    final List<Map<String, Object>> banners = new ArrayList<>();
    private final Map<String, Object> homeSizes;
    private final int remindBefore;
    private final int freePreview;
    /** user id -> course id -> time collected (epoch s), in collecting order. */
    private final Map<Integer, Map<Integer, Long>> collections = new HashMap<>();
    /** user id -> subscribed live ids. */
    private final Map<Integer, Set<Integer>> subscriptions = new HashMap<>();

    CatalogRoutes(MirrorApiServer server) {
        this.server = server;
        JsonObject seed = server.seed("catalog");
        load(seed, "categories", categories);
        load(seed, "durations", durations);
        load(seed, "instruments", instruments);
        load(seed, "coaches", coaches);
        load(seed, "courses", courses);
        load(seed, "lives", lives);
        for (Map<String, Object> c : courses.values()) {
            c.put("created_at", loadedAt - toInt(c.get("days_ago"), 0) * 86400L);
        }
        for (Map<String, Object> l : lives.values()) {
            l.put("live_start_time", loadedAt + toInt(l.get("start_in"), 0));
        }
        if (seed.has("banners")) {
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                banners.add(MirrorApiServer.asMap(e));
            }
        }
        homeSizes = MirrorApiServer.asMap(seed.get("home_sizes"));
        remindBefore = toInt(MirrorApiServer.plain(seed.get("remind_before")), 600);
        freePreview = toInt(MirrorApiServer.plain(seed.get("free_preview")), 300);

        courseRoutes(seed);
        server.route("v1/index/data", true, this::home);
        server.route("v1/collect/course", true, this::collectCourse);
        server.route("v1/collect/list", true, this::collectedCourses);
        server.route("v1/live/subscribe", true, this::subscribeLive);
        server.route("v1/user/training", true, this::training);
        liveRoutes(seed);
    }

    private static void load(JsonObject seed, String key, Map<Integer, Map<String, Object>> into) {
        if (!seed.has(key)) {
            return;
        }
        for (JsonElement e : seed.getAsJsonArray(key)) {
            Map<String, Object> item = MirrorApiServer.asMap(e);
            into.put(toInt(item.get("id"), 0), item);
        }
    }

    // ---------------------------------------------------------------- control methods for tests

    public boolean isCollected(String phone, int courseId) {
        synchronized (server) {
            return collected(server.user(phone)).containsKey(courseId);
        }
    }

    public boolean isSubscribed(String phone, int liveId) {
        synchronized (server) {
            return subscribed(server.user(phone)).contains(liveId);
        }
    }

    /** Moves a live's start to this many seconds from now (negative: it started that long ago). */
    public void startLiveIn(int liveId, long seconds) {
        synchronized (server) {
            lives.get(liveId).put("live_start_time", now() + seconds);
        }
    }

    /** Adds a finished training to the user's records (duration in seconds, calorie in cal, time in epoch s). */
    public void addTrainingRecord(String phone, int durationSeconds, int calorie, long createdAt) {
        synchronized (server) {
            records(server.user(phone), "training_records").add(
                    map("duration", durationSeconds, "calorie", calorie, "created_at", createdAt));
        }
    }

    /** Adds a body measurement (type 1 height, 2 weight, 3 bust, 4 waist, 5 hipline) to the user's records. */
    public void addBodyRecord(String phone, int type, double value, long createdAt) {
        synchronized (server) {
            records(server.user(phone), "physical_records").add(map("type", type, "value", value, "created_at", createdAt));
        }
    }

    // ---------------------------------------------------------------- API handlers

    private Object home(MirrorApiServer.Call call) {
        List<Map<String, Object>> hot = coursesTagged(2);
        List<Map<String, Object>> latest = coursesTagged(1);
        List<Map<String, Object>> upcoming = new ArrayList<>();
        for (Map<String, Object> l : livesByStart()) {
            if (liveStatus(l) != 3) {
                upcoming.add(l);
            }
        }

        List<Object> bannerList = new ArrayList<>();
        for (Map<String, Object> b : banners) {
            String content = str(b.get("content"));
            bannerList.add(map("image", server.absolute(str(b.get("image"))), "event_type", toInt(b.get("event_type"), 1),
                    "content", toInt(b.get("event_type"), 1) == 2 ? server.absolute(content) : content));
        }
        List<Object> hotList = new ArrayList<>();
        for (Map<String, Object> c : hot.subList(0, Math.min(homeSize("course_hot"), hot.size()))) {
            hotList.add(courseItem(c, call.user));
        }
        List<Object> newList = new ArrayList<>();
        for (Map<String, Object> c : latest.subList(0, Math.min(homeSize("course_new"), latest.size()))) {
            newList.add(courseItem(c, call.user));
        }
        List<Object> liveList = new ArrayList<>();
        for (Map<String, Object> l : upcoming.subList(0, Math.min(homeSize("live"), upcoming.size()))) {
            liveList.add(liveItem(l, call.user));
        }
        return map("plan", homePlan(call.user), "banner", bannerList, "course_hot", hotList, "course_new", newList,
                "live", liveList);
    }

    private Object collectCourse(MirrorApiServer.Call call) {
        int id = toInt(call.params.get("course_id"), -1);
        if (!courses.containsKey(id)) {
            throw new MirrorApiServer.Refusal(1404, "课程不存在");
        }
        Map<Integer, Long> mine = collected(call.user);
        if (mine.remove(id) == null) {
            mine.put(id, now());
        }
        return map("is_collect", mine.containsKey(id) ? 1 : 0);
    }

    private Object subscribeLive(MirrorApiServer.Call call) {
        int id = toInt(call.params.get("live_id"), -1);
        Map<String, Object> live = lives.get(id);
        if (live == null) {
            throw new MirrorApiServer.Refusal(1404, "直播不存在");
        }
        Set<Integer> mine = subscribed(call.user);
        if (!mine.remove(id)) {
            mine.add(id);
        }
        long start = ((Number) live.get("live_start_time")).longValue();
        return map("is_subscribe", mine.contains(id) ? 1 : 0,
                "remind_data", map("live_id", id, "title", str(live.get("title")), "coach", coachName(live),
                        "live_start_time", start, "remind_time", start - remindBefore));
    }

    private Object training(MirrorApiServer.Call call) {
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        long weekStart = monday.getTimeInMillis() / 1000L;
        int totalDuration = 0;
        int weekCalorie = 0;
        for (Map<String, Object> r : records(call.user, "training_records")) {
            totalDuration += toInt(r.get("duration"), 0);
            if (((Number) r.get("created_at")).longValue() >= weekStart) {
                weekCalorie += toInt(r.get("calorie"), 0);
            }
        }
        Map<String, Object> physical = map("type", 0, "value", 0.0, "created_at", 0L);
        for (Map<String, Object> r : records(call.user, "physical_records")) {
            if (((Number) r.get("created_at")).longValue() >= ((Number) physical.get("created_at")).longValue()) {
                physical = r;
            }
        }
        return map("physical", physical, "motion", map("total_duration", totalDuration, "week_calorie", weekCalorie));
    }

    // ---------------------------------------------------------------- answers

    /** All courses: tag 1 (new) newest first, tag 2 (hot) most played first, any other tag in seed order. */
    List<Map<String, Object>> coursesTagged(int tag) {
        List<Map<String, Object>> list = new ArrayList<>(courses.values());
        if (tag == 1) {
            list.sort(Comparator.comparing((Map<String, Object> c) -> ((Number) c.get("created_at")).longValue()).reversed());
        } else if (tag == 2) {
            list.sort(Comparator.comparing((Map<String, Object> c) -> toInt(c.get("plays"), 0)).reversed());
        }
        return list;
    }

    /** All lives, the earliest start first. */
    List<Map<String, Object>> livesByStart() {
        List<Map<String, Object>> list = new ArrayList<>(lives.values());
        list.sort(Comparator.comparing(l -> ((Number) l.get("live_start_time")).longValue()));
        return list;
    }

    /** The CourseResp fields common to a course and a live. */
    Map<String, Object> courseFields(Map<String, Object> c) {
        Map<String, Object> coach = coaches.get(toInt(c.get("coach_id"), 0));
        Map<String, Object> duration = durations.get(toInt(c.get("duration_id"), 0));
        List<Object> purposeNames = new ArrayList<>();
        List<Object> purposeIds = new ArrayList<>();
        for (int id : ids(c.get("purpose_ids"))) {
            purposeNames.add(server.person().purposeName(id));
            purposeIds.add(String.valueOf(id));
        }
        List<Object> instrumentIds = new ArrayList<>();
        List<Object> instrumentList = new ArrayList<>();
        for (int id : ids(c.get("instrument_ids"))) {
            instrumentIds.add(String.valueOf(id));
            instrumentList.add(map("icon", server.absolute(str(instruments.get(id).get("icon"))),
                    "name", str(instruments.get(id).get("name"))));
        }
        return map("id", toInt(c.get("id"), 0), "title", str(c.get("title")),
                "coach", str(coach.get("name")), "coach_id", toInt(coach.get("id"), 0),
                "coach_image", server.absolute(str(coach.get("avatar"))),
                "category", str(categories.get(toInt(c.get("category_id"), 0)).get("name")),
                "category_id", toInt(c.get("category_id"), 0),
                "duration", str(duration.get("name")), "duration_id", toInt(duration.get("id"), 0),
                "level", toInt(c.get("level"), 1), "auth_type", toInt(c.get("auth_type"), 1), "is_ai", toInt(c.get("is_ai"), 0),
                "calorie", toInt(c.get("calorie"), 0), "purpose", purposeNames, "purpose_ids", purposeIds,
                "instrument_ids", instrumentIds, "instrument", instrumentList);
    }

    /** A CourseResp for this user. */
    Map<String, Object> courseItem(Map<String, Object> c, MirrorUser user) {
        Map<String, Object> item = courseFields(c);
        item.put("is_collect", collected(user).containsKey(toInt(c.get("id"), 0)) ? 1 : 0);
        return item;
    }

    /** A LiveCourseResp for this user, its status and countdowns taken at this moment. */
    Map<String, Object> liveItem(Map<String, Object> l, MirrorUser user) {
        Map<String, Object> item = courseFields(l);
        long start = ((Number) l.get("live_start_time")).longValue();
        long end = liveEnd(l);
        item.put("is_subscribe", subscribed(user).contains(toInt(l.get("id"), 0)) ? 1 : 0);
        item.put("live_status", liveStatus(l));
        item.put("live_start_time", start);
        item.put("remain_time_start", (int) Math.max(0, start - now()));
        item.put("remain_time_end", (int) Math.max(0, end - now()));
        item.put("free_time_start", (int) start);
        item.put("free_time_end", (int) start + freePreview);
        return item;
    }

    /** 1 upcoming, 2 running, 3 finished. */
    int liveStatus(Map<String, Object> l) {
        long start = ((Number) l.get("live_start_time")).longValue();
        return now() < start ? 1 : now() < liveEnd(l) ? 2 : 3;
    }

    long liveEnd(Map<String, Object> l) {
        return ((Number) l.get("live_start_time")).longValue()
                + toInt(durations.get(toInt(l.get("duration_id"), 0)).get("minutes"), 0) * 60L;
    }

    String coachName(Map<String, Object> c) {
        return str(coaches.get(toInt(c.get("coach_id"), 0)).get("name"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> homePlan(MirrorUser user) {
        Map<String, Object> plan = MirrorApiServer.asMap(GSON.toJsonTree(user.get("plan")));
        List<Object> purpose = plan.get("purpose") instanceof List ? (List<Object>) plan.get("purpose") : new ArrayList<>();
        List<Object> instrument = plan.get("instrument") instanceof List ? (List<Object>) plan.get("instrument") : new ArrayList<>();
        return map("is_set", plan.isEmpty() ? 0 : 1,
                "dateil", map("id", str(plan.get("id")), "title", str(plan.get("title")), "image", str(plan.get("image")),
                        "coach", str(plan.get("coach")), "duration", str(plan.get("duration")), "level", str(plan.get("level")),
                        "auth_type", toInt(plan.get("auth_type"), 0), "purpose", purpose, "instrument", instrument));
    }

    // ---------------------------------------------------------------- state helpers

    Map<Integer, Long> collected(MirrorUser user) {
        return collections.computeIfAbsent(user.getId(), k -> new LinkedHashMap<>());
    }

    Set<Integer> subscribed(MirrorUser user) {
        return subscriptions.computeIfAbsent(user.getId(), k -> new LinkedHashSet<>());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(MirrorUser user, String key) {
        if (!(user.get(key) instanceof List)) {
            user.set(key, new ArrayList<Map<String, Object>>());
        }
        return (List<Map<String, Object>>) user.get(key);
    }

    /** A list of ids (numbers or numeric strings) as ints; empty when absent. */
    static List<Integer> ids(Object value) {
        List<Integer> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                out.add(toInt(o, 0));
            }
        }
        return out;
    }

    private static Map<String, Object> named(Map<Integer, Map<String, Object>> table, int id) {
        Map<String, Object> item = table.get(id);
        return map("id", id, "name", item == null ? "" : str(item.get("name")));
    }

    private int homeSize(String list) {
        return toInt(homeSizes.get(list), 4);
    }

    // ---------------------------------------------------------------- course filter, list and detail

    /** Course id -> its description (seed "course_texts"); the notice (seed "course_notice") is the same for all. */
    private final Map<Integer, String> courseTexts = new HashMap<>();
    private String courseNotice = "";

    private void courseRoutes(JsonObject seed) {
        for (Map.Entry<String, Object> e : MirrorApiServer.asMap(seed.get("course_texts")).entrySet()) {
            courseTexts.put(toInt(e.getKey(), 0), str(e.getValue()));
        }
        courseNotice = str(MirrorApiServer.plain(seed.get("course_notice")));
        server.route("v1/course/filter", false, this::courseFilter);
        server.route("v1/course/list", true, this::courseList);
        server.route("v1/course/detail", true, this::courseDetail);
    }

    /** CourseCategoryResp: the categories and the durations (time in seconds), ids as text. */
    private Object courseFilter(MirrorApiServer.Call call) {
        List<Object> category = new ArrayList<>();
        for (Map<String, Object> c : categories.values()) {
            category.add(map("id", str(c.get("id")), "name", str(c.get("name")), "icon", server.absolute(str(c.get("icon")))));
        }
        List<Object> duration = new ArrayList<>();
        for (Map<String, Object> d : durations.values()) {
            duration.add(map("id", str(d.get("id")), "time", toInt(d.get("minutes"), 0) * 60));
        }
        return map("category", category, "duration", duration);
    }

    /** One page of the courses that pass every filter sent, in the order of the tag (1 new, 2 hot). */
    private Object courseList(MirrorApiServer.Call call) {
        Map<String, Object> p = call.params;
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> c : coursesTagged(toInt(p.get("tag"), 0))) {
            if (passes(p.get("category"), c.get("category_id")) && passes(p.get("level"), c.get("level"))
                    && passes(p.get("duration"), c.get("duration_id")) && passes(p.get("auth_type"), c.get("auth_type"))
                    && passes(p.get("is_ai"), c.get("is_ai")) && passes(p.get("coach_id"), c.get("coach_id"))) {
                matching.add(c);
            }
        }
        int page = Math.max(1, toInt(p.get("page"), 1));
        int size = Math.max(1, toInt(p.get("page_size"), 10));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(page * size, matching.size()); i++) {
            list.add(courseItem(matching.get(i), call.user));
        }
        return map("list", list);
    }

    /** True when the filter is absent or one of its comma-separated values is the course's value. */
    private static boolean passes(Object filter, Object value) {
        String text = str(filter).trim();
        if (text.isEmpty()) {
            return true;
        }
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty() && toInt(part, Integer.MIN_VALUE) == toInt(value, 0)) {
                return true;
            }
        }
        return false;
    }

    /** LiveDetailReap of a recorded course for this user: coach, equipment, steps, collect and VIP state. */
    private Object courseDetail(MirrorApiServer.Call call) {
        int id = toInt(call.params.get("id"), -1);
        Map<String, Object> c = courses.get(id);
        if (c == null) {
            throw new MirrorApiServer.Refusal(1404, "课程不存在");
        }
        Map<String, Object> detail = detail(c, courseItem(c, call.user), courseTexts.containsKey(id) ? courseTexts.get(id) : "", call);
        detail.putAll(map("is_subscribe", 0, "live_status", 0, "live_start_time", 0L, "free_time_start", 0, "free_time_end", 0L,
                "remain_time_start", 0, "remain_time_end", 0L));
        return detail;
    }

    /** The list item of a course or live with what its detail page adds: cover, coach, description, equipment, steps, buy and VIP state. */
    private Map<String, Object> detail(Map<String, Object> entry, Map<String, Object> detail, String description, MirrorApiServer.Call call) {
        Map<String, Object> coach = coaches.get(toInt(entry.get("coach_id"), 0));
        List<?> coverImages = coach.get("cover_images") instanceof List ? (List<?>) coach.get("cover_images") : new ArrayList<>();
        List<String> instrumentNames = new ArrayList<>();
        for (int i : ids(entry.get("instrument_ids"))) {
            instrumentNames.add(str(instruments.get(i).get("name")));
        }
        List<Object> steps = new ArrayList<>();
        for (Object s : entry.get("steps") instanceof List ? (List<?>) entry.get("steps") : new ArrayList<>()) {
            steps.add(map("name", str(((List<?>) s).get(0)), "duration_time", toInt(((List<?>) s).get(1), 0)));
        }
        Map<String, Object> member = MirrorApiServer.asMap(GSON.toJsonTree(call.user.get("member")));
        detail.put("cover_image", server.absolute(str(coverImages.isEmpty() ? coach.get("avatar") : coverImages.get(0))));
        detail.put("coach", map("id", toInt(coach.get("id"), 0), "avatar", server.absolute(str(coach.get("avatar"))),
                "name", str(coach.get("name")), "description", str(coach.get("description"))));
        detail.put("description", description);
        detail.put("desc_prepare", instrumentNames.isEmpty() ? "无需器械" : "请准备：" + String.join("、", instrumentNames));
        detail.put("dec_notice", courseNotice);
        detail.put("step", steps);
        // A sub-account (member type 2) may not buy; every other user may.
        detail.put("is_user_buy", toInt(member.get("type"), 0) == 2 ? 0 : 1);
        detail.put("is_user_vip", MirrorApiServer.vip(member) ? 1 : 0);
        return detail;
    }

    // ---------------------------------------------------------------- collected courses (CollectionListReq)

    /** Collects the course for the user, as v1/collect/course does when it is not collected yet. */
    public void collect(String phone, int courseId) {
        synchronized (server) {
            collected(server.user(phone)).putIfAbsent(courseId, now());
        }
    }

    /** The user's collected courses, the last collected first, paged (page from 1, page_size default 10). */
    private Object collectedCourses(MirrorApiServer.Call call) {
        List<Map.Entry<Integer, Long>> mine = new ArrayList<>(collected(call.user).entrySet());
        java.util.Collections.reverse(mine);
        int page = Math.max(1, toInt(call.params.get("page"), 1));
        int size = Math.max(1, toInt(call.params.get("page_size"), 10));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
            Map<String, Object> c = courses.get(e.getKey());
            Map<String, Object> item = courseItem(c, call.user);
            item.put("duration_time", toInt(durations.get(toInt(c.get("duration_id"), 0)).get("minutes"), 0) * 60);
            item.put("created_at", e.getValue().intValue());
            item.put("is_look", 0);
            item.put("plan_list_id", 0);
            list.add(item);
        }
        return map("list", list, "page", page, "page_size", size, "total", mine.size());
    }

    // ---------------------------------------------------------------- live list, live detail and coach detail

    /** Live id -> its description (seed "live_texts"). */
    private final Map<Integer, String> liveTexts = new HashMap<>();

    private void liveRoutes(JsonObject seed) {
        for (Map.Entry<String, Object> e : MirrorApiServer.asMap(seed.get("live_texts")).entrySet()) {
            liveTexts.put(toInt(e.getKey(), 0), str(e.getValue()));
        }
        server.route("v1/live/list", true, this::liveList);
        server.route("v1/live/detail", true, this::liveDetail);
        server.route("v1/coach/detail", true, this::coachDetail);
    }

    /** One page of the lives (of one coach when coach_id is sent): upcoming and running by start, then ended, latest first. */
    private Object liveList(MirrorApiServer.Call call) {
        Map<String, Object> p = call.params;
        List<Map<String, Object>> matching = new ArrayList<>();
        List<Map<String, Object>> ended = new ArrayList<>();
        for (Map<String, Object> l : livesByStart()) {
            if (passes(p.get("coach_id"), l.get("coach_id"))) {
                if (liveStatus(l) == 3) {
                    ended.add(0, l);
                } else {
                    matching.add(l);
                }
            }
        }
        matching.addAll(ended);
        int page = Math.max(1, toInt(p.get("page"), 1));
        int size = Math.max(1, toInt(p.get("page_size"), 10));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(page * size, matching.size()); i++) {
            list.add(liveItem(matching.get(i), call.user));
        }
        return map("list", list);
    }

    /** LiveDetailReap of a live for this user: its state and countdowns now, coach, equipment, steps, subscription and VIP state. */
    private Object liveDetail(MirrorApiServer.Call call) {
        int id = toInt(call.params.get("id"), -1);
        Map<String, Object> l = lives.get(id);
        if (l == null) {
            throw new MirrorApiServer.Refusal(1404, "直播不存在");
        }
        Map<String, Object> detail = detail(l, liveItem(l, call.user), liveTexts.containsKey(id) ? liveTexts.get(id) : "", call);
        detail.put("is_collect", 0);
        return detail;
    }

    /** CoachDetailResp: name, description, the names of the coach's categories and the banner images. */
    private Object coachDetail(MirrorApiServer.Call call) {
        Map<String, Object> coach = coaches.get(toInt(call.params.get("id"), -1));
        if (coach == null) {
            throw new MirrorApiServer.Refusal(1404, "教练不存在");
        }
        List<Object> categoryNames = new ArrayList<>();
        for (int id : ids(coach.get("category_ids"))) {
            categoryNames.add(str(categories.get(id).get("name")));
        }
        List<Object> covers = new ArrayList<>();
        for (Object image : coach.get("cover_images") instanceof List ? (List<?>) coach.get("cover_images") : new ArrayList<>()) {
            covers.add(server.absolute(str(image)));
        }
        return map("name", str(coach.get("name")), "description", str(coach.get("description")),
                "category_ids", categoryNames, "cover_images", covers);
    }
}
