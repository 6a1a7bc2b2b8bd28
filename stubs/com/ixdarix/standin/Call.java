package com.ixdarix.standin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in server (not part of the app): one decrypted request. {@link #get(String)} gives a leaf element's text
 * (XML), a JSON member or a form field; {@link #list(String)} the repeated elements of a list.
 */
public class Call {
    private final StandInServer server;
    private final String port;
    private final Map<String, String> query;
    private final String body;
    private final Session session;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private Document doc;

    Call(StandInServer server, String port, Map<String, String> query, String body, Session session) {
        this.server = server;
        this.port = port;
        this.query = query;
        this.body = body == null ? "" : body;
        this.session = session;
        parse();
    }

    private void parse() {
        String b = body.trim();
        if (b.startsWith("<")) {
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(b.getBytes(StandardCharsets.UTF_8)));
                collectLeaves(doc.getDocumentElement());
            } catch (Exception e) {
                throw new IllegalArgumentException("bad xml: " + e.getMessage());
            }
        } else if (b.startsWith("{")) {
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+|true|false|null)").matcher(b);
            while (m.find()) {
                fields.putIfAbsent(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
            }
        } else if (!b.isEmpty()) {
            for (String kv : b.split("&")) {
                String[] p = kv.split("=", 2);
                fields.putIfAbsent(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
            }
        }
    }

    private void collectLeaves(Element e) {
        boolean leaf = true;
        NodeList kids = e.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            if (kids.item(i) instanceof Element) {
                leaf = false;
                collectLeaves((Element) kids.item(i));
            }
        }
        if (leaf) {
            fields.putIfAbsent(e.getTagName(), e.getTextContent());
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public StandInServer server() {
        return server;
    }

    /** The Port name (URL parameter Port, else the last path segment). */
    public String port() {
        return port;
    }

    /** Leaf value of the request (first occurrence), or null. */
    public String get(String tag) {
        return fields.get(tag);
    }

    public String get(String tag, String def) {
        String v = fields.get(tag);
        return v == null ? def : v;
    }

    public int getInt(String tag, int def) {
        try {
            return Integer.parseInt(fields.get(tag).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** All leaf values, tag to text. */
    public Map<String, String> fields() {
        return fields;
    }

    /**
     * Every element named tag (anywhere in the XML), each as a row of its attributes and its leaf children's texts.
     * E.g. list("Note") for {@code <Detail><Note OperTime='..'/></Detail>}.
     */
    public List<Row> list(String tag) {
        List<Row> out = new ArrayList<>();
        if (doc == null) {
            return out;
        }
        NodeList nl = doc.getElementsByTagName(tag);
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            Row r = new Row();
            for (int a = 0; a < e.getAttributes().getLength(); a++) {
                Node n = e.getAttributes().item(a);
                r.put(n.getNodeName(), n.getNodeValue());
            }
            NodeList kids = e.getChildNodes();
            for (int k = 0; k < kids.getLength(); k++) {
                if (kids.item(k) instanceof Element) {
                    r.putIfAbsent(((Element) kids.item(k)).getTagName(), kids.item(k).getTextContent());
                }
            }
            out.add(r);
        }
        return out;
    }

    /** The decrypted body as sent. */
    public String body() {
        return body;
    }

    /** A URL parameter (Port, CheckCode, Unid, DataType...). */
    public String query(String name) {
        return query.get(name);
    }

    /** The session the CheckCode names, or null (ZeroCode / form / unknown). */
    public Session session() {
        return session;
    }

    /** The CheckCode (first part of the CheckCode parameter), or null. */
    public String checkCode() {
        String c = query.get("CheckCode");
        return c == null ? null : c.split(";")[0];
    }

    /** Member of the session, or null. */
    public String memberId() {
        return session == null ? null : session.memberId;
    }

    /** Member row of the session, or null. */
    public Row member() {
        return session == null ? null : server.member(session.memberId);
    }

    @Override
    public String toString() {
        // 长字段（上传的文件数据）只记开头
        Map<String, String> shown = new LinkedHashMap<>(fields);
        shown.replaceAll((k, v) -> v != null && v.length() > 200 ? v.substring(0, 40) + "…(" + v.length() + " chars)" : v);
        return port + " " + shown;
    }
}
