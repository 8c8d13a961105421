/* Stands in for the app's backend (gx-official-website-server and user-server, which can't be had here):
   JDK HttpServer answering every endpoint the app calls from in-memory state (Db, loaded from seed.json). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stubserver.Db.*;

public class Server {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final String PFX = "/gx-official-website-server";
    static final String[] PATH_ARG = {"/web/student/findUserContinuePlan", "/web/course/findSubjectTypeList",
            "/web/evaluates/find-evaluate-list", "/web/evaluates/find-evaluate-average-score", "/web/index/notice/findById"};
    static final SecureRandom RND = new SecureRandom();
    static Db db;
    static final Map<String, String> captchas = new HashMap<>(), sms = new HashMap<>(), lastSms = new HashMap<>();
    static final Map<String, Integer> tokens = new HashMap<>(), studyTokens = new HashMap<>();
    static JsonObject P;
    static String BASE;
    private final HttpServer http;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Server(HttpServer http) {
        this.http = http;
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("stub server on port " + s.port());
    }

    public static Server start(int port) {
        reset();
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            h.createContext("/", Server::handle);
            h.start();
            return new Server(h);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test hook: reload the seed and forget captchas, codes and tokens. */
    public static synchronized void reset() {
        db = Db.load();
        for (Map<?, ?> m : List.of(captchas, sms, lastSms, tokens, studyTokens)) m.clear();
    }

    /** Test hook: the last SMS code sent to a phone (also logged as "SMS phone codeType code"). */
    public static synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** Test hook: the answer drawn into a captcha image. */
    public static synchronized String captchaAnswer(String key) {
        return captchas.get(key);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail("0001", msg);
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            System.out.println(ex.getRequestMethod() + " " + path);
            byte[] out;
            String type = "application/json;charset=utf-8";
            synchronized (Server.class) {
                BASE = "http://" + host;
                if (path.startsWith("/files/") || path.startsWith("/pay/")) {
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    out = path.startsWith("/pay/") ? cashier(name) : file(name);
                    type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                            : name.endsWith(".pdf") ? "application/pdf" : "text/html;charset=utf-8";
                } else {
                    P = new JsonObject();
                    form(ex.getRequestURI().getRawQuery());
                    if (!body.isEmpty()) JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> P.add(e.getKey(), e.getValue()));
                    Map<String, Object> env;
                    try {
                        Object data = api(path.startsWith(PFX + "/") ? path.substring(PFX.length()) : path);
                        env = m("respCode", "0000", "respDesc", "成功", "data", data);
                    } catch (Fail f) {
                        env = m("respCode", f.code, "respDesc", f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        env = m("respCode", "0001", "respDesc", "请求参数错误");
                    }
                    out = env.get("respCode").equals("0404") ? null : G.toJson(env).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    static void form(String q) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) P.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String s(String k) {
        JsonElement e = P.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int n(String k) {
        String v = s(k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** List envelope; news pages count from 0, every other list from 1. */
    static Map<String, Object> page(List<?> all, int page, int size, boolean zeroBased) {
        if (size <= 0) size = 10;
        int from = (zeroBased ? Math.max(page, 0) : Math.max(page, 1) - 1) * size;
        return m("items", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))), "totalCount", all.size());
    }

    static <T> T one(List<T> l, Predicate<T> p, String missing) {
        for (T t : l) if (p.test(t)) return t;
        throw fail(missing);
    }

    static <T> List<T> all(List<T> l, Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    static <T> List<T> rev(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    static String url(String file) {
        return BASE + "/files/" + file;
    }

    static String num(double d) {
        return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static String price(double d) {
        return String.format("%.2f", d);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String rnd(String chars, int len) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(chars.charAt(RND.nextInt(chars.length())));
        return b.toString();
    }

    static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- state helpers

    static Student me() {
        Integer id = tokens.get(s("token"));
        for (Student st : db.students) if (id != null && st.id == id) return st;
        throw new Fail("0002", "请先登录");
    }

    static Student byPhone(String phone) {
        for (Student st : db.students) if (st.phone.equals(phone)) return st;
        return null;
    }

    static void captcha() {
        String ans = captchas.remove(s("key"));
        if (ans == null) throw fail("验证码已失效，请刷新验证码");
        if (!ans.equalsIgnoreCase(s("code"))) throw fail("验证码错误");
    }

    static void smsCode(String phone, int type) {
        if (!s("code").equals(sms.get(phone + "/" + type))) throw fail("短信验证码错误");
        sms.remove(phone + "/" + type);
    }

    static Student byNameId() {
        captcha();
        for (Student st : db.students) if (st.realName.equals(s("name")) && st.idCard.equalsIgnoreCase(s("idCard"))) return st;
        return null;
    }

    static Course course(String id) {
        return one(db.courses, c -> ("" + c.id).equals(id), "课程不存在");
    }

    static Section section(int id) {
        Section se = db.sections.get(id);
        if (se == null) throw fail("小节不存在");
        return se;
    }

    static String cover(Course c) {
        return url("cover-" + c.id + ".png");
    }

    static String ptName(int id) {
        for (Named n : db.postTypes) if (n.id == id) return n.name;
        return "";
    }

    static List<Plan> plans(Student st) {
        List<Plan> l = all(db.plans, p -> p.studentId == st.id);
        l.sort(Comparator.comparingInt((Plan p) -> p.year).reversed());
        return l;
    }

    static Plan myPlan(Student st, String id) {
        return one(db.plans, p -> p.studentId == st.id && ("" + p.id).equals(id), "计划不存在");
    }

    static Plan current(Student st) {
        List<Plan> l = plans(st);
        if (l.isEmpty()) throw fail("暂无继续教育计划");
        for (Plan p : l) if (p.year == Year.now().getValue()) return p;
        return l.get(0);
    }

    static boolean done(Plan p) {
        return p.studyHours >= p.countHours;
    }

    static String planName(Plan p) {
        return p.year + "年度" + ptName(p.postTypeId) + "继续教育计划";
    }

    static Set<Integer> bought(int studentId) {
        Set<Integer> b = new HashSet<>();
        for (Order o : db.orders) if (o.studentId == studentId && "正常".equals(o.status)) for (Item i : o.items) b.add(i.sectionId);
        return b;
    }

    static List<Course> planCourses(Plan p) {
        Set<Integer> b = bought(p.studentId);
        return all(db.courses, c -> c.year == p.year && c.postTypeId == p.postTypeId
                && c.chapters.stream().anyMatch(ch -> ch.sections.stream().anyMatch(se -> b.contains(se.id))));
    }

    static Progress progress(int studentId, int sectionId, boolean create) {
        for (Progress p : db.progress) if (p.studentId == studentId && p.sectionId == sectionId) return p;
        if (!create) return new Progress();
        Progress p = new Progress();
        p.studentId = studentId;
        p.sectionId = sectionId;
        db.progress.add(p);
        return p;
    }

    static List<Section> onSale(Course c) {
        List<Section> l = new ArrayList<>();
        for (Chapter ch : c.chapters) for (Section se : ch.sections) if (!se.off) l.add(se);
        return l;
    }

    static double avgStar(int courseId) {
        List<Eva> l = all(db.evaluations, e -> e.courseId == courseId && e.courseStar > 0);
        return l.isEmpty() ? 0 : Math.round(l.stream().mapToDouble(e -> e.courseStar).average().getAsDouble() * 10) / 10.0;
    }

    static double amount(Order o) {
        return o.items.stream().mapToDouble(i -> i.price).sum();
    }

    static void paid(Order o, String wayCode) {
        o.status = "正常";
        o.wayCode = wayCode;
        o.payTime = now();
        Set<Integer> ids = o.items.stream().map(i -> i.sectionId).collect(Collectors.toSet());
        db.cart.removeIf(c -> c.studentId == o.studentId && ids.contains(c.sectionId));
    }

    static Order myOrder(Student st, String id) {
        return one(db.orders, o -> o.studentId == st.id && ("" + o.id).equals(id), "订单不存在");
    }

    static Cart[] items(String k) {
        Cart[] a = P.has(k) ? G.fromJson(P.get(k), Cart[].class) : new Cart[0];
        if (a.length == 0) throw fail("请选择课程小节");
        return a;
    }

    static Map<String, Object> planJson(Plan p) {
        List<Object> cs = new ArrayList<>();
        for (Course c : planCourses(p)) cs.add(m("courseId", c.id, "courseName", c.name, "courseCover", cover(c)));
        return m("continuePlanId", "" + p.id, "continuePlanName", planName(p), "userId", p.studentId, "studyHours", p.studyHours,
                "countHours", p.countHours, "status", 1, "year", p.year, "isCurrentYear", p.year == Year.now().getValue(),
                "postTypeId", p.postTypeId, "postTypeName", ptName(p.postTypeId), "isQuestion", p.isQuestion, "coursesList", cs);
    }

    // ---------------------------------------------------------------- endpoints

    static Object api(String path) {
        String a = null;
        for (String pre : PATH_ARG) {
            if (path.startsWith(pre + "/")) {
                a = path.substring(pre.length() + 1);
                path = pre;
            }
        }
        final String arg = a;
        switch (path) {
            case "/web/student/captcha": {
                String key = uuid(), ans = rnd("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
                captchas.put(key, ans);
                return m("key", key, "base", Base64.getEncoder().encodeToString(png(100, 36, new Color(0xE8F0FE), ans)));
            }
            case "/user-server/code/getValidateCode": {
                String phone = s("mobilePhoneNumber");
                int type = n("codeType");
                if (phone.isEmpty()) throw fail("请填写手机号");
                if (type == 8 && byPhone(phone) != null) throw fail("该手机号已注册");
                if (type == 7 && byPhone(phone) == null) throw fail("该手机号未注册");
                if (type == 4 && byPhone(phone) != null) throw fail("该手机号已被绑定");
                String code = rnd("0123456789", 6);
                sms.put(phone + "/" + type, code);
                lastSms.put(phone, code);
                System.out.println("SMS " + phone + " " + type + " " + code);
                return null;
            }
            case "/web/student/login": {
                captcha();
                Student st = byPhone(s("account"));
                if (st == null || !st.pwd.equals(s("pwd"))) throw fail("账号或密码错误");
                String t = uuid();
                tokens.put(t, st.id);
                return m("token", t, "userId", st.id);
            }
            case "/web/student/register": {
                Student st = G.fromJson(P, Student.class);
                for (String f : Arrays.asList(st.realName, st.idCard, st.phone, st.pwd)) if (f == null || f.isEmpty()) throw fail("请填写完整的注册信息");
                if (!st.pwd.equals(s("surePwd"))) throw fail("两次输入的密码不一致");
                if (byPhone(st.phone) != null) throw fail("该手机号已注册");
                if (db.students.stream().anyMatch(x -> x.idCard.equalsIgnoreCase(st.idCard))) throw fail("该证件号码已注册");
                smsCode(st.phone, 8);
                st.id = ++db.seq;
                db.students.add(st);
                Plan p = new Plan();
                p.id = ++db.seq;
                p.studentId = st.id;
                p.year = Year.now().getValue();
                p.postTypeId = db.newPlan.postTypeId;
                p.countHours = db.newPlan.countHours;
                db.plans.add(p);
                return null;
            }
            case "/web/student/findMajor":
                return m("items", db.majors, "totalCount", db.majors.size());
            case "/web/student/updatePwd": {
                Student st = byPhone(s("phone"));
                if (st == null) throw fail("该手机号未注册");
                if (s("pwd").isEmpty() || !s("pwd").equals(s("surePwd"))) throw fail("两次输入的密码不一致");
                smsCode(st.phone, 7);
                st.pwd = s("pwd");
                return null;
            }
            case "/web/student/findStudentInfo": {
                Student st = me();
                JsonObject o = G.toJsonTree(st).getAsJsonObject();
                o.remove("pwd");
                o.addProperty("photoUrl", url("photo-" + st.id + ".png"));
                return o;
            }
            case "/web/student/updatePhone": {
                Student st = me();
                String phone = s("phone");
                if (phone.isEmpty()) throw fail("请填写手机号");
                if (byPhone(phone) != null) throw fail("该手机号已被绑定");
                smsCode(phone, 4);
                st.phone = phone;
                return null;
            }
            case "/web/student/logOff": {
                Student st = me();
                db.students.remove(st);
                tokens.values().removeIf(v -> v == st.id);
                studyTokens.values().removeIf(v -> v == st.id);
                return null;
            }
            case "/web/student/indexPopup": {
                Student st = me();
                Plan p = current(st);
                return m("realName", st.realName, "countHour", num(p.countHours), "learnedHour", num(p.studyHours), "isRepaired", 0,
                        "photoUrl", url("photo-" + st.id + ".png"), "realNameStatus", 1,
                        "todosList", List.of(m("titleName", "继续教育", "content", planName(p), "jumpStatus", 1)));
            }
            case "/web/student/findContinuePlan": {
                List<Object> l = new ArrayList<>();
                for (Plan p : plans(me())) l.add(planJson(p));
                return m("items", l, "totalCount", l.size());
            }
            case "/web/student/findUserContinuePlan": {
                Student st = me();
                Plan p = myPlan(st, arg);
                Set<Integer> b = bought(st.id);
                List<Object> cs = new ArrayList<>();
                for (Course c : planCourses(p)) {
                    List<Object> rows = new ArrayList<>();
                    for (Chapter ch : c.chapters) {
                        for (Section se : ch.sections) {
                            Progress pr = progress(st.id, se.id, false);
                            // rows are the bought sections whose hours are obtained, so their sum is 已获得
                            if (!b.contains(se.id) || pr.completeStatus != 2) continue;
                            rows.add(m("chapterId", ch.id, "chapterName", ch.name, "sectionId", se.id, "sectionName", se.name,
                                    "completeStatus", pr.completeStatus, "sectionStatus", se.off ? 2 : 1, "countMinute", se.secs / 60.0,
                                    "studyMinute", pr.duration / 60.0, "classHour", se.hour, "price", price(se.price)));
                        }
                    }
                    cs.add(m("courseId", c.id, "courseName", c.name, "courseCover", cover(c), "putOnStatus", c.off ? 2 : 1, "findCourseRespsList", rows));
                }
                Map<String, Object> r = planJson(p);
                r.put("putOnStatus", 1);
                r.put("coursesList", cs);
                return r;
            }
            case "/web/course/findPostTypes": {
                List<Object> l = new ArrayList<>();
                for (Named n : db.postTypes) l.add(m("postTypeId", n.id, "postTypeName", n.name));
                return m("postTypes", l);
            }
            case "/web/course/findSubjectTypeList": {
                me();
                return m("subjectTypeDataRespList", all(db.subjects, x -> ("" + x.postTypeId).equals(arg)));
            }
            case "/web/course/findCourseList": {
                me();
                String y = s("yearId"), pt = s("postTypeId"), sub = s("subjectTypeId"), gte = s("gteCourseHour"), lt = s("ltCourseHour");
                List<Object> l = new ArrayList<>();
                for (Course c : db.courses) {
                    List<Section> ss = onSale(c);
                    double h = ss.stream().mapToDouble(x -> x.hour).sum(), pr = ss.stream().mapToDouble(x -> x.price).sum();
                    // hour bracket: gteCourseHour <= hours < ltCourseHour (either bound may be empty)
                    if (c.off || !y.isEmpty() && !y.equals("" + c.year) || !pt.isEmpty() && !pt.equals("" + c.postTypeId)
                            || !sub.isEmpty() && !sub.equals("" + c.subjectTypeId) || !gte.isEmpty() && h < Double.parseDouble(gte)
                            || !lt.isEmpty() && h >= Double.parseDouble(lt)) continue;
                    l.add(m("courseId", c.id, "courseName", c.name, "isFreeStatus", pr == 0 ? 1 : 0, "isTrySee", ss.stream().anyMatch(x -> x.trySee) ? 0 : 1,
                            "courseHour", num(h), "courseOwnship", c.platName, "coursePrice", price(pr), "courseCover", cover(c),
                            "platformId", c.id, "platformName", c.platName, "courseStar", avgStar(c.id)));
                }
                return page(l, n("page"), n("size"), false);
            }
            case "/web/course/find-course-data": {
                Student st = me();
                Course c = course(s("courseId"));
                Set<Integer> b = bought(st.id);
                List<Object> chs = new ArrayList<>();
                for (Chapter ch : c.chapters) {
                    List<Object> ss = new ArrayList<>();
                    for (Section se : ch.sections) {
                        Progress pr = progress(st.id, se.id, false);
                        ss.add(m("courseId", c.id, "chapterId", ch.id, "sectionId", se.id, "sectionName", se.name, "classHour", se.hour,
                                "duration", "" + pr.duration, "totalDuration", "" + se.secs, "price", price(se.price), "isBuy", b.contains(se.id) ? 1 : 0,
                                "fileType", 1, "fileImg", cover(c), "sectionSourcesId", se.id * 10, "completeStatus", pr.completeStatus, "isDel", 0,
                                "isFreeStatus", se.price == 0 ? 1 : 0, "isTrySee", se.trySee ? 0 : 1, "putOnStatus", se.off ? 2 : 1));
                    }
                    chs.add(m("courseChapterId", ch.id, "chapterName", ch.name, "showStatus", 1, "courseSectionDataRespList", ss));
                }
                List<Section> sale = onSale(c);
                return m("courseId", c.id, "courseName", c.name, "courseCover", cover(c), "courseDescription", c.description,
                        "postTypeId", c.postTypeId, "hourYear", c.year, "putOnStatus", c.off ? 2 : 1,
                        "isFreeStatus", sale.stream().allMatch(x -> x.price == 0) ? 1 : 0, "isTrySee", sale.stream().anyMatch(x -> x.trySee) ? 0 : 1,
                        "totalScore", num(avgStar(c.id)), "platName", c.platName, "platLogo", url("plat-" + c.id + ".png"),
                        "clickNum", "" + c.clickNum, "courseNum", "" + c.courseNum, "studyNum", "" + c.studyNum,
                        "organizationStudyNum", "" + c.organizationStudyNum, "courseChapterDataRespList", chs);
            }
            case "/web/course/findMediaUrl": {
                Student st = me();
                Section se = section(n("sectionId"));
                if (!bought(st.id).contains(se.id) && !se.trySee && se.price != 0) throw fail("请先购买该节");
                return m("fileType", 1, "fileUrl", url("media-" + se.id + ".mp4"));
            }
            case "/web/course/addStudyPeopleNumber": {
                me();
                Course c = course(s("courseId"));
                c.clickNum += n("clickPeopleNumber");
                c.studyNum += n("studyPeopleNumber");
                return null;
            }
            case "/web/student/applyStudyToken": {
                Student st = me();
                studyTokens.values().removeIf(v -> v == st.id);
                String t = uuid();
                studyTokens.put(t, st.id);
                return m("learnable", true, "token", t);
            }
            case "/web/student/add-class-hour-record": {
                // authenticated by the study token (the token field overrides the login token); tokens of a study session stay valid until the next applyStudyToken
                if (s("token").isEmpty()) return m("learnable", true, "token", "");
                Integer sid = studyTokens.get(s("token"));
                if (sid == null) return m("learnable", false, "token", "");
                String t = uuid();
                studyTokens.put(t, sid);
                Section se = section(n("sectionId"));
                if (bought(sid).contains(se.id)) {
                    Progress pr = progress(sid, se.id, true);
                    int pos = Math.min(n("countHours"), se.secs);
                    Course c = se.course;
                    Plan p = db.plans.stream().filter(x -> x.studentId == sid && ("" + x.id).equals(s("continuePlanId"))).findFirst()
                            .orElse(db.plans.stream().filter(x -> x.studentId == sid && x.year == c.year && x.postTypeId == c.postTypeId).findFirst().orElse(null));
                    if (pos > pr.duration && p != null) {
                        Rec r = new Rec();
                        r.planId = p.id;
                        r.type = 1;
                        r.describe = se.name;
                        r.currentPlayTime = pos - pr.duration;
                        r.joinTime = now();
                        db.records.add(r);
                    }
                    pr.duration = Math.max(pr.duration, pos);
                    boolean was = pr.completeStatus == 2;
                    pr.completeStatus = pr.duration >= se.secs ? 2 : 1;
                    if (!was && pr.completeStatus == 2 && p != null) {
                        p.studyHours += se.hour;
                        if (done(p) && p.certDate == null) p.certDate = LocalDate.now().toString();
                    }
                }
                return m("learnable", true, "token", t);
            }
            case "/web/evaluates/find-evaluate-list": {
                int cid = Integer.parseInt(arg);
                List<Object> l = new ArrayList<>();
                for (Eva e : rev(db.evaluations)) {
                    if (e.courseId != cid) continue;
                    String name = db.students.stream().filter(x -> x.id == e.studentId).map(x -> x.realName).findFirst().orElse("学员");
                    l.add(m("id", e.id, "recordId", cid, "userId", e.studentId, "nickName", name.charAt(0) + "*", "userPicUrl", url("photo-" + e.studentId + ".png"),
                            "teacherStar", e.teacherStar, "courseStar", e.courseStar, "type", 1, "praiseNumber", 0,
                            "evaluationContent", e.evaluationContent, "showStatus", "1", "createTime", e.createTime));
                }
                return m("evaluateDataRespList", l);
            }
            case "/web/evaluates/find-evaluate-average-score":
                return m("avgScore", avgStar(Integer.parseInt(arg)));
            case "/web/student/addMessage": {
                Student st = me();
                Eva[] es = G.fromJson(P.get("addMessageReqs"), Eva[].class);
                if (es == null || es.length == 0) throw fail("请填写评价");
                Set<Integer> ids = new HashSet<>();
                for (Eva e : es) {
                    course("" + e.courseId);
                    e.id = ++db.seq;
                    e.studentId = st.id;
                    e.createTime = now();
                    if (e.evaluationContent == null) e.evaluationContent = "";
                    db.evaluations.add(e);
                    ids.add(e.courseId);
                }
                for (Plan p : plans(st)) if (planCourses(p).stream().anyMatch(c -> ids.contains(c.id))) p.isQuestion = 1;
                return null;
            }
            case "/web/student/findMessage": {
                Student st = me();
                List<Object> l = new ArrayList<>();
                for (Eva e : rev(db.evaluations)) {
                    if (e.studentId != st.id) continue;
                    l.add(m("id", "" + e.id, "headPic", url("photo-" + st.id + ".png"), "courseName", course("" + e.courseId).name,
                            "realName", st.realName, "createTime", e.createTime, "content", e.evaluationContent, "courseStar", e.courseStar));
                }
                return page(l, n("page"), n("size"), false);
            }
            case "/web/student/updateMessage": {
                Student st = me();
                Eva e = one(db.evaluations, x -> x.studentId == st.id && ("" + x.id).equals(s("id")), "评价不存在");
                if (s("evaluationContent").isEmpty()) throw fail("请输入评价内容");
                e.evaluationContent = s("evaluationContent");
                if (!s("courseStar").isEmpty()) e.courseStar = Double.parseDouble(s("courseStar"));
                if (!s("teacherStar").isEmpty()) e.teacherStar = Double.parseDouble(s("teacherStar"));
                return null;
            }
            case "/web/student/delMessage": {
                Student st = me();
                db.evaluations.remove(one(db.evaluations, x -> x.studentId == st.id && ("" + x.id).equals(s("messageId")), "评价不存在"));
                return null;
            }
            case "/web/shopcert/find-shop-cart-inventory-list": {
                Student st = me();
                Set<Integer> in = db.cart.stream().filter(x -> x.studentId == st.id).map(x -> x.sectionId).collect(Collectors.toSet());
                List<Object> cl = new ArrayList<>();
                double total = 0;
                for (Course c : db.courses) {
                    List<Object> chl = new ArrayList<>();
                    double cp = 0;
                    for (Chapter ch : c.chapters) {
                        List<Object> sl = new ArrayList<>();
                        double hh = 0, pp = 0;
                        for (Section se : ch.sections) {
                            if (!in.contains(se.id)) continue;
                            sl.add(m("chapterId", ch.id, "classHour", se.hour, "courseId", c.id, "isDel", 0, "price", price(se.price),
                                    "putOnStatus", se.off ? 2 : 1, "sectionId", se.id, "sectionName", se.name, "sectionSequenceNum", ch.sections.indexOf(se) + 1));
                            hh += se.hour;
                            pp += se.price;
                        }
                        if (sl.isEmpty()) continue;
                        chl.add(m("chapterId", ch.id, "chapterName", ch.name, "resultChapterPrice", price(pp), "resultHour", num(hh), "courseSectionDataRespList", sl));
                        cp += pp;
                        total += hh;
                    }
                    if (!chl.isEmpty()) cl.add(m("courseId", c.id, "courseCover", cover(c), "courseName", c.name, "periodOfValidity", c.year + "-12-31",
                            "resultPrice", price(cp), "putOnStatus", c.off ? 2 : 1, "isDel", 0, "courseChapterDataRespList", chl));
                }
                Plan p = current(st);
                double bh = bought(st.id).stream().map(db.sections::get)
                        .filter(se -> se.course.year == p.year && se.course.postTypeId == p.postTypeId).mapToDouble(se -> se.hour).sum();
                return m("items", List.of(m("courseTotalHour", num(total), "isBuyHour", num(bh), "courseDataRespList", cl)), "totalCount", in.size());
            }
            case "/web/shopcert/add": {
                Student st = me();
                Set<Integer> b = bought(st.id);
                Set<Integer> have = db.cart.stream().filter(x -> x.studentId == st.id).map(x -> x.sectionId).collect(Collectors.toSet());
                boolean flag = false;
                for (Cart it : items("shopCertAddItems")) {
                    Section se = section(it.sectionId);
                    if (b.contains(se.id) || have.contains(se.id)) flag = true;
                    else if (!se.off) {
                        have.add(se.id);
                        it.studentId = st.id;
                        db.cart.add(it);
                    }
                }
                return m("flag", flag);
            }
            case "/web/shopcert/del": {
                Student st = me();
                Set<Integer> ids = Arrays.stream(items("shopCertDelList")).map(x -> x.sectionId).collect(Collectors.toSet());
                db.cart.removeIf(x -> x.studentId == st.id && ids.contains(x.sectionId));
                return null;
            }
            case "/web/orders/add-order": {
                Student st = me();
                Set<Integer> b = bought(st.id);
                Order o = new Order();
                for (Cart it : items("orderItemReqs")) {
                    Section se = section(it.sectionId);
                    if (se.off || !b.add(se.id)) continue;
                    Item i = new Item();
                    i.sectionId = se.id;
                    i.price = se.price;
                    o.items.add(i);
                }
                if (o.items.isEmpty()) throw fail("所选小节已购买或已下架");
                o.id = ++db.seq;
                o.studentId = st.id;
                o.code = "GX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + o.id;
                o.status = "待支付";
                o.invoiceStatus = "未开票";
                db.orders.add(o);
                if (amount(o) == 0) paid(o, null);
                return m("orderId", "" + o.id, "amount", amount(o));
            }
            case "/web/orders/findOrderUrl":
                return m("url", BASE + "/pay/" + myOrder(me(), s("orderId")).id);
            case "/web/student/findOrder": {
                Student st = me();
                List<Object> l = new ArrayList<>();
                for (Order o : rev(db.orders)) {
                    if (o.studentId != st.id) continue;
                    l.add(m("id", o.id, "code", o.code, "orderPrice", price(amount(o)), "wayCode", o.wayCode, "payTime", o.payTime, "userId", st.id,
                            "orderStatus", o.status, "invoiceStatus", o.invoiceStatus, "examineExplain", o.examineExplain,
                            "invoiceUrls", o.invoiceFile == null ? null : url(o.invoiceFile)));
                }
                return page(l, n("page"), n("size"), false);
            }
            case "/web/student/findOrderDetail": {
                Order o = myOrder(me(), s("id"));
                Map<Course, List<Item>> by = new LinkedHashMap<>();
                for (Item i : o.items) by.computeIfAbsent(section(i.sectionId).course, k -> new ArrayList<>()).add(i);
                List<Object> l = new ArrayList<>();
                by.forEach((c, is) -> l.add(m("courseName", c.name, "courseCover", cover(c), "orderPrice", price(is.stream().mapToDouble(i -> i.price).sum()),
                        "orderItemsList", is.stream().map(i -> m("sectionName", section(i.sectionId).name, "orderPrice", price(i.price))).collect(Collectors.toList()))));
                return m("items", l, "totalCount", l.size());
            }
            case "/web/invoices/addInvoice": {
                Student st = me();
                Order o = myOrder(st, s("orderId"));
                Invoice iv = G.fromJson(P, Invoice.class);
                if (!"正常".equals(o.status)) throw fail("订单未支付，不能开票");
                if (!"未开票".equals(o.invoiceStatus) && !"审核失败".equals(o.invoiceStatus)) throw fail("该订单已申请开票");
                if (s("title").isEmpty()) throw fail("请输入发票抬头");
                if ("2".equals(iv.billTargetType) && s("taxCode").isEmpty()) throw fail("请输入纳税人识别号");
                iv.id = ++db.seq;
                iv.studentId = st.id;
                iv.billPrice = price(amount(o));
                iv.status = o.invoiceStatus = "审核中";
                o.examineExplain = null;
                db.invoices.add(iv);
                return null;
            }
            case "/web/invoices/findUserInvoice": {
                Student st = me();
                List<Object> l = new ArrayList<>();
                for (String t : new String[]{"1", "2"}) {
                    Invoice iv = rev(db.invoices).stream().filter(x -> x.studentId == st.id && t.equals(x.billTargetType)).findFirst().orElse(new Invoice());
                    l.add(m("id", iv.id, "billTargetType", t, "title", nz(iv.title), "taxCode", nz(iv.taxCode), "addr", nz(iv.addr), "mobile", nz(iv.mobile),
                            "depositBank", nz(iv.depositBank), "depositBankAccount", nz(iv.depositBankAccount), "remark", nz(iv.remark),
                            "billPrice", nz(iv.billPrice), "blueUrl", "", "examineExplain", "", "invoiceItemDataRespList", List.of()));
                }
                return m("invoiceDataRespList", l);
            }
            case "/web/index/notice/list": {
                List<Notice> ns = all(db.notices, x -> x.type == n("noticeType"));
                ns.sort(Comparator.comparing((Notice x) -> x.createTime).thenComparingInt(x -> x.id).reversed());
                List<Object> l = new ArrayList<>();
                for (Notice x : ns) l.add(m("id", x.id, "name", x.name, "noticeType", x.type, "createTime", x.createTime, "skipUrl", skip(x)));
                return page(l, n("page"), n("size"), true);
            }
            case "/web/index/notice/findById": {
                Notice x = one(db.notices, y -> ("" + y.id).equals(arg), "公告不存在");
                return m("id", x.id, "name", x.name, "createTime", x.createTime, "skipUrl", skip(x), "pushContent", aes(x.content));
            }
            case "/web/studyHour/findStudyHour": {
                Student st = byNameId();
                if (st == null) return m("totalCount", 0);
                List<Object> l = new ArrayList<>();
                for (Plan p : plans(st)) l.add(m("id", p.id, "postTypeName", ptName(p.postTypeId), "planName", planName(p), "studyHour", num(p.studyHours)));
                return m("items", l, "totalCount", l.size());
            }
            case "/web/studyHour/findStudyHourDetail":
                return page(rev(all(db.records, r -> ("" + r.planId).equals(s("id")))), n("page"), n("size"), false);
            case "/web/student/findStudyHourCertificate": {
                Student st = byNameId();
                Plan p = st == null ? null : plans(st).stream().filter(Server::done).findFirst().orElse(null);
                if (p == null) return null;
                return m("realName", st.realName, "idCard", st.idCard, "certNo", certNo(p), "postTypeName", ptName(p.postTypeId),
                        "certDate", certDate(p), "photoUrl", url("photo-" + st.id + ".png"), "imgUrl", url("cert-" + p.id + ".png"),
                        "url", url("cert-" + p.id + ".pdf"), "year", p.year, "continuePlanId", p.id);
            }
            case "/web/student/findStudyHourCertificateFile": {
                Plan p = myPlan(me(), s("continuePlanId"));
                if (!done(p)) throw fail("学时未修满，暂不能下载证书");
                return m("imgUrl", url("cert-" + p.id + ".png"), "pdfUrl", url("cert-" + p.id + ".pdf"));
            }
            case "/web/customer/service/findClientToken": {
                me();
                return m("requestId", uuid(), "userSig", hmac(s("uid")));
            }
            default:
                throw new Fail("0404", "接口不存在");
        }
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    static String skip(Notice x) {
        return x.skipUrl == null ? null : x.skipUrl.startsWith("/") ? BASE + x.skipUrl : x.skipUrl;
    }

    static String certNo(Plan p) {
        return "GX" + p.year + "-" + String.format("%04d", p.id);
    }

    static String certDate(Plan p) {
        return p.certDate != null ? p.certDate : LocalDate.now().toString();
    }

    // ---------------------------------------------------------------- crypto and files

    /** Notice HTML encrypted as utils/AESUtil decrypts it: AES/ECB/PKCS5Padding, key "AES_KEY_16_BYTES", Base64. */
    static String aes(String html) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(html.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmac(String uid) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("stub-customer-service-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(uid.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(int w, int h, Color bg, String... lines) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x334455));
        try {
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, lines.length > 1 ? 18 : h * 2 / 3));
            for (int i = 0; i < lines.length; i++) g.drawString(lines[i], lines.length > 1 ? 24 : 12, lines.length > 1 ? 60 + i * 36 : h * 3 / 4);
        } catch (Throwable noFonts) {
            // a machine without fonts still gets the plain image; tests read captchas through captchaAnswer()
        }
        if (lines.length > 1) {
            g.setStroke(new BasicStroke(6));
            g.drawRect(8, 8, w - 16, h - 16);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Files named in replies: solid placeholder images, drawn certificates, stand-in media and PDFs, notice pages. */
    static byte[] file(String name) {
        if (name.matches("cert-\\d+\\.(png|pdf)")) {
            Plan p = db.plans.stream().filter(x -> name.startsWith("cert-" + x.id + ".") && done(x)).findFirst().orElse(null);
            if (p == null) return null;
            String[] lines = {"CERTIFICATE", certNo(p), "YEAR " + p.year, "HOURS " + num(p.studyHours) + "/" + num(p.countHours), certDate(p)};
            return name.endsWith(".png") ? png(480, 300, new Color(0xFFF8E1), lines) : pdf(String.join(" ", lines));
        }
        if (name.matches("notice-\\d+\\.html")) {
            Notice x = db.notices.stream().filter(y -> name.equals("notice-" + y.id + ".html")).findFirst().orElse(null);
            return x == null ? null : ("<html><head><meta charset=\"utf-8\"><title>" + x.name + "</title></head><body><h2>" + x.name + "</h2>"
                    + x.content + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        if (name.endsWith(".png")) return png(64, 40, Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        if (name.endsWith(".mp4")) return ("stand-in media " + name + "\n").getBytes(StandardCharsets.UTF_8);
        if (name.endsWith(".pdf")) return pdf(name);
        return null;
    }

    static byte[] pdf(String text) {
        return ("%PDF-1.4\n% " + text + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Stands in for the payment cashier: shows the order and answers unpaid; it cannot take a payment. */
    static byte[] cashier(String id) {
        Order o = db.orders.stream().filter(x -> ("" + x.id).equals(id)).findFirst().orElse(null);
        if (o == null) return null;
        return ("<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h2>收银台</h2><p>订单编号：" + o.code
                + "</p><p>应付金额：¥" + price(amount(o)) + "</p><p id=\"status\">" + ("正常".equals(o.status) ? "已支付" : "未支付")
                + "</p><p>此环境不提供在线支付。</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
