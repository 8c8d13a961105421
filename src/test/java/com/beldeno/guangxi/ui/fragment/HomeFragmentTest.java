package com.beldeno.guangxi.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.other.AppConfig;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.beldeno.guangxi.ui.activity.LoginActivity;
import com.beldeno.guangxi.ui.activity.PlanListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.base.FragmentPagerAdapter;

import org.junit.Test;

import java.time.Year;

import stubserver.Payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the "upcoming study" card and the shortcuts of the home tab. */
public class HomeFragmentTest extends BackendTestCase {

    private HomeActivity home;

    private View openHome() {
        home = launch(HomeActivity.class, new Intent()).get();
        return ((FragmentPagerAdapter<?>) ((ViewPager) home.findViewById(R.id.vp_home_pager)).getAdapter()).getItem(0).getView();
    }

    private Intent clicked(View root, int id) {
        click(root, id);
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpens(Class<?> type, String extra, Object value, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getExtras().get(extra));
    }

    @Test
    public void loggedInShowsPlanAndShortcutsOpenTheirScreens() {
        login();
        View root = openHome();
        waitUntil(() -> root.findViewById(R.id.ll_have_data).isShown());
        assertEquals(View.GONE, root.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(Year.now().getValue() + "年度建筑施工继续教育计划", text(root, R.id.tv_name));
        assertEquals("1.5/24", text(root, R.id.tv_time));
        assertEquals("去学习", text(root, R.id.tv_dowm));

        assertOpens(HomeActivity.class, "fragmentClass", StudyFragment.class, clicked(root, R.id.tv_dowm));
        assertOpens(PlanListActivity.class, "type", "1", clicked(root, R.id.img_tab1));
        assertOpens(HomeActivity.class, "fragmentClass", FindFragment.class, clicked(root, R.id.img_tab2));
        assertOpens(HomeActivity.class, "fragmentClass", StudyFragment.class, clicked(root, R.id.img_tab3));
        assertOpens(PlanListActivity.class, "type", "1", clicked(root, R.id.img_tab4));
    }

    @Test
    public void loggedOutEverythingLeadsToLogin() {
        View root = openHome();
        assertTrue(root.findViewById(R.id.ll_no_login).isShown());
        assertEquals(View.GONE, root.findViewById(R.id.ll_have_data).getVisibility());
        for (int id : new int[]{R.id.tv_go_login, R.id.tv_dowm, R.id.img_tab1, R.id.img_tab2, R.id.img_tab3, R.id.img_tab4}) {
            assertEquals(LoginActivity.class.getName(), clicked(root, id).getComponent().getClassName());
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void completedPlanOffersCertificate() {
        // buy and finish sections until the learned hours equal the 24 required
        login();
        String token = "{token:'" + AppConfig.getInstance().getToken() + "'";
        Payment.markPaid(api("orders/add-order", token + ",orderItemReqs:[{sectionId:10411},{sectionId:10412},{sectionId:10311}]}").get("orderId").getAsString());
        String study = "{token:'" + api("student/applyStudyToken", token + "}").get("token").getAsString() + "',countHours:99999,sectionId:";
        for (int id : new int[]{10411, 10412, 10311, 10112}) {
            api("student/add-class-hour-record", study + id + "}");
        }

        View root = openHome();
        waitUntil(() -> root.findViewById(R.id.ll_have_data).isShown());
        assertEquals("24/24", text(root, R.id.tv_time));
        assertEquals("下载证书", text(root, R.id.tv_dowm));
        assertOpens(PlanListActivity.class, "type", "1", clicked(root, R.id.tv_dowm));
    }

    private static JsonObject api(String path, String json) {
        return call("POST", "/gx-official-website-server/web/" + path, JsonParser.parseString(json).getAsJsonObject());
    }
}
