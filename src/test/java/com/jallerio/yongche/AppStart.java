package com.jallerio.yongche;

import androidx.viewpager.widget.ViewPager;

import com.jallerio.yongche.activity.GuideActivity;
import com.jallerio.yongche.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;

import backend.BackendServer;

/**
 * The start command: starts the backend replacement, points the app at it and runs the app from its
 * launcher in Robolectric, printing each screen it reaches until it rests on the login screen.
 */
public class AppStart {
    public static void main(String[] args) {
        BackendServer server = BackendServer.start(Integer.getInteger("yongche.port", 0));
        System.setProperty("yongche.server", server.url());
        System.out.println("backend replacement at " + server.url());
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppRunner.class)
    public static class Phone {
        @Test
        public void run() {
            AppDriver.pointAt(System.getProperty("yongche.server"));
            AppDriver driver = new AppDriver(screen -> System.out.println("== " + screen));
            driver.launch();
            // a first launch shows the guide: a person swipes to its last page and taps "start"
            if (driver.waitFor(() -> driver.top() instanceof GuideActivity || driver.top() instanceof LoginActivity, 15000)
                    && driver.top() instanceof GuideActivity) {
                ViewPager pages = driver.top().findViewById(R.id.vp_guide);
                for (int page = 1; page < pages.getAdapter().getCount(); page++) {
                    pages.setCurrentItem(page);
                    driver.step();
                    System.out.println("== " + AppDriver.describe(driver.top()));
                }
                driver.click(R.id.tv_sure);
            }
            driver.waitForScreen(LoginActivity.class);
            driver.close();
        }
    }
}
