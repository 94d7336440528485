/*
 * Drives the fleet screens end to end against the test server's database: each test opens a
 * screen, acts through clicks, typing and picker choices, then checks the counts and texts shown
 * and, where something changes, the rows stored. A few helpers carry the repeated moves. search
 * types and lets the search delay pass, tap clicks a view inside a list row, gauge reads the two
 * counts a CircleProgressBar draws, and pickOrganisation walks the organisation picker level by
 * level. The expected numbers follow from the rows already in the database plus whatever earlier
 * steps of the same test have added, switched or deleted, so the steps within a test depend on
 * their order.
 */
package com.jallerio.yongche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.activity.AddDispatcherManagementActivity;
import com.jallerio.yongche.activity.CarTestActivity;
import com.jallerio.yongche.activity.CarsSourceCompanyListActivity;
import com.jallerio.yongche.activity.CompanyDetailActivity;
import com.jallerio.yongche.activity.DeathHitchActivity;
import com.jallerio.yongche.activity.DispatchInfoActivity;
import com.jallerio.yongche.activity.DispatchSelectActitvity;
import com.jallerio.yongche.activity.DispatchServiceActivity;
import com.jallerio.yongche.activity.DispatchStatisticsActivity;
import com.jallerio.yongche.activity.DispatcherManagementActivity;
import com.jallerio.yongche.activity.DriverDetailActivity;
import com.jallerio.yongche.activity.DrivingLicenseActivity;
import com.jallerio.yongche.activity.HitchDetailActivity;
import com.jallerio.yongche.activity.HitchRankActivity;
import com.jallerio.yongche.activity.LocationCarListActivity;
import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.activity.MySelectDoubleNumActivity;
import com.jallerio.yongche.activity.UseCarCompanyActivity;
import com.jallerio.yongche.activity.UseCarCompanyMemberActivity;
import com.jallerio.yongche.activity.VehicleCheckActivity;
import com.jallerio.yongche.activity.VehicleManagementActivity;
import com.jallerio.yongche.activity.VehicleMessageActivity;
import com.jallerio.yongche.activity.VehicleRecordActivity;
import com.jallerio.yongche.activity.VehicleStatisticsActivity;
import com.jallerio.yongche.activity.login.OrganListActivity;
import com.jallerio.yongche.adapter.DispatchStatisticsListAdapter;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.view.CircleProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Vehicles, car companies, live status, health check, the dispatch dashboard and the other fleet screens. */
public class FleetTest extends AppTestBase {

    /** Types into a search box and lets the screen's 500 ms search delay pass on the phone's clock. */
    private void search(int id, String text) {
        app.type(id, text);
        // Waiting 600 ms rather than exactly 500 leaves room for the delayed search to have run by
        // the time the method returns.
        later(600);
    }

    /**
     * Clicks the view viewId inside the row at position of list listId rather than the row itself,
     * then lets 50 ms pass on the app's clock so that work the click posts has run before the next
     * step.
     */
    private void tap(int listId, int position, int viewId) {
        row(listId, position).findViewById(viewId).performClick();
        later(50);
    }

    /** What the half-ring gauge draws: "period count/all count". */
    private String gauge(int id) throws Exception {
        // The counts are read by reflection from the view's own fields; getDeclaredField with
        // setAccessible reaches them whatever their access, and a period count of 2 with an
        // overall count of 6 gives "2/6".
        Field date = CircleProgressBar.class.getDeclaredField("mDateCount");
        Field all = CircleProgressBar.class.getDeclaredField("mAllCount");
        date.setAccessible(true);
        all.setAccessible(true);
        // The view is looked up on the screen in front, so the gauge's screen must be the top one
        // when this is called.
        View bar = app.top().findViewById(id);
        return date.get(bar) + "/" + all.get(bar);
    }

    /**
     * Starts from three vehicles, narrows them by plate search and by company, and then deletes
     * the one vehicle that is left, both from the list and from car_info.
     */
    @Test
    public void vehicleListSearchesFiltersByCompanyAndDeletesASwipedRow() throws Exception {
        open(VehicleManagementActivity.class, "selectType", 0);
        assertTrue(textSoon(R.id.tv_num, "3"));
        search(R.id.edt_search, "吴司机");
        assertTrue(textSoon(R.id.tv_num, "1"));
        // Clearing the search must bring back the full list rather than keep the last filter.
        search(R.id.edt_search, "");
        assertTrue(textSoon(R.id.tv_num, "3"));

        app.click(R.id.lin_com_select);
        app.waitForScreen(MySelectActivity.class);
        // pick(1) takes the second company; afterwards the list holds only that company's single
        // vehicle.
        pick(1);
        app.waitForScreen(VehicleManagementActivity.class);
        assertTrue(textSoon(R.id.tv_num, "1"));
        assertEquals("安达租车有限公司", text(R.id.tv_company_name));
        assertTrue(showsSoon("京B34567"));

        ((ViewGroup) row(R.id.rec_list, 0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        // The first child of the row's swipe_right menu deletes the vehicle: the count falls from
        // 1 to 0 and the plate no longer appears in car_info.
        assertTrue(textSoon(R.id.tv_num, "0"));
        assertEquals("0", stored("SELECT COUNT(*) FROM car_info WHERE car_plate = '京B34567'"));
    }

    /**
     * Walks the new-vehicle form through its checks in order, saves the vehicle, finds it as the
     * fourth row, and reopens it to edit the mileage.
     */
    @Test
    public void aNewVehicleIsCheckedStoredListedAndOpensForEditing() throws Exception {
        open(VehicleManagementActivity.class, "selectType", 0);
        assertTrue(textSoon(R.id.tv_num, "3"));
        app.click(R.id.iv_title_right_one);
        app.waitForScreen(VehicleMessageActivity.class);
        // Confirming an empty form is refused at the plate check first.
        app.click(R.id.tv_sure);
        assertEquals("请填写正确的车牌号", AppDriver.latestToast());
        // The driver picker refuses to open until a car-source company has been chosen.
        app.click(R.id.tv_driver);
        assertEquals("请先选择车源公司", AppDriver.latestToast());

        app.type(R.id.edt_linse_place, "京C88888");
        app.type(R.id.edt_brand, "红旗H5");
        app.type(R.id.edt_equipmentCode, "obd0009");
        app.type(R.id.edt_rideNum, "5");
        app.type(R.id.edt_mileage, "100");
        app.type(R.id.edt_maintain, "5000");
        // Each pair is the field that opens MySelectActivity and the row to pick there; the
        // company comes first so that the driver picker will open.
        int[][] pickers = {{R.id.tv_com, 0}, {R.id.tv_vehicleType, 2}, {R.id.tv_type, 1}, {R.id.tv_driver, 1}};
        for (int[] picker : pickers) {
            app.click(picker[0]);
            app.waitForScreen(MySelectActivity.class);
            pick(picker[1]);
            app.waitForScreen(VehicleMessageActivity.class);
        }
        assertEquals("越野车", text(R.id.tv_vehicleType));
        // Picking the driver fills in that driver's phone number, which the test then replaces
        // with a number of its own.
        assertEquals("13800000009", text(R.id.edt_phone));
        app.type(R.id.edt_phone, "13700000077");
        app.type(R.id.edt_department, "车队二组");
        app.click(R.id.tv_sure);
        // With the text fields and pickers set, the registration date is the next thing checked.
        assertEquals("请选择正确的注册时间", AppDriver.latestToast());
        // Each date field opens an AlertDialog; its positive button accepts the date the dialog
        // shows, and step lets the chosen date reach the form.
        for (int date : new int[] {R.id.tv_registerDate, R.id.tv_effectiveDate}) {
            app.click(date);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.step();
        }
        app.click(R.id.tv_sure);

        app.waitForScreen(VehicleManagementActivity.class);
        // Three vehicles plus the new one give 4.
        assertTrue(textSoon(R.id.tv_num, "4"));
        assertTrue(showsSoon("京C88888", "郑司机"));
        // One concatenated value checks the chosen driver, vehicle type, use type and status
        // together, and the company_id condition checks the chosen company.
        assertEquals("u09 2 应急公务用车 启用", stored("SELECT driver_id || ' ' || car_type || ' ' || use_type || ' ' || use_status"
                + " FROM car_info WHERE car_plate = '京C88888' AND company_id = 'o12'"));

        // The new vehicle sits at position 3, after the three earlier ones; clicking its lin_item
        // reopens the form filled from the stored record.
        tap(R.id.rec_list, 3, R.id.lin_item);
        app.waitForScreen(VehicleMessageActivity.class);
        assertEquals("京C88888", text(R.id.edt_linse_place));
        assertEquals("顺达汽车服务有限公司", text(R.id.tv_com));
        assertEquals("13700000077", text(R.id.edt_phone));
        app.type(R.id.edt_mileage, "2000");
        app.click(R.id.tv_sure);
        app.waitForScreen(VehicleManagementActivity.class);
        // Editing keeps the count at 4, so the save updates the record instead of adding a second
        // one.
        assertTrue(textSoon(R.id.tv_num, "4"));
        // the department, which the edit form leaves blank, is kept
        assertEquals("2000 车队二组", stored("SELECT mileage || ' ' || department FROM car_info WHERE car_plate = '京C88888'"));
    }

    /**
     * The company list first shows one company; a year choice widens it to two. The test then
     * switches off one car after a confirmation and opens the driver of another car.
     */
    @Test
    public void carSourceCompaniesByYearListTheirVehiclesSwitchOneOffAndShowItsDriver() throws Exception {
        open(CarsSourceCompanyListActivity.class);
        assertTrue(showsSoon("顺达汽车服务有限公司"));
        assertFalse(AppDriver.texts(app.top()).contains("安达租车有限公司"));
        // Row 9 of the year list brings the second company into the list as well.
        tap(R.id.rv_select_year, 9, R.id.lin_item);
        assertTrue(showsSoon("顺达汽车服务有限公司", "安达租车有限公司"));

        tap(R.id.rec_company, 0, R.id.lin_item);
        app.waitForScreen(CompanyDetailActivity.class);
        assertTrue(textSoon(R.id.tv_cars_nums, "2"));
        // Clicking the status of the second car asks for confirmation, and the positive button
        // switches car v02 to 停用, both in the row and in car_info.
        tap(R.id.rec_company_cars, 1, R.id.tv_car_status);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否停用当前车辆", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row is read again on each poll, because the list redraws its rows after the change;
        // the wait gives up after 5000 ms.
        assertTrue(app.waitFor(() -> "停用".contentEquals(((TextView) row(R.id.rec_company_cars, 1).findViewById(R.id.tv_car_status)).getText()), 5000));
        assertEquals("停用", stored("SELECT use_status FROM car_info WHERE id = 'v02'"));

        tap(R.id.rec_company_cars, 0, R.id.tv_driver);
        app.waitForScreen(DriverDetailActivity.class);
        assertTrue(textSoon(R.id.tv_driver_name, "吴司机"));
        assertEquals("京A12345", text(R.id.tv_licensePlate));
        // The order count and the sudden-braking count come from the stored data for this driver.
        assertEquals("2", text(R.id.tv_order_nums));
        assertEquals("3", text(R.id.tv_sudden_braking));
    }

    @Test
    public void liveVehiclesAndTheCarUsingCompaniesWithTheirMembers() {
        // Type 1 shows each vehicle's plate with its driving state.
        open(LocationCarListActivity.class, "type", 1);
        assertTrue(showsSoon("京A12345 | 行驶中", "京A23456 | 停驶", "京B34567"));
        // type 0 lists the vehicles of each car company
        open(LocationCarListActivity.class, "type", 0);
        assertTrue(showsSoon("京A12345 | 行驶中 | 顺达汽车服务有限公司", "京B34567 | 停驶 | 安达租车有限公司"));

        open(UseCarCompanyActivity.class);
        // The company count is shown with the suffix 家, and the member screen opened from the
        // first company shows 5 members.
        assertTrue(textSoon(R.id.tv_company_nb, "2家"));
        tap(R.id.rec_company, 0, R.id.lin_item);
        app.waitForScreen(UseCarCompanyMemberActivity.class);
        assertTrue(textSoon(R.id.tv_use_car_mem_nb, "5"));
        assertTrue(showsSoon("赵用车 | 13800000004 | 9"));
    }

    /**
     * The health check shows 2 of 6 on its gauge. Switching the period raises that to 5 of 6, and
     * filtering by the second company lowers it to 1 of 2. The serious-fault link then leads
     * through the faulty vehicles to one fault's code and description.
     */
    @Test
    public void healthCheckCountsFaultsByGradeAndLeadsToTheFaultyVehicles() throws Exception {
        open(CarTestActivity.class);
        assertTrue(textSoon(R.id.tv_order_nums, "1"));
        assertEquals("2/6", gauge(R.id.cir_progress_test));
        assertEquals("1", text(R.id.tv_all_mileage));
        assertEquals("0", text(R.id.tv_user_evaluate));
        // btn_cur_mon switches the period the counts cover, so all the counts and the gauge are
        // read again afterwards.
        app.click(R.id.btn_cur_mon);
        assertTrue(textSoon(R.id.tv_user_evaluate, "2"));
        assertEquals("1 5/6", text(R.id.tv_order_price) + " " + gauge(R.id.cir_progress_test));
        // the company filter counts the faults of the picked company's vehicles
        app.click(R.id.tv_all_company);
        app.waitForScreen(DispatchSelectActitvity.class);
        pick(1);
        app.waitForScreen(CarTestActivity.class);
        assertTrue(textSoon(R.id.tv_user_evaluate, "1"));
        // After the company filter, three values are compared in one string: two counts of 0 and a
        // gauge of 1/2.
        assertEquals("0 0 1/2", text(R.id.tv_order_nums) + " " + text(R.id.tv_order_price) + " " + gauge(R.id.cir_progress_test));

        // ll_yzgz opens the list of vehicles with serious faults: two vehicles.
        app.click(R.id.ll_yzgz);
        app.waitForScreen(DeathHitchActivity.class);
        assertTrue(textSoon(R.id.tv_all_hitch_num, "2"));
        assertTrue(showsSoon("京A12345", "京B34567"));
        tap(R.id.rec_list, 0, R.id.lin_item);
        app.waitForScreen(HitchDetailActivity.class);
        assertTrue(textSoon(R.id.tv_hitch_code, "P0300"));
        assertEquals("吴司机", text(R.id.tv_driver_name));
        assertEquals("严重", ((TextView) row(R.id.rv_hitch_detail, 0).findViewById(R.id.tv_hitch_grade)).getText().toString());
        // Clicking a fault's title expands that row to show the description of the fault code.
        tap(R.id.rv_hitch_detail, 0, R.id.ll_hitch_detail_title);
        assertTrue(app.waitFor(() -> row(R.id.rv_hitch_detail, 0) != null && AppDriver.texts(app.top()).contains("检测到随机或多缸失火"), 5000));

        // The two screens opened on top are finished one after the other to get back to
        // CarTestActivity, whose rank link is then checked.
        app.top().finish();
        app.waitForScreen(DeathHitchActivity.class).finish();
        app.waitForScreen(CarTestActivity.class);
        app.click(R.id.tv_hitch_rank);
        app.waitForScreen(HitchRankActivity.class);
    }

    /**
     * The dashboard's first counts are read; then a new dispatch is stored, the period is
     * switched, and the counts are read again. The test finishes by opening one record and by
     * filtering by company.
     */
    @Test
    public void dispatchDashboardCountsTheRecordsAndOpensOne() throws Exception {
        open(DispatchServiceActivity.class);
        assertTrue(textSoon(R.id.tv_dispatch_nb, "1"));
        assertEquals("1/4", gauge(R.id.cir_progress_dispatch));
        assertEquals("12.5", text(R.id.tv_all_mileage));
        assertEquals("1", text(R.id.tv_wait_dispatch_nb));
        assertEquals("2", text(R.id.tv_up_empty_nb));
        assertEquals("0", text(R.id.tv_down_empty_nb));
        // The dispatch is dated now and is added before the period switch, so the counts read
        // after the switch include it.
        server.db().createStatement().execute("INSERT INTO dispatch_record (id, apply_code, car_info_id, driver_id, status,"
                + " dispatch_date, mileage) VALUES ('dr9', 'PC000009', 'v02', 'u09', '已派车', LOCALTIMESTAMP, 3.0)");
        app.click(R.id.btn_cur_mon);
        assertTrue(textSoon(R.id.tv_dispatch_nb, "4"));
        // After the switch the total mileage reads 72.3 and the gauge reads 4 of 5.
        assertEquals("72.3 4/5", text(R.id.tv_all_mileage) + " " + gauge(R.id.cir_progress_dispatch));
        assertEquals("1", text(R.id.tv_up_empty_nb));
        assertEquals("1", text(R.id.tv_down_empty_nb));

        assertTrue(showsSoon("PC000001"));
        View first = row(R.id.rec_list, 0);
        // The code is read from the row itself, so the check below holds whichever record is
        // listed first.
        String code = ((TextView) first.findViewById(R.id.tv_order_nb)).getText().toString();
        first.findViewById(R.id.lin_item).performClick();
        // step lets the click's work run before the wait for the info screen.
        app.step();
        app.waitForScreen(DispatchInfoActivity.class);
        assertTrue(textSoon(R.id.tv_order_nb, code));
        assertTrue(showsSoon("派车信息"));

        // the company filter counts the dispatches and vehicles of the picked company
        app.top().finish();
        // Back on the dashboard, the company picker is opened from tv_all_company.
        app.waitForScreen(DispatchServiceActivity.class);
        app.click(R.id.tv_all_company);
        app.waitForScreen(DispatchSelectActitvity.class);
        pick(1);
        app.waitForScreen(DispatchServiceActivity.class);
        assertTrue(textSoon(R.id.tv_dispatch_nb, "0"));
        // The picked company has no dispatches, so the mileage is 0 and the gauge is 0/0, while
        // tv_up_empty_nb still reads 1.
        assertEquals("0 0/0 1", text(R.id.tv_all_mileage) + " " + gauge(R.id.cir_progress_dispatch) + " " + text(R.id.tv_up_empty_nb));
    }

    /**
     * Opened with a grade filter, the fault list shows 2 faults. Its company picker shows a
     * confirm button, answers with result code 2020 and the picked row as firstSelect, and the
     * list then shrinks to that company's single fault.
     */
    @Test
    public void theFilterPickerConfirmsAndAnswersThePickedCompany() {
        open(DeathHitchActivity.class, "grade", "轻微故障");
        assertTrue(textSoon(R.id.tv_all_hitch_num, "2"));
        app.click(R.id.tv_car_source_company_title);
        DispatchSelectActitvity picker = app.waitForScreen(DispatchSelectActitvity.class);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.select_sure).getVisibility());
        pick(1);
        app.waitForScreen(DeathHitchActivity.class);
        assertEquals(2020, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("firstSelect", -1));
        // the list holds the faults of the picked company's vehicles
        assertTrue(textSoon(R.id.tv_all_hitch_num, "1"));
        assertTrue(showsSoon("京B34567"));
    }

    /**
     * Checks the use-record totals, the inspection tabs with their counts (which follow the plate
     * search), and the vehicle statistics before and after a company choice.
     */
    @Test
    public void useRecordsInspectionsAndCompanyStatistics() {
        open(VehicleRecordActivity.class);
        assertTrue(textSoon(R.id.tv_cmiall, "97"));
        assertEquals("46", text(R.id.tv_avspav));
        assertTrue(showsSoon("PC000001", "12km"));

        open(VehicleCheckActivity.class);
        // The tab label and its count are separated by two spaces.
        assertTrue(textSoon(R.id.tv_vehicle_on, "已年检  2"));
        app.click(R.id.tv_vehicle_off);
        assertTrue(textSoon(R.id.tv_vehicle_off, "待年检  1"));
        assertTrue(showsSoon("京A23456"));
        // Searching "京B" inside the pending-inspection tab leaves no vehicle, so that tab's count
        // falls to 0.
        search(R.id.edt_search, "京B");
        assertTrue(textSoon(R.id.tv_vehicle_off, "待年检  0"));

        open(VehicleStatisticsActivity.class);
        assertTrue(textSoon(R.id.tv_veh2, "出任务数：1"));
        // Four values are compared in one string: the three counts and the vehicle total.
        assertEquals("1 3 1 车辆总数：2", text(R.id.tv_num1) + " " + text(R.id.tv_num2) + " " + text(R.id.tv_num3) + " " + text(R.id.tv_veh1));
        app.click(R.id.lin_select);
        app.waitForScreen(MySelectActivity.class);
        pick(1);
        app.waitForScreen(VehicleStatisticsActivity.class);
        // Choosing the second company drops the vehicle total from 2 to 1 and puts that company's
        // name in tv_select.
        assertTrue(textSoon(R.id.tv_veh1, "车辆总数：1"));
        assertEquals("安达租车有限公司", text(R.id.tv_select));
    }

    /**
     * Lists the driving licences and searches them by name, checks the dispatch statistics and
     * their row click, and then runs the two-wheel picker on data built by the test.
     */
    @Test
    public void licencesDispatchStatisticsAndTheTwoWheelPicker() {
        open(DrivingLicenseActivity.class);
        assertTrue(showsSoon("吴司机 | 110000198501010008 | 2030-06-30 | 正常", "郑司机 | 110000199002020009 | 2029-03-31 | 异常"));
        search(R.id.edt_search, "郑");
        // The search has worked once the first driver's name is no longer on the screen.
        assertTrue(app.waitFor(() -> !AppDriver.texts(app.top()).contains("吴司机"), 5000));

        open(DispatchStatisticsActivity.class);
        assertTrue(textSoon(R.id.tv_nums, "4"));
        assertTrue(showsSoon("赵用车 | 第一机构机关 | 钱调度"));
        // The adapter's item listener is replaced by one that records positions, so clicking row 1
        // must record exactly [1].
        List<Integer> tapped = new ArrayList<>();
        ((DispatchStatisticsListAdapter) ((RecyclerView) app.top().findViewById(R.id.rec_dispatch_list)).getAdapter()).setItemClickListener(tapped::add);
        row(R.id.rec_dispatch_list, 1).performClick();
        assertEquals(List.of(1), tapped);

        // Builds the data for the two wheels: three hours named 0时 to 2时 and three minute steps
        // named 0分, 10分 and 20分.
        SelectBean hours = new SelectBean();
        SelectBean minutes = new SelectBean();
        List<SelectFirstBean> first = new ArrayList<>();
        List<SelectFirstBean> second = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            first.add(new SelectFirstBean());
            first.get(i).setName(i + "时");
            second.add(new SelectFirstBean());
            second.get(i).setName(i * 10 + "分");
        }
        hours.setFistData(first);
        minutes.setFistData(second);
        // The picker reads both wheels and the codes from these extras: selectFirBean and
        // selectSecBean hold the wheels, while requestCode and select_type are both set to 7.
        Bundle extras = new Bundle();
        extras.putSerializable("selectFirBean", hours);
        extras.putSerializable("selectSecBean", minutes);
        extras.putInt("requestCode", 7);
        extras.putInt("select_type", 7);
        app.start(new Intent(AppDriver.app(), MySelectDoubleNumActivity.class).putExtras(extras));
        MySelectDoubleNumActivity picker = app.waitForScreen(MySelectDoubleNumActivity.class);
        // pick(2, 1) takes the third hour and the second minute, and the picker answers RESULT_OK
        // with those indexes as firstSelect and secondSelect.
        pick(2, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("firstSelect", -1));
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("secondSelect", -1));
    }

    /** Taps the rows of the organisation picker's three levels (unit, company, department). */
    private void pickOrganisation(int... rows) {
        // Before each tap, waits up to 5 s until an OrganListActivity is on top and its list has
        // rows, so that a tap never lands on a list that is still empty while it loads.
        for (int row : rows) {
            app.waitFor(() -> app.top() instanceof OrganListActivity
                    && ((RecyclerView) app.top().findViewById(R.id.rec_organ_list)).getAdapter().getItemCount() > 0, 5000);
            tap(R.id.rec_organ_list, row, R.id.lin_item);
        }
    }

    /**
     * Adds a dispatcher after the form refuses a bad phone number and then a missing organisation.
     * Both organisations are chosen through three picker levels, and the new dispatcher must
     * appear in the list and in the dispatcher table.
     */
    @Test
    public void aDispatcherIsAddedThroughTheOrganisationPickerAndListed() throws Exception {
        open(DispatcherManagementActivity.class);
        assertTrue(showsSoon("钱调度", "周车调"));
        app.click(R.id.iv_title_right_one);
        app.waitForScreen(AddDispatcherManagementActivity.class);
        app.click(R.id.tv_sure);
        // Checks run in order: the phone number first, then the organisation.
        assertEquals("请填写正确的手机号", AppDriver.latestToast());
        app.type(R.id.edt_phone, "13900000001");
        app.type(R.id.edt_name, "孙调度");
        app.click(R.id.tv_sure);
        assertEquals("请先选择机构", AppDriver.latestToast());
        app.click(R.id.tv_control_org_name);
        // The path 0, 0, 0 picks the controlling organisation shown as 办公室.
        pickOrganisation(0, 0, 0);
        app.waitForScreen(AddDispatcherManagementActivity.class);
        app.click(R.id.tv_org);
        // The path 0, 0, 1 differs only at the last level and picks 综合科; the two choices are
        // stored as org_id o112 and control_org_id o111.
        pickOrganisation(0, 0, 1);
        app.waitForScreen(AddDispatcherManagementActivity.class);
        assertEquals("综合科", text(R.id.tv_org));
        assertEquals("办公室", text(R.id.tv_control_org_name));
        app.click(R.id.tv_sure);

        app.waitForScreen(DispatcherManagementActivity.class);
        assertTrue(showsSoon("孙调度 | 13900000001 | 第一机构机关"));
        assertEquals("o112 o111 第一机构机关", stored("SELECT org_id || ' ' || control_org_id || ' ' || company_name FROM dispatcher"
                + " WHERE per_no = '13900000001'"));
    }
}
