/*
 * Drives the app through account flows and checks what each one leaves on screen, in toasts and in
 * the backend's tables. It covers registering with invalid and then valid input, a registration
 * that the backend rejects, and resetting a forgotten password with a texted code. Each test
 * starts from the login screen and waits for every screen change before it acts on the next
 * screen. The register and signUp helpers fill in the sign-up form, pick an organisation and a
 * role, and submit.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.activity.login.AuditingActivity;
import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.activity.login.OrganListActivity;
import com.jallerio.yongche.activity.login.RejectLoginActivity;
import com.jallerio.yongche.activity.login.ResetPwd2Activity;
import com.jallerio.yongche.activity.login.ResetPwdActivity;
import com.jallerio.yongche.activity.login.SignActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;

import org.junit.Test;

/** Register, a rejected registration, and resetting a forgotten password. */
public class AccountTest extends AppTestBase {

    @Test
    public void registerStoresAnAccountUnderReviewAndTheScreenRefusesBadInput() throws Exception {
        // Each tap on submit fixes one more field, so the four toasts pin the order of the checks:
        // phone, password, confirmation, then organisation.
        openLogin();
        app.click(R.id.tv_sign);
        app.waitForScreen(SignActivity.class);
        app.click(R.id.tv_sure);
        assertEquals("请填写正确的手机号", AppDriver.latestToast());
        app.type(R.id.edt_phone, "13912345678");
        app.type(R.id.edt_name, "新用户");
        app.type(R.id.edt_pwd, "abc123");
        app.click(R.id.tv_sure);
        assertEquals("请填写正确的密码", AppDriver.latestToast());
        app.type(R.id.edt_new_pwd, "abc124");
        app.click(R.id.tv_sure);
        assertEquals("两次输入的密码不一致", AppDriver.latestToast());
        app.type(R.id.edt_new_pwd, "abc123");
        app.click(R.id.tv_sure);
        assertEquals("请先选择机构", AppDriver.latestToast());
        // None of the refused submissions may create a user row.
        assertEquals("0", stored("SELECT COUNT(*) FROM sys_user WHERE login_name = '13912345678'"));

        signUp("13912345678", "新用户", "abc123");
        // The join only matches when a user row with this password has a role row. Status '1' is
        // the state that the login below must route to the auditing screen.
        assertEquals("1|o112|o11|r3|新用户", stored("SELECT u.status || '|' || u.office_id || '|' || u.company_id || '|' || r.role_id || '|' || u.name"
                + " FROM sys_user u JOIN sys_user_role r ON r.user_id = u.id WHERE u.login_name = '13912345678' AND u.password = 'abc123'"));
        login("13912345678", "abc123");
        app.waitForScreen(AuditingActivity.class);
    }

    @Test
    public void aRejectedRegistrationIsRemovedSoThePhoneCanRegisterAgain() throws Exception {
        openLogin();
        register("13912345678", "新用户", "abc123");
        // the review, done on the backend: rejected with a reason
        server.db().createStatement().executeUpdate("UPDATE sys_user SET status = '2', remarks = '部门选择有误' WHERE login_name = '13912345678'");
        login("13912345678", "abc123");
        RejectLoginActivity reject = app.waitForScreen(RejectLoginActivity.class);
        assertEquals("部门选择有误", ((TextView) reject.findViewById(R.id.tv_message)).getText().toString());
        app.click(R.id.tv_sure);
        app.waitForScreen(LoginActivity.class);
        // Confirming the rejection must delete the user row, or the same phone could not register
        // again.
        assertEquals("0", stored("SELECT COUNT(*) FROM sys_user WHERE login_name = '13912345678'"));

        register("13912345678", "新用户", "abc123");
        // The second registration with the same phone is stored again, with status '1'.
        assertEquals("1", stored("SELECT status FROM sys_user WHERE login_name = '13912345678'"));
    }

    @Test
    public void resetPasswordWithTheCodeSentToThePhone() throws Exception {
        openLogin();
        app.click(R.id.tv_resetpwd);
        ResetPwdActivity reset = app.waitForScreen(ResetPwdActivity.class);
        app.type(R.id.edt_username, "13800000004");
        app.click(R.id.btn_getcode);
        // The code button turning disabled is the sign that a code was sent. The test waits up to
        // five seconds for it.
        assertTrue(app.waitFor(() -> !reset.findViewById(R.id.btn_getcode).isEnabled(), 5000));
        // what the person reads in the SMS
        String code = stored("SELECT code FROM sms_code WHERE phone = '13800000004'");
        // Always types a code that differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        app.type(R.id.edt_verifycode, code.equals("000000") ? "111111" : "000000");
        app.click(R.id.btn_next_step);
        assertTrue(app.waitFor(() -> "验证码错误".equals(AppDriver.latestToast()), 5000));
        // A wrong code must keep the person on the reset screen.
        assertTrue(app.top() instanceof ResetPwdActivity);

        app.type(R.id.edt_verifycode, code);
        app.click(R.id.btn_next_step);
        app.waitForScreen(ResetPwd2Activity.class);
        app.type(R.id.edt_new_pwd, "654321");
        app.type(R.id.edt_newPwd2, "654321");
        app.click(R.id.btn_next_step);
        app.waitForScreen(LoginActivity.class);
        // The reset must change the account that logs in as usecar, so its old password 123456 is
        // refused and the new one 654321 works.
        login("usecar", "123456");
        assertTrue(app.waitFor(() -> "用户名或密码错误".equals(AppDriver.latestToast()), 5000));
        login("usecar", "654321");
        app.waitForScreen(MainTabAppActivity.class);
    }

    /** From the login screen: opens the form, fills it in, picks 第一机构 / 第一机构机关 / 综合科 and 用车人, submits. */
    private void register(String phone, String name, String password) {
        app.click(R.id.tv_sign);
        signUp(phone, name, password);
    }

    private void signUp(String phone, String name, String password) {
        SignActivity sign = app.waitForScreen(SignActivity.class);
        app.type(R.id.edt_phone, phone);
        app.type(R.id.edt_name, name);
        app.type(R.id.edt_pwd, password);
        app.type(R.id.edt_new_pwd, password);
        app.click(R.id.tv_org);
        // Each tap goes one level deeper in the organisation list, and tapping the last level
        // returns to the form.
        for (String org : new String[] {"第一机构", "第一机构机关", "综合科"}) {
            app.waitForScreen(OrganListActivity.class);
            app.tap(org);
        }
        app.waitForScreen(SignActivity.class);
        assertEquals("综合科", ((TextView) sign.findViewById(R.id.tv_org)).getText().toString());
        app.click(R.id.tv_ide);
        MySelectActivity select = app.waitForScreen(MySelectActivity.class);
        View wheel = select.findViewById(R.id.select_pv);
        // Drags the wheel up by 15% of its height at a time, until 用车人 is the selected first-level
        // entry or eight drags have been made.
        for (int i = 0; i < 8 && !"用车人".equals(select.selectBean.getFistData().get(select.fistSelect).getName()); i++) {
            drag(wheel, -wheel.getHeight() * 0.15f);
        }
        app.click(R.id.select_sure);
        app.waitForScreen(SignActivity.class);
        assertEquals("用车人", ((TextView) sign.findViewById(R.id.tv_ide)).getText().toString());
        app.click(R.id.tv_sure);
        app.waitForScreen(LoginActivity.class);
    }

    /** A finger drag on the view by dy pixels. */
    private void drag(View view, float dy) {
        // All three events share one timestamp, and the move and the lift share one y, so the lift
        // adds no extra distance.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Lets the app process the drag before the caller reads the selection.
        app.step();
    }
}
