/*
 * Exercises the personal screen and the screens it starts: masked identity data with an eye
 * toggle, a new phone bound by SMS code, logging out and deleting the account. Tests set up state
 * on the backend through login and call, and read it back with studentInfo and backendLogin, so
 * every result is checked on the server as well as on screen. Results from one activity to another
 * are handed over by hand with receiveResult.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.other.AppConfig;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stubserver.Server;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personal screen and what starts from it: info, new phone, log out, delete account. */
public class PersonalActivityTest extends BackendTestCase {

    /**
     * A number with no account yet; one test registers it and another binds it as the new phone.
     */
    private static final String NEW = "13900000001";

    @Test
    public void mineOpensMaskedInfoAndEyeTogglesIdNumber() {
        login();
        View v = root(launch(PersonalActivity.class, fromMine(R.id.ll_perison_view, PersonalActivity.class)).get());
        waitUntil(() -> text(v, R.id.tv_name).equals("张三"));
        assertEquals("身份证", text(v, R.id.tv_sfz));
        // The ID number keeps its first six and last four characters with eight asterisks between,
        // so 450102199001011234 shows as 450102********1234; the phone keeps three and four
        // digits.
        assertEquals("450102********1234", text(v, R.id.tv_sfz_number));
        assertEquals("138****0000", text(v, R.id.tv_phone));
        // Each tap flips between full and masked text, so a second tap masks it again.
        click(v, R.id.img_eye);
        assertEquals("450102199001011234", text(v, R.id.tv_sfz_number));
        click(v, R.id.img_eye);
        assertEquals("450102********1234", text(v, R.id.tv_sfz_number));
    }

    @Test
    public void travelPassIsMaskedAndEyeWorksBeforeTheLoad() {
        // Asks the backend for a code for the new number so that Server.lastSms can supply it to
        // the registration below.
        call("POST", "/user-server/code/getValidateCode", JsonParser.parseString("{mobilePhoneNumber:'" + NEW + "',codeType:8}").getAsJsonObject());
        call("POST", WEB + "/student/register", JsonParser.parseString("{realName:'王五',cardType:'2',idCard:'H12345678',phone:'" + NEW
                + "',code:'" + Server.lastSms(NEW) + "',pwd:'wang2024',surePwd:'wang2024'}").getAsJsonObject());
        login(NEW, "wang2024");
        // Cuts the backend off so the first load fails; the eye is then tapped twice before any ID
        // has loaded, and the field still shows eight asterisks.
        noNetwork();
        ActivityController<PersonalActivity> controller = launch(PersonalActivity.class, new Intent());
        View v = root(controller.get());
        waitForToast("网络请求失败，请检查网络连接");
        click(v, R.id.img_eye);
        click(v, R.id.img_eye);
        assertEquals("********", text(v, R.id.tv_sfz_number));

        // Pointing the host property back at the test server undoes noNetwork, and pausing then
        // resuming the activity makes it load again.
        System.setProperty("guangxi.host", host());
        controller.pause().resume();
        waitUntil(() -> text(v, R.id.tv_name).equals("王五"));
        assertEquals("港澳通行证", text(v, R.id.tv_sfz));
        // The shorter travel-pass number shows its first six characters followed by eight
        // asterisks with no tail, so H12345678 becomes H12345********.
        assertEquals("H12345********", text(v, R.id.tv_sfz_number));
    }

    @Test
    public void newPhoneBySmsCodeClosesPersonalToo() {
        login();
        PersonalActivity personal = launch(PersonalActivity.class, new Intent()).get();
        click(root(personal), R.id.ll_phone);
        Intent intent = started(personal, NewPhoneActivity.class);
        NewPhoneActivity change = launch(NewPhoneActivity.class, intent).get();
        View v = root(change);
        waitUntil(() -> text(v, R.id.tv_phone).equals("138****0000"));
        clickForToast(v, R.id.cv_login_countdown, "请填写手机号");
        type(v, R.id.edt_new_phone, PHONE);
        // PHONE already has an account; the refusal leaves the countdown button enabled so another
        // number can be tried.
        clickForToast(v, R.id.cv_login_countdown, "该手机号已被绑定");
        assertTrue(v.findViewById(R.id.cv_login_countdown).isEnabled());
        type(v, R.id.edt_new_phone, NEW);
        clickForToast(v, R.id.cv_login_countdown, "验证码已发送，请注意查收");
        // A sent code disables the button while it counts down.
        assertFalse(v.findViewById(R.id.cv_login_countdown).isEnabled());
        clickForToast(v, R.id.tv_revise, "请填写验证码");
        type(v, R.id.edt_code, Server.lastSms(NEW));
        clickForToast(v, R.id.tv_revise, "修改成功");
        // The phone screen finishes with result code 2000, and handing that result to the personal
        // screen makes it finish too.
        assertEquals(2000, shadowOf(change).getResultCode());
        assertTrue(change.isFinishing());
        shadowOf(personal).receiveResult(intent, 2000, null);
        assertTrue(personal.isFinishing());
        // The new number is checked on the backend under the token that was current before the
        // change.
        assertEquals(NEW, studentInfo(AppConfig.getInstance().getToken()).get("phone").getAsString());
    }

    @Test
    public void logoutClearsTokenAndOpensFreshHomeLoggedOut() {
        login();
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        PersonalActivity personal = launch(PersonalActivity.class, new Intent()).get();
        click(root(personal), R.id.tv_out_login);
        // Logging out empties the stored token and finishes every open screen, home included,
        // before starting a new home.
        assertEquals("", AppConfig.getInstance().getToken());
        assertTrue(home.isFinishing() && personal.isFinishing());
        HomeActivity fresh = launch(HomeActivity.class, started(personal, HomeActivity.class)).get();
        // The new home, launched with the intent the personal screen started, shows its logged-out
        // panel.
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.ll_no_login).getVisibility());
    }

    @Test
    public void confirmedDeletionLogsOutAndBackendRefusesOldToken() {
        login();
        String token = AppConfig.getInstance().getToken();
        PersonalActivity personal = launch(PersonalActivity.class, new Intent()).get();
        click(root(personal), R.id.tv_detele_user);
        UotUserActivity out = launch(UotUserActivity.class, started(personal, UotUserActivity.class)).get();
        click(root(out), R.id.tv_detele_user);
        // Cancelling the confirmation keeps the screen open and the account in place.
        click(dialog(), R.id.tv_cancel);
        assertFalse(out.isFinishing());
        click(root(out), R.id.tv_detele_user);
        click(dialog(), R.id.tv_ui_confirm);
        waitUntil(out::isFinishing);
        assertEquals("", AppConfig.getInstance().getToken());
        assertTrue(personal.isFinishing());
        started(out, HomeActivity.class);
        // The old token now gets a respCode of 0002, and backendLogin returns null for the old
        // password.
        assertEquals("0002", studentInfo(token).get("respCode").getAsString());
        assertNull(backendLogin(PHONE, PASSWORD));
    }
}
