/*
 * Drives the app through whole order workflows, signing in as different seeded users and tapping
 * views by their visible text, then checks both the screens and the backend's store. Each test
 * starts from the fresh backend that AppTestBase provides. signIn, manage and openOrder chain the
 * navigation, while list, row and tapIn find a row on whichever of three RecyclerViews the top
 * screen holds by scrolling through it position by position. Store checks go through stored and
 * state, so they see what the backend saved rather than what a screen shows. Most waits give up
 * after 5000 ms and their result is asserted.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.activity.FileDisplayActivity;
import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.activity.driver.DemoGuideActivity;
import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.activity.main.MainTabMyActivity;
import com.jallerio.yongche.activity.tavelservice.AuditHistoryActivity;
import com.jallerio.yongche.activity.tavelservice.DispatchCarListActivity;
import com.jallerio.yongche.activity.tavelservice.DriverTaskListActivity;
import com.jallerio.yongche.activity.tavelservice.EvaluateOrderActivity;
import com.jallerio.yongche.activity.tavelservice.InnerOrderDetailActivity;
import com.jallerio.yongche.activity.tavelservice.MainLocationActivity;
import com.jallerio.yongche.activity.tavelservice.MyAuditListActivity;
import com.jallerio.yongche.activity.tavelservice.OrderAjManagerListActivity;
import com.jallerio.yongche.activity.tavelservice.OrderCyManagerListActivity;
import com.jallerio.yongche.activity.tavelservice.OrderDetailActivity;
import com.jallerio.yongche.activity.tavelservice.OrderManagerActivity;
import com.jallerio.yongche.activity.tavelservice.OrderRejectApplyActivity;
import com.jallerio.yongche.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.sql.PreparedStatement;
import java.time.Duration;

/** Approvals, order management and dispatch by the unit and the car company, the driver's tasks and navigation. */
public class DispatchTest extends AppTestBase {

    /**
     * Follows one order through every role, reading its state column after each hand-over: 20
     * after approval, then 30, 40, 50, 60, 70, 80 and finally 110 once the passenger rates the
     * trip.
     */
    @Test
    public void oneOrderFromApplicationToEvaluationAcrossTheRoles() throws Exception {
        // the approver passes it: it leaves the pending tab
        signIn("approver");
        app.tap("用车审批");
        app.waitForScreen(MyAuditListActivity.class);
        // The approver's pending list holds two orders; passing one leaves a single row (checked
        // below), which shows that the approved order left the tab.
        assertTrue(rowsSoon(2));
        openOrder("YC202503100930002", InnerOrderDetailActivity.class, "通过");
        app.click(R.id.tv_sure);
        app.waitForScreen(MyAuditListActivity.class);
        assertTrue(rowsSoon(1));
        // state reads t_order directly, so this checks what the backend stored, not what the list
        // displays.
        assertEquals("20", state("ord02"));

        // the unit receives it and hands it to a car company; a confirm without a choice is refused
        manage("ajadmin", "接收订单", OrderAjManagerListActivity.class);
        openOrder("YC202503100930002", OrderDetailActivity.class, "接收并指派");
        app.click(R.id.tv_sure);
        app.waitForScreen(DispatchCarListActivity.class);
        assertEquals("30", state("ord02"));
        assertTrue(showsSoon("别克GL8 | 京A23456 | 可坐7人 | 司机： | 郑司机 | 顺达汽车服务有限公司 | 距离： | 0.8Km | 预计用时： | 2Min"));
        // Confirming before any car or company is chosen keeps the screen open and only shows a
        // toast, which latestToast reads right after the click.
        app.click(R.id.tv_sure);
        assertEquals("请先选择车辆或车源公司", AppDriver.latestToast());
        app.click(R.id.tv_select_company);
        app.waitForScreen(MySelectActivity.class);
        // The picker is confirmed without turning its wheel, so whatever row it starts on becomes
        // the company; the following confirm then moves the order to 40.
        app.click(R.id.select_sure);
        app.waitForScreen(DispatchCarListActivity.class);
        app.click(R.id.tv_sure);
        app.waitForScreen(OrderAjManagerListActivity.class);
        assertEquals("40", state("ord02"));

        // the car company receives it and assigns the suggested car
        manage("carmanager", "接收订单", OrderCyManagerListActivity.class);
        openOrder("YC202503100930002", OrderDetailActivity.class, "接收并指派");
        app.click(R.id.tv_sure);
        app.waitForScreen(DispatchCarListActivity.class);
        assertEquals("50", state("ord02"));
        assertTrue(showsSoon("京A23456"));
        app.click(R.id.tv_sure);
        assertEquals("请先选择车辆", AppDriver.latestToast());
        // The first confirm was refused because no car was selected; tapping the row with the
        // plate selects that car.
        app.tap("京A23456");
        app.click(R.id.tv_sure);
        app.waitForScreen(OrderCyManagerListActivity.class);
        assertEquals("60", state("ord02"));
        // Choosing car v02 also records its driver u09 on the active order_car row (state 1); this
        // is the driver who signs in next.
        assertEquals("u09", stored("SELECT driver_id FROM order_car WHERE order_id = 'ord02' AND car_info_id = 'v02' AND state = 1"));

        // the driver accepts it, sets off, and the guide leads through the pickup to the destination
        signIn("driver2");
        app.tap("服务订单");
        app.waitForScreen(DriverTaskListActivity.class);
        tapIn("YC202503100930002", "接受任务");
        // Both conditions must hold together: the stored state changes when the accept request
        // lands, and the row's button changes only after the list reloads.
        assertTrue(app.waitFor(() -> "70".equals(state("ord02")) && rowOf("YC202503100930002").contains("开始行程"), 5000));
        tapIn("YC202503100930002", "开始行程");
        DemoGuideActivity guide = app.waitForScreen(DemoGuideActivity.class);
        assertEquals("80", state("ord02"));
        assertTrue(AppDriver.texts(guide).contains("北京市东城区 → 第一机构机关 → 示例县工业园"));
        // later advances the main looper's clock, so the guide runs without real waiting: the
        // first 3000 ms reach the pickup point (toast), the next 3000 ms end the trip leg and
        // return to the task list.
        later(3000);
        assertEquals("已到达乘客上车点", AppDriver.latestToast());
        later(3000);
        app.waitForScreen(DriverTaskListActivity.class);
        assertTrue(app.waitFor(() -> rowOf("YC202503100930002").contains("进入导航"), 5000));

        // the passenger boards, returns the car and rates the trip
        signIn("leader");
        app.tap("我要出行");
        MainLocationActivity map = app.waitForScreen(MainLocationActivity.class);
        // The map screen shows the assigned plate and driver only after it loads the passenger's
        // ongoing trip, so the wait is needed before the next tap.
        assertTrue(app.waitFor(() -> AppDriver.texts(map).contains("京A23456 | 郑司机"), 5000));
        app.tap("您有进行中的行程");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        assertTrue(app.waitFor(() -> AppDriver.texts(map).contains("结算还车"), 5000));
        app.tap("结算还车");
        // Three dialogs follow each other: the first confirm opens a second one with the mileage
        // field, which must be filled before its own confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_back_million)).setText("42");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        EvaluateOrderActivity evaluate = app.waitForScreen(EvaluateOrderActivity.class);
        ((RatingBar) evaluate.findViewById(R.id.arb_grade_step1)).setRating(5);
        // Setting the rating programmatically fires the bar's listener; step lets that run before
        // submit reads the grade.
        app.step();
        app.click(R.id.btn_submit);
        app.waitForScreen(MainLocationActivity.class);
        assertEquals("110", state("ord02"));
        // The cancelled assignment rows carry state -1, so excluding them leaves the single
        // order_car row that finished the trip.
        assertEquals("3", stored("SELECT state FROM order_car WHERE order_id = 'ord02' AND state <> -1"));
    }

    /**
     * A rejection stores its reason as the audit row's result (a01, state 3) and sets the order to
     * 120; it then shows under the "已审批" tab as "已驳回".
     */
    @Test
    public void theApproverRejects() throws Exception {
        signIn("approver");
        app.tap("用车审批");
        app.waitForScreen(MyAuditListActivity.class);
        openOrder("YC202503100900001", InnerOrderDetailActivity.class, "驳回");
        app.click(R.id.tv_cancel);
        app.waitForScreen(OrderRejectApplyActivity.class);
        // The reason field is required by the reject screen's confirm, so it is typed before
        // tapping.
        app.type(R.id.tv_reason_content, "会议已取消");
        app.click(R.id.tv_sure);
        app.waitForScreen(MyAuditListActivity.class);
        assertTrue(rowsSoon(1));
        assertEquals("120", state("ord01"));
        assertEquals("会议已取消", stored("SELECT result FROM order_audit WHERE id = 'a01' AND state = 3"));
        app.tap("已审批");
        assertTrue(app.waitFor(() -> rowOf("YC202503100900001").contains("已驳回"), 5000));
        // an approval opened with audit state "0" (shown as pending) passes too
        open(InnerOrderDetailActivity.class, "list_type", "my_approval", "order_id", "ord02", "link_id", "a02", "audit_state", "0");
        assertTrue(showsSoon("通过"));
        app.click(R.id.tv_sure);
        assertTrue(app.waitFor(() -> "20".equals(state("ord02")), 5000));
    }

    /**
     * Sending an order back sets 130 and empties the unit's list; the store then holds a record
     * that combines the admin's name with the typed reason.
     */
    @Test
    public void theUnitSendsAnOrderBack() throws Exception {
        OrderAjManagerListActivity list = manage("ajadmin", "接收订单", OrderAjManagerListActivity.class);
        openOrder("YC202503090900003", OrderDetailActivity.class, "接收并指派");
        app.click(R.id.tv_cancel);
        app.waitForScreen(OrderRejectApplyActivity.class);
        app.type(R.id.tv_reason_content, "请改用公交");
        app.click(R.id.tv_sure);
        app.waitForScreen(OrderAjManagerListActivity.class);
        assertEquals("130", state("ord03"));
        assertTrue(app.waitFor(() -> list.findViewById(R.id.lin_no_data).getVisibility() == View.VISIBLE, 5000));
        // stored returns only the first row, so the ordering by newest create_date, then id, picks
        // the record just written.
        assertEquals("张管理退回了订单：请改用公交", stored("SELECT description FROM order_record WHERE order_id = 'ord03'"
                + " ORDER BY create_date DESC, id DESC"));
    }

    @Test
    public void theUnitAssignsACarOfTheChosenType() throws Exception {
        manage("ajadmin", "车源指派", OrderAjManagerListActivity.class);
        openOrder("YC202503080900004", OrderDetailActivity.class, "指派");
        // while the server is out of reach no company list comes: the company filter has nothing to offer
        AppDriver.pointAt("http://127.0.0.1:1/");
        app.click(R.id.tv_sure);
        app.waitForScreen(DispatchCarListActivity.class);
        app.click(R.id.tv_select_company);
        assertTrue(app.top() instanceof DispatchCarListActivity);
        // The backend is restored, then the car list is closed and reopened so it loads again from
        // the working server.
        AppDriver.pointAt(server.url());
        app.top().finish();
        app.waitForScreen(OrderDetailActivity.class);
        app.click(R.id.tv_sure);
        app.waitForScreen(DispatchCarListActivity.class);
        // no car of the order's type is free: all cars are listed
        assertTrue(app.waitFor(() -> rowOf("京A12345").contains("大众帕萨特") && rowOf("京A23456").contains("别克GL8"), 5000));
        // Taps the view showing "商务车" in the row that shows it; after the type filter applies, the
        // 京A12345 row is gone, so rowOf returns "".
        tapIn("商务车", "商务车");
        assertTrue(app.waitFor(() -> rowOf("京A12345").isEmpty(), 5000));
        tapIn("京A23456", null);
        app.click(R.id.tv_sure);
        OrderAjManagerListActivity list = app.waitForScreen(OrderAjManagerListActivity.class);
        assertEquals("60", state("ord04"));
        // Assigning directly stores the car's company o12 and its driver u09 on the order_car row,
        // and the order goes straight to 60.
        assertEquals("o12", stored("SELECT company_id FROM order_car WHERE order_id = 'ord04' AND car_info_id = 'v02' AND driver_id = 'u09'"));
        assertTrue(app.waitFor(() -> list.findViewById(R.id.lin_no_data).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void theCarCompanySendsAnOrderBack() throws Exception {
        manage("carmanager", "接收订单", OrderCyManagerListActivity.class);
        openOrder("YC202503070900005", OrderDetailActivity.class, "接收并指派");
        app.click(R.id.tv_cancel);
        app.waitForScreen(OrderRejectApplyActivity.class);
        app.type(R.id.tv_reason_content, "车辆不足");
        app.click(R.id.tv_sure);
        app.waitForScreen(OrderCyManagerListActivity.class);
        assertEquals("驳回成功", AppDriver.latestToast());
        assertEquals("30", state("ord05"));
        assertEquals("车辆不足", stored("SELECT reason FROM order_car WHERE id = 'oc05' AND state = -1"));
    }

    @Test
    public void searchOrdersAndVoidOne() throws Exception {
        manage("ajadmin", "订单查询", OrderAjManagerListActivity.class);
        // The search list starts with 7 orders; typing "赵用车" narrows it to 6 only after later lets
        // 600 ms pass on the looper clock, so timed work can run.
        assertTrue(rowsSoon(7));
        app.type(R.id.edt_search, "赵用车");
        later(600);
        assertTrue(rowsSoon(6));
        openOrder("YC202503080900004", OrderDetailActivity.class, "作废订单");
        app.click(R.id.tv_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        app.waitForScreen(OrderAjManagerListActivity.class);
        // Voiding needs the confirm dialog; the stored state becomes 200.
        assertEquals("200", state("ord04"));
        // the list asks for its first page again, still searching
        assertTrue(rowsSoon(5));
        // rowOf returns "" when no row shows the order number, so this asserts the voided order is
        // absent from the reloaded page.
        assertEquals("", rowOf("YC202503080900004"));

        // with no user in memory (the screen restored after its process ended) an entry opens nothing
        app.top().finish();
        app.waitForScreen(OrderManagerActivity.class);
        BaseApplication.userInfo = null;
        app.tap("订单查询");
        // Without a user in memory the tap leaves OrderManagerActivity on top instead of opening
        // the list.
        assertTrue(app.top() instanceof OrderManagerActivity);
    }

    /**
     * Declining returns the order to 50 and clears car and driver from its order_car row, whose
     * state becomes 0; the driver's list drops from two rows to one.
     */
    @Test
    public void theDriverDeclinesATask() throws Exception {
        signIn("driver");
        app.tap("服务订单");
        app.waitForScreen(DriverTaskListActivity.class);
        assertTrue(rowsSoon(2));
        tapIn("YC202503060900006", "取消任务");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        assertTrue(rowsSoon(1));
        assertEquals("50", state("ord06"));
        assertEquals("0", stored("SELECT state FROM order_car WHERE id = 'oc06' AND car_info_id IS NULL AND driver_id IS NULL"));
    }

    @Test
    public void theDriverNavigatesAStartedTrip() throws Exception {
        signIn("driver");
        app.tap("服务订单");
        app.waitForScreen(DriverTaskListActivity.class);
        assertTrue(rowsSoon(2));
        tapIn("YC202503050900007", "进入导航");
        DemoGuideActivity guide = app.waitForScreen(DemoGuideActivity.class);
        assertTrue(AppDriver.texts(guide).contains("北京市东城区 → 第一机构机关 → 示例市机场"));
        assertEquals("80", state("ord07"));
        // meanwhile the passenger boards on his phone: back from the guide, the list shows it
        new URL(server.url() + "orderApi/uUserStart?userId=u04&orderId=ord07").openStream().close();
        guide.onBackPressed();
        app.waitForScreen(DriverTaskListActivity.class);
        assertTrue(app.waitFor(() -> rowOf("YC202503050900007").contains("行程中"), 5000));
    }

    @Test
    public void theDriversHistoryTaskDetailAndCall() throws Exception {
        signIn("driver");
        app.tap("历史订单");
        DriverTaskListActivity list = app.waitForScreen(DriverTaskListActivity.class);
        assertTrue(rowsSoon(1));
        // The id argument makes tapIn press the call icon inside the row instead of the row
        // itself; the alert's positive button then starts the call.
        tapIn("YC202503010900008", null, R.id.iv_call_user);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.step();
        // The last intent in app.outside carries the dialled number as a tel: URI.
        assertEquals("tel:13800000004", app.outside.get(app.outside.size() - 1).getData().toString());
        openOrder("YC202503010900008", InnerOrderDetailActivity.class, "已完成");
        assertTrue(showsSoon("京A12345 | 司机： | 吴司机"));
        app.top().finish();
        app.waitForScreen(DriverTaskListActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(list).contains("YC202503010900008"), 5000));
    }

    @Test
    public void traceAndTripFormOfAManagedOrder() throws Exception {
        // Adds 40 extra records to ord08 with one shared timestamp, so the trace list is long
        // enough to scroll 600 px.
        try (PreparedStatement st = server.db().prepareStatement("INSERT INTO order_record (id, order_id, description, create_date)"
                + " VALUES (?, 'ord08', ?, TIMESTAMP '2025-03-01 08:00:00')")) {
            for (int i = 0; i < 40; i++) {
                st.setString(1, "r" + i);
                st.setString(2, "备注" + i);
                st.executeUpdate();
            }
        }
        manage("carmanager", "订单查询", OrderCyManagerListActivity.class);
        assertTrue(rowsSoon(6));
        app.type(R.id.edt_search, "图书馆");
        later(600);
        assertTrue(rowsSoon(1));
        openOrder("YC202503010900008", OrderDetailActivity.class, "下载行程单");
        // The right title icon opens a menu whose "追溯" entry leads to the trace screen.
        app.click(R.id.iv_title_right_three);
        app.tap("追溯");
        AuditHistoryActivity trace = app.waitForScreen(AuditHistoryActivity.class);
        assertTrue(AppDriver.texts(trace).contains("赵用车评价了本次行程"));
        // the rows scrolled into the place of the first show no gap above them
        RecyclerView records = trace.findViewById(R.id.rec_list);
        // row measures and lays the list out at 1080×1920, which creates its children; otherwise
        // scrollBy and the child loop would have nothing to act on.
        row(R.id.rec_list, 0);
        records.scrollBy(0, 600);
        for (int i = 0; i < records.getChildCount(); i++) {
            // Position 0 must have left the laid-out children, which proves the scroll actually
            // moved the list before the margins are checked.
            assertTrue(records.getChildAdapterPosition(records.getChildAt(i)) > 0);
            assertEquals(0, ((ViewGroup.MarginLayoutParams) records.getChildAt(i).findViewById(R.id.rl_content_container)
                    .getLayoutParams()).topMargin);
        }
        trace.finish();
        app.waitForScreen(OrderDetailActivity.class);
        app.tap("下载行程单");
        // The download asks for confirmation in a dialog that appears only after the tap is
        // handled, hence the wait before pressing its confirm.
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        FileDisplayActivity form = app.waitForScreen(FileDisplayActivity.class);
        assertTrue(AppDriver.texts(form).contains("行程单详情 | ord08.pdf"));
    }

    /** Logs in as the user, after logging the one before out through "我的", and rests on the home screen. */
    private void signIn(String user) {
        // With no screen up, openLogin starts from the launcher and accepts the privacy dialog.
        // Otherwise every screen is closed and the home screen restarted, so the "我的" tab can be
        // reached from a known state.
        if (app.top() == null) {
            openLogin();
        } else {
            app.close();
            app.start(new Intent(AppDriver.app(), MainTabAppActivity.class));
            app.click(R.id.tv_mine);
            app.waitForScreen(MainTabMyActivity.class);
            app.click(R.id.tv_log_out);
            app.waitForScreen(LoginActivity.class);
        }
        // Every user in these tests logs in with the same password.
        login(user, "123456");
        app.waitForScreen(MainTabAppActivity.class);
    }

    /** Home "订单管理" → the entry, as this user. */
    private <T extends Activity> T manage(String user, String entry, Class<T> list) {
        // Each call signs in again, so a test can switch roles just by calling manage with another
        // user.
        signIn(user);
        app.tap("订单管理");
        app.tap(entry);
        return app.waitForScreen(list);
    }

    /** Taps the list row of the order and waits until the screen it opens shows the text. */
    private void openOrder(String orderNo, Class<? extends Activity> screen, String text) {
        // A null button makes tapIn press the row's first clickable descendant, which opens the
        // order.
        tapIn(orderNo, null);
        app.waitForScreen(screen);
        assertTrue(showsSoon(text));
    }

    private RecyclerView list() {
        // The ids are tried in order and the first present on the top screen wins; a screen
        // holding none fails with its description.
        for (int id : new int[]{R.id.rec_approve_list, R.id.rv_task_list, R.id.rv_dispatch_car}) {
            if (app.top().findViewById(id) != null) {
                return app.top().findViewById(id);
            }
        }
        throw new AssertionError("no list on " + AppDriver.describe(app.top()));
    }

    private boolean rowsSoon(int count) {
        // Calls list() inside the condition, so a screen change during the wait is followed;
        // returns false on timeout for the caller to assert.
        return app.waitFor(() -> list().getAdapter().getItemCount() == count, 5000);
    }

    /** The texts of the list row showing this text ("" while none does). */
    private String rowOf(String text) {
        // Concatenates the row's visible texts with " | ", so contains checks can match several
        // labels in one row.
        View row = row(text);
        return row == null ? "" : texts(row);
    }

    private View row(String text) {
        RecyclerView rows = list();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A RecyclerView only lays out the rows on screen, so each position is scrolled into
            // view and the looper idled 100 ms before its attached children are scanned. Seven
            // items mean up to seven scrolls; the matching child is returned whole, and null comes
            // after the last.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < rows.getChildCount(); c++) {
                if (AppDriver.find(rows.getChildAt(c), text) != null) {
                    return rows.getChildAt(c);
                }
            }
        }
        return null;
    }

    /** Taps the view showing button (the row itself when null) or with the id in the list row showing the text. */
    private void tapIn(String text, String button, int... id) {
        // Idling a second first lets pending list loads and animations settle before rows are
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View[] found = new View[1];
        // The lambda can only write through an array slot; the result of waitFor is ignored and
        // the null check below gives the clearer error.
        app.waitFor(() -> (found[0] = row(text)) != null, 5000);
        View row = found[0];
        if (row == null) {
            throw new AssertionError("no row shows " + text + " on " + AppDriver.describe(app.top()));
        }
        // Precedence: an explicit id, else the row's first clickable descendant when button is
        // null, else the view showing button's text.
        View v = id.length > 0 ? row.findViewById(id[0]) : button == null ? clickable(row) : AppDriver.find(row, button);
        // Text views are usually not clickable themselves, so the search climbs parents until it
        // reaches the view holding the click listener.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.step();
    }

    private static View clickable(View view) {
        // Only the first child is followed at each level; a leaf that is not clickable is returned
        // as it is, and the parent climb in tapIn takes over.
        if (view.isClickable() || !(view instanceof ViewGroup)) {
            return view;
        }
        return clickable(((ViewGroup) view).getChildAt(0));
    }

    private String state(String orderId) {
        try {
            // Wrapping the checked SQLException lets state be called inside waitFor lambdas, as in
            // the driver's accept step.
            return stored("SELECT state FROM t_order WHERE id = ?", orderId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
