/*
 * Covers the login form's checks in their order, a successful login from home, password reset by
 * SMS code, and the rule that a token the server no longer accepts logs the user out everywhere.
 * captcha(login, refresh) supplies the code for the current image, and the refusal test shows that
 * each key works only once. In the revoked-token test, Server.reset runs after login, so the token
 * saved on the device is refused by the next request.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.other.AppConfig;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import stubserver.Server;

import static org.junit.Assert.*;

/** Log in, reset password, and the token-failure rule (RequestHandler) that sends the user back here. */
public class LoginActivityTest extends BackendTestCase {

    @Test
    public void loginFromHomeSavesTokenAndOpensHome() {
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        click(root(home), R.id.tv_go_login);
        // The login screen is launched from the intent that home started, so the flow begins from
        // home's button.
        LoginActivity login = launch(LoginActivity.class, started(home, LoginActivity.class)).get();
        View v = root(login);
        type(v, R.id.et_login_phone, PHONE);
        type(v, R.id.et_login_password, PASSWORD);
        type(v, R.id.edt_yzm, captcha(login, false));
        ((CheckBox) v.findViewById(R.id.ck_phone)).setChecked(true);
        click(v, R.id.btn_mine_login);
        waitUntil(login::isFinishing);
        started(login, HomeActivity.class);
        // The user id is saved under "userId", and studentInfo confirms that the saved token
        // belongs to that student.
        assertEquals("7", SPUtils.getInstance().getString("userId"));
        assertEquals("张三", studentInfo(AppConfig.getInstance().getToken()).get("realName").getAsString());
    }

    @Test
    public void checksAndServerRefusals() {
        LoginActivity login = launch(LoginActivity.class, new Intent()).get();
        View v = root(login);
        // A 10-digit number plus a space: the button stays disabled until the captcha is typed,
        // and then the phone format check fires first.
        type(v, R.id.et_login_phone, "1380000000 ");
        type(v, R.id.et_login_password, "wrong123");
        assertFalse(v.findViewById(R.id.btn_mine_login).isEnabled());
        type(v, R.id.edt_yzm, captcha(login, false));
        assertTrue(v.findViewById(R.id.btn_mine_login).isEnabled());
        clickForToast(v, R.id.btn_mine_login, "请输入正确登录账号");
        type(v, R.id.et_login_phone, PHONE);
        // The agreement check comes after the phone check and before any request is sent.
        clickForToast(v, R.id.btn_mine_login, "请先同意《用户服务协议》 《隐私政策》");
        ((CheckBox) v.findViewById(R.id.ck_phone)).setChecked(true);
        // Only once the local checks pass does the server refuse the wrong password.
        clickForToast(v, R.id.btn_mine_login, "账号或密码错误");
        // that key is spent: a new image must bring a new key, or the reply is 验证码已失效
        captcha(login, true);
        type(v, R.id.et_login_password, PASSWORD);
        // "0000" is used as the wrong code for the new image; with the correct password, the
        // refusal comes from the captcha.
        type(v, R.id.edt_yzm, "0000");
        clickForToast(v, R.id.btn_mine_login, "验证码错误");
        // No token is stored and the screen stays open after the failed attempts.
        assertEquals("", AppConfig.getInstance().getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void revokedTokenClearsLoginAndOpensLoginOverAll() {
        login();
        // The device keeps its token, but the server no longer accepts it, so PersonalActivity's
        // request is refused.
        Server.reset();
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        PersonalActivity personal = launch(PersonalActivity.class, new Intent()).get();
        waitUntil(personal::isFinishing);
        assertTrue(home.isFinishing());
        assertEquals("", AppConfig.getInstance().getToken());
        // The login screen is started with FLAG_ACTIVITY_NEW_TASK from PersonalActivity, after
        // both screens have finished.
        assertTrue((started(personal, LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void resetPasswordBySmsCode() {
        LoginActivity login = launch(LoginActivity.class, new Intent()).get();
        click(root(login), R.id.tv_pwd);
        NewPwdActivity reset = launch(NewPwdActivity.class, started(login, NewPwdActivity.class)).get();
        View v = root(reset);
        // Both the countdown and the submit button check for the phone number first.
        clickForToast(v, R.id.cv_login_countdown, "请输入手机号");
        clickForToast(v, R.id.tv_revise, "请输入手机号");
        type(v, R.id.edt_phone, PHONE);
        clickForToast(v, R.id.cv_login_countdown, "验证码已发送，请注意查收");
        // The countdown disables itself once the code has been sent.
        assertFalse(v.findViewById(R.id.cv_login_countdown).isEnabled());
        clickForToast(v, R.id.tv_revise, "请输入验证码");
        // The code is read from the last SMS the server recorded for that phone.
        type(v, R.id.edt_code, Server.lastSms(PHONE));
        clickForToast(v, R.id.tv_revise, "请输入密码");
        type(v, R.id.edt_pwd, "abcdefgh");
        // A letters-only password fails the rule of 8 to 20 characters with both letters and
        // digits.
        clickForToast(v, R.id.tv_revise, "密码由8-20个字符组成，必须同时包含字母、数字");
        type(v, R.id.edt_pwd, "newpass99");
        clickForToast(v, R.id.tv_revise, "密码修改成功");
        assertTrue(reset.isFinishing());
        // The new password logs in and the old one no longer does.
        assertNotNull(backendLogin(PHONE, "newpass99"));
        assertNull(backendLogin(PHONE, PASSWORD));
    }
}
