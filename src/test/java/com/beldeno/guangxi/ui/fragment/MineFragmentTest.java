/*
 * Checks the links on the mine tab for a logged-in user: the chat button, the hotline picker, the
 * two agreements and the hour-registration hint. mine logs in, opens the tab and waits until the
 * user's name appears in tv_phone. It also sets home, which the later started and
 * getNextStartedActivity calls read. The chat test rebuilds the expected URL from the server's own
 * signature for the same clientData, so it compares the whole URL rather than its parts.
 */
package com.beldeno.guangxi.ui.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.activity.BrowserActivity;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Customer service chat, hotline, agreements and the PC hour-registration hint on the "mine" tab. */
public class MineFragmentTest extends BackendTestCase {

    private HomeActivity home;

    private View mine() {
        login();
        home = launch(HomeActivity.class, new Intent()).get();
        View root = tab(home, R.id.menu_mine, MineFragment.class);
        // Waits until tv_phone shows the test user's name from the server, which marks the profile
        // as loaded.
        waitUntil(() -> "张三".equals(text(root, R.id.tv_phone)));
        return root;
    }

    @Test
    public void chatOpensWithSignedUser() {
        click(mine(), R.id.circle_button);
        String url = started(home, BrowserActivity.class).getStringExtra("url");
        // The chat URL puts its query after #/chat; removing that fragment lets Uri read userSig
        // and clientData as query parameters, e.g. index.html#/chat?userSig=... becomes
        // index.html?userSig=....
        Uri query = Uri.parse(url.replace("#/chat", ""));
        String json = query.getQueryParameter("clientData");
        JsonObject client = JsonParser.parseString(json).getAsJsonObject();
        assertEquals("张三", client.get("nickName").getAsString());
        assertEquals("示例在线学堂", client.get("peerSource").getAsString());
        // Posting the same clientData to the token endpoint yields a signature to compare with, so
        // the expected URL holds no fixed signature.
        String sig = post("/customer/service/findClientToken", json).get("userSig").getAsString();
        // In the expected string, clientData is encoded with Uri.encode.
        assertEquals("https://tccc.qcloud.com/web/im/index.html#/chat?userSig=" + sig + "&clientData=" + Uri.encode(json)
                + "&webAppId=YOUR_WEB_APP_ID&hideHeader=true", url);
    }

    @Test
    public void hotlineDialsTheChosenNumber() {
        // The permission is granted on the application before mine() launches the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View root = mine();
        String[] numbers = {"tel:4000000001", "tel:0000-0000001"};
        for (int i = 0; i < 2; i++) {
            click(root, R.id.ll_khrx);
            ((NumberPicker) dialog().findViewById(R.id.wheel_view)).setValue(i);
            click(dialog(), R.id.tv_confirm);
            // getNextStartedActivity takes the intent off the queue, so each loop pass sees only
            // its own dial.
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getDataString());
        }
    }

    @Test
    public void agreementsOpenInBrowser() {
        View root = mine();
        click(root, R.id.ll_yszc);
        // The privacy link is checked by its extra alone; the service agreement below is launched,
        // and the URL its WebView loads is checked.
        assertEquals("https://h5.example/agreement/privacy", started(home, BrowserActivity.class).getStringExtra("url"));
        click(root, R.id.ll_fwxy);
        WebView page = launch(BrowserActivity.class, started(home, BrowserActivity.class)).get().findViewById(R.id.wv_browser_view);
        assertEquals("https://h5.example/agreement/userService", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void hourRegistrationCopiesPcAddress() {
        View root = mine();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        click(root, R.id.xsdj);
        // The hint joins a fixed sentence with the PC address that the later copy puts on the
        // clipboard.
        assertEquals("为了便于您操作方便，请去电脑端登记学时电脑端网址：https://training.example:9092/", text(dialog(), R.id.tv_hint));
        click(dialog(), R.id.tv_cancel);
        // Cancel must close the dialog and leave the clipboard empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(clipboard.getText());

        click(root, R.id.xsdj);
        click(dialog(), R.id.tv_authorization);
        // The copy is confirmed by a toast, which is waited for before the clipboard is read.
        waitForToast("复制成功");
        assertEquals("https://training.example:9092/", clipboard.getText().toString());
    }
}
