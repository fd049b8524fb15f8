// User record of the backend stand-in (MirrorApiServer): an id plus the fields the API stores and
// answers (phone, country_code, nick_name, avatar, is_setting_basic, member, profile keys...),
// keyed by their JSON names. Tests read and change it through the server's control methods.
package com.zalsafen.mirror.standin;

import java.util.LinkedHashMap;
import java.util.Map;

public class MirrorUser {
    private final int id;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    MirrorUser(int id, Map<String, Object> initial) {
        this.id = id;
        fields.putAll(initial);
    }

    public int getId() {
        return id;
    }

    public synchronized Object get(String key) {
        return fields.get(key);
    }

    public synchronized void set(String key, Object value) {
        fields.put(key, value);
    }

    /** The field as text, "" when absent. */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The field as an int (numbers and numeric strings), 0 when absent or not numeric. */
    public int getInt(String key) {
        return MirrorApiServer.toInt(get(key), 0);
    }

    public synchronized Map<String, Object> getFields() {
        return new LinkedHashMap<>(fields);
    }

    @Override
    public String toString() {
        return "MirrorUser{id=" + id + ", " + getFields() + "}";
    }
}
