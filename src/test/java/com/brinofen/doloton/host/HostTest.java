package com.brinofen.doloton.host;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A job test: the app on a new device, with its host and the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected final Host host = new Host();

    @After
    public void closeHost() {
        host.close();
    }
}
