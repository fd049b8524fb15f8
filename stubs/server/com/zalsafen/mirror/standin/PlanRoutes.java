package com.zalsafen.mirror.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import static com.zalsafen.mirror.standin.MirrorApiServer.asMap;
import static com.zalsafen.mirror.standin.MirrorApiServer.map;
import static com.zalsafen.mirror.standin.MirrorApiServer.number;
import static com.zalsafen.mirror.standin.MirrorApiServer.now;
import static com.zalsafen.mirror.standin.MirrorApiServer.plain;
import static com.zalsafen.mirror.standin.MirrorApiServer.str;
import static com.zalsafen.mirror.standin.MirrorApiServer.toInt;

/**
 * Backend stand-in: training plans and AI evaluations.
 * <p>
 * seed-plan.json holds the evaluation course the mirror runs, the seven scoring dimensions with a text
 * per score band, and the plan rules. The user's basics (gender, birthday, height, weight, sport_exp,
 * duration_id, week_day, purpose_ids) live on the MirrorUser, stored by v1/plan/init-save here (which
 * also records "basic_set_at") or by v1/user/profile/modify.
 * <p>
 * Evaluations are recorded per user when the mirror reports one finished. The mirror stand-in only
 * relays that report to the app, so a test records the evaluation with finishEvaluation() and has the
 * mirror send to_app_exit_evaluation_detail with the id it returns.
 * <p>
 * v1/plan/create computes the plan from the basics and the latest evaluation: weeks by sport experience,
 * week_day training days spread over each 7 days from today, each training day filled up to the daily
 * minutes with catalog courses taken in turn from those serving the user's purposes within the highest
 * level the evaluation's average score allows. It builds for build_seconds (status "1", or as long as a
 * test holds it), then is ready (status "2") and becomes the user field "plan" (HomePlanResp.dateil of
 * its first course) that Home reads. Giving it up drops both; a new plan replaces the current one.
 */
public class PlanRoutes {
    private static final Gson GSON = new Gson();

    private final MirrorApiServer server;
    private final Map<String, Object> course;
    private final List<Map<String, Object>> bands = new ArrayList<>();
    private final List<Map<String, Object>> dimensions = new ArrayList<>();
    private final Map<String, Object> rules;
    private final List<Object> dayNames;
    /** user id -> evaluations, oldest first. */
    private final Map<Integer, List<Evaluation>> evaluations = new HashMap<>();
    /** user id -> the current plan, building or ready. */
    private final Map<Integer, Plan> plans = new HashMap<>();
    /** Users whose plans stay building (test control). */
    private final Set<Integer> held = new HashSet<>();
    /** Finishes each plan's build when its time comes, so the user field "plan" follows without polling. */
    private final Timer builder = new Timer("plan-builder", true);
    private int nextEvaluationId;
    private int nextPlanId;

    private static final class Evaluation {
        int id;
        int duration;
        int[] scores;
        long createdAt;
    }

    private static final class Plan {
        int id;
        long readyAt;
        boolean ready;
        String title;
        String description;
        int weeks;
        int weekTimes;
        int dayMinutes;
        long start;
        /** Course ids of each day from the start, weeks * 7 days. */
        final List<List<Integer>> days = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    PlanRoutes(MirrorApiServer server) {
        this.server = server;
        JsonObject seed = server.seed("plan");
        course = asMap(seed.get("evaluation_course"));
        for (Object o : (List<Object>) plain(seed.get("score_bands"))) {
            bands.add((Map<String, Object>) o);
        }
        for (Object o : (List<Object>) plain(seed.get("dimensions"))) {
            dimensions.add((Map<String, Object>) o);
        }
        rules = asMap(seed.get("plan_rules"));
        dayNames = (List<Object>) rules.get("week_day_names");
        nextEvaluationId = seed.get("first_evaluation_id").getAsInt();
        nextPlanId = seed.get("first_plan_id").getAsInt();

        server.route("v1/plan/init-info", true, this::basics);
        server.route("v1/plan/init-save", true, this::saveBasics);
        server.route("v1/plan/create", true, this::create);
        server.route("v1/plan/status", true, this::status);
        server.route("v1/plan/data", true, this::planning);
        server.route("v1/plan/give-up", true, this::giveUp);
        server.route("v1/evaluation/course", true, call -> map("id", toInt(course.get("id"), 0),
                "title", str(course.get("title")), "instructions", str(course.get("instructions")),
                "duration_time", toInt(course.get("duration_time"), 0)));
        server.route("v1/evaluation/list", true, this::evaluationList);
        server.route("v1/evaluation/detail", true, this::evaluationDetail);
        server.route("v1/evaluation/delete", true, this::deleteEvaluation);
    }

    // ---------------------------------------------------------------- control methods for tests

    /**
     * Records an evaluation the mirror finished for the user (duration in seconds, the seven dimension
     * scores 0..100) and returns its id, the evaluation_log_id the mirror reports.
     */
    public int finishEvaluation(String phone, int durationSeconds, int... scores) {
        synchronized (server) {
            if (scores.length != dimensions.size()) {
                throw new IllegalArgumentException(dimensions.size() + " scores expected");
            }
            Evaluation e = new Evaluation();
            e.id = nextEvaluationId++;
            e.duration = durationSeconds;
            e.scores = scores.clone();
            e.createdAt = now();
            evaluationsOf(server.user(phone)).add(e);
            return e.id;
        }
    }

    /** The ids of the user's evaluations, oldest first. */
    public List<Integer> evaluationIds(String phone) {
        synchronized (server) {
            List<Integer> ids = new ArrayList<>();
            for (Evaluation e : evaluationsOf(server.user(phone))) {
                ids.add(e.id);
            }
            return ids;
        }
    }

    /** While held, the user's plans stay building (status "1"). */
    public void holdPlans(String phone, boolean hold) {
        synchronized (server) {
            int id = server.user(phone).getId();
            if (hold) {
                held.add(id);
            } else {
                held.remove(id);
                refresh(server.user(phone));
            }
        }
    }

    /** Creates the user's plan as v1/plan/create does and has it built at once; returns its id. */
    public int makePlan(String phone) {
        synchronized (server) {
            MirrorUser u = server.user(phone);
            Plan plan = newPlan(u);
            plan.readyAt = now();
            refresh(u);
            return plan.id;
        }
    }

    /** The id of the user's current plan (building or ready), or null. */
    public Integer planId(String phone) {
        synchronized (server) {
            Plan plan = plans.get(server.user(phone).getId());
            return plan == null ? null : plan.id;
        }
    }

    /** The course ids of one day of the user's current plan (day 0 is the day it was made). */
    public List<Integer> planDay(String phone, int day) {
        synchronized (server) {
            return new ArrayList<>(plans.get(server.user(phone).getId()).days.get(day));
        }
    }

    // ---------------------------------------------------------------- API handlers

    private Object basics(MirrorApiServer.Call call) {
        MirrorUser u = call.user;
        refresh(u);
        List<Evaluation> mine = evaluationsOf(u);
        Plan plan = plans.get(u.getId());
        boolean set = basicsSet(u);
        List<Object> purposeIds = new ArrayList<>();
        for (int id : PersonRoutes.purposeIds(u)) {
            purposeIds.add(String.valueOf(id));
        }
        List<Object> durationList = new ArrayList<>();
        for (Object o : server.person().durations()) {
            Map<?, ?> d = (Map<?, ?>) o;
            durationList.add(map("id", str(d.get("id")), "name", str(d.get("name"))));
        }
        List<Object> purposeList = new ArrayList<>();
        for (Object o : server.person().purposes()) {
            Map<?, ?> p = (Map<?, ?>) o;
            purposeList.add(map("id", toInt(p.get("id"), 0), "name", str(p.get("name")), "isSelect", false));
        }
        return map("is_set", set ? 1 : 0,
                "set_time", set && u.get("basic_set_at") != null ? date(((Number) u.get("basic_set_at")).longValue()) : "",
                "is_evaluation", mine.isEmpty() ? 0 : 1,
                "evaluation_time", mine.isEmpty() ? "" : date(mine.get(mine.size() - 1).createdAt),
                "is_created_plan", plan != null && plan.ready ? 1 : 0,
                "init_data", map("gender", u.getInt("gender"), "birthday", u.getInt("birthday"),
                        "height", number(u.get("height")), "weight", number(u.get("weight")),
                        "sport_exp", u.getInt("sport_exp"), "duration_id", u.getInt("duration_id"),
                        "week_day", u.getInt("week_day"), "purpose_ids", purposeIds),
                "duration_list", durationList, "purpose_list", purposeList);
    }

    private Object saveBasics(MirrorApiServer.Call call) {
        MirrorUser u = call.user;
        Map<String, Object> p = call.params;
        if (has(p, "duration_id") && durationMinutes(toInt(p.get("duration_id"), 0)) < 0) {
            throw new MirrorApiServer.Refusal(1404, "训练时长不存在");
        }
        List<Integer> purposes = new ArrayList<>();
        if (p.get("purpose_ids") != null) {
            MirrorUser sent = new MirrorUser(0, map("purpose_ids", p.get("purpose_ids")));
            for (int id : PersonRoutes.purposeIds(sent)) {
                if (server.person().purposeName(id).isEmpty()) {
                    throw new MirrorApiServer.Refusal(1404, "训练目标不存在");
                }
                purposes.add(id);
            }
            u.set("purpose_ids", purposes);
        }
        for (String key : new String[]{"gender", "birthday", "sport_exp", "duration_id", "week_day"}) {
            if (has(p, key)) {
                u.set(key, (long) toInt(p.get(key), 0));
            }
        }
        for (String key : new String[]{"height", "weight"}) {
            if (has(p, key)) {
                u.set(key, number(p.get(key)));
            }
        }
        u.set("is_setting_motion", 0);
        u.set("basic_set_at", now());
        return map();
    }

    private Object create(MirrorApiServer.Call call) {
        return map("id", newPlan(call.user).id);
    }

    private Object status(MirrorApiServer.Call call) {
        Plan plan = plans.get(call.user.getId());
        if (plan == null || plan.id != toInt(call.params.get("id"), -1)) {
            throw new MirrorApiServer.Refusal(1404, "计划不存在");
        }
        refresh(call.user);
        return map("status", plan.ready ? "2" : "1");
    }

    private Object planning(MirrorApiServer.Call call) {
        MirrorUser u = call.user;
        refresh(u);
        Plan plan = plans.get(u.getId());
        if (plan == null || !plan.ready) {
            return map("is_set", 0, "plan_data", map("id", 0, "title", "", "description", "", "day_duration", "0",
                    "week_total", 0, "week_times", 0, "course_list", map("day", "", "list", new ArrayList<>()),
                    "week_list", new ArrayList<>()));
        }
        String today = date(now());
        String searchDay = str(call.params.get("search_day"));
        String day = searchDay.isEmpty() ? today : searchDay;
        int searchWeek = toInt(call.params.get("search_week"), 0);
        List<Object> dayCourses = new ArrayList<>();
        List<Object> weekList = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int index = 0;
        for (int w = 0; w < plan.weeks; w++) {
            List<Object> dayList = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                int i = w * 7 + d;
                c.setTimeInMillis(plan.start * 1000L);
                c.add(Calendar.DAY_OF_MONTH, i);
                String date = date(c.getTimeInMillis() / 1000L);
                List<Object> courses = new ArrayList<>();
                for (int courseId : plan.days.get(i)) {
                    courses.add(planCourse(courseId, ++index, u));
                }
                if (date.equals(day)) {
                    dayCourses.addAll(courses);
                }
                // Calendar: Sunday 1 .. Saturday 7; the names run Monday first.
                int weekDay = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                dayList.add(map("day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)), "week", str(dayNames.get(weekDay)),
                        "search_day", date, "is_has", courses.isEmpty() ? 0 : 1, "is_today", date.equals(today) ? 1 : 0,
                        "course_list", courses));
            }
            if (searchWeek == 0 || searchWeek == w + 1) {
                weekList.add(map("week", "第" + (w + 1) + "周", "search_week", w + 1, "day_list", dayList));
            }
        }
        return map("is_set", 1, "plan_data", map("id", plan.id, "title", plan.title, "description", plan.description,
                "day_duration", String.valueOf(plan.dayMinutes), "week_total", plan.weeks, "week_times", plan.weekTimes,
                "course_list", map("day", day, "list", dayCourses), "week_list", weekList));
    }

    private Object giveUp(MirrorApiServer.Call call) {
        Plan plan = plans.get(call.user.getId());
        if (plan == null || plan.id != toInt(call.params.get("id"), -1)) {
            throw new MirrorApiServer.Refusal(1404, "计划不存在");
        }
        plans.remove(call.user.getId());
        call.user.set("plan", null);
        return map();
    }

    private Object evaluationList(MirrorApiServer.Call call) {
        List<Evaluation> mine = evaluationsOf(call.user);
        int page = Math.max(1, toInt(call.params.get("page"), 1));
        int size = Math.max(1, toInt(call.params.get("page_size"), 10));
        List<Object> list = new ArrayList<>();
        for (int i = mine.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            Evaluation e = mine.get(i);
            list.add(map("id", e.id, "title", str(course.get("title")), "created_at", e.createdAt, "duration", e.duration));
        }
        return map("list", list);
    }

    private Object evaluationDetail(MirrorApiServer.Call call) {
        Evaluation e = evaluation(call);
        Map<String, Object> data = map("id", e.id, "title", str(course.get("title")), "course_id", toInt(course.get("id"), 0));
        List<Object> explain = new ArrayList<>();
        for (int i = 0; i < dimensions.size(); i++) {
            data.put("latitude_score_" + (i + 1), e.scores[i]);
            int band = band(e.scores[i]);
            Map<String, Object> dimension = dimensions.get(i);
            explain.add(map("level", str(bands.get(band).get("level")), "title", str(dimension.get("title")),
                    "tips", str(dimension.get("tips")), "content", str(((List<?>) dimension.get("content")).get(band))));
        }
        data.put("created_at", e.createdAt);
        data.put("explain", explain);
        return data;
    }

    private Object deleteEvaluation(MirrorApiServer.Call call) {
        evaluationsOf(call.user).remove(evaluation(call));
        return map();
    }

    // ---------------------------------------------------------------- plan computation

    /** The plan computed from the user's basics and latest evaluation, replacing any current one. */
    private Plan newPlan(MirrorUser u) {
        if (!basicsSet(u)) {
            throw new MirrorApiServer.Refusal(1001, "请先填写体测信息");
        }
        List<Evaluation> mine = evaluationsOf(u);
        if (mine.isEmpty()) {
            throw new MirrorApiServer.Refusal(1002, "请先完成AI评测");
        }
        Evaluation e = mine.get(mine.size() - 1);
        int total = 0;
        for (int s : e.scores) {
            total += s;
        }
        int maxLevel = 1;
        for (Object o : (List<?>) rules.get("max_level_by_score")) {
            if (total / e.scores.length >= toInt(((Map<?, ?>) o).get("min"), 0)) {
                maxLevel = toInt(((Map<?, ?>) o).get("level"), 1);
            }
        }
        List<Integer> purposes = PersonRoutes.purposeIds(u);
        CatalogRoutes catalog = server.catalog();
        List<Integer> fit = new ArrayList<>();
        List<Integer> withinLevel = new ArrayList<>();
        for (Map<String, Object> c : catalog.courses.values()) {
            if (toInt(c.get("level"), 1) <= maxLevel) {
                withinLevel.add(toInt(c.get("id"), 0));
                for (int id : CatalogRoutes.ids(c.get("purpose_ids"))) {
                    if (purposes.contains(id) && !fit.contains(toInt(c.get("id"), 0))) {
                        fit.add(toInt(c.get("id"), 0));
                    }
                }
            }
        }
        List<Integer> candidates = !fit.isEmpty() ? fit : !withinLevel.isEmpty() ? withinLevel : new ArrayList<>(catalog.courses.keySet());

        Plan plan = new Plan();
        plan.id = nextPlanId++;
        plan.readyAt = now() + toInt(rules.get("build_seconds"), 0);
        plan.weeks = toInt(((Map<?, ?>) rules.get("weeks_by_sport_exp")).get(String.valueOf(u.getInt("sport_exp"))), 4);
        plan.weekTimes = Math.max(1, Math.min(7, u.getInt("week_day")));
        plan.dayMinutes = durationMinutes(u.getInt("duration_id"));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        plan.start = c.getTimeInMillis() / 1000L;
        List<String> names = new ArrayList<>();
        for (int id : purposes) {
            names.add(server.person().purposeName(id));
        }
        plan.title = String.join("·", names) + " " + plan.weeks + "周计划";
        plan.description = "每周训练" + plan.weekTimes + "天，每天约" + plan.dayMinutes + "分钟";
        Set<Integer> trainingDays = new HashSet<>();
        for (int i = 0; i < plan.weekTimes; i++) {
            trainingDays.add(i * 7 / plan.weekTimes);
        }
        int next = 0;
        for (int day = 0; day < plan.weeks * 7; day++) {
            List<Integer> courses = new ArrayList<>();
            int minutes = 0;
            while (trainingDays.contains(day % 7)) {
                int id = candidates.get(next % candidates.size());
                int length = courseMinutes(id);
                if (!courses.isEmpty() && (minutes + length > plan.dayMinutes || courses.contains(id))) {
                    break;
                }
                courses.add(id);
                minutes += length;
                next++;
            }
            plan.days.add(courses);
        }
        plans.put(u.getId(), plan);
        u.set("plan", null);
        builder.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (server) {
                    refresh(u);
                }
            }
        }, Math.max(0, plan.readyAt - now()) * 1000L);
        return plan;
    }

    /** Turns the user's building plan ready once its build time has passed (unless held). */
    private void refresh(MirrorUser u) {
        Plan plan = plans.get(u.getId());
        if (plan == null || plan.ready || held.contains(u.getId()) || now() < plan.readyAt) {
            return;
        }
        plan.ready = true;
        int first = -1;
        for (List<Integer> day : plan.days) {
            if (first < 0 && !day.isEmpty()) {
                first = day.get(0);
            }
        }
        Map<String, Object> item = server.catalog().courseFields(server.catalog().courses.get(first));
        u.set("plan", map("id", String.valueOf(first), "title", item.get("title"), "image", item.get("coach_image"),
                "coach", item.get("coach"), "duration", item.get("duration"), "level", String.valueOf(item.get("level")),
                "auth_type", item.get("auth_type"), "purpose", item.get("purpose"), "instrument", item.get("instrument")));
    }

    /** A course of the plan as CollectListResp: the catalog fields, its index in the plan and whether it is locked. */
    private Map<String, Object> planCourse(int courseId, int index, MirrorUser u) {
        Map<String, Object> c = server.catalog().courses.get(courseId);
        Map<String, Object> item = server.catalog().courseItem(c, u);
        item.put("plan_list_id", index);
        item.put("duration_time", courseMinutes(courseId) * 60);
        item.put("created_at", ((Number) c.get("created_at")).longValue());
        item.put("is_look", toInt(c.get("auth_type"), 1) == 3 && !vip(u) ? 1 : 0);
        return item;
    }

    // ---------------------------------------------------------------- helpers

    private List<Evaluation> evaluationsOf(MirrorUser u) {
        return evaluations.computeIfAbsent(u.getId(), k -> new ArrayList<>());
    }

    private Evaluation evaluation(MirrorApiServer.Call call) {
        int id = toInt(call.params.get("id"), -1);
        for (Evaluation e : evaluationsOf(call.user)) {
            if (e.id == id) {
                return e;
            }
        }
        throw new MirrorApiServer.Refusal(1404, "测评记录不存在");
    }

    private int band(int score) {
        int band = 0;
        for (int i = 0; i < bands.size(); i++) {
            if (score >= toInt(bands.get(i).get("min"), 0)) {
                band = i;
            }
        }
        return band;
    }

    private boolean basicsSet(MirrorUser u) {
        int gender = u.getInt("gender");
        return (gender == 1 || gender == 2) && u.getInt("birthday") > 0 && number(u.get("height")) > 0
                && number(u.get("weight")) > 0 && u.getInt("sport_exp") > 0 && durationMinutes(u.getInt("duration_id")) > 0
                && u.getInt("week_day") > 0 && !PersonRoutes.purposeIds(u).isEmpty();
    }

    /** Minutes of a training duration option ("30分钟" is 30); -1 for an unknown id. */
    private int durationMinutes(int durationId) {
        for (Object o : server.person().durations()) {
            Map<?, ?> d = (Map<?, ?>) o;
            if (toInt(d.get("id"), 0) == durationId) {
                return toInt(str(d.get("name")).replaceAll("\\D", ""), 0);
            }
        }
        return -1;
    }

    private int courseMinutes(int courseId) {
        CatalogRoutes catalog = server.catalog();
        return toInt(catalog.durations.get(toInt(catalog.courses.get(courseId).get("duration_id"), 0)).get("minutes"), 0);
    }

    private static boolean vip(MirrorUser u) {
        Map<String, Object> member = asMap(GSON.toJsonTree(u.get("member")));
        return toInt(member.get("is_member"), 0) == 1 && toInt(member.get("expire"), 0) > now();
    }

    private static boolean has(Map<String, Object> params, String key) {
        return !str(params.get(key)).trim().isEmpty();
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }
}
