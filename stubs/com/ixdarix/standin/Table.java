package com.ixdarix.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in server (not part of the app): an in-memory table of rows, filled from seeds and by handlers. */
public class Table {
    public final String name;
    private final List<Row> rows = new ArrayList<>();

    Table(String name) {
        this.name = name;
    }

    public synchronized List<Row> all() {
        return new ArrayList<>(rows);
    }

    public synchronized Row add(Row row) {
        rows.add(row);
        return row;
    }

    /** First row whose column equals the value, or null. */
    public synchronized Row find(String column, String value) {
        for (Row r : rows) {
            if (value != null && value.equals(r.get(column))) {
                return r;
            }
        }
        return null;
    }

    /** First row matching column/value pairs: find2("MemberID", a, "BeMemberID", b). */
    public synchronized Row find(String... pairs) {
        List<Row> l = where(pairs);
        return l.isEmpty() ? null : l.get(0);
    }

    /** All rows matching column/value pairs, in insertion order. */
    public synchronized List<Row> where(String... pairs) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows) {
            boolean ok = true;
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (pairs[i + 1] == null || !pairs[i + 1].equals(r.get(pairs[i]))) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized List<Row> filter(Predicate<Row> p) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized boolean remove(Row row) {
        return rows.remove(row);
    }

    /** Removes all rows matching column/value pairs; returns how many. */
    public synchronized int removeWhere(String... pairs) {
        List<Row> l = where(pairs);
        rows.removeAll(l);
        return l.size();
    }

    /** Next numeric id for a column: max + 1 (at least start). */
    public synchronized String nextId(String column, long start) {
        long max = start - 1;
        for (Row r : rows) {
            max = Math.max(max, r.getLong(column, start - 1));
        }
        return String.valueOf(max + 1);
    }

    public synchronized int size() {
        return rows.size();
    }
}
