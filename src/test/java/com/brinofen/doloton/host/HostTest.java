package com.brinofen.doloton.host;

import com.brinofen.doloton.views.activity.HomeActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A job test: the app on a new device, with its host and the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    protected final Host host = new Host();

    @After
    public void closeHost() {
        host.close();
    }

    /** Registers PHONE and logs in through the real screens (guide, register, login), ending on Home. */
    protected void logIn() {
        host.launch().tap("btn_next").tap("tv_register");
        host.type("edt_phone", PHONE).tap("tv_smscode");
        host.type("edt_smscode", host.backend().lastSmsCode(PHONE)).tap("btn_next");
        pause();
        host.type("edt_input_psw", PASSWORD).type("edt_input_psw_again", PASSWORD).tap("btn_next");
        host.type("edt_input_psw", PASSWORD).tap("btn_next");
        host.activity(HomeActivity.class);
    }

    /** Screens ignore a second tap within a second of real time; a person is slower. */
    protected static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
