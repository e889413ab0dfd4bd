/*
 * Stand-in server for every server the app calls (its own API, the design API and the outside
 * services). Plain JDK HTTP server on 127.0.0.1, written for this app's tests and start command:
 * it keeps members, wallets, OTPs and transactions in memory and answers each endpoint from the
 * request and that state. Each part of the app registers its endpoints from its own file.
 */
package com.selriren.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One HTTP request as the endpoints see it: query and form parameters, names case-insensitive. */
    public static class Req {
        public String method, host, path, body = "";
        public final Map<String, String> params = new HashMap<>();

        public String p(String name) {
            String v = params.get(name.toLowerCase());
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        /** Returns the response body (JSON text, or a string the caller parses). */
        String handle(Req req) throws Exception;
    }

    private static StubServer instance;

    public final State state = new State();
    /** The design API's answer: GlobalVariable field names and values (template_type, colours, texts). */
    public final Map<String, String> design = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** How many times each endpoint (last path segment) has answered, for tests that wait on one. */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer http;
    private int port;

    /** Starts the server once per JVM and points every http/https URL of the app at it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            StubServer s = new StubServer();
            s.design.put("template_type", "1");
            s.state.addMember("Ravi Kumar", "9876543210", "ravi@123", "Retailer").wallet = 5000;
            s.state.addMember("Sunil Traders", "9812345678", "sunil@123", "Distributor").wallet = 25000;
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
            s.http.start();
            s.port = s.http.getAddress().getPort();
            StartEndpoints.register(s);
            GlobalEndpoints.register(s);
            DashboardEndpoints.register(s);
            RechargeBillsEndpoints.register(s);
            HistoryBills1Endpoints.register(s);
            HistoryBills2Endpoints.register(s);
            HistoryBankingEndpoints.register(s);
            BankingEndpoints.register(s);
            GovernmentEndpoints.register(s);
            TravelEndpoints.register(s);
            DistributorEndpoints.register(s);
            s.installUrlHandler();
            instance = s;
        }
        return instance;
    }

    public int port() {
        return port;
    }

    /**
     * Registers an endpoint. The key is the last path segment ("loginapi.aspx"), or host and path
     * ("203.0.113.10/e_shram/otp.php") where the last segment alone is ambiguous; case is ignored.
     * Returns the handler it replaces, so a test may put it back.
     */
    public Handler route(String key, Handler h) {
        return routes.put(key.toLowerCase(), h);
    }

    /**
     * The run's setting that points the app's URLs at this server: http(s)://host/path ->
     * 127.0.0.1:port/host/path, the port read from the system property selriren.stub.port.
     */
    private void installUrlHandler() throws IOException {
        boolean installed = System.getProperty("selriren.stub.port") != null;
        System.setProperty("selriren.stub.port", String.valueOf(port));
        if (installed) return; // by another class loader of this JVM; it reads the same property
        final URL base = new URL("http://127.0.0.1/");
        URL.setURLStreamHandlerFactory(protocol -> {
            if (!protocol.equals("http") && !protocol.equals("https")) return null;
            return new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String file = "/" + u.getHost() + (u.getPath().isEmpty() ? "/" : u.getPath())
                            + (u.getQuery() == null ? "" : "?" + u.getQuery());
                    // Spaces and non-ASCII text go out percent-encoded (UTF-8), as a device's HTTP stack sends them.
                    StringBuilder sent = new StringBuilder();
                    for (byte b : file.getBytes(StandardCharsets.UTF_8))
                        sent.append(b > 32 ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
                    URL local = new URL(base, "http://127.0.0.1:" + System.getProperty("selriren.stub.port") + sent);
                    return local.openConnection();
                }
            };
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        int slash = raw.indexOf('/', 1);
        req.host = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
        req.path = slash < 0 ? "/" : URLDecoder.decode(raw.substring(slash), "UTF-8");
        parse(ex.getRequestURI().getRawQuery(), req.params);
        try (InputStream in = ex.getRequestBody()) {
            req.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form-urlencoded")) parse(req.body, req.params);
        String last = req.path.substring(req.path.lastIndexOf('/') + 1).toLowerCase();
        Handler h = routes.get((req.host + req.path).toLowerCase());
        if (h == null) h = routes.get(last);
        int code = 200;
        String out;
        if (h == null) {
            code = 404;
            out = "{\"Status\":\"False\",\"Message\":\"No such endpoint: " + req.path + "\"}";
        } else {
            try {
                out = h.handle(req);
            } catch (Exception e) {
                code = 500;
                out = "{\"Status\":\"False\",\"Message\":\"" + e + "\"}";
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out.startsWith("{") || out.startsWith("[") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        hits.merge(last, 1, Integer::sum);
    }

    private static void parse(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8").toLowerCase(), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(k.toLowerCase(), v);
            }
        }
    }

    /** The server's state: members, wallets, OTPs and every transaction or request made. */
    public static class State {
        public final List<Member> members = new ArrayList<>();
        public final List<Txn> txns = new ArrayList<>();
        public final Map<String, String> otps = new ConcurrentHashMap<>();
        private int nextTxn = 1;

        public synchronized Member member(String idOrMobile) {
            for (Member m : members)
                if (m.id.equalsIgnoreCase(idOrMobile) || m.mobile.equals(idOrMobile)) return m;
            return null;
        }

        /** The member a request speaks for, by the id or mobile number parameters the app sends. */
        public Member who(Req r) {
            for (String k : new String[]{"member_id", "memberid", "memberids", "member_ids", "mid", "user_id", "userid"}) {
                Member m = r.p(k).isEmpty() ? null : member(r.p(k));
                if (m != null) return m;
            }
            for (String k : new String[]{"mobileno", "mobile", "mobile_no", "mobilenumber", "phone", "number"}) {
                Member m = r.p(k).isEmpty() ? null : member(r.p(k));
                if (m != null) return m;
            }
            return null;
        }

        /** The member a report request speaks for, if its session (tpass) is the one the login gave. */
        public Member signedIn(Req r) {
            Member m = who(r);
            return m != null && !m.sessionId.isEmpty() && m.sessionId.equals(r.p("tpass")) ? m : null;
        }

        public synchronized Member addMember(String name, String mobile, String password, String role) {
            Member m = new Member();
            m.id = "SR" + (1001 + members.size());
            m.name = name;
            m.mobile = mobile;
            m.password = password;
            m.role = role;
            members.add(m);
            return m;
        }

        /** Makes a fresh six-digit OTP for a key (a mobile number and purpose); the app's user reads it from the SMS. */
        public String newOtp(String key) {
            String otp = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
            otps.put(key, otp);
            return otp;
        }

        public boolean checkOtp(String key, String otp) {
            return otp != null && !otp.isEmpty() && otp.equals(otps.get(key));
        }

        /** Records a transaction of a kind (recharge, bill, aeps ...) for a member. */
        public synchronized Txn record(Member m, String kind, double amount, String status, Map<String, String> fields) {
            Txn t = new Txn();
            t.id = "TXN" + (100000 + nextTxn++);
            t.memberId = m.id;
            t.kind = kind;
            t.amount = amount;
            t.status = status;
            t.date = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date());
            t.fields.putAll(fields);
            txns.add(t);
            return t;
        }

        /**
         * The member's transactions of a kind made from one date to another (both days included,
         * none when the from date is after the to date; yyyy-MM-dd, dd-MM-yyyy or dd/MM/yyyy). With no dates given: today's.
         */
        public synchronized List<Txn> txns(Member m, String kind, String from, String to) {
            java.time.LocalDate a = day(from), b = day(to), today = java.time.LocalDate.now();
            if (a == null) a = b == null ? today : b;
            if (b == null) b = a;
            List<Txn> out = new ArrayList<>();
            for (Txn t : txns(m, kind)) {
                java.time.LocalDate d = day(t.date.substring(0, 10));
                if (!d.isBefore(a) && !d.isAfter(b)) out.add(t);
            }
            return out;
        }

        private static java.time.LocalDate day(String s) {
            if (s == null || s.trim().isEmpty()) return null;
            s = s.trim().replace('/', '-');
            String pattern = s.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? "yyyy-M-d" : "d-M-yyyy";
            return java.time.LocalDate.parse(s, java.time.format.DateTimeFormatter.ofPattern(pattern));
        }

        public synchronized List<Txn> txns(Member m, String kind) {
            List<Txn> out = new ArrayList<>();
            for (Txn t : txns) if (t.memberId.equals(m.id) && t.kind.equalsIgnoreCase(kind)) out.add(t);
            return out;
        }
    }

    public static class Member {
        public String id, name, lastName = "", mobile, password, tpin = "123456", role, email = "",
                state = "", city = "", zip = "", address = "", kyc = "Approved", status = "Active",
                sessionId = "", parentId = "";
        public final List<String> notifications = new ArrayList<>();
        public double wallet;
        public final Map<String, String> extra = new LinkedHashMap<>();
    }

    public static class Txn {
        public String id, memberId, kind, status, date;
        public double amount;
        public final Map<String, String> fields = new LinkedHashMap<>();
    }
}
