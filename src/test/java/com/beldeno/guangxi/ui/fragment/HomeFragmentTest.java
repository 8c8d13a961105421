/*
 * Drives the home tab of HomeActivity against the backend test case's server and checks which card
 * it shows and where each of its tappable views leads. Each test launches a fresh activity through
 * openHome and then switches to the home fragment. Logged in, the plan card shows the hours and a
 * study button. Logged out, the no-login card shows and each of six views starts the login screen.
 * The last test buys and records sections through the server's endpoints before opening the
 * screen, so the card shows a finished plan.
 */
package com.beldeno.guangxi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.beldeno.guangxi.ui.activity.LoginActivity;
import com.beldeno.guangxi.ui.activity.PlanListActivity;

import org.junit.Test;

import java.time.Year;

import stubserver.Payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "upcoming study" card and the shortcuts of the home tab. */
public class HomeFragmentTest extends BackendTestCase {

    /**
     * Set by openHome and read by opens, so in every test opens must come after openHome.
     */
    private HomeActivity home;

    private View openHome() {
        // Each call launches a new HomeActivity and returns the root view of its home fragment.
        home = launch(HomeActivity.class, new Intent()).get();
        return tab(home, R.id.menu_home, HomeFragment.class);
    }

    /** Clicks and returns that extra of the screen it opens. */
    private Object opens(View root, int id, Class<? extends Activity> type, String extra) {
        click(root, id);
        // Reads one extra from the intent of the screen the click started; the asserts compare it
        // with a fragment class or a plan type string.
        return started(home, type).getExtras().get(extra);
    }

    @Test
    public void loggedInShowsPlanAndShortcutsOpenTheirScreens() {
        login();
        View root = openHome();
        // The plan card fills in only after the server replies, so the text checks wait for it to
        // be shown.
        waitUntil(() -> root.findViewById(R.id.ll_have_data).isShown());
        assertEquals(View.GONE, root.findViewById(R.id.ll_no_login).getVisibility());
        // The title carries the current year, so the expected string is built from Year.now rather
        // than fixed.
        assertEquals(Year.now().getValue() + "年度建筑施工继续教育计划", text(root, R.id.tv_name));
        // The 1.5 learned hours match what StudyFragmentTest expects for the same login's current
        // plan, against 24 required.
        assertEquals("1.5/24", text(root, R.id.tv_time));
        assertEquals("去学习", text(root, R.id.tv_dowm));

        // While hours remain, the button reopens HomeActivity and asks for the study fragment
        // through the fragmentClass extra.
        assertEquals(StudyFragment.class, opens(root, R.id.tv_dowm, HomeActivity.class, "fragmentClass"));
        assertEquals("1", opens(root, R.id.img_tab1, PlanListActivity.class, "type"));
        assertEquals(FindFragment.class, opens(root, R.id.img_tab2, HomeActivity.class, "fragmentClass"));
        assertEquals(StudyFragment.class, opens(root, R.id.img_tab3, HomeActivity.class, "fragmentClass"));
        assertEquals("1", opens(root, R.id.img_tab4, PlanListActivity.class, "type"));
    }

    @Test
    public void loggedOutEverythingLeadsToLogin() {
        View root = openHome();
        assertTrue(root.findViewById(R.id.ll_no_login).isShown());
        assertEquals(View.GONE, root.findViewById(R.id.ll_have_data).getVisibility());
        for (int id : new int[]{R.id.tv_go_login, R.id.tv_dowm, R.id.img_tab1, R.id.img_tab2, R.id.img_tab3, R.id.img_tab4}) {
            click(root, id);
            // started is checked after every click, so each of the six views must start
            // LoginActivity on its own.
            started(home, LoginActivity.class);
        }
        // Opening the login screen also leaves the home screen finishing.
        assertTrue(home.isFinishing());
    }

    @Test
    public void completedPlanOffersCertificate() {
        // buy and finish sections until the learned hours equal the 24 required
        login();
        // markPaid completes the payment of the order just created, which the app itself cannot
        // finish.
        Payment.markPaid(post("/orders/add-order", "{orderItemReqs:[{sectionId:10411},{sectionId:10412},{sectionId:10311}]}").get("orderId").getAsString());
        // The JSON is left open after sectionId so each loop pass appends an id and the closing
        // brace, e.g. ...countHours:99999,sectionId:10411}.
        String study = "{token:'" + post("/student/applyStudyToken", "{}").get("token").getAsString() + "',countHours:99999,sectionId:";
        for (int id : new int[]{10411, 10412, 10311, 10112}) {
            post("/student/add-class-hour-record", study + id + "}");
        }

        View root = openHome();
        waitUntil(() -> root.findViewById(R.id.ll_have_data).isShown());
        // After the records above, the learned hours equal the 24 required, and the button text
        // switches to the certificate download.
        assertEquals("24/24", text(root, R.id.tv_time));
        assertEquals("下载证书", text(root, R.id.tv_dowm));
        // The certificate button opens the plan list with type "1", the same type the first
        // shortcut sends.
        assertEquals("1", opens(root, R.id.tv_dowm, PlanListActivity.class, "type"));
    }
}
