package com.ixdarix.standin;

import com.ixdarix.knowchat.utils.StringCipher;
import com.ixdarix.standin.ports.CallsPorts;
import com.ixdarix.standin.ports.CorePorts;
import com.ixdarix.standin.ports.EntityPorts;
import com.ixdarix.standin.ports.HomePorts;
import com.ixdarix.standin.ports.InvitePorts;
import com.ixdarix.standin.ports.LoginPorts;
import com.ixdarix.standin.ports.MinePorts;
import com.ixdarix.standin.ports.NoticePorts;
import com.ixdarix.standin.ports.PersonPorts;
import com.ixdarix.standin.ports.SoundPorts;
import com.ixdarix.standin.ports.VideoPorts;
import com.ixdarix.standin.ports.WalletPorts;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the app's server (the real one cannot be had): plain Java, com.sun.net.httpserver on 127.0.0.1 and
 * a free port, started in-process by {@link #start()} (AppStart and tests), which sets System property
 * {@code knowchat.server} to its base URL (ServerAddress reads it).
 * <p>
 * Protocol: POST {@code <any path>PortCall?Unid=..&Port=<Name>&CheckCode=<check>;5.9.0;android;..}; the body is
 * StringCipher Base64 text, encrypted with the session key the CheckCode names, or the fixed key
 * {@value #FIXED_KEY} (CheckCode 0000000000 before login). The answer is encrypted with the same key. A request
 * without CheckCode (FormRequest) is plain (form fields, XML or JSON) and is answered plain; its Port is the URL
 * parameter Port or else the last path segment. An unknown Port or a body that does not decrypt gets
 * {@code #FAILURE#$System_Error$} / {@code #FAILURE#$Parameter_Error$} in plain text. Every request is logged to
 * stdout as {@code [standin] Port {fields}}.
 * <p>
 * How an area adds handlers: fill its own file {@code ports/<Area>Ports.java} (the list is fixed in
 * {@link #registerAll}):
 * <pre>
 *   public static void register(StandInServer s) {
 *       s.handle("SoundBrowse", call -> {
 *           Table t = s.table("Sound");                      // in-memory table, seeded from stubs/seed/*.xml
 *           return Reply.ok().put("InitTime", "..").list("Sounds", "Sound", t.where("Owner", call.get("MemberID")));
 *       });
 *   }
 * </pre>
 * {@link Call}: {@code get(tag)} a leaf value of the request XML (or JSON member / form field), {@code list(tag)}
 * repeated elements, {@code session()/memberId()/member()} the logged-in member the CheckCode names.
 * {@link Reply}: {@code ok()}, {@code ok("Sub")} → #SUCCESS#$Sub$, {@code fail("LackOfMoney", "余额不足")},
 * {@code put(tag, v)}, {@code putAll(row, cols...)}, {@code list("Xs","X", rows, cols...)}, {@code json(text)}.
 * Members: {@link #member}, {@link #memberByPhone}, {@link #register}, {@link #login} (a new session: CheckCode and
 * key, which the login reply hands to the app); {@link #log} prints to the server log (SMS codes go there).
 * <p>
 * Seeds: every {@code stubs/seed/*.xml} (directory from property {@code knowchat.seed}, else ./stubs/seed) is
 * loaded at start: {@code <seed><Member MemberID="10001" Nickname="小明"/><Sound SoundID="1" .../></seed>}: the
 * element name is the table, attributes (and leaf child elements) are the columns. Member rows with the same
 * MemberID from several files are merged, so an area can add its own columns to the members in its own seed file.
 * Handlers compute answers from the request and these tables; billing answers unpaid.
 * <p>
 * Files: a request whose path names a file under {@code stubs/web} gets that file as it is: the
 * {@code h5/} pages ServerAddress names, the photo certification sample image.
 */
public final class StandInServer {
    public static final String FIXED_KEY = "ABCDEFGHIJK12345";
    public static final String ZERO_CODE = "0000000000";
    /** Files served as they are at their path (h5 pages, images): stubs/web, beside the seed directory. */
    private static final File WEB_DIR =
            new File(new File(System.getProperty("knowchat.seed", "stubs/seed")).getParentFile(), "web");

    private static StandInServer instance;
    /** The port of the first start: a restarted server keeps it, so base URLs read earlier stay good. */
    private static int port;

    private final HttpServer http;
    private final String baseUrl;
    private final Map<String, PortHandler> handlers = new HashMap<>();
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Random random = new Random();

    private StandInServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        port = http.getAddress().getPort();
        http.createContext("/", this::exchange);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        loadSeeds();
        registerAll();
        http.start();
    }

    /** Starts the server once (idempotent) and points {@code knowchat.server} at it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
            System.out.println("[standin] listening on " + instance.baseUrl);
        }
        System.setProperty("knowchat.server", instance.baseUrl);
        return instance;
    }

    public static synchronized StandInServer get() {
        return instance;
    }

    public String baseUrl() {
        return baseUrl;
    }

    private void registerAll() {
        CorePorts.register(this);
        LoginPorts.register(this);
        HomePorts.register(this);
        VideoPorts.register(this);
        NoticePorts.register(this);
        MinePorts.register(this);
        WalletPorts.register(this);
        InvitePorts.register(this);
        PersonPorts.register(this);
        SoundPorts.register(this);
        CallsPorts.register(this);
        EntityPorts.register(this);
    }

    // ------------------------------------------------------------------ registration and state

    /** Registers the handler for one or more Port names. */
    public synchronized void handle(String port, PortHandler handler) {
        if (handlers.put(port, handler) != null) {
            log("port " + port + " registered twice, the later handler wins");
        }
    }

    public void handle(PortHandler handler, String... ports) {
        for (String p : ports) {
            handle(p, handler);
        }
    }

    /** The in-memory table of that name (made empty on first use). */
    public synchronized Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(name);
            tables.put(name, t);
        }
        return t;
    }

    public Table members() {
        return table("Member");
    }

    public Row member(String memberId) {
        return members().find("MemberID", memberId);
    }

    public Row memberByPhone(String phone) {
        return members().find("PhoneNumber", phone);
    }

    /** A new member with the next MemberID. */
    public synchronized Row register(String phone, String password) {
        Row r = Row.of("MemberID", members().nextId("MemberID", 10001), "PhoneNumber", phone, "Password", password);
        return members().add(r);
    }

    /** A new session for the member: CheckCode (10 characters) naming a 16-character AES key. */
    public synchronized Session login(String memberId) {
        String check;
        do {
            check = randomText(10);
        } while (sessions.containsKey(check) || ZERO_CODE.equals(check));
        Session s = new Session(memberId, check, randomText(16));
        sessions.put(check, s);
        return s;
    }

    public synchronized Session session(String checkCode) {
        return checkCode == null ? null : sessions.get(checkCode);
    }

    private String randomText(int n) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(abc.charAt(random.nextInt(abc.length())));
        }
        return b.toString();
    }

    public void log(String line) {
        System.out.println("[standin] " + line);
    }

    // ------------------------------------------------------------------ seeds

    private void loadSeeds() throws Exception {
        File dir = new File(System.getProperty("knowchat.seed", "stubs/seed"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".xml"));
        if (files == null) {
            log("no seed directory " + dir.getAbsolutePath());
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
            NodeList nl = root.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
                if (!(nl.item(i) instanceof Element)) {
                    continue;
                }
                Element e = (Element) nl.item(i);
                Row r = new Row();
                for (int a = 0; a < e.getAttributes().getLength(); a++) {
                    Node n = e.getAttributes().item(a);
                    r.put(n.getNodeName(), n.getNodeValue());
                }
                NodeList kids = e.getChildNodes();
                for (int k = 0; k < kids.getLength(); k++) {
                    if (kids.item(k) instanceof Element) {
                        r.put(((Element) kids.item(k)).getTagName(), kids.item(k).getTextContent().trim());
                    }
                }
                Row same = "Member".equals(e.getTagName()) ? member(r.get("MemberID")) : null;
                if (same != null) {
                    same.putAll(r);
                } else {
                    table(e.getTagName()).add(r);
                }
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) {
        try {
            File file = new File(WEB_DIR, ex.getRequestURI().getPath());
            boolean page = file.isFile();
            if (page) {
                log(ex.getRequestURI() + " (file)");
            }
            byte[] out = page ? Files.readAllBytes(file.toPath()) : answer(ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), readAll(ex.getRequestBody())).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", !page ? "text/plain; charset=utf-8"
                    : file.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** One request to its answer text (encrypted when the request was); also used by tests without HTTP. */
    public synchronized String answer(String path, String rawQuery, String body) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                String[] p = kv.split("=", 2);
                query.put(Call.decode(p[0]), p.length > 1 ? Call.decode(p[1]) : "");
            }
        }
        String port = query.get("Port");
        if (port == null) {
            port = path.substring(path.lastIndexOf('/') + 1);
        }
        String key = null;
        Session session = null;
        String plain = body;
        String checkParam = query.get("CheckCode");
        if (checkParam != null) {
            String check = checkParam.split(";")[0];
            session = session(check);
            plain = null;
            for (String k : session != null ? new String[]{session.key, FIXED_KEY} : new String[]{FIXED_KEY}) {
                try {
                    plain = StringCipher.decrypt(body, k);
                    key = k;
                    break;
                } catch (Exception ignored) {
                    // 下一个密钥
                }
            }
            if (plain == null) {
                log(port + " refused: body does not decrypt with the key of CheckCode " + check);
                return Reply.fail("Parameter_Error", "报文无法解密").render(port);
            }
        }
        Reply reply;
        try {
            Call call = new Call(this, port, query, plain, session);
            log(call + (key == null ? " (plain)" : key.equals(FIXED_KEY) ? " (fixed key)" : " (member " + session.memberId + ")"));
            PortHandler h = handlers.get(port);
            if (h == null) {
                log(port + ": unknown port");
                return encrypt(Reply.fail("System_Error", "未知接口 " + port).render(port), key);
            }
            reply = h.handle(call);
            if (reply == null) {
                reply = Reply.fail("System_Error", "系统错误");
            }
        } catch (Exception e) {
            log(port + " failed: " + e);
            reply = Reply.fail("System_Error", "系统错误");
        }
        return encrypt(reply.render(port), key);
    }

    private String encrypt(String text, String key) {
        if (key == null) {
            return text;
        }
        try {
            return StringCipher.encrypt(text, key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the server (tests); a later start() makes a new one. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }
}
