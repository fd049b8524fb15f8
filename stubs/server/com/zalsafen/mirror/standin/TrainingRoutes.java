package com.zalsafen.mirror.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zalsafen.mirror.standin.MirrorApiServer.map;
import static com.zalsafen.mirror.standin.MirrorApiServer.now;
import static com.zalsafen.mirror.standin.MirrorApiServer.str;
import static com.zalsafen.mirror.standin.MirrorApiServer.toInt;

/**
 * Backend stand-in: training records (join logs): a training result and its deletion (BodyRoutes lists them).
 * <p>
 * A record is one entry of the MirrorUser field "training_records" ({duration s, calorie cal, created_at s}, as
 * CatalogRoutes.addTrainingRecord writes and v1/user/training sums). A training the mirror reports finished also
 * has join_id, course_id, is_live, title, image (the coach's avatar), is_ai, is_complete, accuracy, heart_rates
 * (one bpm a minute) and steps ([name, seconds]). The heart-rate zones (seed-training.json "zones": name, color,
 * min, max bpm) are counted from the samples, one minute each.
 */
public class TrainingRoutes {
    private final MirrorApiServer server;
    private final List<Map<String, Object>> zones = new ArrayList<>();
    private int nextJoinId;

    TrainingRoutes(MirrorApiServer server) {
        this.server = server;
        JsonObject seed = server.seed("training");
        if (seed.has("zones")) {
            for (JsonElement e : seed.getAsJsonArray("zones")) {
                zones.add(MirrorApiServer.asMap(e));
            }
        }
        nextJoinId = toInt(MirrorApiServer.plain(seed.get("first_join_id")), 5001);
        server.route("v1/join-log/detail", true, this::detail);
        server.route("v1/join-log/delete", true, this::delete);
    }

    // ---------------------------------------------------------------- control methods for tests

    /**
     * The user finished a whole course (or live) of the catalog on the mirror just now, with this accuracy (%)
     * and heart rate each minute: stores the record and returns its join_id.
     */
    public int addTraining(String phone, int courseId, boolean live, int accuracy, int... heartRates) {
        synchronized (server) {
            CatalogRoutes catalog = server.catalog();
            Map<String, Object> c = (live ? catalog.lives : catalog.courses).get(courseId);
            int duration = 0;
            List<Object> steps = new ArrayList<>();
            for (Object s : (List<?>) c.get("steps")) {
                duration += toInt(((List<?>) s).get(1), 0);
                steps.add(s);
            }
            List<Object> rates = new ArrayList<>();
            for (int rate : heartRates) {
                rates.add(rate);
            }
            int joinId = nextJoinId++;
            CatalogRoutes.records(server.user(phone), "training_records").add(map("duration", duration,
                    "calorie", toInt(c.get("calorie"), 0), "created_at", now(), "join_id", joinId, "course_id", courseId,
                    "is_live", live ? 1 : 0, "title", str(c.get("title")),
                    "image", str(catalog.coaches.get(toInt(c.get("coach_id"), 0)).get("avatar")),
                    "is_ai", toInt(c.get("is_ai"), 0), "is_complete", 1, "accuracy", accuracy,
                    "heart_rates", rates, "steps", steps));
            return joinId;
        }
    }

    /** True while the user has a record with this join_id. */
    public boolean hasTraining(String phone, int joinId) {
        synchronized (server) {
            return record(server.user(phone), joinId) != null;
        }
    }

    // ---------------------------------------------------------------- API handlers

    /** CourseFinishBean of one of the user's records: time, kcal, heart rate (samples, average, maximum, zones), steps. */
    private Object detail(MirrorApiServer.Call call) {
        Map<String, Object> r = record(call.user, toInt(call.params.get("id"), -1));
        if (r == null) {
            throw new MirrorApiServer.Refusal(1404, "训练记录不存在");
        }
        List<Object> samples = new ArrayList<>();
        int sum = 0;
        int max = 0;
        List<?> rates = (List<?>) r.get("heart_rates");
        for (int i = 0; i < rates.size(); i++) {
            int rate = toInt(rates.get(i), 0);
            samples.add(map("duration", i, "heart_rate", rate));
            sum += rate;
            max = Math.max(max, rate);
        }
        List<Object> sections = new ArrayList<>();
        for (Map<String, Object> zone : zones) {
            int min = toInt(zone.get("min"), 0);
            int top = toInt(zone.get("max"), 0);
            int minutes = 0;
            for (Object rate : rates) {
                minutes += toInt(rate, 0) >= min && toInt(rate, 0) <= top ? 1 : 0;
            }
            sections.add(map("color", str(zone.get("color")), "max", top, "min", min, "name", str(zone.get("name")),
                    "duration", minutes, "progress", 0));
        }
        List<Object> steps = new ArrayList<>();
        for (Object s : (List<?>) r.get("steps")) {
            steps.add(map("name", str(((List<?>) s).get(0)), "duration_time", toInt(((List<?>) s).get(1), 0)));
        }
        String avatar = call.user.getString("avatar");
        return map("accuracy", toInt(r.get("accuracy"), 0), "calorie", toInt(r.get("calorie"), 0),
                "coach_image", server.absolute(str(r.get("image"))), "created_at", r.get("created_at"),
                "is_ai", toInt(r.get("is_ai"), 0), "is_complete", toInt(r.get("is_complete"), 0),
                "is_live", toInt(r.get("is_live"), 0), "heart_rate_avg", rates.isEmpty() ? 0 : Math.round((float) sum / rates.size()),
                "heart_rate_max", max, "title", str(r.get("title")), "total_duration", toInt(r.get("duration"), 0),
                "total_score", toInt(r.get("accuracy"), 0), "heart_rate_list", samples, "heart_rate_section", sections,
                "step", steps, "user_info", map("avatar", server.absolute(avatar.isEmpty() ? "files/default-avatar.png" : avatar),
                        "nick_name", call.user.getString("nick_name")));
    }

    /** Removes one of the user's records (a DELETE with a JSON body). */
    private Object delete(MirrorApiServer.Call call) {
        Map<String, Object> r = record(call.user, toInt(call.params.get("id"), -1));
        if (r == null) {
            throw new MirrorApiServer.Refusal(1404, "训练记录不存在");
        }
        CatalogRoutes.records(call.user, "training_records").remove(r);
        return map();
    }

    // ---------------------------------------------------------------- state helpers

    private static Map<String, Object> record(MirrorUser user, int joinId) {
        for (Map<String, Object> r : CatalogRoutes.records(user, "training_records")) {
            if (r.containsKey("join_id") && toInt(r.get("join_id"), 0) == joinId) {
                return r;
            }
        }
        return null;
    }
}
