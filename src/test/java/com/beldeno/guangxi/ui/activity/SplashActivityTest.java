package com.beldeno.guangxi.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the privacy agreement at first start. */
public class SplashActivityTest extends BackendTestCase {

    @Test
    public void agreeingOpensHomeAndIsRemembered() {
        SplashActivity splash = launch(SplashActivity.class, new Intent()).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(text(content, R.id.tv_hint).contains("《隐私政策》"));
        assertFalse(text(content, R.id.tv_hint).contains("_APP_NAME_"));

        click(content, R.id.tv_authorization);
        assertTrue(SPUtils.getInstance().getBoolean("login_agree"));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity again = launch(SplashActivity.class, new Intent()).get();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesWithoutConsent() {
        SplashActivity splash = launch(SplashActivity.class, new Intent()).get();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancel);
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("login_agree"));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
