/*
 * Tests what screens, fragments and dialogs get from the base classes, running each case inside
 * the host that launches, settles and taps app screens. Probe is a bare BaseFragment whose only
 * behaviour is keeping one activity result. The four tests cover: a confirm dialog that outlasts
 * the back key, a fragment receiving the result of an activity it started, respFilter dropping a
 * response once its fragment is gone, and a 401 on a deep screen opening exactly one login screen.
 */
package com.brinofen.doloton.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.doloton.DolotonApplication;
import com.brinofen.doloton.bean.base.HttpResponse;
import com.brinofen.doloton.bean.resp.LoginResp;
import com.brinofen.doloton.db.Storage;
import com.brinofen.doloton.host.HostTest;
import com.brinofen.doloton.utils.DataUtils;
import com.brinofen.doloton.views.activity.LoginActivity;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What every screen, fragment and dialog takes from the base classes. */
public class BaseClassesTest extends HostTest {

    /** A plain fragment of a screen: it keeps the results it is given. */
    public static class Probe extends BaseFragment {
        Intent result;

        @Override
        protected View setLayout(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }

        @Override
        protected void addAction() {
        }

        @Override
        protected void initData(View view) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only request code 7 with RESULT_OK keeps the data; any other pair stores null, so a
            // non-null result proves both the code and the result matched.
            result = requestCode == 7 && resultCode == Activity.RESULT_OK ? data : null;
        }
    }

    /**
     * The launched screen must be a BaseActivity for the cast; the probe is added with no
     * container and commitNow, so it is attached before this returns.
     */
    private Probe addProbe() {
        Probe probe = new Probe();
        ((BaseActivity) host.launch().activity()).getSupportFragmentManager().beginTransaction()
                .add(probe, "probe").commitNow();
        return probe;
    }

    @Test
    public void theBackKeyLeavesADialogThatIsNotCancelable() {
        ((BaseActivity) host.launch().activity()).showConfirmDialog("Sure?", "Cancel", "OK", null);
        Dialog dialog = host.settle().dialogs().get(0);
        // Both key down and key up are sent because a Dialog starts tracking the back key on down
        // and only acts on up.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aFragmentGetsTheResultOfWhatItStarted() {
        Probe probe = addProbe();
        // The assertion needs the result delivered under code 7 with a data Uri, which the host's
        // handling of the image picker intent has to supply.
        probe.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 7);
        host.settle();
        assertTrue(probe.result != null && probe.result.getData() != null);
    }

    @Test
    public void aResponseForAFragmentThatLeftIsDropped() throws Exception {
        Probe probe = addProbe();
        CountDownLatch passed = new CountDownLatch(1);
        // The emitter sends a failed response and then releases the latch, so the test knows the
        // emission has happened before it removes the fragment.
        TestObserver<HttpResponse> observer = Observable.<HttpResponse>create(emitter -> {
            emitter.onNext(new HttpResponse("404", "gone"));
            passed.countDown();
        }).compose(probe.respFilter()).test();
        // The response is past the io-thread check; the fragment leaves before the main thread runs.
        assertTrue(passed.await(5, TimeUnit.SECONDS));
        probe.getFragmentManager().beginTransaction().remove(probe).commitNow();
        // Idling the main looper runs anything respFilter queued; no values shows the response was
        // dropped, and no errors shows that dropping it is not reported as a failure.
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertNoErrors().assertNoValues();
    }

    @Test
    public void anEndedSessionOpensOneLoginScreen() {
        logIn();
        host.tap("iv_wupin");
        LoginResp info = DataUtils.getLoginInfo();
        info.setSessionId("ended");
        // Committing the altered login info makes the next request read the session id the server
        // answers with 401.
        Storage.getInstance().putValueAndCommit("login_info", info);
        // Home, the hot watches and the detail are open when the detail's request answers 401.
        host.tap("recycler_view", 0);
        host.activity(LoginActivity.class);
        int logins = 0;
        // Counts LoginActivity instances in the application's activity task list; a count above
        // one would mean each open screen opened its own login.
        for (Activity activity : DolotonApplication.getActivityTask()) {
            logins += activity instanceof LoginActivity ? 1 : 0;
        }
        assertEquals(1, logins);
    }
}
