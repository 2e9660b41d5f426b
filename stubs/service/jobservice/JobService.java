/*
 * Stand-in for the job service that the app's SoapConfig.endpointUrl names, which can't be had here:
 * a small SOAP 1.1 server on the JDK alone that implements every operation the app calls, with
 * in-memory state seeded from jobservice-data.txt beside this file. It binds to 127.0.0.1 only.
 *
 * Run:  java stubs/service/jobservice/JobService.java [port (0 = any free one)] [data file]
 * Use:  JobService s = JobService.start(0, path); ... s.url() ... s.stop();
 *
 * Requests: POST to any path; the SOAP body's element gives the operation (local name), its child
 * elements the parameters (local names, text content). Replies are SOAP-encoded arrays
 * [operation name, reply struct]; unknown operations and unreadable requests get a SOAP Fault
 * (HTTP 500). GET PACKAGE_PATH returns the stand-in's own small update package.
 */
package jobservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Collator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public final class JobService {

    /** The seed data, relative to the project folder. */
    public static final Path DEFAULT_DATA = Path.of("stubs", "service", "jobservice", "jobservice-data.txt");
    /** Where the newest package is served (HTTP GET). */
    public static final String PACKAGE_PATH = "/download/tcrcsc.apk";
    static final String ENDPOINT_PATH = "/service_ws.php";
    static final String NS = "tcrcscwsdl";
    static final int PAGE_SIZE = 20;
    static final int DEFAULT_DAYS = 61;
    static final int MAX_REQUEST = 1 << 20;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // ---- the state ----------------------------------------------------------------------------

    static final class Company { int id; String name, address, properties, introduction, contact; }

    static final class Job {
        int id, pay, recruiting, earlierApplicants; // pay in yuan, 0 = negotiable
        String name, address, description;
        Company company;
        LocalDateTime published;
        boolean valid;
        final List<String[]> others = new ArrayList<>();
    }

    static final class User {
        int id;
        String name, password, email = "", mobile = "", realName = "", education = "",
                specialtyType = "", specialty = "", properties = "", graduateTime = "",
                expectPosition = "", cardId = "", otherTel = "",
                intentPosition = "", intentPay = "", intentAddress = "";
        final Set<Integer> announcementsSent = new HashSet<>();
    }

    static final class Application { User user; Job job; LocalDateTime time, read; String message; }

    static final class Collect { User user; Job job; LocalDateTime time; }

    static final class Reply { int id, replyer; String msg; LocalDateTime time; boolean seen; } // replyer 1 user, 2 service

    static final class Notice {
        int id; User user; Company company; LocalDateTime sent, read; String title, remark, content;
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Question {
        int id; User user; String type, title, content; LocalDateTime time; // type "1" question, "2" suggestion
        final List<Reply> replies = new ArrayList<>();
    }

    final LocalDateTime started = LocalDateTime.now().withNano(0);
    final Map<Integer, Company> companies = new LinkedHashMap<>();
    final Map<Integer, Job> jobs = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<Integer, String> announcements = new LinkedHashMap<>();
    final Map<String, String[]> choices = new LinkedHashMap<>(); // tpye -> {list name, items...}
    final List<Application> applications = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    String newestVersion = "", oldestVersion = "";
    int nextUser, nextNotice, nextQuestion, nextNoticeReply;
    final byte[] packageBytes = makePackage();

    private HttpServer server;
    private ExecutorService pool;

    // ---- public API ---------------------------------------------------------------------------

    /** Loads dataFile, binds 127.0.0.1:port (0 = a free port) and starts serving. */
    public static JobService start(int port, Path dataFile) throws IOException {
        JobService s = new JobService();
        s.load(dataFile);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "jobservice");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::exchange);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + ENDPOINT_PATH; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = args.length > 1 ? Path.of(args[1]) : defaultDataFile();
        if (!Files.isRegularFile(data)) {
            System.err.println("No data file " + data.toAbsolutePath() + "; give it as the second argument.");
            System.exit(2);
        }
        JobService s = start(port, data);
        System.out.println(s.url());
        System.out.flush();
    }

    /** DEFAULT_DATA when run from the project folder, else the data file next to this source. */
    static Path defaultDataFile() {
        if (Files.isRegularFile(DEFAULT_DATA)) return DEFAULT_DATA;
        for (String word : System.getProperty("sun.java.command", "").split("\\s+")) {
            if (word.endsWith("JobService.java")) {
                Path p = Path.of(word).toAbsolutePath().resolveSibling(DEFAULT_DATA.getFileName());
                if (Files.isRegularFile(p)) return p;
            }
        }
        try {
            Path classes = Path.of(JobService.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path p = classes.resolve("jobservice").resolve(DEFAULT_DATA.getFileName());
            if (Files.isRegularFile(p)) return p;
        } catch (Exception ignored) {
            // no code source (single-file launch): nothing else to try
        }
        return DEFAULT_DATA;
    }

    // ---- seed data ----------------------------------------------------------------------------

    void load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n);
            if (n == 0 && line.startsWith("\uFEFF")) line = line.substring(1);
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim().replace("\\n", "\n");
            try {
                record(f);
            } catch (RuntimeException e) {
                throw new IOException(file + ":" + (n + 1) + ": " + e.getMessage(), e);
            }
        }
        nextUser = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        nextNotice = notices.keySet().stream().max(Integer::compare).orElse(0) + 1;
        nextQuestion = questions.keySet().stream().max(Integer::compare).orElse(0) + 1;
    }

    private void record(String[] f) {
        switch (f[0]) {
            case "version" -> { fields(f, 3); newestVersion = f[1]; oldestVersion = f[2]; }
            case "choice" -> {
                fields(f, 4);
                List<String> l = new ArrayList<>(List.of(f[2]));
                l.addAll(split(f[3], ";"));
                choices.put(f[1], l.toArray(new String[0]));
            }
            case "company" -> {
                fields(f, 7);
                Company c = new Company();
                c.id = id(f[1]); c.name = f[2]; c.address = f[3]; c.properties = f[4]; c.introduction = f[5]; c.contact = f[6];
                companies.put(c.id, c);
            }
            case "job" -> {
                fields(f, 12);
                Job j = new Job();
                j.id = id(f[1]); j.name = f[2]; j.company = ref(companies, f[3]); j.address = f[4];
                j.pay = Integer.parseInt(f[5]); j.published = ago(f[6]); j.recruiting = Integer.parseInt(f[7]);
                j.earlierApplicants = Integer.parseInt(f[8]); j.valid = !f[9].equals("0"); j.description = f[10];
                for (String kv : split(f[11], ";")) {
                    int eq = kv.indexOf('=');
                    if (eq < 1) throw new IllegalArgumentException("other without key=value: " + kv);
                    j.others.add(new String[] {kv.substring(0, eq).trim(), kv.substring(eq + 1).trim()});
                }
                jobs.put(j.id, j);
            }
            case "announcement" -> { fields(f, 3); announcements.put(id(f[1]), f[2]); }
            case "user" -> {
                fields(f, 6);
                User u = new User();
                u.id = id(f[1]); u.name = f[2]; u.password = f[3]; u.email = f[4]; u.mobile = f[5];
                users.put(u.id, u);
            }
            case "profile" -> {
                fields(f, 11);
                User u = ref(users, f[1]);
                u.realName = f[2]; u.education = f[3]; u.specialtyType = f[4]; u.specialty = f[5]; u.properties = f[6];
                u.graduateTime = f[7]; u.expectPosition = f[8]; u.cardId = f[9]; u.otherTel = f[10];
            }
            case "intention" -> {
                fields(f, 5);
                User u = ref(users, f[1]);
                u.intentPosition = f[2]; u.intentPay = f[3]; u.intentAddress = f[4];
            }
            case "apply" -> {
                fields(f, 6);
                Application a = new Application();
                a.user = ref(users, f[1]); a.job = ref(jobs, f[2]); a.time = ago(f[3]);
                a.read = f[4].isEmpty() ? null : ago(f[4]); a.message = f[5];
                applications.add(a);
            }
            case "collect" -> {
                fields(f, 4);
                Collect c = new Collect();
                c.user = ref(users, f[1]); c.job = ref(jobs, f[2]); c.time = ago(f[3]);
                collects.add(c);
            }
            case "notice" -> {
                fields(f, 9);
                Notice n = new Notice();
                n.id = id(f[1]); n.user = ref(users, f[2]); n.company = ref(companies, f[3]); n.sent = ago(f[4]);
                n.read = f[5].isEmpty() ? null : ago(f[5]); n.title = f[6]; n.remark = f[7]; n.content = f[8];
                notices.put(n.id, n);
            }
            case "notice_reply" -> {
                fields(f, 4);
                Reply r = new Reply();
                r.id = ++nextNoticeReply; r.replyer = 1; r.time = ago(f[2]); r.msg = f[3]; r.seen = true;
                ref(notices, f[1]).replies.add(r);
            }
            case "message" -> {
                fields(f, 7);
                Question q = new Question();
                q.id = id(f[1]); q.user = ref(users, f[2]); q.type = f[3]; q.time = ago(f[4]); q.title = f[5]; q.content = f[6];
                if (!q.type.equals("1") && !q.type.equals("2")) throw new IllegalArgumentException("message type 1 or 2");
                questions.put(q.id, q);
            }
            case "message_reply" -> {
                fields(f, 6);
                Reply r = new Reply();
                r.replyer = Integer.parseInt(f[2]); r.time = ago(f[3]); r.seen = !f[4].equals("0"); r.msg = f[5];
                ref(questions, f[1]).replies.add(r);
            }
            default -> throw new IllegalArgumentException("unknown record type " + f[0]);
        }
    }

    private static void fields(String[] f, int n) {
        if (f.length != n) throw new IllegalArgumentException(f[0] + " needs " + n + " fields, has " + f.length);
    }

    private static int id(String s) {
        int id = Integer.parseInt(s);
        if (id < 1) throw new IllegalArgumentException("ids start at 1: " + s);
        return id;
    }

    private static <T> T ref(Map<Integer, T> m, String id) {
        T t = m.get(Integer.parseInt(id));
        if (t == null) throw new IllegalArgumentException("no record with id " + id + " (define it first)");
        return t;
    }

    private static List<String> split(String s, String sep) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(sep, -1)) if (!x.isBlank()) l.add(x.trim());
        return l;
    }

    /** The service's start time less the given days (fractions allowed). */
    private LocalDateTime ago(String days) {
        return started.minusSeconds(Math.round(Double.parseDouble(days) * 86400));
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            if (method.equals("POST")) {
                soap(ex);
            } else if ((method.equals("GET") || method.equals("HEAD")) && ex.getRequestURI().getPath().equals(PACKAGE_PATH)) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.getResponseHeaders().set("Content-Length", Integer.toString(packageBytes.length));
                if (method.equals("HEAD")) {
                    ex.sendResponseHeaders(200, -1);
                } else {
                    ex.sendResponseHeaders(200, packageBytes.length);
                    ex.getResponseBody().write(packageBytes);
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found; SOAP requests are POSTed.\n");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void soap(HttpExchange ex) throws IOException {
        byte[] body = readLimited(ex.getRequestBody());
        String op;
        Map<String, String> params = new LinkedHashMap<>();
        try {
            if (body == null) throw new IllegalArgumentException("request too large");
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            f.setExpandEntityReferences(false);
            DocumentBuilder db = f.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler()); // fatal errors throw; nothing printed
            Element env = db.parse(new ByteArrayInputStream(body)).getDocumentElement();
            if (!"Envelope".equals(env.getLocalName())) throw new IllegalArgumentException("no SOAP Envelope");
            Element bodyEl = children(env).stream().filter(e -> "Body".equals(e.getLocalName())).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no SOAP Body"));
            List<Element> ops = children(bodyEl);
            if (ops.isEmpty()) throw new IllegalArgumentException("empty SOAP Body");
            op = ops.get(0).getLocalName();
            for (Element p : children(ops.get(0))) params.put(p.getLocalName(), p.getTextContent());
        } catch (Exception e) {
            fault(ex, "SOAP-ENV:Client", "Unreadable request: " + e.getMessage());
            return;
        }
        Map<String, Object> reply;
        try {
            reply = call(op, params, baseUrl(ex));
        } catch (RuntimeException e) {
            e.printStackTrace();
            fault(ex, "SOAP-ENV:Server", "Internal error: " + e);
            return;
        }
        if (reply == null) {
            fault(ex, "SOAP-ENV:Client", "Unknown operation: " + op);
            return;
        }
        StringBuilder b = new StringBuilder(1024);
        b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SOAP-ENV:Envelope")
                .append(" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">")
                .append("<SOAP-ENV:Body><ns1:").append(op).append("Response xmlns:ns1=\"").append(NS).append("\">");
        xml(b, "return", List.of(op, reply));
        b.append("</ns1:").append(op).append("Response></SOAP-ENV:Body></SOAP-ENV:Envelope>\n");
        send(ex, 200, "text/xml; charset=utf-8", b.toString());
    }

    private static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) l.add(c);
        return l;
    }

    private static byte[] readLimited(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
            if (out.size() > MAX_REQUEST) return null;
        }
        return out.toByteArray();
    }

    /** Scheme, host and port the client reached us by (its Host header), else our loopback address. */
    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || !host.matches("[A-Za-z0-9.\\-]+(:\\d{1,5})?|\\[[0-9A-Fa-f:.]+\\](:\\d{1,5})?")) {
            host = "127.0.0.1:" + port();
        }
        return "http://" + host;
    }

    private static void fault(HttpExchange ex, String code, String text) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
                + "<SOAP-ENV:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(text)
                + "</faultstring></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>\n");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- reply writing ------------------------------------------------------------------------

    /** A reply struct: fields in order; values are strings, numbers, lists or nested structs. */
    static final class S extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;

        S f(String k, Object v) { put(k, v == null ? "" : v); return this; }

        /** Only when present: null, "" and empty lists are left out. */
        S opt(String k, Object v) {
            if (v != null && !"".equals(v) && !(v instanceof List<?> l && l.isEmpty())) put(k, v);
            return this;
        }
    }

    static void xml(StringBuilder b, String name, Object v) {
        if (v instanceof Map<?, ?> m) {
            b.append('<').append(name).append('>');
            m.forEach((k, x) -> xml(b, (String) k, x));
        } else if (v instanceof List<?> l) {
            b.append('<').append(name).append(" xsi:type=\"SOAP-ENC:Array\">");
            for (Object x : l) xml(b, "item", x);
        } else {
            b.append('<').append(name).append('>').append(esc(String.valueOf(v)));
        }
        b.append("</").append(name).append('>');
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&' -> b.append("&amp;");
                case '<' -> b.append("&lt;");
                case '>' -> b.append("&gt;");
                case '\r' -> b.append("&#13;");
                default -> {
                    if (c >= 0x20 && c != 0xFFFE && c != 0xFFFF || c == '\n' || c == '\t') b.append(c);
                    else b.append('\uFFFD'); // not allowed in XML 1.0
                }
            }
        }
        return b.toString();
    }

    // ---- operations ---------------------------------------------------------------------------

    /** One operation under the service's lock; null when the operation is unknown. */
    synchronized Map<String, Object> call(String op, Map<String, String> p, String baseUrl) {
        return switch (op) {
            case "Login" -> login(p);
            case "Register" -> register(p);
            case "ChangePassword" -> changePassword(p);
            case "SearchJob" -> searchJob(p);
            case "JobDetails" -> jobDetails(p);
            case "ApplyPosition" -> applyPosition(p);
            case "UpLoadCollectPosition" -> collectPosition(p);
            case "CompanyInfo" -> companyInfo(p);
            case "MyCenter" -> myCenter(p);
            case "GetStdChooseList" -> chooseList(p);
            case "UserInfo" -> userInfo(p);
            case "AlterUserInfo" -> alterUserInfo(p);
            case "GetIntentionPosition" -> getIntention(p);
            case "SetIntentionPosition" -> setIntention(p);
            case "HaveAppliedPosition" -> appliedPositions(p);
            case "ApplyNotify" -> applyNotify(p);
            case "ApplyNotifyDetails" -> applyNotifyDetails(p);
            case "ApplyNotifyReply" -> applyNotifyReply(p);
            case "MySubscriptionOfJobCollect" -> collected(p);
            case "DelCollectPosition" -> delCollected(p);
            case "UpLoadQuestionAndSuggest" -> upload(p);
            case "QuestionAndSuggestList" -> questionList(p);
            case "QuestionAndSuggestDetails" -> questionDetails(p);
            case "QuestionAndSuggestUserReply" -> questionReply(p);
            case "UpdateSoftware" -> updateSoftware(p, baseUrl);
            case "GetNewMessage" -> newMessages(p);
            default -> null;
        };
    }

    static final String NO_USER = "用户不存在，请重新登录";

    private static String p(Map<String, String> p, String k) { return p.getOrDefault(k, ""); }

    private static int num(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private LocalDateTime now() { return LocalDateTime.now().withNano(0); }

    private static String time(LocalDateTime t) { return t == null ? "" : TIME.format(t); }

    /** The user named by userID, when userName (if sent) is that user's name. */
    private User who(Map<String, String> p) {
        User u = users.get(num(p.get("userID")));
        String name = p.get("userName");
        return u != null && (name == null || name.isEmpty() || name.equals(u.name)) ? u : null;
    }

    private Application application(User u, Job j) {
        for (Application a : applications) if (a.user == u && a.job == j) return a;
        return null;
    }

    private Collect collect(User u, Job j) {
        for (Collect c : collects) if (c.user == u && c.job == j) return c;
        return null;
    }

    private static S jobRow(Job j) {
        return new S().f("job_id", j.id).f("job_name", j.name).f("job_company", j.company.name)
                .f("job_address", j.address).f("job_pubtime", DAY.format(j.published))
                .f("job_monthly_pay", j.pay == 0 ? "" : Integer.toString(j.pay));
    }

    private S login(Map<String, String> p) {
        String name = p(p, "userName"), pw = p(p, "userPassword");
        User u = users.values().stream().filter(x -> x.name.equals(name) && x.password.equals(pw)).findFirst().orElse(null);
        return new S().f("err_info", u != null ? "OK" : "用户名或密码错误").f("user_id", u != null ? u.id : 0);
    }

    private S register(Map<String, String> p) {
        String name = p(p, "userName"), pw = p(p, "userPassword");
        String why = name.isEmpty() || pw.isEmpty() ? "用户名和密码不能为空"
                : users.values().stream().anyMatch(x -> x.name.equals(name)) ? "用户名已被注册" : null;
        if (why != null) return new S().f("err_info", why).f("user_id", 0).f("user_name", "");
        User u = new User();
        u.id = nextUser++; u.name = name; u.password = pw; u.email = p(p, "email"); u.mobile = p(p, "tel");
        users.put(u.id, u);
        return new S().f("err_info", "OK").f("user_id", u.id).f("user_name", u.name);
    }

    private S changePassword(Map<String, String> p) {
        User u = who(p);
        String old = p(p, "oldPassword"), pw = p(p, "newPassword");
        String why = u == null ? NO_USER : !old.equals(u.password) ? "原密码错误" : pw.isEmpty() ? "新密码不能为空" : null;
        if (why == null) u.password = pw;
        return new S().f("err_info", why == null ? "OK" : why);
    }

    private S searchJob(Map<String, String> p) {
        String name = p(p, "jobName"), company = p(p, "company"), area = p(p, "jobAddress").trim(),
                pay = p(p, "jobMonthlyPay").trim(), days = p(p, "jobPubdate").trim(), order = p(p, "order").trim();
        StringBuilder debug = new StringBuilder("valid jobs");
        Predicate<Job> match = j -> j.valid;
        if (!name.isEmpty()) {
            match = match.and(j -> j.name.contains(name));
            debug.append("; name contains '").append(name).append('\'');
        }
        if (!company.isEmpty()) {
            match = match.and(j -> j.company.name.equals(company));
            debug.append("; company is '").append(company).append('\'');
        }
        if (!area.isEmpty()) {
            String a = area.endsWith("市") && area.length() > 1 ? area.substring(0, area.length() - 1) : area;
            match = match.and(j -> j.address.contains(a));
            debug.append("; address contains '").append(a).append('\'');
        }
        if (!pay.isEmpty() && !pay.equals("0")) {
            int[] r = payRange(pay);
            if (r == null) {
                debug.append("; pay code '").append(pay).append("' not understood, ignored");
            } else {
                match = match.and(j -> j.pay > 0 && j.pay >= r[0] && j.pay <= r[1]);
                debug.append("; pay ").append(r[0]).append('-').append(r[1] == Integer.MAX_VALUE ? "" : r[1]).append(" yuan");
            }
        }
        if (!days.isEmpty()) {
            int n = num(days) > 0 ? num(days) : DEFAULT_DAYS;
            LocalDate from = LocalDate.now().minusDays(n);
            match = match.and(j -> !j.published.toLocalDate().isBefore(from));
            debug.append("; published within ").append(n).append(" days");
        }
        Comparator<Job> newest = Comparator.comparing((Job j) -> j.published).thenComparingInt(j -> j.id).reversed();
        Collator zh = Collator.getInstance(Locale.CHINA);
        Comparator<Job> sort = switch (order) {
            case "101" -> Comparator.comparingInt((Job j) -> -j.pay).thenComparing(newest);
            case "103" -> Comparator.comparing((Job j) -> j.name, zh).thenComparing(newest);
            case "104" -> Comparator.comparing((Job j) -> j.address, zh).thenComparing(newest);
            default -> newest;
        };
        debug.append("; order ").append(switch (order) {
            case "101" -> "pay high to low"; case "103" -> "job name"; case "104" -> "address"; default -> "newest first";
        });
        List<Job> all = jobs.values().stream().filter(match).sorted(sort).toList();
        int page = Math.max(1, num(p.get("pageNumber")));
        int from = Math.min(all.size(), (int) Math.min(Integer.MAX_VALUE, (long) (page - 1) * PAGE_SIZE));
        List<Object> rows = new ArrayList<>();
        for (Job j : all.subList(from, Math.min(all.size(), from + PAGE_SIZE))) rows.add(jobRow(j));
        debug.append("; page ").append(page);
        return new S().f("type", "3").f("err_info", "OK").f("sum", all.size()).f("count", rows.size())
                .f("debug", debug.toString()).f("search_job_info_list", rows);
    }

    /** A SalaryRange code in thousands as {lowest, highest} yuan; null when not understood. */
    static int[] payRange(String code) {
        if (!code.matches("-?\\d{1,6}-?(\\d{1,6})?")) return null;
        if (code.startsWith("-")) { // "-a": below a thousand
            String a = code.substring(1);
            return a.matches("\\d+") ? new int[] {1, Integer.parseInt(a) * 1000 - 1} : null;
        }
        int dash = code.indexOf('-');
        if (dash < 0) return null;
        int lo = Integer.parseInt(code.substring(0, dash)) * 1000;
        String hi = code.substring(dash + 1);
        return new int[] {lo, hi.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(hi) * 1000};
    }

    private S jobDetails(Map<String, String> p) {
        Job j = jobs.get(num(p.get("jobID")));
        if (j == null) return new S().f("type", "0").f("description", "该职位不存在");
        User u = users.get(num(p.get("userID")));
        Application a = u == null ? null : application(u, j);
        long applied = j.earlierApplicants + applications.stream().filter(x -> x.job == j).count();
        List<Object> others = new ArrayList<>();
        for (String[] kv : j.others) others.add(new S().f("job_others_key", kv[0]).f("job_others_value", kv[1]));
        return new S().f("type", "4").f("job_id", j.id).f("job_name", j.name).f("job_company", j.company.name)
                .f("job_company_id", j.company.id).f("job_monthly_pay", j.pay).f("job_apply_numbers", applied)
                .f("job_recruiting_numbers", j.recruiting).f("job_pubtime", DAY.format(j.published))
                .f("job_description", j.description).f("job_address", j.address)
                .opt("job_have_applied", a == null ? null : time(a.time))
                .opt("job_apply_read", a == null ? null : time(a.read))
                .f("job_others_list", others);
    }

    private S applyPosition(Map<String, String> p) {
        User u = who(p);
        Job j = jobs.get(num(p.get("positionID")));
        String why = u == null ? NO_USER : j == null ? "该职位不存在" : !j.valid ? "该职位已过期"
                : application(u, j) != null ? "您已应聘过该职位" : null;
        if (why != null) return new S().f("type", "101").f("description", why);
        Application a = new Application();
        a.user = u; a.job = j; a.time = now(); a.message = p(p, "message");
        applications.add(a);
        return new S().f("type", "1").f("description", "应聘成功，请等候企业回复");
    }

    private S collectPosition(Map<String, String> p) {
        User u = who(p);
        Job j = jobs.get(num(p.get("positionID")));
        String why = u == null ? NO_USER : j == null ? "该职位不存在" : collect(u, j) != null ? "您已收藏过该职位" : null;
        if (why != null) return new S().f("type", "102").f("description", why);
        Collect c = new Collect();
        c.user = u; c.job = j; c.time = now();
        collects.add(c);
        return new S().f("type", "2").f("description", "收藏成功");
    }

    private S companyInfo(Map<String, String> p) {
        Company c = companies.get(num(p.get("companyID")));
        if (c == null) return new S().f("err_info", "该企业不存在");
        return new S().f("err_info", "OK").opt("address", c.address).opt("company_properties", c.properties)
                .opt("introduction", c.introduction).opt("contact", c.contact);
    }

    private long unreadNotices(User u) {
        return notices.values().stream().filter(n -> n.user == u && n.read == null).count();
    }

    private S myCenter(Map<String, String> p) {
        User u = who(p);
        if (u == null) return new S().f("type", "1").f("err_info", NO_USER).f("user_real_name", "").f("user_interview", 0);
        return new S().f("type", "1").f("err_info", "OK").f("user_real_name", u.realName)
                .opt("user_mobile_phone", u.mobile).f("user_interview", unreadNotices(u));
    }

    private S chooseList(Map<String, String> p) {
        String[] c = choices.get(p(p, "tpye").trim());
        if (c == null) return new S().f("type", "2").f("err_info", "没有该类型的列表").f("type_child", "").f("list", List.of());
        return new S().f("type", "2").f("err_info", "OK").f("type_child", c[0])
                .f("list", Arrays.asList(c).subList(1, c.length));
    }

    private S userInfo(Map<String, String> p) {
        User u = who(p);
        if (u == null) {
            S s = new S().f("ID", 0).f("err_info", NO_USER);
            for (String k : List.of("real_name", "education", "specialty", "graduate_time", "card_ID", "expect_position", "gender", "birthday")) s.f(k, "");
            return s;
        }
        String specialty = u.specialtyType.isEmpty() && u.specialty.isEmpty() ? "" : u.specialtyType + "-" + u.specialty;
        return new S().f("ID", u.id).f("err_info", "OK").f("real_name", u.realName).f("education", u.education)
                .f("specialty", specialty).opt("properties", u.properties).f("graduate_time", u.graduateTime)
                .f("card_ID", u.cardId).f("expect_position", u.expectPosition).opt("mobile_phone", u.mobile)
                .opt("other_phone", u.otherTel).opt("email", u.email).f("gender", gender(u.cardId))
                .f("birthday", birthday(u.cardId));
    }

    /** Character 17 of an 18-character card id: odd 男, even 女. */
    static String gender(String card) {
        if (card.length() != 18 || !Character.isDigit(card.charAt(16))) return "";
        return (card.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /** Characters 7-14 of an 18-character card id (yyyyMMdd) as yyyy-MM-dd. */
    static String birthday(String card) {
        if (card.length() != 18) return "";
        try {
            return DAY.format(LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private S alterUserInfo(Map<String, String> p) {
        User u = who(p);
        if (u == null) return new S().f("err_info", NO_USER);
        u.realName = p.getOrDefault("userRealName", u.realName);
        u.education = p.getOrDefault("userEducation", u.education);
        u.specialtyType = p.getOrDefault("userSpecialtyType", u.specialtyType);
        u.specialty = p.getOrDefault("userSpecialty", u.specialty);
        u.properties = p.getOrDefault("userProperties", u.properties);
        u.graduateTime = p.getOrDefault("userGraduateTime", u.graduateTime);
        u.expectPosition = p.getOrDefault("userExpectPosition", u.expectPosition);
        u.cardId = p.getOrDefault("userCardID", u.cardId);
        u.mobile = p.getOrDefault("userMobilePhone", u.mobile);
        u.otherTel = p.getOrDefault("userOtherTel", u.otherTel);
        u.email = p.getOrDefault("userEmail", u.email);
        return new S().f("err_info", "OK");
    }

    private S getIntention(Map<String, String> p) {
        User u = who(p);
        return new S().f("type", "1").f("err_info", u == null ? NO_USER : "OK")
                .f("Intention_position", u == null ? "" : u.intentPosition)
                .f("intention_monthlyPay", u == null ? "" : u.intentPay)
                .f("intention_address", u == null ? "" : u.intentAddress);
    }

    private S setIntention(Map<String, String> p) {
        User u = who(p);
        if (u != null) {
            u.intentPosition = p.getOrDefault("intentionPosition", u.intentPosition);
            u.intentPay = p.getOrDefault("intentionMonthlyPay", u.intentPay);
            u.intentAddress = p.getOrDefault("intentionAddress", u.intentAddress);
        }
        return new S().f("type", "2").f("err_info", u == null ? NO_USER : "OK");
    }

    private S appliedPositions(Map<String, String> p) {
        User u = who(p);
        if (u == null) return new S().f("err_info", NO_USER).f("count", 0);
        List<Object> rows = new ArrayList<>();
        applications.stream().filter(a -> a.user == u).sorted(Comparator.comparing((Application a) -> a.time).reversed())
                .forEach(a -> rows.add(new S().f("company_name", a.job.company.name).f("position_name", a.job.name)
                        .f("position_id", a.job.id).f("apply_time", time(a.time)).f("apply_read", time(a.read))
                        .f("position_valid", a.job.valid ? "1" : "0")));
        return new S().f("err_info", "OK").f("count", rows.size()).opt("info_list", rows);
    }

    private static final Comparator<Notice> NEWEST_NOTICE =
            Comparator.comparing((Notice n) -> n.sent).thenComparingInt(n -> n.id).reversed();

    private S applyNotify(Map<String, String> p) {
        User u = who(p);
        if (u == null) return new S().f("err_info", NO_USER);
        boolean all = p(p, "read").trim().equals("1");
        List<Notice> list = notices.values().stream().filter(n -> n.user == u && (all || n.read == null))
                .sorted(NEWEST_NOTICE).toList();
        if (list.isEmpty()) return new S().f("err_info", all ? "暂无面试通知" : "暂无新的面试通知");
        List<Object> rows = new ArrayList<>();
        LocalDateTime now = now();
        for (Notice n : list) {
            rows.add(new S().f("id", n.id).f("company_name", n.company.name).f("info_title", n.title).f("send_time", time(n.sent)));
            if (!all) n.read = now;
        }
        return new S().f("err_info", "OK").f("info_list", rows);
    }

    private S applyNotifyDetails(Map<String, String> p) {
        User u = users.get(num(p.get("userID")));
        Notice n = notices.get(num(p.get("id")));
        if (u == null) return new S().f("type", "1").f("err_info", NO_USER);
        if (n == null || n.user != u) return new S().f("type", "1").f("err_info", "该面试通知不存在");
        if (n.read == null) n.read = now();
        List<Object> replies = new ArrayList<>();
        for (Reply r : n.replies) replies.add(new S().f("id", r.id).f("msg", r.msg).f("msg_time", time(r.time)));
        S info = new S().f("id", n.id).f("father_id", 0).f("receiver_id", u.id)
                .f("receiver_name", u.realName.isEmpty() ? u.name : u.realName).f("company_id", n.company.id)
                .f("company_name", n.company.name).f("send_time", time(n.sent)).f("info_title", n.title)
                .opt("info_remark", n.remark).f("info_content", n.content).f("readed_time", time(n.read))
                .f("reply_list_count", replies.size()).opt("reply_list", replies);
        return new S().f("type", "1").f("err_info", "OK").f("info", info);
    }

    private S applyNotifyReply(Map<String, String> p) {
        User u = who(p);
        Notice n = notices.get(num(p.get("id")));
        String msg = p(p, "replyMsg");
        String why = u == null ? NO_USER : n == null || n.user != u ? "该面试通知不存在" : msg.isBlank() ? "回复内容不能为空" : null;
        if (why == null) {
            Reply r = new Reply();
            r.id = ++nextNoticeReply; r.replyer = 1; r.msg = msg; r.time = now(); r.seen = true;
            n.replies.add(r);
        }
        return new S().f("type", "2").f("err_info", why == null ? "OK" : why);
    }

    private S collected(Map<String, String> p) {
        User u = who(p);
        if (u == null) return new S().f("type", "1").f("err_info", NO_USER).f("count", 0);
        List<Object> rows = new ArrayList<>();
        collects.stream().filter(c -> c.user == u).sorted(Comparator.comparing((Collect c) -> c.time).reversed())
                .forEach(c -> rows.add(jobRow(c.job)));
        return new S().f("type", "1").f("err_info", "OK").f("count", rows.size()).opt("search_job_info_list", rows);
    }

    private S delCollected(Map<String, String> p) {
        User u = who(p);
        Collect c = u == null ? null : collect(u, jobs.get(num(p.get("positionID"))));
        if (c != null) collects.remove(c);
        return new S().f("type", "2").f("err_info", u == null ? NO_USER : c == null ? "该职位不在收藏中" : "OK");
    }

    private S upload(Map<String, String> p) {
        User u = who(p);
        String type = p(p, "type").trim(), title = p(p, "title"), content = p(p, "content");
        String why = u == null ? NO_USER : !type.equals("1") && !type.equals("2") ? "类型错误"
                : title.isBlank() ? "标题不能为空" : content.isBlank() ? "内容不能为空" : null;
        if (why == null) {
            Question q = new Question();
            q.id = nextQuestion++; q.user = u; q.type = type; q.title = title; q.content = content; q.time = now();
            questions.put(q.id, q);
        }
        return new S().f("err_info", why == null ? "OK" : why);
    }

    private static boolean unseenReply(Question q) {
        return q.replies.stream().anyMatch(r -> r.replyer == 2 && !r.seen);
    }

    private S questionList(Map<String, String> p) {
        User u = who(p);
        if (u == null) return new S().f("err_info", NO_USER);
        String type = p(p, "type").trim();
        List<Object> rows = new ArrayList<>();
        questions.values().stream().filter(q -> q.user == u && q.type.equals(type))
                .sorted(Comparator.comparing((Question q) -> q.time).thenComparingInt(q -> q.id).reversed())
                .forEach(q -> rows.add(new S().f("msg_id", q.id).f("msg_title", q.title).f("msg_time", time(q.time))
                        .f("msg_reply_total_num", q.replies.size()).f("msg_new", unseenReply(q) ? "1" : "0")));
        if (rows.isEmpty()) return new S().f("err_info", type.equals("2") ? "暂无建议记录" : "暂无问题记录");
        return new S().f("err_info", "OK").f("list_info", rows);
    }

    private Question question(User u, String id) {
        Question q = questions.get(num(id));
        return u != null && q != null && q.user == u ? q : null;
    }

    private S questionDetails(Map<String, String> p) {
        User u = who(p);
        Question q = question(u, p.get("msgId"));
        if (q == null) {
            return new S().f("type", "1").f("err_info", u == null ? NO_USER : "该消息不存在").f("msg_title", "").f("msg_content", "");
        }
        List<Object> rows = new ArrayList<>();
        for (Reply r : q.replies) {
            rows.add(new S().f("reply_msg", r.msg).f("reply_msg_time", time(r.time)).f("reply_msg_replyer", r.replyer));
            r.seen = true;
        }
        return new S().f("type", "1").f("err_info", "OK").f("msg_title", q.title).f("msg_content", q.content)
                .opt("reply_list_info", rows);
    }

    private S questionReply(Map<String, String> p) {
        User u = who(p);
        Question q = question(u, p.get("msgId"));
        String msg = p(p, "msg");
        String why = u == null ? NO_USER : q == null ? "该消息不存在" : msg.isBlank() ? "回复内容不能为空" : null;
        if (why == null) {
            Reply r = new Reply();
            r.replyer = 1; r.msg = msg; r.time = now(); r.seen = true;
            q.replies.add(r);
        }
        return new S().f("type", "2").f("err_info", why == null ? "OK" : why);
    }

    private S updateSoftware(Map<String, String> p, String baseUrl) {
        BigDecimal v = version(p(p, "version")), oldest = version(oldestVersion);
        boolean must = oldest != null && (v == null || v.compareTo(oldest) < 0);
        return new S().f("type", "1").f("new_software_url", baseUrl + PACKAGE_PATH)
                .f("must_update", must ? "1" : "0").f("new_version", newestVersion);
    }

    /** Versions are decimal numbers ("1.1"), as the app reads them; null when not one. */
    static BigDecimal version(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private S newMessages(Map<String, String> p) {
        User u = who(p);
        List<Object> rows = new ArrayList<>();
        if (u != null) {
            for (String type : List.of("1", "2")) {
                questions.values().stream().filter(q -> q.user == u && q.type.equals(type) && unseenReply(q))
                        .forEach(q -> rows.add(new S().f("msg", (type.equals("1") ? "您的问题已被回复：" : "您的建议已被回复：") + q.title)
                                .f("msg_id", q.id).f("msg_type", type)));
            }
            notices.values().stream().filter(n -> n.user == u && n.read == null).sorted(NEWEST_NOTICE)
                    .forEach(n -> rows.add(new S().f("msg", n.company.name + "：" + n.title).f("msg_id", n.id).f("msg_type", "3")));
            // one announcement a reply: the first this user has not been sent, marked sent now
            for (Map.Entry<Integer, String> a : announcements.entrySet()) {
                if (u.announcementsSent.add(a.getKey())) {
                    rows.add(new S().f("msg", a.getValue()).f("msg_id", a.getKey()).f("msg_type", "4"));
                    break;
                }
            }
        }
        return new S().f("type", "2").f("list_info_count", rows.size()).opt("list_info", rows);
    }

    // ---- the update package -------------------------------------------------------------------

    /** A small zip of the stand-in's own, the same bytes on every run (a few KB). */
    static byte[] makePackage() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            LocalDateTime stamp = LocalDateTime.of(2012, 1, 1, 0, 0);
            ZipEntry e = new ZipEntry("README.txt");
            e.setTimeLocal(stamp);
            zip.putNextEntry(e);
            zip.write("Update package of the job service stand-in; a placeholder, not an installable app.\n"
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            e = new ZipEntry("assets/filler.bin");
            e.setTimeLocal(stamp);
            zip.putNextEntry(e);
            byte[] filler = new byte[6144];
            long x = 20120101L;
            for (int i = 0; i < filler.length; i++) {
                x = x * 6364136223846793005L + 1442695040888963407L;
                filler[i] = (byte) (x >>> 56);
            }
            zip.write(filler);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
