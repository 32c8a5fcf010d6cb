/*
 * Checks the first run: the guide with its two agreement pages and its checkbox, then the login
 * screen, and that a restart skips the guide. A second test turns off automatic permission grants
 * and checks that the app still reaches the guide after the phone state toast.
 */
package com.brinofen.doloton.views.activity;

import android.webkit.WebView;

import com.brinofen.doloton.host.HostTest;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends HostTest {

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        host.launch();
        host.activity(GuideActivity.class);
        assertAgreementPage("tv_user_protocol", "用户注册协议", "register_protocol.html");
        assertAgreementPage("tv_secure_protocol", "隐私声明", "secure_protocol.html");
        // A first tap leaves Next disabled; a second tap enables it, so Next then opens login.
        host.tap("checkbox");
        assertFalse(host.view("btn_next").isEnabled());
        host.tap("checkbox").tap("btn_next");
        host.activity(LoginActivity.class);

        // Once the guide has been passed, a restart opens login directly.
        host.restart();
        host.activity(LoginActivity.class);
    }

    @Test
    public void deniedPhoneStateStillStarts() {
        host.autoGrant = false;
        host.launch();
        host.activity(GuideActivity.class);
        assertTrue(host.log.contains("toast: Please authorize read phone state permission."));
    }

    /** The guide's link opens the page from the assets; its back link returns to the guide. */
    private void assertAgreementPage(String link, String title, String asset) {
        host.tap(link);
        host.activity(RegisterProtocolActivity.class);
        assertEquals(title, host.text("tv_title"));
        // The WebView loads the page by its asset file URL; opening the asset and reading one byte
        // shows the file exists and is not empty.
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) host.view("webview")).getLastLoadedUrl());
        try (InputStream page = host.activity().getAssets().open(asset)) {
            assertTrue(page.read() != -1);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        host.tap("iv_back");
        host.activity(GuideActivity.class);
    }
}
