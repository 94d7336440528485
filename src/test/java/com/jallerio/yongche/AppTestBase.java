package com.jallerio.yongche;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** Each test gets a fresh backend replacement (seeded store) and a phone to drive the app on. */
@RunWith(AppRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    protected AppDriver app;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        AppDriver.pointAt(server.url());
        app = new AppDriver(screen -> { });
    }

    @After
    public void stopBackend() {
        app.close();
        server.stop();
    }
}
