/*
 * Fills and submits the registration form, drives its pickers through their dialogs, and checks
 * the order in which the form rejects missing or malformed fields. The fill helper waits for
 * options1Items to be filled before picking, since the major picker has nothing to offer until the
 * backend answers. A successful registration is confirmed by logging in on the backend with the
 * new credentials and reading the stored profile.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Server;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Register a student account. */
public class RegisterActivityTest extends BackendTestCase {

    private static final String NEW = "13900000002";
    /**
     * The last test expects this toast for a 7-character password, one with letters only and a
     * 21-character one.
     */
    private static final String RULE = "密码由8-20个字符组成，必须同时包含字母、数字";

    /** Opens a picker and confirms its first option. */
    private static void pick(View v, int id) {
        click(v, id);
        // Confirming without scrolling takes each picker's first option.
        clickText(dialog(), "确定");
    }

    /** Fills everything up to the e-mail once the majors have loaded. */
    private static void fill(RegisterActivity reg) {
        View v = root(reg);
        waitUntil(() -> !reg.options1Items.isEmpty());
        ((CheckBox) v.findViewById(R.id.ck_phone)).setChecked(true);
        type(v, R.id.edt_name, "李四");
        type(v, R.id.edt_sfz, "450102199502021111");
        type(v, R.id.edt_danwei, "南宁设计院");
        type(v, R.id.edt_zhiwu, "助理工程师");
        type(v, R.id.edt_xuexiao, "广西大学");
        for (int id : new int[]{R.id.ll_zhenjian, R.id.ll_mingzu, R.id.ll_zhuanye, R.id.ll_time, R.id.ll_xueli, R.id.ll_xuewei}) {
            pick(v, id);
        }
        type(v, R.id.edt_eml, "lisi@example.com");
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        // This first started() only shows that the register link opens the screen; the test then
        // starts it again itself through start() with a listener.
        LoginActivity login = launch(LoginActivity.class, new Intent()).get();
        click(root(login), R.id.tv_register);
        started(login, RegisterActivity.class);
        // start() with a listener hears the new account back
        String[] heard = new String[2];
        RegisterActivity.start(login, "", "", (phone, password) -> {
            heard[0] = phone;
            heard[1] = password;
        });
        Intent intent = started(login, RegisterActivity.class);
        RegisterActivity reg = launch(RegisterActivity.class, intent).get();
        View v = root(reg);
        fill(reg);
        type(v, R.id.edt_phone, NEW);
        clickForToast(v, R.id.cv_login_countdown, "验证码已发送，请注意查收");
        assertFalse(v.findViewById(R.id.cv_login_countdown).isEnabled());
        type(v, R.id.edt_yzm, Server.lastSms(NEW));
        type(v, R.id.et_password, "lisi2024");
        clickForToast(v, R.id.tv_confirm, "注册成功");
        assertTrue(reg.isFinishing());
        // Passing the register screen's result and intent back to login is what calls the listener
        // with the new phone and password.
        shadowOf(login).receiveResult(intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertArrayEquals(new String[]{NEW, "lisi2024"}, heard);

        JsonObject me = studentInfo(backendLogin(NEW, "lisi2024"));
        // The first option of each picker is stored as these codes: major 1, majorType 101 and
        // education 7.
        assertEquals("李四 1 101 7", me.get("realName").getAsString() + " " + me.get("major").getAsString() + " "
                + me.get("majorType").getAsString() + " " + me.get("education").getAsString());
    }

    @Test
    public void majorPickerConfirmedWithoutMajorsKeepsThePrompt() {
        noNetwork();
        View v = root(launch(RegisterActivity.class, new Intent()).get());
        waitForToast("网络请求失败，请检查网络连接");
        pick(v, R.id.ll_zhuanye);
        // With no majors loaded, confirming the picker leaves the label at 请选择.
        assertEquals("请选择", text(v, R.id.tv_zhuanye));
    }

    @Test
    public void checksInOrder() {
        RegisterActivity reg = launch(RegisterActivity.class, new Intent()).get();
        View v = root(reg);
        // The code button checks the phone before anything else, and submit checks the agreement
        // before the name.
        clickForToast(v, R.id.cv_login_countdown, "请填写手机号");
        clickForToast(v, R.id.tv_confirm, "请勾选学员协议");
        ((CheckBox) v.findViewById(R.id.ck_phone)).setChecked(true);
        clickForToast(v, R.id.tv_confirm, "请填写姓名");
        fill(reg);
        type(v, R.id.edt_eml, "lisi@example");
        clickForToast(v, R.id.tv_confirm, "邮箱格式错误");
        type(v, R.id.edt_eml, "lisi@example.com");
        clickForToast(v, R.id.tv_confirm, "请填写手机号");
        type(v, R.id.edt_phone, NEW);
        clickForToast(v, R.id.tv_confirm, "请填写验证码");
        // Any non-empty code passes the local check, so a single digit is enough to reach the
        // password rule.
        type(v, R.id.edt_yzm, "1");
        clickForToast(v, R.id.tv_confirm, "请填写密码");
        for (String pwd : new String[]{"abc1234", "abcdefgh", "abc123456789012345678"}) {
            type(v, R.id.et_password, pwd);
            clickForToast(v, R.id.tv_confirm, RULE);
        }
    }
}
