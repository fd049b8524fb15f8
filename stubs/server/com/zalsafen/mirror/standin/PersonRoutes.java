package com.zalsafen.mirror.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zalsafen.mirror.standin.MirrorApiServer.asMap;
import static com.zalsafen.mirror.standin.MirrorApiServer.map;
import static com.zalsafen.mirror.standin.MirrorApiServer.number;
import static com.zalsafen.mirror.standin.MirrorApiServer.str;
import static com.zalsafen.mirror.standin.MirrorApiServer.toInt;

/**
 * Backend stand-in: the training questionnaire: profile details, durations and purposes.
 * v1/user/profile answers both PersonDetailReq and MineReq: the union of PersonDetailResp's and
 * MineResp's fields (phone and iphone, member with is_member_auth), computed from the stored user.
 * The answers themselves are stored by MirrorApiServer's v1/user/profile/modify.
 */
public class PersonRoutes {
    private final MirrorApiServer server;
    private final Gson gson = new Gson();
    /** Duration and purpose options by id, in seed order: {id, name}. */
    private final Map<Integer, String> durations = new LinkedHashMap<>();
    private final Map<Integer, String> purposes = new LinkedHashMap<>();
    /** Country, province and city names by id, from seed.json's area tree. */
    private final Map<Integer, String> areaNames = new HashMap<>();

    PersonRoutes(MirrorApiServer server) {
        this.server = server;
        JsonObject seed = server.seed("person");
        for (Object o : (List<?>) MirrorApiServer.plain(seed.get("durations"))) {
            Map<?, ?> d = (Map<?, ?>) o;
            durations.put(toInt(d.get("id"), 0), str(d.get("name")));
        }
        for (Object o : (List<?>) MirrorApiServer.plain(seed.get("purposes"))) {
            Map<?, ?> p = (Map<?, ?>) o;
            purposes.put(toInt(p.get("id"), 0), str(p.get("name")));
        }
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("mirror.seed", "stubs/server/seed.json")),
                StandardCharsets.UTF_8)) {
            for (JsonElement area : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("areas")) {
                addAreas(area.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("v1/user/profile", true, this::profile);
        server.route("v1/curriculum/duration", false, call -> map("list", options(durations)));
        server.route("v1/curriculum/purpose", false, call -> map("list", options(purposes)));
    }

    private void addAreas(JsonObject area) {
        areaNames.put(area.get("id").getAsInt(), area.get("cn").getAsString());
        if (area.has("children")) {
            for (JsonElement child : area.getAsJsonArray("children")) {
                addAreas(child.getAsJsonObject());
            }
        }
    }

    /** The duration options {id, name}, as v1/curriculum/duration lists them. */
    List<Object> durations() {
        return options(durations);
    }

    /** The purpose options {id, name}, as v1/curriculum/purpose lists them. */
    /** The name of a training purpose; "" for an unknown id. */
    String purposeName(int id) {
        return purposes.containsKey(id) ? purposes.get(id) : "";
    }

    List<Object> purposes() {
        return options(purposes);
    }

    private static List<Object> options(Map<Integer, String> options) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : options.entrySet()) {
            list.add(map("id", e.getKey(), "name", e.getValue()));
        }
        return list;
    }

    /** The purpose ids the user stored, whether sent as a list or as text ("1,2", "[1,2]"). */
    public static List<Integer> purposeIds(MirrorUser user) {
        Object value = user.get("purpose_ids");
        List<Object> items = new ArrayList<>();
        if (value instanceof List) {
            items.addAll((List<?>) value);
        } else if (value != null) {
            for (String part : str(value).replace("[", "").replace("]", "").split(",")) {
                items.add(part);
            }
        }
        List<Integer> ids = new ArrayList<>();
        for (Object item : items) {
            int id = toInt(item, 0);
            if (id != 0) {
                ids.add(id);
            }
        }
        return ids;
    }

    private Object profile(MirrorApiServer.Call call) {
        MirrorUser u = call.user;
        int durationId = u.getInt("duration_id");
        List<Object> purpose = new ArrayList<>();
        for (int id : purposeIds(u)) {
            if (purposes.containsKey(id)) {
                purpose.add(map("id", id, "name", purposes.get(id)));
            }
        }
        Map<String, Object> member = asMap(gson.toJsonTree(u.get("member")));
        int isMember = toInt(member.get("is_member"), 0);
        int expire = toInt(member.get("expire"), 0);
        int auth = MirrorApiServer.vip(member) ? 1 : 0;
        int countryId = u.getInt("country_id");
        int provinceId = u.getInt("province_id");
        int cityId = u.getInt("city_id");
        Map<String, Object> data = map("id", u.getId(), "phone", u.getString("phone"), "iphone", u.getString("phone"),
                "avatar", u.getString("avatar"), "nick_name", u.getString("nick_name"),
                "gender", u.getInt("gender"), "birthday", u.getInt("birthday"),
                "height", number(u.get("height")), "weight", number(u.get("weight")),
                "country_code", u.getInt("country_code"),
                "country_id", countryId, "province_id", provinceId, "city_id", cityId,
                "is_setting_basic", u.getInt("is_setting_basic"), "is_setting_motion", u.getInt("is_setting_motion"));
        data.put("training_setting", map("sport_exp", u.getInt("sport_exp"), "week_day", u.getInt("week_day"),
                "duration", map("id", durations.containsKey(durationId) ? durationId : 0,
                        "name", durations.containsKey(durationId) ? durations.get(durationId) : ""),
                "purpose", purpose));
        data.put("country", area(countryId));
        data.put("province", area(provinceId));
        data.put("city", area(cityId));
        data.put("member", map("type", toInt(member.get("type"), 0), "is_member", isMember, "is_member_auth", auth,
                "is_buy", toInt(member.get("is_buy"), 0), "expire", expire));
        return data;
    }

    private Map<String, Object> area(int id) {
        return map("id", id, "name", areaNames.containsKey(id) ? areaNames.get(id) : "");
    }
}
