/*
 * Drives the reporting and admin screens through Robolectric and checks their counts and rows
 * against the server database. It covers violations, driving evaluation with its chart, the trip
 * report, statistics, the OBD report, user management and rating items. Values that the screens
 * keep private, such as a popup window and the chart's data, are read by reflection through
 * `field`. Date dialogs are set by calling `NumberPicker`'s internal setter on the wheels found in
 * the dialog. Two tests recreate the screen under a picker before the pick, to check that the
 * result still reaches it.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.jallerio.yongche.activity.AddManageRatingsActivity;
import com.jallerio.yongche.activity.AddUserManagementActivity;
import com.jallerio.yongche.activity.ApplicationStatisticsActivity;
import com.jallerio.yongche.activity.ApprovalStatisticsActivity;
import com.jallerio.yongche.activity.DispatchSelectActitvity;
import com.jallerio.yongche.activity.DriveActionAnalyseActivity;
import com.jallerio.yongche.activity.DriveActionDetailActivity;
import com.jallerio.yongche.activity.DriveGradeActivity;
import com.jallerio.yongche.activity.EvaluationStatisticsActivity;
import com.jallerio.yongche.activity.ManageRatingsActivity;
import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.activity.OBDStatisticsActivity;
import com.jallerio.yongche.activity.ScheduleReportActivity;
import com.jallerio.yongche.activity.UserManagementActivity;
import com.jallerio.yongche.activity.VehicleManagementActivity;
import com.jallerio.yongche.activity.ViolationEnquiryActivity;
import com.jallerio.yongche.activity.ViolationListActivity;
import com.jallerio.yongche.activity.ViolationStatementActivity;
import com.jallerio.yongche.activity.login.OrganListActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.adapter.ApplactionReportListAdapter;
import com.jallerio.yongche.adapter.VehicleManagementAdapter;
import com.jallerio.yongche.bean.result.ManageRatingsResult;
import com.jallerio.yongche.bean.VehicleInfoNewBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Violations, driving evaluation, trip report, statistics, and the user and rating-item management. */
public class ReportsAndAdminTest extends AppTestBase {

    /**
     * Waits until the top screen's list has an adapter holding exactly `count` items. A missing
     * adapter counts as not yet loaded.
     */
    private boolean rowsSoon(int listId, int count) {
        return app.waitFor(() -> {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) app.top().findViewById(listId)).getAdapter();
            return adapter != null && adapter.getItemCount() == count;
        }, 5000);
    }

    /** In the date dialog: turns the year, month and day wheels, as a finger does, and confirms. */
    private void chooseDate(int... ymd) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        // `setValueInternal` is called with notify set to true, so the wheel's change listeners
        // run as they do for a finger. The values are given to the wheels in the order
        // `collectWheels` found them.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < ymd.length; i++) {
            turn.invoke(wheels.get(i), ymd[i], true);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.step();
    }

    /**
     * Depth first, in child order: the wheels come out in the order they are laid out in the
     * dialog.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectWheels(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // `getDeclaredField` looks only at the runtime class itself, so a field declared in a
        // superclass cannot be read this way.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void aPickedVehicleFillsTheEnquiryWhichListsThatPlatesViolations() {
        // With no plate entered, the enquiry is refused with a toast.
        open(ViolationEnquiryActivity.class);
        app.click(R.id.tv_sure);
        assertEquals("请填写正确的车牌", AppDriver.latestToast());

        app.click(R.id.iv_car_select);
        VehicleManagementActivity picker = app.waitForScreen(VehicleManagementActivity.class);
        SwipeRecyclerView vehicles = picker.findViewById(R.id.rec_list);
        VehicleManagementAdapter adapter = (VehicleManagementAdapter) vehicles.getOriginAdapter();
        assertTrue(app.waitFor(() -> adapter.getItemCount() > 0, 5000));
        int position = 0;
        // Finds the vehicle's position by its plate. If the plate were missing, the loop would run
        // past the end and throw.
        while (!"京A12345".equals(adapter.data.get(position).licensePlate)) {
            position++;
        }
        VehicleInfoNewBean picked = adapter.data.get(position);
        row(R.id.rec_list, position).findViewById(R.id.lin_item).performClick();
        app.step();
        app.waitForScreen(ViolationEnquiryActivity.class);
        // Picking the vehicle fills in the plate without its first character, the owner's phone,
        // and the frame number, which is shown as empty when it is null.
        assertEquals("A12345", text(R.id.edt_linse_place));
        assertEquals("13800000008", text(R.id.edt_phone));
        assertEquals(picked.frame == null ? "" : picked.frame, text(R.id.edt_frameno));

        app.type(R.id.edt_frameno, "LSVAB4186E2000001");
        app.type(R.id.edt_engineno, "EA888001");
        app.click(R.id.tv_sure);
        assertEquals("请先选择车辆类型", AppDriver.latestToast());
        app.click(R.id.tv_vehicle_type);
        app.waitForScreen(MySelectActivity.class);
        pick(1);
        app.waitForScreen(ViolationEnquiryActivity.class);
        assertEquals("小型汽车", text(R.id.tv_vehicle_type));
        app.click(R.id.tv_province);
        app.waitForScreen(MySelectActivity.class);
        pick(0);
        app.waitForScreen(ViolationEnquiryActivity.class);
        assertEquals("京", text(R.id.tv_province));

        // With the type, province and numbers filled in, the enquiry opens the list, which must
        // hold exactly three rows. The first row, in date order, is checked in full, and the other
        // two only by their content.
        app.click(R.id.tv_sure);
        ViolationListActivity list = app.waitForScreen(ViolationListActivity.class);
        assertTrue(rowsSoon(R.id.rec_list, 3));
        String shown = texts(row(R.id.rec_list, 0)) + texts(row(R.id.rec_list, 1)) + texts(row(R.id.rec_list, 2));
        assertTrue(AppDriver.texts(list), AppDriver.texts(list).startsWith("京A12345"));
        assertTrue(shown, shown.startsWith("2025-04-02 10:05:00 | 扣分： | 6 | 罚款： | 200 | 地点： | 北京市丰台区南三环西路 | 内容： |"
                + " 机动车通过路口遇停止信号时越过停止线的 |"));
        assertTrue(shown, shown.contains("机动车违反禁令标志指示的") && shown.contains("机动车违反规定停放、临时停车的"));
    }

    @Test
    public void theViolationReportCountsThePeriodAndListsTheChosenStatus() throws Exception {
        ViolationStatementActivity report = open(ViolationStatementActivity.class);
        app.click(R.id.tv_start_date);
        chooseDate(2025, 3, 1);
        app.click(R.id.tv_end_date);
        chooseDate(2025, 3, 31);
        assertEquals("2025-03-01", text(R.id.tv_start_date));
        assertEquals("2025-03-31", text(R.id.tv_end_date));

        app.click(R.id.lin_statue);
        ((PopupWindow) field(report, "popWnd")).getContentView().findViewById(R.id.tv_on).performClick();
        app.step();
        // The total must read 3, split into 2 untreated and 1 processed, while the list shows just
        // the one row that matches the chosen status.
        assertTrue(textSoon(R.id.tv_sumcount, "3"));
        assertEquals("2", text(R.id.tv_untreated));
        assertEquals("1", text(R.id.tv_processed));
        assertTrue(rowsSoon(R.id.rec_list, 1));
        String shown = texts(row(R.id.rec_list, 0));
        assertTrue(shown, shown.contains("京A12345") && shown.contains("机动车违反规定停放、临时停车的") && shown.contains("已处理"));
    }

    @Test
    public void drivingEvaluationFiltersByCompanyShowsSevenDayFiguresAndChartsOne() throws Exception {
        // a second trip on the day of tr03 (2 hard accelerations): that day charts its average per trip
        server.db().createStatement().executeUpdate("INSERT INTO obd_trip (id, car_info_id, apply_code, start_time, warm_up, idle,"
                + " hard_accel, hard_brake) SELECT 'tr08', 'v01', 'PC0008', CAST(CAST(start_time AS DATE) AS TIMESTAMP), 50, 15, 3, 1"
                + " FROM obd_trip WHERE id = 'tr03'");
        open(DriveGradeActivity.class);
        // The list at first holds one row for each car that has an OBD device.
        assertTrue(rowsSoon(R.id.rec_list, Integer.parseInt(stored("SELECT COUNT(*) FROM car_info WHERE obd IS NOT NULL"))));
        app.click(R.id.tv_car_source_company_title);
        app.waitForScreen(DispatchSelectActitvity.class);
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.select_sure).getVisibility());
        // the list screen under the picker is recreated (as after a configuration change) before the pick
        app.recreateBelowTop();
        pick(0);
        app.waitForScreen(DriveGradeActivity.class);
        // After the company is picked, the list holds that company's cars.
        assertTrue(rowsSoon(R.id.rec_list, Integer.parseInt(stored("SELECT COUNT(*) FROM car_info WHERE company_id = 'o12'"))));
        assertTrue(texts(row(R.id.rec_list, 0)).startsWith("京A12345 | 顺达汽车服务有限公司 | 吴司机 |"));

        row(R.id.rec_list, 0).performClick();
        app.step();
        DriveActionDetailActivity detail = app.waitForScreen(DriveActionDetailActivity.class);
        // The detail's figures are checked against the values stored for this car.
        assertTrue(textSoon(R.id.tv_action_qbrc, "50s"));
        assertEquals("15%", text(R.id.tv_action_ydds));
        assertEquals("2次", text(R.id.tv_action_jcym));
        assertEquals("1次", text(R.id.tv_action_jcsc));
        assertEquals("吴司机", text(R.id.tv_driver_name));

        app.click(R.id.ll_jcym);
        DriveActionAnalyseActivity analyse = app.waitForScreen(DriveActionAnalyseActivity.class);
        assertEquals("2次", text(R.id.tv_drive_action_time));
        LineChart chart = analyse.findViewById(R.id.lc_analyse_char);
        assertTrue(app.waitFor(() -> {
            try {
                return field(chart, "data") != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 5000));
        // The chart's entries are reached by reflection through `data`, then the first data set,
        // then its `entries`, collecting each entry's `y`.
        List<?> entries = (List<?>) field(((List<?>) field(field(chart, "data"), "dataSets")).get(0), "entries");
        List<Float> daily = new ArrayList<>();
        for (Object entry : entries) {
            daily.add((Float) field(entry, "y"));
        }
        // Sorting makes the check independent of the order of the days, so only the set of daily
        // values matters.
        daily.sort(null);
        assertEquals(List.of(1f, 3f, 3f), daily);
        // the chart draws the series as a line in the screen's colour
        List<Integer> lines = new ArrayList<>();
        // The canvas records the paint colour of every `drawPath` call instead of drawing. The
        // list then holds one colour per line drawn.
        chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                lines.add(paint.getColor());
            }
        });
        assertEquals(List.of(analyse.getColor(R.color.text_blue)), lines);

        analyse.finish();
        app.waitForScreen(DriveActionDetailActivity.class);
        // The clock is moved on before the back tap so the tap is not ignored as too quick.
        later(600);
        app.click(R.id.iv_back);
        app.waitForScreen(DriveGradeActivity.class);
        app.settle(300);
        assertTrue(detail.isFinishing());
        assertTrue(app.top() instanceof DriveGradeActivity);
        // The analysis screen was shown only once, so returning did not open it a second time.
        assertEquals(1, screens.stream().filter(s -> s.startsWith("DriveActionAnalyseActivity")).count());
    }

    @Test
    public void theTripReportListsTheDaysWeeksAndMonthsRecords() {
        open(ScheduleReportActivity.class);
        assertTrue(rowsSoon(R.id.rec_list, 1));
        // Only the first 31 characters are compared: the plate, the driver, and the label and
        // value of the order number.
        assertEquals("京A12345 | 吴司机 | 单号： | PC0001 | ", texts(row(R.id.rec_list, 0)).substring(0, 31));
        assertTrue(texts(row(R.id.rec_list, 0)).endsWith("18km | 行驶里程 | 1km | 超速里程 | 42km/h | 平均速度 | 86km/h | 最高速度 | "));
        app.click(R.id.tv_week);
        assertTrue(rowsSoon(R.id.rec_list, 4));
        app.click(R.id.tv_month);
        assertTrue(rowsSoon(R.id.rec_list, 6));
    }

    @Test
    public void applicationApprovalAndEvaluationStatisticsAreCountedFromTheStore() throws Exception {
        open(ApplicationStatisticsActivity.class);
        // The expected total counts orders whose state is at least 20, and the list must hold the
        // same number of rows.
        String orders = stored("SELECT COUNT(*) FROM t_order WHERE state >= 20");
        assertTrue(textSoon(R.id.tv_nums, orders));
        assertTrue(rowsSoon(R.id.rec_applaction_list, Integer.parseInt(orders)));
        List<Integer> tapped = new ArrayList<>();
        ((ApplactionReportListAdapter) ((RecyclerView) app.top().findViewById(R.id.rec_applaction_list)).getAdapter()).setItemClickListener(tapped::add);
        row(R.id.rec_applaction_list, 1).performClick();
        assertEquals(List.of(1), tapped);

        open(ApprovalStatisticsActivity.class);
        String decided = stored("SELECT COUNT(*) FROM order_audit WHERE state IN (2, 3)");
        assertTrue(textSoon(R.id.tv_num, decided));
        assertTrue(rowsSoon(R.id.rec_list, Integer.parseInt(decided)));
        assertTrue(texts(row(R.id.rec_list, 0)).contains("李审批"));

        // One extra score is added before the average is taken, so both the query and the screen
        // include it.
        server.db().createStatement().executeUpdate("INSERT INTO order_score (id, order_id, user_id, score) VALUES ('s07', 'ord07', 'u04', 2)");
        double average = Double.parseDouble(stored("SELECT AVG(CAST(s.score AS DOUBLE)) FROM order_score s"
                + " JOIN order_car oc ON oc.order_id = s.order_id AND oc.state <> -1 WHERE oc.car_info_id = 'v01'")); // 3.5 when seeded
        open(EvaluationStatisticsActivity.class);
        assertTrue(app.waitFor(() -> AppDriver.texts(app.top()).contains("吴司机 | 京A12345 | 顺达汽车服务有限公司"), 5000));
        int position = 0;
        while (!texts(row(R.id.rec_list, position)).startsWith("吴司机 | 京A12345 |")) {
            position++;
        }
        View row = row(R.id.rec_list, position);
        int lit = 0;
        for (int star : new int[] {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5}) {
            // `getCreatedFromResId` tells which resource each star's drawable was made from. Only
            // the filled-star icon counts as lit.
            lit += shadowOf(((ImageView) row.findViewById(star)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_star_true ? 1 : 0;
        }
        // The lit stars are the average rounded up; for example, an average of 2.5 gives 3.
        assertEquals((int) Math.ceil(average), lit);
    }

    @Test
    public void theObdReportSumsEachVehiclesTripsAndFiltersByCompany() {
        open(OBDStatisticsActivity.class);
        assertTrue(rowsSoon(R.id.rec_list, 3));
        // Each row shows the plate, the driver, three counts and the summed duration in seconds.
        assertEquals("京A12345 | 吴司机 | 4 | 4 | 6 | 8000.0s | ", texts(row(R.id.rec_list, 0)));
        app.click(R.id.lin_com_select);
        app.waitForScreen(MySelectActivity.class);
        // the report under the picker is recreated (as after a configuration change) before the pick
        app.recreateBelowTop();
        pick(1);
        app.waitForScreen(OBDStatisticsActivity.class);
        assertEquals("安达租车有限公司", text(R.id.tv_company_name));
        assertTrue(rowsSoon(R.id.rec_list, 1));
        // The second company's only car has no driver shown, so that field is empty between its
        // separators.
        assertEquals("京B34567 |  | 3 | 2 | 2 | 7000.0s | ", texts(row(R.id.rec_list, 0)));
    }

    @Test
    public void anAddedUserIsListedAndCanLogIn() throws Exception {
        open(UserManagementActivity.class);
        // At first the list holds every user, and typing a search term narrows it down.
        assertTrue(rowsSoon(R.id.rec_list, Integer.parseInt(stored("SELECT COUNT(*) FROM sys_user"))));
        app.type(R.id.edt_search, "司机");
        // The search runs only after the clock moves on, so the test advances it by 600 ms.
        later(600);
        assertTrue(rowsSoon(R.id.rec_list, 2));

        later(600);
        app.click(R.id.iv_title_right_one);
        app.waitForScreen(AddUserManagementActivity.class);
        app.click(R.id.tv_sure);
        assertEquals("请填写正确的手机号", AppDriver.latestToast());
        app.type(R.id.edt_phone, "13900000021");
        app.type(R.id.edt_name, "孙司机");
        app.click(R.id.tv_sure);
        assertEquals("请先选择机构", AppDriver.latestToast());
        app.click(R.id.tv_org);
        // The organisation is chosen through three levels of the organisation list, one tap on
        // each level.
        for (String org : new String[] {"第一机构", "第一机构机关", "综合科"}) {
            app.waitForScreen(OrganListActivity.class);
            app.tap(org);
        }
        app.waitForScreen(AddUserManagementActivity.class);
        assertEquals("综合科", text(R.id.tv_org));
        app.click(R.id.tv_ide);
        app.waitForScreen(MySelectActivity.class);
        // The role picker's index is the number of roles sorted before the wanted one, so the pick
        // follows the stored order of the roles.
        pick(Integer.parseInt(stored("SELECT COUNT(*) FROM sys_role WHERE sort < (SELECT sort FROM sys_role WHERE name = '用车人')")));
        app.waitForScreen(AddUserManagementActivity.class);
        assertEquals("用车人", text(R.id.tv_ide));
        app.type(R.id.edt_phone, "13800000002"); // 李审批's phone
        app.click(R.id.tv_sure);
        // A phone that is already in use is refused by the server, so the toast is waited for
        // rather than read at once.
        assertTrue(app.waitFor(() -> "该手机号已存在".equals(AppDriver.latestToast()), 5000));
        app.type(R.id.edt_phone, "13900000021");
        app.click(R.id.tv_sure);

        app.waitForScreen(UserManagementActivity.class);
        // The new user is the third row of the filtered list. The stored row holds the company,
        // the office and the role that were picked.
        assertTrue(rowsSoon(R.id.rec_list, 3));
        assertEquals("孙司机 | 13900000021 | 第一机构机关 | ", texts(row(R.id.rec_list, 2)));
        assertEquals("o11 o112 r3", stored("SELECT u.company_id || ' ' || u.office_id || ' ' || ur.role_id FROM sys_user u"
                + " JOIN sys_user_role ur ON ur.user_id = u.id WHERE u.login_name = '13900000021'"));

        // Logging in with the new phone and the password 123456 greets the user by name.
        openLogin();
        login("13900000021", "123456");
        MainTabAppActivity home = app.waitForScreen(MainTabAppActivity.class);
        assertEquals("您好,孙司机", ((TextView) home.findViewById(R.id.tv_mine)).getText().toString());
    }

    @Test
    public void ratingItemsAreSearchedAddedEditedAndDeleted() throws Exception {
        ManageRatingsActivity ratings = open(ManageRatingsActivity.class);
        assertTrue(rowsSoon(R.id.rec_ratings, 4));
        // a successful reply without a list, then a search
        ManageRatingsResult none = new ManageRatingsResult();
        none.result = "0";
        ratings.onMsgResponse(none);
        app.type(R.id.edt_search, "准时");
        later(600);
        assertTrue(rowsSoon(R.id.rec_ratings, 1));
        app.type(R.id.edt_search, "");
        later(600);
        assertTrue(rowsSoon(R.id.rec_ratings, 4));

        app.click(R.id.iv_title_right_one);
        app.waitForScreen(AddManageRatingsActivity.class);
        app.click(R.id.tv_sure);
        assertEquals("请填写正确的评分项", AppDriver.latestToast());
        app.type(R.id.edt_describe, "路线合理");
        // A single tap on the status before saving is what makes the new item list with the
        // disabled label.
        app.click(R.id.tv_statue);
        app.click(R.id.tv_sure);
        app.waitForScreen(ManageRatingsActivity.class);
        assertTrue(rowsSoon(R.id.rec_ratings, 5));
        // Only the first 12 characters, the name and its status, are compared.
        assertEquals("路线合理 | 停用 | ", texts(row(R.id.rec_ratings, 4)).substring(0, 12));

        row(R.id.rec_ratings, 0).findViewById(R.id.tv_edt).performClick();
        app.step();
        app.waitForScreen(AddManageRatingsActivity.class);
        assertEquals("车辆整洁", text(R.id.edt_describe));
        app.type(R.id.edt_describe, "车内整洁");
        app.click(R.id.tv_sure);
        app.waitForScreen(ManageRatingsActivity.class);
        assertTrue(app.waitFor(() -> texts(row(R.id.rec_ratings, 0)).startsWith("车内整洁 | 启用 |"), 5000));

        ((ViewGroup) row(R.id.rec_ratings, 0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        assertTrue(rowsSoon(R.id.rec_ratings, 4));
        assertEquals("0", stored("SELECT COUNT(*) FROM score_item WHERE id = 'si1'"));
        assertEquals("停用", stored("SELECT status FROM score_item WHERE describe = '路线合理'"));
    }
}
