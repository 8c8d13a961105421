/* Stands in for the app's backend (which can't be had here): the in-memory state of the replacement server, loaded from seed.json. */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Year;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Db {
    Plan newPlan;
    List<Named> postTypes;
    List<Subject> subjects;
    List<Major> majors;
    List<Course> courses;
    List<Notice> notices;
    List<Student> students;
    List<Plan> plans;
    List<Order> orders;
    List<Invoice> invoices;
    List<Eva> evaluations;
    List<Progress> progress;
    List<Rec> records;
    List<Cart> cart = new ArrayList<>();
    int seq = 20000;
    transient Map<Integer, Section> sections = new HashMap<>();

    static class Named { int id; String name; }
    static class Subject { int id, postTypeId; String subjectName; }
    static class Major { int id; String name; List<Named> types; }
    static class Course { int id, year, postTypeId, subjectTypeId, clickNum, studyNum, courseNum, organizationStudyNum; String name, platName, description; boolean off; List<Chapter> chapters; }
    static class Chapter { int id; String name; List<Section> sections; }
    static class Section { int id, secs; String name; double hour, price; boolean trySee, off; transient Course course; transient Chapter chapter; }
    static class Notice { int id, type; String name, createTime, skipUrl, content; }
    static class Student { int id; String phone, pwd, realName, cardType, idCard, nameFamily, companyName, position, major, majorType, school, gradTime, education, degree, email; }
    static class Plan { int id, studentId, year, postTypeId, isQuestion; double countHours, studyHours; String certDate; }
    static class Order { int id, studentId; String code, status, wayCode, payTime, invoiceStatus, invoiceFile, examineExplain; List<Item> items = new ArrayList<>(); }
    static class Item { int sectionId; double price; }
    static class Invoice { int id, orderId, studentId; String billTargetType, title, taxCode, addr, mobile, depositBank, depositBankAccount, remark, billPrice, status; }
    static class Eva { int id, studentId, courseId; double courseStar, teacherStar; String evaluationContent, createTime; }
    static class Progress { int studentId, sectionId, duration, completeStatus; }
    static class Rec { int planId, type, currentPlayTime; String describe, joinTime; }
    static class Cart { int studentId, sectionId; }

    /** Seed years are written as {Y} (this year) and {Y-1}, so a new student's plan meets this year's courses. */
    static Db load() {
        try (InputStream in = Db.class.getResourceAsStream("/stubserver/seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/server/seed.json"));
            int y = Year.now().getValue();
            Db db = new Gson().fromJson(text.replace("{Y-1}", "" + (y - 1)).replace("{Y}", "" + y), Db.class);
            for (Course c : db.courses) {
                for (Chapter ch : c.chapters) {
                    for (Section s : ch.sections) {
                        s.course = c;
                        s.chapter = ch;
                        db.sections.put(s.id, s);
                    }
                }
            }
            return db;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not loaded", e);
        }
    }
}
