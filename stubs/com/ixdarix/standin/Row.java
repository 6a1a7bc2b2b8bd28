package com.ixdarix.standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in server (not part of the app): one row of an in-memory table, column name to text value. */
public class Row extends LinkedHashMap<String, String> {

    public Row() {
    }

    public Row(Map<String, String> values) {
        super(values);
    }

    /** Builds a row from pairs: Row.of("MemberID", "10001", "Nickname", "小明"). */
    public static Row of(String... pairs) {
        Row r = new Row();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            r.put(pairs[i], pairs[i + 1]);
        }
        return r;
    }

    public String get(String column, String def) {
        String v = get(column);
        return v == null ? def : v;
    }

    public int getInt(String column, int def) {
        try {
            return Integer.parseInt(get(column).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public long getLong(String column, long def) {
        try {
            return Long.parseLong(get(column).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public Row set(String column, Object value) {
        put(column, value == null ? null : String.valueOf(value));
        return this;
    }
}
