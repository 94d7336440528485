package com.jallerio.yongche;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Each test gets a fresh backend replacement (seeded store) and a phone to drive the app on. */
@RunWith(AppRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    protected AppDriver app;
    /** Each screen the app reached, as "Activity: texts". */
    protected final List<String> screens = new ArrayList<>();

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        AppDriver.pointAt(server.url());
        app = new AppDriver(screens::add);
    }

    /** Opens the login screen as the app does with no stored user, and agrees to the privacy policy. */
    protected LoginActivity openLogin() {
        app.start(new Intent(AppDriver.app(), MainTabAppActivity.class));
        LoginActivity login = app.waitForScreen(LoginActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        return login;
    }

    /** Types the name and password on the login screen and taps "log in". */
    protected void login(String name, String password) {
        app.type(R.id.edt_name, name);
        app.type(R.id.edt_pwd, password);
        app.click(R.id.tv_sure);
    }

    @After
    public void stopBackend() {
        app.close();
        server.stop();
    }
}
