/*
 * Launches four activities that need no data and checks each stays open with its root view shown;
 * a failing check names the activity by its simple class name.
 */
package com.beldeno.guangxi.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.beldeno.guangxi.BackendTestCase;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The static screens open and show their layout. */
public class StaticScreensTest extends BackendTestCase {

    @Test
    public void staticScreensOpen() {
        for (Class<? extends Activity> type : java.util.List.of(
                AboutActivity.class, CopyActivity.class, ImgActivity.class, HourProveActivity.class)) {
            Activity activity = launch(type, new Intent()).get();
            assertFalse(type.getSimpleName(), activity.isFinishing());
            assertTrue(type.getSimpleName(), root(activity).isShown());
        }
    }
}
