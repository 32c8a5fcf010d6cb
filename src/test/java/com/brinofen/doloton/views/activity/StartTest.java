package com.brinofen.doloton.views.activity;

import com.brinofen.doloton.host.HostTest;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends HostTest {

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        host.launch();
        host.activity(GuideActivity.class);
        host.tap("checkbox");
        assertFalse(host.view("btn_next").isEnabled());
        host.tap("checkbox").tap("btn_next");
        host.activity(LoginActivity.class);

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
}
