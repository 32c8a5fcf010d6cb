/*
 * Drives the sign-in flows on the simulated device against the test back end: registering, logging
 * in, resetting the password, logging out and an ended session. The helpers walk the Login and
 * register screens by view name and read the SMS code back from the back end. tapAgain waits out
 * the one-second guard between taps, and mistake stops the back end so that only a rule checked on
 * the device can produce the expected toast.
 */
package com.brinofen.doloton.views.activity;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.utils.DataUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class AccountTest extends HostTest {

    private static final String PHONE = "13812345678";

    @Test
    public void registerThenLogIn() {
        toLogin();
        register(PHONE, "abc123");
        // Registering returns to Login with the new phone number already filled in.
        assertEquals(PHONE, host.text("edt_phone"));
        logIn("abc123");
        host.activity(HomeActivity.class);

        // A restart goes straight to Home, so the session outlives the process.
        host.restart();
        host.activity(HomeActivity.class);
    }

    @Test
    public void resetPassword() {
        toLogin();
        register(PHONE, "abc123");
        host.tap("tv_forgot_psw");
        setPassword(PHONE, "new456");
        assertEquals("密码修改成功，请重新登录", host.lastToast());

        logIn("abc123");
        // The old password no longer works once the reset has gone through.
        assertEquals("Wrong phone number or password", host.lastToast());
        logIn("new456");
        host.activity(HomeActivity.class);
    }

    @Test
    public void logOut() {
        toLogin();
        register(PHONE, "abc123");
        logIn("abc123");
        // Mine tab, settings, log out, then the prompt dialog's second button to confirm.
        host.tap("nav_cs").tap("tv_settings").tap("btn_login_out").tap("prompt_dialog_tv_btn2");
        host.activity(LoginActivity.class);

        // After logging out a restart stays on Login, so no session is kept.
        host.restart();
        host.activity(LoginActivity.class);
    }

    @Test
    public void anEndedSessionShowsLoginAgain() {
        toLogin();
        register(PHONE, "abc123");
        logIn("abc123");
        // The back end no longer knows the stored session: it answers 401.
        LoginResp info = DataUtils.getLoginInfo();
        info.setSessionId("ended");
        Storage.getInstance().putValueAndCommit("login_info", info);
        // At the restart the back end rejects the changed session id, and the app falls back to
        // Login.
        host.restart();
        host.activity(LoginActivity.class);
    }

    @Test
    public void theCodeLinkWaitsForItsCountdown() {
        toLogin();
        host.tap("tv_register").type("edt_phone", PHONE).tap("tv_smscode");
        host.type("edt_smscode", "1");
        // Right after a code is sent the link stays disabled, even once a code digit is typed.
        assertFalse(host.view("tv_smscode").isEnabled());
    }

    @Test
    public void harmlessMistakesShowTheirMessageAndSendNothing() {
        toLogin();
        host.tap("tv_register").type("edt_phone", "1381234");
        mistake("tv_smscode", R.string.text_input_phone_tip);
        // A seven-digit number is refused before any code is sent, so the back end holds none for
        // it.
        assertNull(host.backend().lastSmsCode("1381234"));

        host.type("edt_phone", PHONE).tap("tv_smscode").type("edt_smscode", "000000");
        tapAgain("btn_next");
        assertEquals("The verification code is wrong or has expired", host.lastToast());
        // The code field is still shown, so the screen did not move on to the password step.
        host.view("edt_smscode");

        host.type("edt_smscode", host.backend().lastSmsCode(PHONE));
        tapAgain("btn_next");
        host.type("edt_input_psw", "abc").type("edt_input_psw_again", "abc");
        mistake("btn_next", R.string.text_input_psw_tip);
        host.type("edt_input_psw", "abc123").type("edt_input_psw_again", "abc124");
        mistake("btn_next", R.string.text_input_psw_err_tip);
        // Back returns to Login, whose checks follow.
        host.back();

        // Login's button is disabled at this point, before its fields are filled.
        assertFalse(host.view("btn_next").isEnabled());
        host.type("edt_phone", "1381234").type("edt_input_psw", "abc123");
        mistake("btn_next", R.string.text_input_phone_tip);
        host.type("edt_phone", PHONE).type("edt_input_psw", "abc");
        mistake("btn_next", R.string.text_input_psw_tip);
        host.activity(LoginActivity.class);
    }

    /** Launcher, guide, then the Login screen. */
    private void toLogin() {
        host.launch().tap("btn_next");
        host.activity(LoginActivity.class);
    }

    /** Registers from the Login screen, back on it afterwards. */
    private void register(String phone, String pwd) {
        host.tap("tv_register");
        setPassword(phone, pwd);
        host.activity(LoginActivity.class);
    }

    /** The steps of the register and reset screen: phone, SMS code, the password twice. */
    private void setPassword(String phone, String pwd) {
        // The SMS code is read from the back end for this phone, as a person would read it from
        // the message.
        host.type("edt_phone", phone).tap("tv_smscode").type("edt_smscode", host.backend().lastSmsCode(phone));
        host.tap("btn_next").type("edt_input_psw", pwd).type("edt_input_psw_again", pwd);
        tapAgain("btn_next");
    }

    private void logIn(String pwd) {
        host.type("edt_input_psw", pwd);
        tapAgain("btn_next");
    }

    /** The screens ignore a second tap on the same view within a second. */
    private void tapAgain(String name) {
        try {
            // Restores the interrupt flag so an interrupted sleep is not lost; the tap still goes
            // ahead.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        host.tap(name);
    }

    /**
     * Taps with the back end stopped, so any request would end in the network error message:
     * the rule's own message shows instead.
     */
    private void mistake(String name, int message) {
        host.backend().stop();
        tapAgain(name);
        assertEquals(host.activity().getString(message), host.lastToast());
        try {
            // The back end is started again so later steps can reach it; a failure to start ends
            // the test.
            host.backend().start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
