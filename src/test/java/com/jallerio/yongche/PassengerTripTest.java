/*
 * Drives the passenger side of the app through Robolectric, acting as a user would: it logs in,
 * taps and types through the screens, and then checks both what the screens show and what the
 * server's database holds. Each test starts from a fresh login through the helpers at the bottom
 * of the class. Some tests rename a server table to make one request fail, then rename it back to
 * recover. The helpers share the `app` driver and the `server` that come from `AppTestBase`.
 * Dialogs are reached through Robolectric's latest-dialog shadows, so each step has to act on the
 * dialog that was just opened.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallerio.yongche.activity.FileDisplayActivity;
import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.activity.tavelservice.AuditHistoryActivity;
import com.jallerio.yongche.activity.tavelservice.BdSelectPlaceActivity;
import com.jallerio.yongche.activity.tavelservice.DriveRoutePlanActivity;
import com.jallerio.yongche.activity.tavelservice.EvaluateOrderActivity;
import com.jallerio.yongche.activity.tavelservice.InitiatingRequestActivity;
import com.jallerio.yongche.activity.tavelservice.InnerOrderDetailActivity;
import com.jallerio.yongche.activity.tavelservice.MainLocationActivity;
import com.jallerio.yongche.activity.tavelservice.MyApplyListActivity;
import com.jallerio.yongche.activity.tavelservice.OrderRejectApplyActivity;
import com.jallerio.yongche.activity.tavelservice.TravelServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The passenger's trips: apply on the map, my orders, withdraw, board, return, evaluate, trace, trip form, older form. */
public class PassengerTripTest extends AppTestBase {

    /**
     * The location description property is set to an empty string before the map opens, so the map
     * starts with no pickup. The test then picks a pickup by searching, picks a drop-off from the
     * nearby list, fills in the route plan and submits. At the end it checks both the new order
     * row and the audit row the submission creates.
     */
    @Test
    public void applyForACarOnTheMap() throws Exception {
        // a fix without a place name leaves the pickup empty: a drop-off is refused until one is chosen
        System.setProperty("baidu.location.describe", "");
        // `map` is declared outside the try block so the later assertions can use it. The finally
        // block clears the property even if login or the map fails, so no other test starts with
        // it set.
        MainLocationActivity map;
        try {
            map = openMap("leader");
            app.click(R.id.ll_select_down_place);
        } finally {
            System.clearProperty("baidu.location.describe");
        }
        // The toast is read after the finally block, but it was raised by the drop-off tap made
        // inside the try block.
        assertEquals("请先选择上车地点", AppDriver.latestToast());
        // the notice bar shows the notices
        assertTrue(app.waitFor(() -> AppDriver.texts(map).contains("车辆年检安排"), 5000));

        app.click(R.id.ll_select_up_place);
        app.waitForScreen(BdSelectPlaceActivity.class);
        app.type(R.id.edt_select_place, "示例");
        // The delete icon has to clear the search text; the next assertion reads the field back as
        // an empty string.
        app.click(R.id.iv_delete_search);
        assertEquals("", ((TextView) app.top().findViewById(R.id.edt_select_place)).getText().toString());
        app.type(R.id.edt_select_place, "示例市科技馆");
        // The search result row reads as the place name with a trailing separator. Waiting for it
        // makes sure the results have arrived before the tap.
        assertTrue(app.waitFor(() -> AppDriver.texts(app.top()).contains("示例市科技馆(2) | "), 5000));
        app.tap("示例市科技馆(2)");
        app.waitForScreen(MainLocationActivity.class);
        assertEquals("示例市科技馆(2)", ((TextView) map.findViewById(R.id.tv_on_place)).getText().toString());
        // the drop-off from the nearby places of the fix, under the history
        app.click(R.id.ll_select_down_place);
        // The screen is held in a local variable so the waiting lambda can read it. The expected
        // row carries the place and its district, and the drop-off is then chosen by tapping the
        // district text.
        BdSelectPlaceActivity places = app.waitForScreen(BdSelectPlaceActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(places).contains("示例市科技馆(2) | 北京市示例市科技馆(2) | 北京市东城区 |"), 5000));
        app.tap("北京市东城区");
        DriveRoutePlanActivity plan = app.waitForScreen(DriveRoutePlanActivity.class);
        // each car type's title shows at its own width, and the pages show the server's pictures of the types
        assertTrue(app.waitFor(() -> {
            View title = AppDriver.find(plan.findViewById(R.id.magic_indicator), "电动汽车");
            return title != null && title.getWidth() > 0;
        }, 5000));
        ViewPager pages = plan.findViewById(R.id.vp_car_label);
        // Only the first page is checked: it must exist and its `ImageView` must already hold a
        // drawable.
        assertTrue(app.waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null, 5000));
        app.click(R.id.tv_use_car_nb);
        app.waitForScreen(MySelectActivity.class);
        app.click(R.id.select_sure);
        app.waitForScreen(DriveRoutePlanActivity.class);
        app.click(R.id.tv_use_car_date);
        // The use-car date opens two picker dialogs in turn, and each one is accepted with the
        // value it offers.
        pickDate();
        pickDate();
        app.type(R.id.edt_use_car_reason, "参观学习");
        app.click(R.id.btn_sure);

        MyApplyListActivity list = app.waitForScreen(MyApplyListActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(list).contains("小轿车的用车申请 | 待审批 | 填报时间"), 5000));
        // The state is checked as it stands in the database right after submission, with every
        // field entered on the screens included in the WHERE clause. If any field differs, the
        // query returns no row and the assertion fails.
        assertEquals("10", stored("SELECT state FROM t_order WHERE reason = '参观学习' AND user_id = 'u03'"
                + " AND by_address = '示例市科技馆(2)' AND destination = '北京市东城区' AND num = 1"));
        // Submitting also creates an audit row for another user, joined back to this order through
        // its reason.
        assertEquals("1", stored("SELECT a.state FROM order_audit a JOIN t_order o ON o.id = a.order_id"
                + " WHERE o.reason = '参观学习' AND a.user_id = 'u02'"));
    }

    /**
     * Checks the own-order list under all statuses and under the completed tab. It then checks the
     * all-orders list, whose second page only arrives after a failed load is retried.
     */
    @Test
    public void myOrdersByStatusAndAllOrdersPageByPage() throws Exception {
        login();
        app.start(new Intent(AppDriver.app(), TravelServiceActivity.class));
        app.tap("我的订单");
        MyApplyListActivity mine = app.waitForScreen(MyApplyListActivity.class);
        // With no status chosen, the list holds all 9 of this user's orders.
        assertTrue(app.waitFor(() -> rows(mine) == 9, 5000));
        app.tap("已完成");
        assertTrue(app.waitFor(() -> rows(mine) == 1, 5000));
        app.tap("YC202503010900008");
        InnerOrderDetailActivity detail = app.waitForScreen(InnerOrderDetailActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("示例市图书馆"), 5000));
        assertTrue(AppDriver.texts(detail).contains("18.5 km"));
        assertTrue(AppDriver.texts(detail).contains("吴司机"));

        // Opening the list with `cat_type` set to `all_order` shows every user's orders, and the
        // first page holds 10 of them.
        app.start(new Intent(AppDriver.app(), MyApplyListActivity.class).putExtra("cat_type", "all_order"));
        MyApplyListActivity all = app.waitForScreen(MyApplyListActivity.class);
        assertTrue(app.waitFor(() -> rows(all) == 10, 5000));
        // a next page that fails is asked for again on the next drag
        server.db().createStatement().execute("ALTER TABLE t_order RENAME TO t_order_away");
        dragUp(all.findViewById(R.id.rec_approve_list));
        assertTrue(app.waitFor(() -> all.findViewById(R.id.lin_no_data).getVisibility() == View.VISIBLE, 5000));
        // Once the table name is back, a second drag loads the next page, and the 10 rows grow to
        // 12.
        server.db().createStatement().execute("ALTER TABLE t_order_away RENAME TO t_order");
        dragUp(all.findViewById(R.id.rec_approve_list));
        assertTrue(app.waitFor(() -> rows(all) == 12, 5000));
        app.tap("已取消");
        assertTrue(app.waitFor(() -> rows(all) == 1 && AppDriver.texts(all).contains("王领导的用车(小轿车)申请"), 5000));
    }

    /**
     * Withdraws a pending order from its detail screen with a reason, then checks the stored
     * state, the list label and the cancellation notice shown in the detail.
     */
    @Test
    public void withdrawAnApplication() throws Exception {
        MyApplyListActivity list = openMyOrders();
        app.tap("YC202503100900001");
        app.waitForScreen(InnerOrderDetailActivity.class);
        // Waiting until the button row is visible makes sure the detail has loaded before its
        // withdraw button is tapped.
        assertTrue(app.waitFor(() -> app.top().findViewById(R.id.lin_btn).getVisibility() == View.VISIBLE, 5000));
        app.tap("撤销申请");
        app.waitForScreen(OrderRejectApplyActivity.class);
        app.type(R.id.tv_reason_content, "行程有变");
        app.tap("确认撤回");
        app.waitForScreen(MyApplyListActivity.class);
        assertEquals("撤销成功", AppDriver.latestToast());
        // After the withdrawal the stored state of `ord01` reads 170.
        assertEquals("170", stored("SELECT state FROM t_order WHERE id = 'ord01'"));
        assertTrue(app.waitFor(() -> AppDriver.texts(list).contains("已取消 | 填报时间：2025-03-10 09:00:00"), 5000));
        app.tap("YC202503100900001");
        InnerOrderDetailActivity detail = app.waitForScreen(InnerOrderDetailActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("取消信息 | 赵用车取消了申请：行程有变"), 5000));
    }

    /**
     * Boards and returns order `ord07` from the detail screen. It then evaluates the trip while
     * the request for evaluation tags fails.
     */
    @Test
    public void boardAndReturnTheCarFromTheDetail() throws Exception {
        MyApplyListActivity list = openMyOrders();
        // `tapRow` is used here because this row may be scrolled out of view.
        tapRow("YC202503050900007");
        app.waitForScreen(InnerOrderDetailActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(app.top()).contains("确认上车"), 5000));
        app.tap("确认上车");
        app.waitForScreen(MyApplyListActivity.class);
        // Boarding changes the stored state to 90, and the list reloads to the same 9 rows.
        assertEquals("90", stored("SELECT state FROM t_order WHERE id = 'ord07'"));
        assertTrue(app.waitFor(() -> rows(list) == 9, 5000));
        tapRow("YC202503050900007");
        InnerOrderDetailActivity detail = app.waitForScreen(InnerOrderDetailActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("立即还车"), 5000));
        app.tap("立即还车");
        // A return with no mileage is refused with a toast, and the detail screen stays open.
        assertEquals("请填写用车里程", AppDriver.latestToast());
        app.type(R.id.edt_back_million, "21.5");
        app.tap("立即还车");
        app.waitForScreen(MyApplyListActivity.class);
        // The mileage is part of the WHERE clause, so a wrong mileage gives no row, and then
        // `assertEquals` fails on null. The car assignment row `oc07` changes too.
        assertEquals("100", stored("SELECT state FROM t_order WHERE id = 'ord07' AND mileage = 21.5"));
        assertEquals("3", stored("SELECT state FROM order_car WHERE id = 'oc07'"));
        app.tap("已完成");
        assertTrue(app.waitFor(() -> AppDriver.texts(list).contains("待评价 | 填报时间：2025-03-05 09:00:00"), 5000));
        // evaluated from the detail while the tags fail to load: what is written is sent
        app.tap("YC202503050900007");
        app.waitForScreen(InnerOrderDetailActivity.class);
        assertTrue(showsSoon("立即评价"));
        // The table is renamed before the evaluation screen opens, so loading its tags fails. The
        // assertion below shows that the failure appears as a toast that names the table in upper
        // case.
        server.db().createStatement().execute("ALTER TABLE order_evaluate RENAME TO order_evaluate_away");
        app.tap("立即评价");
        app.waitForScreen(EvaluateOrderActivity.class);
        assertTrue(app.waitFor(() -> String.valueOf(AppDriver.latestToast()).contains("ORDER_EVALUATE"), 5000));
        app.type(R.id.tv_evaluate_content, "准时到达");
        app.click(R.id.btn_submit);
        app.waitForScreen(MyApplyListActivity.class);
        // Even with no tags loaded, submitting the written content changes the stored state to
        // 110.
        assertEquals("110", stored("SELECT state FROM t_order WHERE id = 'ord07'"));
    }

    /**
     * Boards and returns the same order from the map's trip bar, including its dialogs, and then
     * rates the trip on the evaluation screen.
     */
    @Test
    public void boardAndReturnOnTheMapThenEvaluate() throws Exception {
        // the car first stands at the pickup: the map polls on, and shows the car once it is on its way
        server.db().createStatement().executeUpdate("UPDATE obd_rtsl SET lat = 39.915, lng = 116.404 WHERE macid = 'obd0001'");
        MainLocationActivity map = openMap("usecar");
        assertTrue(app.waitFor(() -> AppDriver.texts(map).contains("您有进行中的行程"), 5000));
        // Time is allowed to pass here to show that the car's card stays hidden while the car's
        // position still matches the pickup.
        app.settle(500);
        assertFalse(AppDriver.texts(map).contains("京A12345 | 吴司机"));
        server.db().createStatement().executeUpdate("UPDATE obd_rtsl SET lat = 39.925, lng = 116.392 WHERE macid = 'obd0001'");
        // Moving the clock on by 10000 ms gives the map's polling a chance to read the moved
        // position.
        later(10000);
        assertTrue(app.waitFor(() -> AppDriver.texts(map).contains("京A12345 | 吴司机"), 5000));
        app.tap("您有进行中的行程");
        // The boarding confirmation is a custom dialog, and it is confirmed through its own button
        // id.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        assertTrue(app.waitFor(() -> AppDriver.texts(map).contains("结算还车"), 5000));
        assertEquals("90", stored("SELECT state FROM t_order WHERE id = 'ord07'"));
        app.tap("结算还车");
        // The first tap confirms the settle dialog. The tap after it is made on the mileage dialog
        // that follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        // the mileage dialog keeps open without a mileage
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_back_million)).setText("30");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();

        EvaluateOrderActivity evaluate = app.waitForScreen(EvaluateOrderActivity.class);
        assertEquals("100", stored("SELECT state FROM t_order WHERE id = 'ord07' AND mileage = 30"));
        assertTrue(app.waitFor(() -> AppDriver.texts(evaluate).contains("请为本次行程打分"), 5000));
        ((RatingBar) evaluate.findViewById(R.id.arb_grade_step1)).setRating(3);
        // `step` lets the rating change reach the screen, which then shows the wording and tags
        // for 3 stars.
        app.step();
        assertTrue(AppDriver.texts(evaluate).contains("一般，还需改善 | 车内有异味 | 稍有迟到"));
        app.tap("稍有迟到");
        app.click(R.id.btn_submit);
        // A tag alone is not enough: submitting without written content raises a toast.
        assertEquals("请您填写评价内容", AppDriver.latestToast());
        app.type(R.id.tv_evaluate_content, "等了十分钟");
        app.click(R.id.btn_submit);
        app.waitForScreen(MainLocationActivity.class);
        assertEquals("110", stored("SELECT state FROM t_order WHERE id = 'ord07'"));

        app.tap("我的订单");
        MyApplyListActivity list = app.waitForScreen(MyApplyListActivity.class);
        app.tap("已完成");
        // The completed tab now holds two orders: the earlier completed one and `ord07`.
        assertTrue(app.waitFor(() -> rows(list) == 2, 5000));
        app.tap("YC202503050900007");
        InnerOrderDetailActivity detail = app.waitForScreen(InnerOrderDetailActivity.class);
        // The detail shows the score as 3.0, followed by the content and the chosen tag.
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("3.0 | 等了十分钟 | 稍有迟到"), 5000));
    }

    /**
     * Checks that a detail which failed to load offers no trace. A detail that did load opens a
     * trace screen listing six records, newest first.
     */
    @Test
    public void traceAnOrder() throws Exception {
        MyApplyListActivity list = openMyOrders();
        app.tap("已完成");
        assertTrue(app.waitFor(() -> rows(list) == 1, 5000));
        // a detail that failed to load has nothing to trace
        server.db().createStatement().execute("ALTER TABLE order_record RENAME TO order_record_away");
        app.tap("YC202503010900008");
        InnerOrderDetailActivity failed = app.waitForScreen(InnerOrderDetailActivity.class);
        assertTrue(app.waitFor(() -> String.valueOf(AppDriver.latestToast()).contains("ORDER_RECORD"), 5000));
        app.click(R.id.iv_title_right_three);
        app.tap("追溯");
        // The trace menu item does nothing in the failed detail, so the same activity is still on
        // top.
        assertTrue(app.top() == failed);
        server.db().createStatement().execute("ALTER TABLE order_record_away RENAME TO order_record");
        // The table is renamed back before the failed detail is closed, so reopening the order
        // loads it in full.
        failed.finish();
        app.waitForScreen(MyApplyListActivity.class);
        app.tap("YC202503010900008");
        InnerOrderDetailActivity detail = app.waitForScreen(InnerOrderDetailActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("示例市图书馆"), 5000));
        app.click(R.id.iv_title_right_three);
        app.tap("追溯");
        AuditHistoryActivity trace = app.waitForScreen(AuditHistoryActivity.class);
        assertTrue(AppDriver.texts(trace).contains("2025-03-03 12:00:00 | 赵用车评价了本次行程 | 2025-03-03 11:40:00 | 赵用车已还车"));
        // Six trace records come back for this order.
        assertEquals(6, ((RecyclerView) trace.findViewById(R.id.rec_list)).getAdapter().getItemCount());
    }

    /**
     * Downloads the completed order's trip form as a PDF into the app's files directory. It then
     * checks the file's frame and contents and opens the file in the display screen.
     */
    @Test
    public void downloadAndOpenTheTripForm() throws Exception {
        MyApplyListActivity list = openMyOrders();
        app.tap("已完成");
        assertTrue(app.waitFor(() -> rows(list) == 1, 5000));
        app.tap("YC202503010900008");
        InnerOrderDetailActivity detail = app.waitForScreen(InnerOrderDetailActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("下载行程单"), 5000));
        app.tap("下载行程单");
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("打开行程单"), 5000));
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF can be searched as a
        // string without any bytes being lost.
        String pdf = new String(Files.readAllBytes(new File(AppDriver.app().getFilesDir(), "ord08.pdf").toPath()),
                StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.endsWith("%%EOF\n"));
        StringBuilder orderNo = new StringBuilder();
        // Each char of the order number is written as four upper-case hex digits, the way the PDF
        // holds it. For example, 'Y' (89) becomes "0059" and 'C' (67) becomes "0043".
        for (char c : "YC202503010900008".toCharArray()) {
            orderNo.append(String.format("%04X", (int) c));
        }
        assertTrue(pdf.contains(orderNo));
        // The confirming button of the dialog that offers to open the downloaded file leads to the
        // display screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        FileDisplayActivity form = app.waitForScreen(FileDisplayActivity.class);
        assertTrue(AppDriver.texts(form).contains("行程单详情 | ord08.pdf"));
    }

    /**
     * Fills in and submits the older application form. It checks the success dialog and the stored
     * `car_apply` row, whose `org_name` is passed as a bound parameter.
     */
    @Test
    public void theOlderApplicationForm() throws Exception {
        login();
        app.start(new Intent(AppDriver.app(), InitiatingRequestActivity.class));
        app.click(R.id.tv_car_type);
        app.waitForScreen(MySelectActivity.class);
        // Confirming the picker without picking anything still fills in the car type field.
        app.click(R.id.select_sure);
        InitiatingRequestActivity form = app.waitForScreen(InitiatingRequestActivity.class);
        assertEquals("小轿车", ((TextView) form.findViewById(R.id.tv_car_type)).getText().toString());
        app.type(R.id.edt_car_num, "3");
        app.click(R.id.tv_out_time);
        pickDate();
        app.click(R.id.tv_in_time);
        pickDate();
        app.type(R.id.edt_place, "示例市会展中心");
        app.type(R.id.edt_message, "布展");
        app.click(R.id.tv_approval_name);
        app.waitForScreen(MySelectActivity.class);
        app.click(R.id.select_sure);
        app.waitForScreen(InitiatingRequestActivity.class);
        assertEquals("李审批", ((TextView) form.findViewById(R.id.tv_approval_name)).getText().toString());
        app.click(R.id.tv_sure);
        // The success message is looked for in the latest dialog's decor view, because the dialog
        // is not part of the activity's own view tree.
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertTrue(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请提交成功") != null);
        assertEquals("3", stored("SELECT per_num FROM car_apply WHERE vehicle_type = '小轿车' AND out_place = '示例市会展中心'"
                + " AND cause = '布展' AND approval_per_no = 'approver' AND per_no = 'usecar' AND org_name = ?", "第一机构机关"));
    }

    /**
     * Logs in as `usecar` and stops on the home tabs.
     */
    private void login() {
        openLogin();
        login("usecar", "123456");
        app.waitForScreen(MainTabAppActivity.class);
    }

    /**
     * Logs in as the given user with the shared password and opens the map from the home tab.
     */
    private MainLocationActivity openMap(String user) {
        openLogin();
        login(user, "123456");
        app.waitForScreen(MainTabAppActivity.class);
        app.tap("我要出行");
        return app.waitForScreen(MainLocationActivity.class);
    }

    /**
     * Opens the map as `usecar`, goes to "my orders", and returns only after the list holds at
     * least one row.
     */
    private MyApplyListActivity openMyOrders() {
        openMap("usecar");
        app.tap("我的订单");
        MyApplyListActivity list = app.waitForScreen(MyApplyListActivity.class);
        assertTrue(app.waitFor(() -> rows(list) > 0, 5000));
        return list;
    }

    /** Takes the time the date picker offers. */
    private void pickDate() {
        // `step` runs the work the button posts, so the field is filled in before the next action.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.step();
    }

    /**
     * Reads the row count from the adapter. This assumes the list's adapter is already set.
     */
    private static int rows(MyApplyListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.rec_approve_list)).getAdapter().getItemCount();
    }

    /** Scrolls the list of orders until a row shows the text, and taps it. */
    private void tapRow(String text) {
        // The loop stops once the text is found or after one pass over every adapter position.
        // `app.tap` is still called if the text never appears.
        RecyclerView rows = app.top().findViewById(R.id.rec_approve_list);
        for (int i = 0; AppDriver.find(rows, text) == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            // Idling the main looper for 100 ms after each scroll lets the list lay out the new
            // rows before the next search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        app.tap(text);
    }

    /** Drags the list a long way up with a finger, then holds still and lets go. */
    private void dragUp(View list) {
        // The gesture starts 5 px above the list's bottom edge, in the middle of its width.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves in 20 steps of 200 px, one every 50 ms, which is 4000 px in 1000 ms.
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * 200, 0));
        }
        // A last move at the same spot 2000 ms later leaves the finger still before it lifts, so
        // the release should not start a fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_MOVE, x, y - 4000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - 4000, 0));
        app.step();
    }
}
