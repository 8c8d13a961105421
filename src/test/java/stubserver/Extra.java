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
}
