package stubserver;

/** Test-only: more rows than one page, for paging tests. */
public final class Extra {

    /** Adds n copies of the first seeded course (this year's, post type 1). */
    public static void courses(int n) {
        synchronized (Server.class) {
            for (int i = 1; i <= n; i++) {
                Db.Course c = Server.G.fromJson(Server.G.toJson(Server.db.courses.get(0)), Db.Course.class);
                c.id = 900 + i;
                c.name = "加课" + i;
                Server.db.courses.add(c);
            }
        }
    }

    /** Adds n "登记学时" records to a plan. */
    public static void records(int planId, int n) {
        synchronized (Server.class) {
            for (int i = 1; i <= n; i++) {
                Db.Rec r = new Db.Rec();
                r.planId = planId;
                r.type = 2;
                r.describe = "线下培训" + i;
                r.joinTime = "2020-01-01 08:00:00";
                Server.db.records.add(0, r);
            }
        }
    }

    /** Sets every section of a course to the given hours. */
    public static void sectionHours(int courseId, double hour) {
        synchronized (Server.class) {
            for (Db.Course c : Server.db.courses) {
                if (c.id == courseId) {
                    c.chapters.forEach(ch -> ch.sections.forEach(se -> se.hour = hour));
                }
            }
        }
    }

    /** Gives a student a plan of this year for another post type; returns its id. */
    public static int plan(int studentId, int postTypeId) {
        synchronized (Server.class) {
            Db.Plan p = new Db.Plan();
            p.id = ++Server.db.seq;
            p.studentId = studentId;
            p.year = java.time.Year.now().getValue();
            p.postTypeId = postTypeId;
            p.countHours = 24;
            Server.db.plans.add(p);
            return p.id;
        }
    }

    /** Takes every plan away from a student. */
    public static void noPlans(int studentId) {
        synchronized (Server.class) {
            Server.db.plans.removeIf(p -> p.studentId == studentId);
        }
    }
}
