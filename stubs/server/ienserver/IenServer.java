// Stand-in for the IEN servers (auth.ien.edu.sa, ibs.ien.edu.sa, www.ien.edu.sa), which can't be reached here; used by the tests and the README's start command.
package ienserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/** One server per JVM: "<root>auth/" AUTH, "<root>lms/" LMS, "<root>portal/" PORTAL, "<root>books/" book files. */
public class IenServer {
    static final ObjectMapper MAPPER = new ObjectMapper();
    static final String JSON = "application/json; charset=utf-8";
    static final int ROOT = 5141, EXAM_ROOT = 5142;
    static HttpServer server;
    static String root;
    static Path dir;
    static JsonNode data;
    static final Map<String, JsonNode> users = new LinkedHashMap<>();
    static final Map<String, String> tokens = new HashMap<>();
    static final Set<String> files = new HashSet<>();
    static final List<ObjectNode> exams = new ArrayList<>();
    static int nextExamId;
    // contact-us messages received (JSON bodies), also in the system property "ien.server.contact" for the tests
    static final List<String> contacts = Collections.synchronizedList(new ArrayList<>());
    // the request being handled: requests are handled one at a time under the class lock
    static String auth;
    static Map<String, String> query;
    static byte[] raw;
    static JsonNode body;

    record Resp(int code, String type, byte[] bytes) {}

    static class Fail extends RuntimeException {
        final transient Resp resp;
        Fail(Resp resp) { super(null, null, false, false); this.resp = resp; }
    }

    /**
     * Starts the server once per JVM; returns its root URL "http://localhost:<port>/". The URL and the reset action are
     * kept in the system properties, so a copy of this class in another class loader (a Robolectric sandbox) reuses them.
     */
    public static synchronized String start() {
        if (server != null) return root;
        if (System.getProperties().get("ien.server.root") instanceof String r) return r;
        try {
            dir = findDir();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            root = "http://localhost:" + s.getAddress().getPort() + "/";
            load();
            s.createContext("/", IenServer::exchange);
            s.setExecutor(Executors.newFixedThreadPool(8));
            s.start();
            server = s;
            System.getProperties().put("ien.server.reset", (Runnable) IenServer::reset);
            System.getProperties().put("ien.server.root", root);
            System.getProperties().put("ien.server.contact", contacts);
            return root;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reloads the data file: forgets tokens, created, sent and solved exams, contact messages. */
    public static synchronized void reset() {
        if (server != null) load();
        else if (System.getProperties().get("ien.server.reset") instanceof Runnable r) r.run();
        else start();
    }

    public static void main(String[] args) {
        System.out.println(start());
    }

    static Path findDir() {
        String p = System.getProperty("ien.server.dir");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent())
            if (Files.exists(d.resolve("stubs/server/ien-data.json"))) return d.resolve("stubs/server");
        throw new IllegalStateException("stubs/server/ien-data.json not found");
    }

    static void load() {
        try {
            data = MAPPER.readTree(Files.readString(dir.resolve("ien-data.json")).replace("{root}", root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users.clear();
        tokens.clear();
        files.clear();
        exams.clear();
        contacts.clear();
        data.get("users").forEach(n -> users.put(uid(n), n));
        data.get("studentExams").forEach(e -> exams.add(e.deepCopy()));
        nextExamId = 1 + exams.stream().mapToInt(e -> intOf(e, "Id")).max().orElse(0);
        collect(data);
        data.get("activities").forEach(a -> files.add("lms/storage/activities/" + intOf(a, "id") + ".png"));
        data.get("media").forEach(m -> files.add("portal/content/media/" + intOf(m, "id") + ".png"));
    }

    /** Every relative path or own URL of a .png/.pdf/.html in the data is a file this server serves. */
    static void collect(JsonNode n) {
        n.forEach(IenServer::collect);
        String s = n.asText().toLowerCase();
        if (!n.isTextual() || !s.matches(".*\\.(png|pdf|html)") || s.startsWith("http") && !s.startsWith(root)) return;
        s = s.startsWith(root) ? s.substring(root.length()) : s.replaceFirst("^~?/+", "");
        files.add(s.startsWith("storage/") ? "lms/" + s : s.startsWith("content/") ? "portal/" + s : s.matches("(lms|portal|books)/.*") ? s : "books/" + s);
    }

    static void exchange(HttpExchange x) throws IOException {
        Resp r;
        try {
            byte[] b = x.getRequestBody().readAllBytes();
            String[] path = x.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "").split("/", 2);
            synchronized (IenServer.class) {
                auth = x.getRequestHeaders().getFirst("Authorization");
                query = form(x.getRequestURI().getRawQuery());
                raw = b;
                body = null;
                String p = x.getRequestMethod() + " " + (path.length > 1 ? path[1].toLowerCase() : "");
                r = path[0].equals("auth") ? auth(p) : path[0].equals("lms") ? lms(p) : path[0].equals("portal") ? portal(p) : file(path[0], p);
            }
        } catch (Fail f) {
            r = f.resp;
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = error(500, "حدث خطأ في الخادم").resp;
        }
        x.getResponseHeaders().set("Content-Type", r.type);
        x.sendResponseHeaders(r.code, r.bytes.length == 0 ? -1 : r.bytes.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(r.bytes);
        }
    }

    // ---- AUTH

    static Resp auth(String p) {
        switch (p) {
            case "POST token": {
                Map<String, String> f = form(new String(raw, UTF_8));
                for (JsonNode u : users.values())
                    if (textOf(u, "UserName").equals(f.get("username")) && textOf(u, "Password").equals(f.get("password"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, uid(u));
                        return ok(obj().put("access_token", token).put("token_type", "bearer"));
                    }
                return new Resp(400, JSON, bytes(obj().put("error", "invalid_grant")));
            }
            case "GET auth/profile":
                return ok(need().get("profile"));
            case "POST api/management/getusersons":
                return ok(content(arr(need().path("children"), id -> {
                    JsonNode c = users.get(id.asText()).get("profile");
                    return obj().put("id", textOf(c, "Id")).put("fullName", textOf(c, "fullName"));
                })));
            default:
                throw error(404, "الصفحة غير موجودة");
        }
    }

    // ---- LMS

    static Resp lms(String p) {
        if (p.startsWith("GET api/questions/selfassessments/"))
            return ok(content(arr(lessonsUnder(intOf(node(num(p.substring(34))), "id")), l -> obj().put("lessonId", intOf(l, "id"))
                    .put("subjectId", subjectId(l)).put("treeId", intOf(l, "treeId")).put("lesson", textOf(l, "title")))));
        if (p.startsWith("GET api/teacherguides/")) {
            JsonNode u = need(), g = find("guides", num(p.substring(22)));
            if (g != null) teacher(u);
            else if ((g = find("books", num(p.substring(22)))) == null) throw error(404, "الملف غير موجود");
            return ok(content(file(g)));
        }
        switch (p) {
            case "GET home/getmobilesettings":
                return ok(data.get("settings"));
            case "GET api/lessons/getalltreechilds":
                return ok(content(arr(kids(qi("parentId") == EXAM_ROOT ? ROOT : qi("parentId")), IenServer::examStage)));
            case "GET api/tree/geteducationtree":
                return ok(content(arr(descendants(intOf(node(qi("parentId")), "id"), new ArrayList<>()), IenServer::examStage)));
            case "GET api/tree/allchildren":
                return ok(content(arr(kids(qi("parentId")), IenServer::level)));
            case "POST api/publicfindalllessonsbysubjectid":
                return ok(content(status(true, null).set("lessons", arr(lessonsUnder(intOf(node(jf("Id").asInt()), "id")), IenServer::lesson))));
            case "POST api/findallactivitiesbylessonid": {
                int id = intOf(lesson(jf("Id").asInt()), "id");
                return ok(content(status(true, null).set("activities", arr(where("activities", "lessonId", id), IenServer::activity))));
            }
            case "GET api/activity/getactivitybyid": {
                JsonNode a = find("activities", qi("id"));
                if (a == null) throw error(404, "النشاط غير موجود");
                return ok(content(activity(a)));
            }
            case "GET api/subjectbooks":
                return ok(content(obj().set("subjectBooks", files("books", intOf(node(qi("treeId")), "id")))));
            case "GET api/teacherguides":
                teacher(need());
                return ok(content(obj().set("teacherGuides", files("guides", intOf(node(qi("treeId")), "id")))));
            case "GET api/mycourses": {
                need();
                List<JsonNode> l = new ArrayList<>();
                data.at("/prefCourses/" + qi("pref")).forEach(id -> l.add(level(node(id.asInt()))));
                return ok(content(obj().set("courses", page(l, qi("skip", 0), qi("top", Integer.MAX_VALUE)))));
            }
            case "GET api/favorite": {
                JsonNode u = need();
                Set<Integer> types = new HashSet<>();
                for (String t : query.getOrDefault("itemtypes", "").split(",")) if (!t.isBlank()) types.add(num(t));
                List<JsonNode> l = new ArrayList<>();
                for (JsonNode f : data.at("/favorites/" + uid(u)))
                    if (types.isEmpty() || types.contains(intOf(f, "itemTypeCode"))) l.add(favorite(f));
                return ok(content(obj().set("userFavourites", page(l, qi("skip", 0), qi("top", Integer.MAX_VALUE)))));
            }
            case "GET api/management/mobilegetquestions":
                return ok(arr(questionsOf(List.of(lesson(qi("LessonId")))), IenServer::question));
            case "POST api/tree/gettreequestions": {
                Set<JsonNode> ls = new LinkedHashSet<>();
                for (JsonNode id : jf("Ids")) ls.addAll(lessonsUnder(intOf(node(id.asInt()), "id")));
                return ok(arr(questionsOf(ls), IenServer::question));
            }
            case "POST api/exam/verifyanswer": {
                JsonNode x = find("questions", jf("questionId").asInt());
                if (x == null) throw error(404, "السؤال غير موجود");
                List<Long> ids = new ArrayList<>();
                List<String> texts = new ArrayList<>();
                jf("Answers").forEach(a -> ids.add(a.asLong()));
                jf("AnswersTitles").forEach(a -> texts.add(a.asText()));
                return ok(obj().put("isCorrect", judge(x, ids, texts)));
            }
            case "POST api/studentexam/addstudentexam":
            case "POST api/studentexam/addsendstudentexam": {
                need();
                String lessonId = jf("isLesson").asBoolean() ? textOf(lesson(jf("lessonId").asInt()), "id") : null;
                int treeId = intOf(node(jf("treeId").asInt()), "id");
                ObjectNode e = obj().put("Id", nextExamId).put("StudentId", text(jf("studentId"))).put("Title", text(jf("title")).trim()).put("TreeId", treeId).put("LessonId", lessonId)
                        .put("SentDate", p.contains("addsend") ? now() : null).put("SolvedDate", (String) null)
                        .put("StudentCorrectQuestions", 0).put("StudentWrongQuestions", 0);
                if (examQuestions(e).isEmpty()) throw error(400, "لا توجد أسئلة في المستوى المختار");
                nextExamId++;
                exams.add(e);
                return ok(content(exam(e)));
            }
            case "GET api/studentexam/list": {
                String sid = query.getOrDefault("id", "");
                boolean self = uid(need()).equals(sid);
                List<JsonNode> l = new ArrayList<>();
                for (ObjectNode e : exams)
                    if (textOf(e, "StudentId").equals(sid) && (!self || !e.get("SentDate").isNull())) l.add(0, exam(e));
                return ok(content(obj().set("list", page(l, qi("skip", 0), qi("top", Integer.MAX_VALUE)))));
            }
            case "POST api/studentexam/sendstudentexam":
            case "POST api/studentexam/deletestudentexam": {
                need();
                ObjectNode e = exam(query.containsKey("id") ? query.get("id") : text(jf("id")));
                if (p.contains("delete")) exams.remove(e);
                else e.put("SentDate", now());
                return ok(obj().put("errorMessage", (String) null));
            }
            case "GET api/studentexam/loadchilds":
                need();
                return ok(content(arr(kids(ROOT), IenServer::tree)));
            case "GET api/studentexam/getallchilds":
                return ok(content(arr(kids(qi("parentId")), IenServer::tree)));
            case "GET api/studentexam/getlessons": // the app always sends isLesson=false here
                return ok(content(arr(lessonsUnder(intOf(node(qi("treeId")), "id")), l -> obj().put("id", intOf(l, "id"))
                        .put("title", textOf(l, "title")).put("parentId", intOf(l, "treeId")).put("isParent", false))));
            case "GET api/studentexam/getstudentexamqusetions": {
                need();
                return ok(content(obj().set("item", arr(examQuestions(exam(query.getOrDefault("studentexamid", ""))), IenServer::question))));
            }
            case "POST api/studentexam/verifystudentexam":
                return verifyExam();
            default:
                return file("lms", p);
        }
    }

    /** Body: JSON array of ExamsAnswer (Gson names, see api/ExamsServices.VerifyStudentExam); answers {"content":{"percent":…}}. */
    static Resp verifyExam() {
        need();
        ObjectNode e = exam(query.getOrDefault("studentexamid", ""));
        List<JsonNode> all = examQuestions(e);
        int right = 0;
        for (JsonNode x : all)
            for (JsonNode a : js()) {
                if (a.path("Id").asLong() != x.get("id").asLong()) continue;
                List<Long> ids = new ArrayList<>();
                List<String> texts = new ArrayList<>();
                JsonNode sa = a.path("StudentExamAnswers"), mq = a.path("MatchingQuestion");
                boolean matching = intOf(x, "questionTypeCode") == 3;
                for (int i = 0; matching && i < Math.max(sa.size(), mq.size()); i++) // list (A) ids and chosen list (B) ids
                    ids.addAll(List.of(mq.path(i).path("questionId").asLong(), sa.path(i).path("answerId").asLong()));
                for (JsonNode s : matching ? MissingNode.getInstance() : sa)
                    if (s.path("answerId").asLong() == -1) texts.add(s.path("shortAnswer").asText());
                    else ids.add(s.path("answerId").asLong());
                if (judge(x, ids, texts)) right++;
                break;
            }
        e.put("SolvedDate", now()).put("StudentCorrectQuestions", right).put("StudentWrongQuestions", all.size() - right);
        return ok(content(obj().put("percent", all.isEmpty() ? 0 : right * 100.0 / all.size())));
    }

    // ---- PORTAL

    static Resp portal(String p) {
        switch (p) {
            case "POST api/portal/getalldashboardcontents": {
                ObjectNode o = obj().set("educationstages", arr(kids(ROOT), IenServer::level));
                String[] names = {"myrights", "ourvalues", null, "musliminventions", "experiments"};
                for (int c = 1; c <= names.length; c++) if (names[c - 1] != null) o.set(names[c - 1], page(media(c, 0), 0, jf("Top").asInt(4)));
                return ok(content(o));
            }
            case "POST api/mediacontent/getpagedmediacontents":
                return ok(content(obj().set("mediaContents", page(media(jf("CategoryId").asInt(), jf("stageID").asInt(0)), jf("Skip").asInt(0), jf("Top").asInt(30)))));
            case "GET api/portal/getallsubjects":
                return ok(content(arr(data.get("portalSubjects"), s -> {
                    JsonNode n = node(intOf(s, "subjectId"));
                    return obj().put("subjectId", intOf(n, "id")).put("subjectTitle", textOf(n, "title")).put("breadCrumb", crumb(intOf(n, "parentId")))
                            .put("subjectImage", textOf(s, "subjectImage"));
                })));
            case "GET api/portal/getallsubjectreviews": {
                int sid = qi("SubjectId");
                if (where("portalSubjects", "subjectId", sid).isEmpty()) throw error(404, "المقرر غير موجود");
                return ok(content(arr(where("reviews", "subjectId", sid), r -> {
                    JsonNode unit = node(intOf(r, "unitId"));
                    return ((ObjectNode) r.deepCopy()).put("subjectTitle", textOf(node(sid), "title")).put("breadCrumb", crumb(sid))
                            .put("unitTitle", textOf(unit, "title"));
                })));
            }
            case "GET api/portal/getlessonplancontents":
                return ok(content(status(true, null).set("lessonplans", data.get("lessonPlans"))));
            case "POST api/lessons/getlessonmappingidbycode": {
                String code = text(jf("LessonCode")).trim();
                if (code.isEmpty()) return ok(content(status(false, "رمز الدرس مطلوب").put("lessonMappingId", -1)));
                int id = -1;
                for (JsonNode l : data.get("lessons")) if (textOf(l, "code").equalsIgnoreCase(code)) id = intOf(l, "id");
                return ok(content(status(true, null).put("lessonMappingId", id)));
            }
            case "POST home/contactusmobile": {
                ObjectNode err = obj();
                String id = text(jf("id")).trim(), email = text(jf("email")).trim(), service = text(jf("serviceName"));
                if (text(jf("name")).isBlank()) err.put("Name", "يرجى إضافة اسمك");
                if (!id.isEmpty() && !id.matches("\\d{10}")) err.put("Id", "الرجاء ادخال رقم هوية صحيح.");
                if (email.isEmpty()) err.put("Email", "يرجى إضافة البريد الإلكتروني");
                else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) err.put("Email", "يرجى إضافة البريد الإلكتروني صحيح");
                if (text(jf("address")).isBlank()) err.put("Address", "لا يمكن ترك حقل العنوان فارغ");
                if (service.isBlank()) err.put("ServiceName", "يرجى اختيار تصنيف المناسب");
                if (text(jf("message")).isBlank()) err.put("Message", "يرجى إضافة نص الرسالة");
                if (err.size() > 0) return new Resp(400, JSON, bytes(err.put("success", false)));
                contacts.add(js().toString());
                return ok(obj().put("success", true));
            }
            default:
                return file("portal", p);
        }
    }

    // ---- files

    static final Pattern TREE_PNG = Pattern.compile("lms/storage/tree/(\\d+)\\.png"), LESSON_BOOK = Pattern.compile("lms/lessonbook/(\\d+)"),
            EXAM_PDF = Pattern.compile("lms/storage/studentexams/(\\d+)(-answers)?\\.pdf");

    /** p = "<method> <lower-case path>" under the server's prefix */
    static Resp file(String server, String p) {
        if (!p.startsWith("GET ")) throw error(404, "الصفحة غير موجودة");
        String k = server + "/" + p.substring(4);
        Matcher m;
        if ((m = TREE_PNG.matcher(k)).matches()) {
            if (find("tree", num(m.group(1))) != null || !where("tree", "subjectGroupId", num(m.group(1))).isEmpty()) return placeholder("placeholder.png", null);
        } else if ((m = LESSON_BOOK.matcher(k)).matches()) {
            return placeholder("page.html", textOf(lesson(num(m.group(1))), "title"));
        } else if ((m = EXAM_PDF.matcher(k)).matches()) {
            if (m.group(2) == null || !exam(m.group(1)).get("SolvedDate").isNull()) return placeholder("placeholder.pdf", null);
        } else if (files.contains(k)) {
            return placeholder(k.endsWith(".png") ? "placeholder.png" : k.endsWith(".pdf") ? "placeholder.pdf" : "page.html", "عين");
        }
        throw error(404, "الملف غير موجود");
    }

    static Resp placeholder(String name, String title) {
        try {
            byte[] b = Files.readAllBytes(dir.resolve("files").resolve(name));
            if (name.endsWith(".png")) return new Resp(200, "image/png", b);
            if (name.endsWith(".pdf")) return new Resp(200, "application/pdf", b);
            return new Resp(200, "text/html; charset=utf-8", new String(b, UTF_8).replace("{title}", title).getBytes(UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- answers

    /** Judges an answer as the app encodes it (QuestionViewAdapterV2, MatchingQuestionsAdapterV2, ArrangeRecyclerAdapter). */
    static boolean judge(JsonNode x, List<Long> ids, List<String> texts) {
        JsonNode c = x.get("correct");
        List<Long> right = new ArrayList<>();
        c.forEach(a -> right.add(a.asLong()));
        switch (intOf(x, "questionTypeCode")) {
            case 4: // short answer: one text per blank
                if (texts.size() != c.size()) return false;
                for (int i = 0; i < texts.size(); i++) if (!norm(texts.get(i)).equals(norm(c.get(i).asText()))) return false;
                return true;
            case 6: // arrange: slot k holds the id put in position k
                return ids.equals(right);
            case 3: // matching: pairs [list (A) id, chosen list (B) id]
                return pairs(ids).equals(pairs(right));
            default: // 0 one choice, 1 multiple choice, 2 true/false: the set of chosen ids
                Set<Long> s = new HashSet<>(ids);
                s.remove(0L);
                return s.equals(new HashSet<>(right));
        }
    }

    static Map<Long, Long> pairs(List<Long> l) {
        Map<Long, Long> m = new HashMap<>();
        for (int i = 0; i + 1 < l.size(); i += 2) if (l.get(i) != 0) m.put(l.get(i), l.get(i + 1));
        return m;
    }

    /** Trimmed, single-spaced, lower case, Arabic-Indic digits as ASCII digits. */
    static String norm(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.trim().replaceAll("\\s+", " ").toLowerCase().toCharArray())
            b.append(ch >= '\u0660' && ch <= '\u0669' ? (char) (ch - 0x0630) : ch >= '\u06F0' && ch <= '\u06F9' ? (char) (ch - 0x06C0) : ch);
        return b.toString();
    }

    // ---- tree and models

    static JsonNode node(int id) {
        JsonNode n = find("tree", id);
        if (n == null) throw error(404, "المستوى التعليمي غير موجود");
        return n;
    }

    static JsonNode lesson(int id) {
        JsonNode l = find("lessons", id);
        if (l == null) throw error(404, "الدرس غير موجود");
        return l;
    }

    static List<JsonNode> kids(int id) {
        if (id != ROOT) node(id);
        List<JsonNode> l = where("tree", "parentId", id);
        l.sort(Comparator.comparingInt(n -> intOf(n, "orderInParent")));
        return l;
    }

    static List<JsonNode> descendants(int id, List<JsonNode> out) {
        for (JsonNode n : kids(id)) {
            out.add(n);
            descendants(intOf(n, "id"), out);
        }
        return out;
    }

    static Set<Integer> under(int id) {
        Set<Integer> s = new HashSet<>(Set.of(id));
        descendants(id, new ArrayList<>()).forEach(n -> s.add(intOf(n, "id")));
        return s;
    }

    static List<JsonNode> lessonsUnder(int id) {
        Set<Integer> s = under(id);
        List<JsonNode> l = new ArrayList<>();
        for (JsonNode x : data.get("lessons")) if (s.contains(intOf(x, "treeId"))) l.add(x);
        l.sort(Comparator.comparingInt(x -> intOf(x, "lessonOrder")));
        return l;
    }

    static List<JsonNode> questionsOf(Collection<JsonNode> ls) {
        List<JsonNode> l = new ArrayList<>();
        for (JsonNode x : ls) l.addAll(where("questions", "lessonId", intOf(x, "id")));
        return l;
    }

    static JsonNode subject(int id) {
        for (JsonNode n = find("tree", id); n != null; n = find("tree", intOf(n, "parentId")))
            if ("SUB".equals(textOf(n, "codeType"))) return n;
        return null;
    }

    static int subjectId(JsonNode lesson) {
        JsonNode s = subject(intOf(lesson, "treeId"));
        return s == null ? 0 : intOf(s, "id");
    }

    static String crumb(int id) {
        LinkedList<String> l = new LinkedList<>();
        for (JsonNode n = find("tree", id); n != null; n = find("tree", intOf(n, "parentId"))) l.addFirst(textOf(n, "title"));
        return String.join(" / ", l);
    }

    static ObjectNode examStage(JsonNode n) {
        return obj().put("id", intOf(n, "id")).put("parentId", intOf(n, "parentId")).put("title", textOf(n, "title")).put("codeType", textOf(n, "codeType"))
                .put("isParent", !kids(intOf(n, "id")).isEmpty()).put("orderInParent", intOf(n, "orderInParent"));
    }

    static ObjectNode level(JsonNode n) {
        int id = intOf(n, "id");
        return obj().put("id", id).put("parentId", intOf(n, "parentId")).put("title", textOf(n, "title")).put("codeType", textOf(n, "codeType"))
                .put("orderInParent", intOf(n, "orderInParent")).put("subjectGroupId", n.path("subjectGroupId").textValue())
                .put("imagePath", "Storage/tree/" + id + ".png").put("path", crumb(id)).put("fullPath", crumb(id));
    }

    static ObjectNode tree(JsonNode n) {
        return obj().put("id", intOf(n, "id")).put("title", textOf(n, "title")).put("parentId", intOf(n, "parentId")).put("isParent", !kids(intOf(n, "id")).isEmpty());
    }

    static ObjectNode lesson(JsonNode l) {
        int id = intOf(l, "id");
        List<JsonNode> all = lessonsUnder(subjectId(l));
        int i = all.indexOf(l) + 1;
        return obj().put("id", id).put("lessonId", id).put("title", textOf(l, "title")).put("subjectId", subjectId(l)).put("treeId", intOf(l, "treeId"))
                .put("lessonOrder", intOf(l, "lessonOrder")).put("nextLessonId", i < all.size() ? intOf(all.get(i), "id") : 0)
                .put("treePath", crumb(intOf(l, "treeId")));
    }

    static ObjectNode activity(JsonNode a) {
        return ((ObjectNode) a.deepCopy()).put("thumbnail", "Storage/Activities/" + intOf(a, "id") + ".png");
    }

    static ObjectNode question(JsonNode x) {
        ObjectNode o = x.deepCopy();
        o.remove(List.of("correct", "lessonId"));
        return o;
    }

    static ObjectNode file(JsonNode f) {
        ObjectNode o = f.deepCopy();
        if (!o.has("pdfPath")) o.set("pdfPath", o.get("path"));
        return o.put("treePath", crumb(intOf(f, "treeId")));
    }

    static ArrayNode files(String kind, int treeId) {
        Set<Integer> s = under(treeId);
        List<JsonNode> l = new ArrayList<>();
        for (JsonNode f : data.get(kind)) if (s.contains(intOf(f, "treeId"))) l.add(file(f));
        return page(l, qi("Skip", 0), qi("Top", Integer.MAX_VALUE));
    }

    /** A favourite {itemTypeCode, id} of the data, filled in from the item it points at (1 lesson, 2 book, 3 activity, 4 guide). */
    static ObjectNode favorite(JsonNode f) {
        int type = intOf(f, "itemTypeCode");
        JsonNode item = find(new String[]{"lessons", "books", "activities", "guides"}[type - 1], intOf(f, "id"));
        JsonNode l = type == 1 ? item : type == 3 ? lesson(intOf(item, "lessonId")) : null;
        return obj().put("id", intOf(f, "id")).put("itemTypeCode", type).put("title", textOf(item, "title"))
                .put("fullPath", crumb(intOf(l != null ? l : item, "treeId")) + (type == 3 ? " / " + textOf(l, "title") : ""));
    }

    static List<JsonNode> media(int category, int stage) {
        List<JsonNode> l = new ArrayList<>();
        for (JsonNode m : where("media", "categoryId", category)) if (stage <= 0 || intOf(m, "stageId") == stage) l.add(m);
        l.replaceAll(m -> ((ObjectNode) m.deepCopy()).put("thumbnail", "Content/Media/" + intOf(m, "id") + ".png"));
        return l;
    }

    static ObjectNode exam(String id) {
        for (ObjectNode e : exams) if (textOf(e, "Id").equals(id)) return e;
        throw error(404, "الاختبار غير موجود");
    }

    static ObjectNode exam(ObjectNode e) {
        int id = intOf(e, "Id");
        JsonNode s = subject(intOf(e, "TreeId")) != null ? subject(intOf(e, "TreeId")) : node(intOf(e, "TreeId"));
        return e.deepCopy().put("SubjectTitle", textOf(s, "title")).put("SubjectGroupId", s.path("subjectGroupId").asInt(0))
                .put("FilePath", "Storage/StudentExams/" + id + ".pdf")
                .put("StudentFilePath", e.get("SolvedDate").isNull() ? null : "Storage/StudentExams/" + id + "-answers.pdf");
    }

    static List<JsonNode> examQuestions(JsonNode e) {
        JsonNode l = e.get("LessonId");
        return questionsOf(l.isNull() ? lessonsUnder(intOf(e, "TreeId")) : List.of(lesson(l.asInt())));
    }

    // ---- users

    static String uid(JsonNode u) {
        return u.at("/profile/Id").asText();
    }

    static boolean hasRole(JsonNode u, int role) {
        for (JsonNode r : u.at("/profile/Roles")) if (r.asInt() == role) return true;
        return false;
    }

    /** The user of the Authorization header "<token_type> <access_token>", or null. */
    static JsonNode me() {
        String[] p = Objects.toString(auth, "").trim().split("\\s+");
        String id = tokens.get(p[p.length - 1]);
        return id == null ? null : users.get(id);
    }

    static JsonNode need() {
        JsonNode u = me();
        if (u == null) throw error(401, "يجب تسجيل الدخول");
        return u;
    }

    static void teacher(JsonNode u) {
        if (!hasRole(u, 4)) throw error(403, "هذه الخدمة متاحة للمعلمين فقط");
    }

    // ---- helpers

    static int intOf(JsonNode n, String f) {
        return n.path(f).asInt();
    }

    static String textOf(JsonNode n, String f) {
        return n.path(f).asText();
    }

    static List<JsonNode> where(String kind, String field, int value) {
        List<JsonNode> l = new ArrayList<>();
        for (JsonNode x : data.get(kind)) if (x.has(field) && intOf(x, field) == value) l.add(x);
        return l;
    }

    static JsonNode find(String kind, int id) {
        List<JsonNode> l = where(kind, "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    static ArrayNode arr(Iterable<JsonNode> l, Function<JsonNode, ? extends JsonNode> f) {
        ArrayNode a = MAPPER.createArrayNode();
        l.forEach(x -> a.add(f.apply(x)));
        return a;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : Objects.toString(s, "").split("&")) {
            String[] p = kv.split("=", 2);
            if (!kv.isEmpty()) m.put(URLDecoder.decode(p[0], UTF_8).toLowerCase(), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return m;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw error(400, "قيمة غير صحيحة: " + s);
        }
    }

    static int qi(String k) {
        if (!query.containsKey(k.toLowerCase())) throw error(400, "المعامل " + k + " مطلوب");
        return num(query.get(k.toLowerCase()));
    }

    static int qi(String k, int def) {
        return query.containsKey(k.toLowerCase()) ? num(query.get(k.toLowerCase())) : def;
    }

    static JsonNode js() {
        try {
            if (body == null) body = raw.length == 0 ? MissingNode.getInstance() : MAPPER.readTree(raw);
            return body;
        } catch (IOException e) {
            throw error(400, "بيانات الطلب غير صحيحة");
        }
    }

    /** A field of the JSON body, by name regardless of case. */
    static JsonNode jf(String k) {
        for (Iterator<String> it = js().fieldNames(); it.hasNext(); ) {
            String n = it.next();
            if (n.equalsIgnoreCase(k)) return js().get(n);
        }
        return MissingNode.getInstance();
    }

    static String text(JsonNode n) {
        return n.isValueNode() && !n.isNull() ? n.asText() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
    }

    static ArrayNode page(List<JsonNode> l, int skip, int top) {
        return arr(l.subList(Math.min(Math.max(skip, 0), l.size()), (int) Math.min(l.size(), Math.max(skip, 0) + (long) top)), x -> x);
    }

    static ObjectNode obj() {
        return MAPPER.createObjectNode();
    }

    static ObjectNode content(JsonNode o) {
        return obj().set("content", o);
    }

    static ObjectNode status(boolean success, String message) {
        ObjectNode o = obj();
        o.putObject("status").put("success", success).put("message", message);
        return o;
    }

    static Resp ok(JsonNode o) {
        return new Resp(200, JSON, bytes(o));
    }

    static byte[] bytes(JsonNode o) {
        return o.toString().getBytes(UTF_8);
    }

    /** An error as the app reads it (Constants.ShowErrorMsgIfExist): {"errorMessage": "<ErrorResponse as JSON>"}. */
    static Fail error(int code, String message) {
        return new Fail(new Resp(code, JSON, bytes(obj().put("errorMessage", obj().put("Message", message).toString()))));
    }
}
