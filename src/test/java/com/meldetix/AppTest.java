/*
 * Every test starts with reset app singletons and a new BackendServer on port 80. Afterwards it
 * waits for the app's background pool to empty before the server stops, so late requests still get
 * answers.
 */
package com.meldetix;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Base of the app's tests: a fresh app state and the backend stand-in on 127.0.0.1:80 for every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        AppDriver.resetSingletons();
        backend = BackendServer.start(80);
    }

    @After
    public void stopBackend() {
        AppDriver.drainBackground();
        backend.stop();
    }
}
