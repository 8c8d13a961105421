/*
 * Checks the privacy dialog at first start: agreeing stores login_agree, starts home and finishes
 * the splash, so a later launch goes straight to home; declining finishes the splash without
 * storing consent or starting anything.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy agreement at first start. */
public class SplashActivityTest extends BackendTestCase {

    @Test
    public void agreeingOpensHomeAndIsRemembered() {
        SplashActivity splash = launch(SplashActivity.class, new Intent()).get();
        View content = dialog();
        assertTrue(text(content, R.id.tv_hint).contains("《隐私政策》"));
        // The _APP_NAME_ placeholder must have been replaced in the hint.
        assertFalse(text(content, R.id.tv_hint).contains("_APP_NAME_"));

        click(content, R.id.tv_authorization);
        assertTrue(SPUtils.getInstance().getBoolean("login_agree"));
        started(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());

        // With consent stored, a second splash starts home with no dialog tap.
        started(launch(SplashActivity.class, new Intent()).get(), HomeActivity.class);
    }

    @Test
    public void decliningClosesWithoutConsent() {
        SplashActivity splash = launch(SplashActivity.class, new Intent()).get();
        click(dialog(), R.id.tv_cancel);
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("login_agree"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
