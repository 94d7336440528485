/*
 * Drives the app from launch through the guide pages, the privacy dialog, login and logout. It
 * checks which screen is on top, the toasts, the texts on the home and personal pages, and what
 * stays in shared preferences. Each test uses the inherited app driver: it starts or launches the
 * app, acts on views by id, and waits for the expected activity or condition before asserting.
 * Account names such as approver, driver, pending, rejected and usecar each lead to a different
 * screen or home layout. The inherited screens list holds the names of the screens shown, in
 * order.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallerio.yongche.activity.GuideActivity;
import com.jallerio.yongche.activity.login.AuditingActivity;
import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.activity.login.RejectLoginActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.activity.main.MainTabMyActivity;
import com.jallerio.yongche.activity.my.CompanyYszcActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideThenLoginAndALaterLaunchSkipsTheGuide() {
        app.launch();
        GuideActivity guide = app.waitForScreen(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        app.step();
        app.click(R.id.tv_sure);
        app.waitForScreen(LoginActivity.class);
        // Closing the app and clearing screens makes the second launch's record start empty, so
        // get(1) refers to that launch alone.
        app.close();
        screens.clear();

        app.launch();
        app.waitForScreen(LoginActivity.class);
        // On the later launch the second screen recorded is MainTabAppActivity, which then gives
        // way to login, and no GuideActivity appears at all.
        assertTrue(screens.get(1).startsWith("MainTabAppActivity"));
        assertFalse(screens.toString().contains("GuideActivity"));
    }

    @Test
    public void privacyDialogLinksOpenThePolicyAndDisagreeingQuits() {
        // Starting the home tab directly still ends on LoginActivity, with the privacy dialog
        // shown over it.
        app.start(new Intent(AppDriver.app(), MainTabAppActivity.class));
        LoginActivity login = app.waitForScreen(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_yszc_content)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The dialog text must carry exactly two clickable spans, and the first of them opens the
        // policy page.
        assertEquals(2, links.length);
        links[0].onClick(dialog.findViewById(R.id.tv_yszc_content));
        CompanyYszcActivity policy = app.waitForScreen(CompanyYszcActivity.class);
        assertTrue(AppDriver.texts(policy).contains("隐私政策"));
        // Finishing the policy page returns to login, where the same dialog is still waiting for
        // an answer.
        policy.finish();
        app.waitForScreen(LoginActivity.class);
        // btn_cancel declines the policy, and after one step the login activity must be finishing
        // or already destroyed.
        dialog.findViewById(R.id.btn_cancel).performClick();
        app.step();
        assertTrue(login.isFinishing() || login.isDestroyed());
    }

    @Test
    public void approverLogsInAndSeesTheGreetingAndPendingCount() {
        openLogin();
        login("approver", "123456");
        MainTabAppActivity home = app.waitForScreen(MainTabAppActivity.class);
        // the password is kept nowhere in the app's preferences
        assertFalse(AppDriver.app().getSharedPreferences("sqm_sp", Context.MODE_PRIVATE).getAll().containsValue("123456"));
        // The count is waited for, not read at once, because it is filled in after the screen
        // opens; contentEquals compares the CharSequence without calling toString.
        assertTrue(app.waitFor(() -> "2".contentEquals(((TextView) home.findViewById(R.id.tv_top1_num_content1)).getText()), 5000));
        assertEquals("您好,李审批", ((TextView) home.findViewById(R.id.tv_mine)).getText().toString());
        assertEquals("待审批个数", ((TextView) home.findViewById(R.id.tv_top1_title2)).getText().toString());
        // An approver sees only the first tile, while a driver in the next test also sees
        // rl_top2_icon.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_top1_icon).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_top2_icon).getVisibility());
    }

    @Test
    public void driverSeesBothTilesAndTheOpenTaskCount() {
        openLogin();
        login("driver", "123456");
        MainTabAppActivity home = app.waitForScreen(MainTabAppActivity.class);
        assertTrue(app.waitFor(() -> "2".contentEquals(((TextView) home.findViewById(R.id.tv_top1_num_content1)).getText()), 5000));
        assertEquals("订单数量", ((TextView) home.findViewById(R.id.tv_top1_title2)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_top2_icon).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAnErrorPageAFailure() throws Exception {
        openLogin();
        login("approver", "wrong");
        assertTrue(app.waitFor(() -> "用户名或密码错误".equals(AppDriver.latestToast()), 5000));
        assertTrue(app.top() instanceof LoginActivity);
        // a gateway's error page instead of the server's answer
        BaseConfig.RequestUrl = downGateway();
        later(1000);
        login("approver", "123456");
        // An error page gives the app's generic failure toast instead of a server message, and
        // login stays on top.
        assertTrue(app.waitFor(() -> "网络请求失败".equals(AppDriver.latestToast()), 5000));
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void emptyFieldsAreRefusedByTheScreen() {
        openLogin();
        login("", "123456");
        // These toasts are checked without waiting, so empty fields are refused on the screen
        // before any request.
        assertEquals("请先输入用户名", AppDriver.latestToast());
        login("approver", "");
        assertEquals("请先输入密码", AppDriver.latestToast());
        app.settle(300);
        // settle gives any wrongly started navigation time to show before checking that login is
        // still on top.
        assertTrue(app.top() instanceof LoginActivity);
        // An empty userinfo shows that neither refused attempt stored a user.
        assertEquals("", SharePreferenceUtils.getString(AppDriver.app(), "userinfo", ""));
    }

    @Test
    public void accountsUnderReviewOrRejectedOpenTheirScreens() {
        openLogin();
        login("pending", "123456");
        app.waitForScreen(AuditingActivity.class);
        // tv_return on the review screen leads back to login, so the next account can be tried
        // from the same screen.
        app.click(R.id.tv_return);
        app.waitForScreen(LoginActivity.class);
        login("rejected", "123456");
        RejectLoginActivity reject = app.waitForScreen(RejectLoginActivity.class);
        // Only a non-empty message is required here; its wording is not fixed by this test.
        assertTrue(((TextView) reject.findViewById(R.id.tv_message)).getText().length() > 0);
    }

    @Test
    public void personalCentreShowsTheUserAndLogOutForgetsItAndLeavesNoScreenOfIt() {
        openLogin();
        login("usecar", "123456");
        app.waitForScreen(MainTabAppActivity.class);
        app.click(R.id.iv_mine);
        MainTabMyActivity mine = app.waitForScreen(MainTabMyActivity.class);
        assertEquals("usecar", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) mine.findViewById(R.id.tv_dep)).getText().length() > 0);
        app.click(R.id.tv_log_out);
        app.waitForScreen(LoginActivity.class);
        // Logout must clear both the stored userinfo and the in-memory BaseApplication.userInfo.
        assertEquals("", SharePreferenceUtils.getString(AppDriver.app(), "userinfo", ""));
        assertNull(BaseApplication.userInfo);

        // another user logs in and out: Back on the login screen then leaves the app, no home page stays
        login("driver", "123456");
        app.waitForScreen(MainTabAppActivity.class);
        app.click(R.id.iv_mine);
        app.waitForScreen(MainTabMyActivity.class);
        app.click(R.id.tv_log_out);
        app.waitForScreen(LoginActivity.class).onBackPressed();
        app.step();
        // top() is null only once every activity is gone; if a home or personal page were left
        // under login, describe would name it in the failure message.
        assertNull("still open: " + AppDriver.describe(app.top()), app.top());
    }
}
