package com.ixdarix.standin;

import java.util.Map;

/**
 * Stand-in server (not part of the app): an answer. XML: {@code <PortToPack><ReturnFlag>..</ReturnFlag>
 * <ReturnText>..</ReturnText> data tags and lists</PortToPack>}; or a JSON / plain text body.
 */
public class Reply {
    private final StringBuilder xml = new StringBuilder();
    private String flag;
    private String text = "";
    private String raw;

    private Reply(String flag) {
        this.flag = flag;
    }

    /** ReturnFlag #SUCCESS#. */
    public static Reply ok() {
        return new Reply("#SUCCESS#");
    }

    /** ReturnFlag #SUCCESS#$sub$, e.g. ok("Distribute_Success"). */
    public static Reply ok(String sub) {
        return new Reply("#SUCCESS#$" + sub + "$");
    }

    /** ReturnFlag #FAILURE#$code$ with the ReturnText shown to the user. */
    public static Reply fail(String code, String text) {
        return new Reply(code == null ? "#FAILURE#" : "#FAILURE#$" + code + "$").text(text);
    }

    /** A JSON body as is (encrypted like any reply). */
    public static Reply json(String json) {
        Reply r = new Reply(null);
        r.raw = json;
        return r;
    }

    /** Any body text as is. */
    public static Reply plain(String body) {
        return json(body);
    }

    public Reply text(String returnText) {
        this.text = returnText == null ? "" : returnText;
        return this;
    }

    /** A data tag {@code <tag>value</tag>} (null written as empty). */
    public Reply put(String tag, Object value) {
        xml.append('<').append(tag).append('>').append(esc(value)).append("</").append(tag).append('>');
        return this;
    }

    /** Each column of the row as a tag; with columns given, only those (in that order). */
    public Reply putAll(Map<String, String> row, String... columns) {
        if (row == null) {
            return this;
        }
        if (columns.length == 0) {
            for (Map.Entry<String, String> e : row.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        } else {
            for (String c : columns) {
                put(c, row.get(c));
            }
        }
        return this;
    }

    /** A list {@code <plural><single>cols…</single>…</plural>}; with columns given only those are written. */
    public Reply list(String plural, String single, Iterable<? extends Map<String, String>> rows, String... columns) {
        xml.append('<').append(plural).append('>');
        for (Map<String, String> r : rows) {
            xml.append('<').append(single).append('>');
            putAll(r, columns);
            xml.append("</").append(single).append('>');
        }
        xml.append("</").append(plural).append('>');
        return this;
    }

    /** Raw XML fragment appended as is. */
    public Reply xml(String fragment) {
        xml.append(fragment);
        return this;
    }

    public boolean isSuccess() {
        return flag != null && flag.startsWith("#SUCCESS#");
    }

    public static String esc(Object v) {
        if (v == null) {
            return "";
        }
        return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The body text (before encryption). */
    public String render(String port) {
        if (raw != null) {
            return raw;
        }
        String root = port + "ToPack";
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><" + root + "><ReturnFlag>" + flag + "</ReturnFlag><ReturnText>"
                + esc(text) + "</ReturnText>" + xml + "</" + root + ">";
    }
}
