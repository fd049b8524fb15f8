package com.zalsafen.mirror.standin;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static com.zalsafen.mirror.standin.MirrorApiServer.map;
import static com.zalsafen.mirror.standin.MirrorApiServer.number;
import static com.zalsafen.mirror.standin.MirrorApiServer.now;
import static com.zalsafen.mirror.standin.MirrorApiServer.str;
import static com.zalsafen.mirror.standin.MirrorApiServer.toInt;

/**
 * Backend stand-in: body data (the measures, their history and new values), and the weekly lists and totals of
 * the training records (v1/join-log/list and v1/join-log/total; a record's result and deletion are TrainingRoutes').
 * <p>
 * seed-body.json lists the measures: type 1 height, 2 weight, 3 bust, 4 waist, 5 hipline, 6 BMI, 7 resting and
 * 8 maximum heart rate, each with its key in the requests and the range {min, max} a new value must lie in. A
 * recorded value is one entry of the MirrorUser field "physical_records" ({type, value, created_at s}, as
 * CatalogRoutes.addBodyRecord writes and v1/user/training reads). A measure keeps one value a day: a second value
 * saved the same day replaces the first. BMI is not recorded: each day with a weight has the BMI of that weight
 * and the height recorded by then. The current value of a measure is its latest; until a height or weight is
 * recorded, the basics (user fields "height" and "weight", stored by v1/plan/init-save) stand for them, and a
 * recorded height or weight becomes the basics.
 * <p>
 * A training record is one entry of "training_records" ({duration s, calorie cal, created_at s}; one the mirror
 * reported also has join_id, course_id, title, image, is_ai and is_live: see TrainingRoutes).
 */
public class BodyRoutes {
    private final MirrorApiServer server;
    /** type -> {type, key, min, max}. */
    private final Map<Integer, Map<String, Object>> measures = new LinkedHashMap<>();

    BodyRoutes(MirrorApiServer server) {
        this.server = server;
        for (JsonElement e : server.seed("body").getAsJsonArray("measures")) {
            Map<String, Object> m = MirrorApiServer.asMap(e);
            measures.put(toInt(m.get("type"), 0), m);
        }
        server.route("v1/user/physical", true, this::bodyData);
        server.route("v1/user/physical/log", true, this::history);
        server.route("v1/user/physical/save", true, this::save);
        server.route("v1/join-log/list", true, this::joinLogs);
        server.route("v1/join-log/total", true, this::joinTotals);
    }

    // ---------------------------------------------------------------- control methods for tests

    /** The values recorded for one measure (1..5, 7, 8), oldest first. */
    public List<Double> values(String phone, int type) {
        synchronized (server) {
            List<Double> out = new ArrayList<>();
            for (Map<String, Object> r : recorded(server.user(phone), type)) {
                out.add(number(r.get("value")));
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- API handlers

    /** PersonDataResp: the current value of each measure and the training settings of the basics. */
    private Object bodyData(MirrorApiServer.Call call) {
        MirrorUser u = call.user;
        Map<String, Object> body = new LinkedHashMap<>();
        for (Map<String, Object> m : measures.values()) {
            body.put(str(m.get("key")), text(current(u, toInt(m.get("type"), 0))));
        }
        List<Object> purposes = new ArrayList<>();
        for (int id : PersonRoutes.purposeIds(u)) {
            purposes.add(map("id", id, "name", server.person().purposeName(id)));
        }
        Map<String, Object> setting = map("sport_exp", u.getInt("sport_exp"), "week_day", u.getInt("week_day"), "purpose", purposes);
        // Without a duration set the answer has none, as the screen expects.
        for (Object o : server.person().durations()) {
            Map<?, ?> d = (Map<?, ?>) o;
            if (toInt(d.get("id"), 0) == u.getInt("duration_id")) {
                setting.put("duration", map("id", u.getInt("duration_id"), "name", str(d.get("name"))));
            }
        }
        return map("body_data", body, "training_setting", setting);
    }

    /**
     * DataResp of one measure: a page of its values (page 1 the latest page_size, default 10), oldest first, the
     * days of the first and last of them, and the measure's range.
     */
    private Object history(MirrorApiServer.Call call) {
        int type = toInt(call.params.get("type"), 0);
        Map<String, Object> measure = measures.get(type);
        if (measure == null) {
            throw new MirrorApiServer.Refusal(1404, "数据类型不存在");
        }
        List<Map<String, Object>> all = type == 6 ? bmis(call.user) : recorded(call.user, type);
        int page = Math.max(1, toInt(call.params.get("page"), 1));
        int size = Math.max(1, toInt(call.params.get("page_size"), 10));
        int to = Math.max(0, all.size() - (page - 1) * size);
        int from = Math.max(0, to - size);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : all.subList(from, to)) {
            list.add(map("value", text(number(r.get("value"))), "created_at", str(created(r)), "date_at", str(dayStart(created(r)))));
        }
        long start = list.isEmpty() ? dayStart(now()) : dayStart(created(all.get(from)));
        long end = list.isEmpty() ? dayStart(now()) : dayStart(created(all.get(to - 1)));
        return map("start_at", str(start), "end_at", str(end), "list", list,
                "range", map("min", str(measure.get("min")), "max", str(measure.get("max"))));
    }

    /** Records each measure sent (BMI is computed, not taken) as today's value; a value outside its range is refused. */
    private Object save(MirrorApiServer.Call call) {
        Map<Integer, Double> values = new LinkedHashMap<>();
        for (Map<String, Object> m : measures.values()) {
            int type = toInt(m.get("type"), 0);
            String sent = str(call.params.get(str(m.get("key")))).trim();
            if (type == 6 || sent.isEmpty()) {
                continue;
            }
            BigDecimal value;
            try {
                value = new BigDecimal(sent);
            } catch (NumberFormatException notNumber) {
                throw new MirrorApiServer.Refusal(1001, "数值格式不正确");
            }
            if (value.compareTo(new BigDecimal(str(m.get("min")))) < 0 || value.compareTo(new BigDecimal(str(m.get("max")))) > 0) {
                throw new MirrorApiServer.Refusal(1002, "请输入最小" + str(m.get("min")) + "最大" + str(m.get("max")) + "的数值");
            }
            values.put(type, value.doubleValue());
        }
        if (values.isEmpty()) {
            throw new MirrorApiServer.Refusal(1001, "请输入数值");
        }
        long at = now();
        for (Map.Entry<Integer, Double> e : values.entrySet()) {
            int type = e.getKey();
            List<Map<String, Object>> records = CatalogRoutes.records(call.user, "physical_records");
            records.removeIf(r -> toInt(r.get("type"), 0) == type && dayStart(created(r)) == dayStart(at));
            records.add(map("type", type, "value", e.getValue(), "created_at", at));
            if (type == 1 || type == 2) {
                call.user.set(type == 1 ? "height" : "weight", e.getValue());
            }
        }
        return map();
    }

    /**
     * MotionList: a page (page from 1, page_size default 10) of the records made from start_time to end_time
     * (epoch s, both included), newest first, and day_list, every day the user trained (its 00:00 in epoch s).
     */
    private Object joinLogs(MirrorApiServer.Call call) {
        List<Map<String, Object>> all = trainings(call.user);
        long from = toInt(call.params.get("start_time"), Integer.MIN_VALUE);
        long to = toInt(call.params.get("end_time"), Integer.MAX_VALUE);
        List<Map<String, Object>> matching = new ArrayList<>();
        TreeSet<Long> days = new TreeSet<>();
        // times: how many times the user has done the record's course, this one included
        Map<String, Integer> done = new HashMap<>();
        Map<Object, Integer> times = new IdentityHashMap<>();
        for (Map<String, Object> r : all) {
            if (created(r) >= from && created(r) <= to) {
                matching.add(0, r);
            }
            days.add(dayStart(created(r)));
            done.merge(course(r), 1, Integer::sum);
            times.put(r, done.get(course(r)));
        }
        int page = Math.max(1, toInt(call.params.get("page"), 1));
        int size = Math.max(1, toInt(call.params.get("page_size"), 10));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : matching.subList(Math.min(matching.size(), (page - 1) * size), Math.min(matching.size(), page * size))) {
            list.add(map("join_id", str(toInt(r.get("join_id"), 0)), "title", str(r.get("title")),
                    "calorie", new BigDecimal(toInt(r.get("calorie"), 0)).divide(new BigDecimal(1000)).stripTrailingZeros().toPlainString(),
                    "times", str(times.get(r)), "image", server.absolute(str(r.get("image"))), "is_ai", str(toInt(r.get("is_ai"), 0)),
                    "is_live", toInt(r.get("is_live"), 0) == 1 ? "true" : "false",
                    "created_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(created(r) * 1000L)),
                    "created_at", str(created(r)), "duration", toInt(r.get("duration"), 0)));
        }
        List<Object> dayList = new ArrayList<>();
        for (long day : days) {
            dayList.add(str(day));
        }
        return map("page", str(page), "page_size", str(size), "total", str(matching.size()),
                "total_page", str((matching.size() + size - 1) / size), "list", list, "day_list", dayList);
    }

    /**
     * The totals of the records from start_day to end_day (yyyy-MM-dd or epoch s; all when absent), as MotionDetail
     * and PersonMotionDataResp read them: time (s), calorie (cal), trainings, days trained, the days trained in a
     * row up to today (or up to yesterday when not yet today) and the time of the latest record.
     */
    private Object joinTotals(MirrorApiServer.Call call) {
        long from = dayBound(call.params.get("start_day"), false, Long.MIN_VALUE);
        long to = dayBound(call.params.get("end_day"), true, Long.MAX_VALUE);
        long duration = 0;
        int calorie = 0;
        int times = 0;
        long latest = 0;
        TreeSet<Long> days = new TreeSet<>();
        for (Map<String, Object> r : trainings(call.user)) {
            if (created(r) >= from && created(r) <= to) {
                duration += toInt(r.get("duration"), 0);
                calorie += toInt(r.get("calorie"), 0);
                times++;
                latest = created(r);
                days.add(dayStart(created(r)));
            }
        }
        long day = days.contains(dayStart(now())) ? dayStart(now()) : addDays(dayStart(now()), -1);
        int combo = 0;
        for (; days.contains(day); day = addDays(day, -1)) {
            combo++;
        }
        return map("total_duration", duration, "total_calorie", calorie, "total_day", days.size(), "combo_day", combo,
                "total_times", times, "updated_at", str(latest));
    }

    // ---------------------------------------------------------------- helpers

    /** The user's records of one measure, oldest first. */
    private static List<Map<String, Object>> recorded(MirrorUser u, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : CatalogRoutes.records(u, "physical_records")) {
            if (toInt(r.get("type"), 0) == type) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingLong(BodyRoutes::created));
        return out;
    }

    /** The BMI of each recorded weight with the height recorded by its day (else the basics' height), oldest first. */
    private static List<Map<String, Object>> bmis(MirrorUser u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : recorded(u, 2)) {
            double height = number(u.get("height"));
            for (Map<String, Object> h : recorded(u, 1)) {
                if (dayStart(created(h)) <= dayStart(created(w))) {
                    height = number(h.get("value"));
                }
            }
            if (height > 0) {
                out.add(map("value", bmi(number(w.get("value")), height), "created_at", created(w)));
            }
        }
        return out;
    }

    /** The latest value of a measure, 0 when it has none. */
    private static double current(MirrorUser u, int type) {
        if (type == 6) {
            return current(u, 1) > 0 && current(u, 2) > 0 ? bmi(current(u, 2), current(u, 1)) : 0;
        }
        List<Map<String, Object>> mine = recorded(u, type);
        if (!mine.isEmpty()) {
            return number(mine.get(mine.size() - 1).get("value"));
        }
        return type == 1 ? number(u.get("height")) : type == 2 ? number(u.get("weight")) : 0;
    }

    private static double bmi(double weightKg, double heightCm) {
        return new BigDecimal(weightKg / (heightCm / 100 * heightCm / 100)).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** The user's training records, oldest first. */
    private static List<Map<String, Object>> trainings(MirrorUser u) {
        List<Map<String, Object>> out = new ArrayList<>(CatalogRoutes.records(u, "training_records"));
        out.sort(Comparator.comparingLong(BodyRoutes::created));
        return out;
    }

    /** What makes two trainings the same course. */
    private static String course(Map<String, Object> r) {
        return str(r.get("is_live")) + "/" + str(r.get("course_id")) + "/" + str(r.get("title"));
    }

    private static long created(Map<String, Object> r) {
        return ((Number) r.get("created_at")).longValue();
    }

    /** A number as text without trailing zeros: 170.0 is "170", 60.50 is "60.5". */
    private static String text(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** 00:00 of the day of an epoch time, in epoch s. */
    private static long dayStart(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000L);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }

    private static long addDays(long dayStart, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart * 1000L);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000L;
    }

    /** The first (or, for end, the last) second of a day given as yyyy-MM-dd or epoch s; def when absent. */
    private static long dayBound(Object value, boolean end, long def) {
        String text = str(value).trim();
        if (text.isEmpty()) {
            return def;
        }
        long day;
        try {
            day = text.matches("\\d+") ? dayStart(Long.parseLong(text)) : new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime() / 1000L;
        } catch (ParseException notDate) {
            throw new MirrorApiServer.Refusal(1001, "日期格式不正确");
        }
        return end ? addDays(day, 1) - 1 : day;
    }
}
