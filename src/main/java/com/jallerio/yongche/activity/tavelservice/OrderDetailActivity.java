/*
 * Shows one car-use order fetched from the server and, depending on the list it was opened from
 * and the user's role flags, offers the matching next action. The launcher passes an order id and
 * a list type. initView reads them, initData posts the detail request, and onMsgResponse stores
 * the returned bean and fills the views through setData and initApprovalLeaner, which choose the
 * visible sections from the numeric order state. A button click either posts a further request,
 * whose answer also comes back to onMsgResponse, or starts another screen whose RESULT_OK this
 * screen passes up to its own caller. The trip-sheet PDF is saved in the app file directory under
 * the order id and opened from there, and the download callbacks restore the button afterwards.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.FileDisplayActivity;
import com.jallerio.yongche.adapter.EvaluateItemAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.OrderDetailBean;
import com.jallerio.yongche.bean.params.AuditOptionParams;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.params.OrderDetailParams;
import com.jallerio.yongche.bean.result.AdminApprovalResult;
import com.jallerio.yongche.bean.result.OrderDetailResult;
import com.jallerio.yongche.bean.result.RejectApprovalResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.http.file.FilePathUtil;
import com.jallerio.yongche.utils.MessageStatueUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 申请详情界面
 */
public class OrderDetailActivity extends BaseActivity implements MyOkHttpUtils.OnDownloadListener, PopupMenu.OnMenuItemClickListener {
    /**
     * These views are bound in initView. The plain order fields are filled in setData, while
     * tv_statue and the optional sections are set in initApprovalLeaner once the detail bean has
     * arrived.
     */
    TextView tv_title;
    TextView tvOrderTypeTip;
    TextView tv_statue;
    TextView tv_apply_time;
    TextView tv_code;
    TextView tv_vehicle_type;
    TextView tv_per_num;
    TextView tv_trip_date;
    TextView tv_return_date;
    TextView tv_out_place;
    private TextView tv_in_place;
    TextView tv_cause;
    /**
     * Hidden in initView. setReasonContent reveals it only for states 120, 130 or 170, and only
     * when the order has at least one record.
     */
    LinearLayout mRejectReasonContainer;
    TextView tv_remarks;
    //派车信息
    private LinearLayout lin_dispatch_car_info;
    TextView tv_brand;
    TextView tv_license_plate;
    TextView tv_driver;
    TextView tv_contact;
    /**
     * Revealed together with the mileage text only when the order state is exactly 100 or 110.
     */
    private LinearLayout ll_mileage_container;
    private TextView tv_use_car_mileage;
    /**
     * The trip-sheet button. Its text also shows its state: download, downloading (disabled) or
     * open, and isDownloaded decides what a tap does.
     */
    private TextView mTvDownForm;

    TextView mTvRejectReason;
    private TextView mTvReasonTitle;
    //审批、用车、评价
    LinearLayout lin_btn;
    /**
     * Opens the reject/return screen. It is hidden in the states where only the single tv_sure
     * action is offered.
     */
    TextView tv_cancel;
    /**
     * initApprovalLeaner sets the label from list type and state. onClick chooses the action from
     * listType and state again, not from this label.
     */
    TextView tv_sure;
    LinearLayout lin_btn_2;
    TextView tv_sure_2;
    TextView mTvUserPhone;
    TextView mTvUserCompany;
    /**
     * Shows yes/no from the order's isCar flag: "1" gives yes, and any other value, including
     * null, gives no.
     */
    TextView mTvAllowPc;

    private LinearLayout ll_carpool_container;
    private LinearLayout ll_back_million;
    private EditText mEdtBackMillion;
    /**
     * Revealed only from state 110 upward, and only when the order carries a score.
     */
    private LinearLayout ratingContainer;
    private RatingBar ratingBar;
    private TextView mTvRatingProgress;
    private TextView evaluateContent;
    private RecyclerView mRvEvaluateTip;
    /**
     * Created in initAdapter and checked for null in initApprovalLeaner before it receives the
     * dimension list.
     */
    private EvaluateItemAdapter evaluateItemAdapter;

    //详情bean
    OrderDetailBean orderDetailBean;

    /**
     * True once a non-empty <orderId>.pdf is known to exist, either because initApprovalLeaner
     * found it on disk or because onDownloadSuccess reported it. It switches the trip-sheet tap
     * from download to open. onDownloadFailed leaves it unchanged.
     */
    private boolean isDownloaded;
    /**
     * Rebuilt each time a download starts: the app file directory, the path separator, then
     * orderId plus ".pdf". For order id A1 this gives <dir>/A1.pdf.
     */
    private String filePath;
    /**
     * Read from the "order_id" extra in initView. It is used for the detail request, the PDF name
     * and URL, the dispatch list and the nullify request.
     */
    private String orderId;
    /**
     * Starts as "" so that every switch falls to its default branch when no bundle arrives. A
     * bundle without "list_type" sets it to null instead, and a switch on a null String throws
     * NullPointerException.
     */
    private String listType = "";

    /**
     * 普通页面启动
     *
     * @param activity    启动上下文
     * @param listType    列表类型标识，决定UI展示和按钮动作
     * @param orderId     要查看的记录ID
     * @param requestCode 回调标识
     */
    public static void startAuditDetailActivityForResult(Activity activity, String listType, String orderId, int
            requestCode) {
        // Both values travel as string extras under the keys "order_id" and "list_type", which
        // initView reads back. The request code lets the caller see the RESULT_OK this screen sets
        // after a successful action.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("list_type", listType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The layout must be in place before initView's findViewById calls, or they find nothing.
     */
    @Override
    protected void setContent() {
        setContentView(R.layout.activity_order_detail_layout);
    }

    /**
     * Relies on initView having already set listType and orderId. The order lists get the list
     * icon that leads to onRightTopClick; the dispatching, settlement and evaluation lists get
     * only a title.
     */
    @Override
    protected void initData() {
        switch (listType) {
            case "my_approval":
                initTitle("订单详情");
                setRightIcon(R.mipmap.icon_list);
                break;
            case "my_apply":
                initTitle("订单详情");
                setRightIcon(R.mipmap.icon_list);
                break;
            case "my_order":
                initTitle("订单详情");
                setRightIcon(R.mipmap.icon_list);
                break;
            case "dispatching_information":
                initTitle("派车详情");
                break;
            case "settlement_vehicle":
                initTitle("用车详情");
                break;
            case "my_evaluate":
                initTitle("评价详情");
                break;
            case "all_order":
                initTitle("订单详情");
                setRightIcon(R.mipmap.icon_list);
                break;
            //经理
            case "manager_order_receive"://经理接单详情
                initTitle("订单详情");
                setRightIcon(R.mipmap.icon_list);
                break;
            case "manager_order_dispatch"://经理派单列表详情
                initTitle("订单详情");
                setRightIcon(R.mipmap.icon_list);
                break;
            case "manager_order_search"://经理订单查询列表详情
                initTitle("订单详情");
                setRightIcon(R.mipmap.icon_list);
                break;
            case "manager_old_order_search"://经理历史订单查询列表详情
                initTitle("订单详情");
                setRightIcon(R.mipmap.icon_list);
                break;
            default:
                break;
        }
        // The request carries the current user id and the order id. Its OrderDetailResult arrives
        // in onMsgResponse, the only place orderDetailBean is assigned, so the bean stays null
        // until then.
        OrderDetailParams orderDetailParams = new OrderDetailParams();
        orderDetailParams.userId = BaseApplication.userInfo.getUser().id;
        orderDetailParams.orderId = orderId;
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.GETORDERDETAILS, new OrderDetailResult(),
                orderDetailParams, mUserCallBack, myProgressDialog);
    }

    /**
     * Every optional section and both button rows start hidden here. initApprovalLeaner reveals
     * each one later only when the state allows, so if the detail never arrives they all stay
     * hidden.
     */
    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title_message);
        tvOrderTypeTip = findViewById(R.id.tv_order_type);
        tv_statue = findViewById(R.id.tv_statue);
        tv_apply_time = findViewById(R.id.tv_apply_time);
        tv_code = findViewById(R.id.tv_code);
        tv_vehicle_type = findViewById(R.id.tv_vehicle_type);
        tv_per_num = findViewById(R.id.tv_per_num);
        tv_trip_date = findViewById(R.id.tv_trip_date);
        tv_return_date = findViewById(R.id.tv_return_date);
        tv_out_place = findViewById(R.id.tv_out_place);
        tv_in_place = findViewById(R.id.tv_in_place);
        ll_carpool_container = findViewById(R.id.ll_carpool_container);
        ll_carpool_container.setVisibility(View.GONE);
        mTvAllowPc = findViewById(R.id.tv_allow_pinche);
        tv_cause = findViewById(R.id.tv_cause);
        LinearLayout mLlUserCompany = findViewById(R.id.ll_user_company);
        LinearLayout mLlUserPhone = findViewById(R.id.ll_user_phone);
        mTvUserCompany = findViewById(R.id.tv_user_department);
        mTvUserPhone = findViewById(R.id.tv_user_phone);
        tv_remarks = findViewById(R.id.tv_remarks);

        //派车信息
        lin_dispatch_car_info = findViewById(R.id.lin_dispatch_car_info);
        lin_dispatch_car_info.setVisibility(View.GONE);
        tv_brand = findViewById(R.id.tv_dispatch_brand);
        tv_license_plate = findViewById(R.id.tv_dispatch_license_plate);
        tv_driver = findViewById(R.id.tv_dispatch_driver);
        tv_contact = findViewById(R.id.tv_dispatch_contact);
        ll_mileage_container = findViewById(R.id.ll_mileage_container);
        ll_mileage_container.setVisibility(View.GONE);
        tv_use_car_mileage = findViewById(R.id.tv_use_car_mileage);

        mTvDownForm = findViewById(R.id.tv_down_travel_form);
        mTvDownForm.setVisibility(View.GONE);

        //驳回原因容器
        mRejectReasonContainer = findViewById(R.id.lin_reject_reason);
        mRejectReasonContainer.setVisibility(View.GONE);
        mTvRejectReason = findViewById(R.id.tv_approval_reject_reason);
        mTvReasonTitle = findViewById(R.id.tv_reason_title);

        //评分区域相关
        ratingContainer = findViewById(R.id.ll_usecar_rating);
        ratingContainer.setVisibility(View.GONE);
        ratingBar = findViewById(R.id.rb_rating_star);
        mTvRatingProgress = findViewById(R.id.tv_rating_progress);
        evaluateContent = findViewById(R.id.tv_evaluate_message);
        mRvEvaluateTip = findViewById(R.id.rv_evaluate_tip);
        mRvEvaluateTip.setVisibility(View.GONE);

        ll_back_million = findViewById(R.id.ll_back_million);
        mEdtBackMillion = findViewById(R.id.edt_back_million);
        ll_back_million.setVisibility(View.GONE);

        lin_btn = findViewById(R.id.lin_btn);
        lin_btn.setVisibility(View.GONE);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel = findViewById(R.id.tv_cancel);
        lin_btn_2 = findViewById(R.id.lin_btn_2);
        lin_btn_2.setVisibility(View.GONE);
        tv_sure_2 = findViewById(R.id.tv_sure_2);
        // The launch extras are read last. When baseBundle is null, orderId stays null and
        // listType stays "".
        if (baseBundle != null) {
            orderId = baseBundle.getString("order_id");
            listType = baseBundle.getString("list_type");
        }
    }

    /**
     * All six views route to this activity's onClick, which tells them apart by view id.
     */
    @Override
    protected void initListener() {
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure_2.setOnClickListener(this);
        tv_contact.setOnClickListener(this);
        mTvUserPhone.setOnClickListener(this);
        mTvDownForm.setOnClickListener(this);
    }

    /**
     * A two-column grid holds the evaluation dimension tags that initApprovalLeaner fills from the
     * order's dimension list.
     */
    @Override
    protected void initAdapter() {
        evaluateItemAdapter = new EvaluateItemAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRvEvaluateTip.setLayoutManager(gridLayoutManager);
        mRvEvaluateTip.setAdapter(evaluateItemAdapter);
    }

    /**
     * The detail, receive and nullify requests all share mUserCallBack, so the answer is told
     * apart by its result class. "200" means success. Only the receive result toasts the server
     * message on failure; the other two ignore failures.
     */
    @Override
    public void onMsgResponse(Object response) {
        super.onMsgResponse(response);
        // This is the answer to the AJ or car-company receive request posted from onClick in
        // states 20 or 40.
        if (response instanceof AdminApprovalResult) {
            AdminApprovalResult bean = (AdminApprovalResult) response;
            if (bean.result.equals("200")) {
                ToastUtil.showLong(this, bean.message);
                // The screen sets RESULT_OK and finishes, and then still starts the dispatch car
                // list with this activity as the caller.
                setResult(Activity.RESULT_OK);
                finish();
                // The AJ side wins when the flags contain aj_manager, approver or aj_discar. The
                // car side is used only when none of those match but car_manager or car_discar
                // does. For example, flags "approver,car_manager" take the AJ branch.
                String roleStr = BaseApplication.userInfo.getUser().getRoleFlags();
                boolean isAjManager = roleStr.contains("aj_manager") || roleStr.contains("approver") || roleStr
                        .contains("aj_discar");
                boolean isCarManager = roleStr.contains("car_manager") || roleStr.contains("car_discar");
                if (isAjManager) {
                    DispatchCarListActivity.startDispatchCarListActivityForResult(this,
                            orderId, orderDetailBean.getOrder().getCarTypeValue(),
                            orderDetailBean.getOrder().getNum(), BaseKey.REQUSET_APPROVEL_REFLASH);
                } else if (isCarManager) {
                    // The car-company variant of the dispatch list also needs the order-car id and
                    // that car's company id.
                    DispatchCarListActivity.startDispatchCarListActivityForResult(this, orderId,
                            orderDetailBean.getOrderCar().id,
                            orderDetailBean.getOrderCar().getCompany().id,
                            orderDetailBean.getOrder().getCarTypeValue(), orderDetailBean.getOrder().getNum(), BaseKey.REQUSET_APPROVEL_REFLASH);
                }
            } else {
                ToastUtil.showLong(this, bean.message);
            }
        } else if (response instanceof OrderDetailResult) {
            // A non-200 detail answer leaves orderDetailBean null, and the page keeps only its
            // initial hidden layout.
            OrderDetailResult result = (OrderDetailResult) response;
            if (result.result.equals("200")) {
                orderDetailBean = result.data;
                setData();
            }
        } else if (response instanceof RejectApprovalResult) {
            // This is the answer to the nullify request sent from showDieOrder. On success it
            // hands RESULT_OK to the caller and closes.
            RejectApprovalResult result = (RejectApprovalResult) response;
            if (result.result.equals("200")) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }


    /**
     * Index 3 opens the action popup anchored at the third title icon. Index 4 opens the record
     * history taken from the loaded bean.
     */
    @Override
    public void onRightTopClick(int index) {
        if (index == 4) {
            AuditHistoryActivity.startAuditHistoryActivity(this, orderDetailBean.getOrderRecordList());
        } else if (index == 3) {
            showMoreMenu();
        }
    }

    /**
     * Inflates the full menu and then removes the void-order entry unless the flags contain
     * aj_manager. canOperation starts false, so it ends equal to isAJManager. A user with only
     * "approver" sees just the trace entry.
     */
    private void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(this, iv_title_right_three);
        popupMenu.getMenuInflater().inflate(R.menu.menu_order_detail_right_top, popupMenu.getMenu());
        //管理员操作
        boolean canOperation = false;
        String roleStr = BaseApplication.userInfo.getUser().getRoleFlags();
        boolean isAJManager = roleStr.contains("aj_manager");
        canOperation = (canOperation || isAJManager);
        if (!canOperation) {
            popupMenu.getMenu().removeItem(R.id.broken_order);
        }
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    /**
     * 页面内容数据填充
     */

    @SuppressLint("NewApi")
    private void setData() {
        // An order type of "1" marks an external order, so the requester name, phone and company
        // come from getUUser and getUCompany. Any other value, including null, uses getUser and
        // getCompany. For name X and car type Y, the title reads "X的用车(Y)申请".
        if ("1".equals(orderDetailBean.getOrder().getOrderType())) {
            tvOrderTypeTip.setText("外部");
            tvOrderTypeTip.setBackgroundResource(R.drawable.shape_out_order_type_tip);
            // Context.getColor(int) exists only from API 23, which is what the NewApi suppression
            // on this method covers.
            tvOrderTypeTip.setTextColor(getColor(R.color.dark_orange));
            tv_title.setText(String.format("%s的用车(%s)申请", orderDetailBean.getOrder().getUUser().getName(),
                    orderDetailBean.getOrder().getCarType()));
            mTvUserCompany.setText(orderDetailBean.getOrder().getUCompany().getName());
            mTvUserPhone.setText(orderDetailBean.getOrder().getUUser().getMobile());
        } else {
            tvOrderTypeTip.setText("内部");
            tvOrderTypeTip.setBackgroundResource(R.drawable.shape_inner_order_type_tip);
            tvOrderTypeTip.setTextColor(getColor(R.color.dark_blue));
            tv_title.setText(String.format("%s的用车(%s)申请", orderDetailBean.getOrder().getUser().getName(),
                    orderDetailBean.getOrder().getCarType()));
            mTvUserCompany.setText(orderDetailBean.getOrder().getCompany().getName());
            mTvUserPhone.setText(orderDetailBean.getOrder().getUser().getMobile());
        }
        String applyTime = orderDetailBean.getOrder().getCreateDate();
        tv_apply_time.setText(applyTime);
        tv_code.setText(orderDetailBean.getOrder().getOrderNo());
        tv_vehicle_type.setText(orderDetailBean.getOrder().getCarType());
        tv_per_num.setText(orderDetailBean.getOrder().getNum());
        tv_trip_date.setText(orderDetailBean.getOrder().getGoTime());
        tv_return_date.setText(orderDetailBean.getOrder().getBackTime());
        tv_out_place.setText(orderDetailBean.getOrder().getDestination());
        tv_in_place.setText(orderDetailBean.getOrder().getByAddress());
        tv_cause.setText(orderDetailBean.getOrder().getReason());
        mTvAllowPc.setText("1".equals(orderDetailBean.getOrder().getIsCar()) ? "是" : "否");
        tv_remarks.setText(orderDetailBean.getOrder().getRemarks());
        // After the plain fields are set, the state-dependent sections and buttons are worked out
        // from the same bean.
        initApprovalLeaner();
    }

    /**
     * The state string is parsed to an integer for the range checks, so a non-numeric state throws
     * NumberFormatException. Exact states are compared as strings. The blocks stack rather than
     * exclude each other: state "110" shows dispatch info (when a car is assigned), mileage, the
     * PDF button and the rating at once.
     */
    public void initApprovalLeaner() {
        //派车信息
        String orderState = orderDetailBean.getOrder().getState();
        // From state 60 the car and driver are shown, but only when both the order car and its car
        // info are present.
        if (Integer.parseInt(orderState) >= 60 && orderDetailBean.getOrderCar() != null && orderDetailBean.getOrderCar().getCarInfo() != null) {
            lin_dispatch_car_info.setVisibility(View.VISIBLE);
            tv_brand.setText(orderDetailBean.getOrderCar().getCarInfo().getName());
            tv_driver.setText(orderDetailBean.getOrderCar().getCarDriver().getName());
            tv_license_plate.setText(orderDetailBean.getOrderCar().getCarInfo().getCarPlate());
            tv_contact.setText(orderDetailBean.getOrderCar().getCarDriver().getMobile());
        }
        if (Integer.parseInt(orderState) == 100 || Integer.parseInt(orderState) == 110) {
            ll_mileage_container.setVisibility(View.VISIBLE);
            tv_use_car_mileage.setText(String.format("%s km", orderDetailBean.getOrder().getMileage()));
            // This is the same directory and name that onClick saves to, so an earlier non-empty
            // download of this order turns the button straight into "open".
            File file = new File(FilePathUtil.getAppFilePath(), orderId + ".pdf");
            if (file.exists() && file.length() > 0) {
                isDownloaded = true;
                mTvDownForm.setText("打开行程单");
            } else {
                isDownloaded = false;
                mTvDownForm.setText("下载行程单");
            }
            mTvDownForm.setVisibility(View.VISIBLE);
        }
        //显示评分信息
        if (Integer.parseInt(orderState) >= 110 && orderDetailBean.getOrderScore() != null) {
            ratingContainer.setVisibility(View.VISIBLE);
            // The score string drives the stars as a float, and the text appends ".0": a score of
            // "4" shows four stars and "4.0".
            ratingBar.setRating(Float.parseFloat(orderDetailBean.getOrderScore().getScore()));
            mTvRatingProgress.setText(String.format("%s.0", orderDetailBean.getOrderScore().getScore()));
            evaluateContent.setText(orderDetailBean.getOrderScore().getContent());
            if (evaluateItemAdapter != null) {
                evaluateItemAdapter.setData2(orderDetailBean.getOrderDimensionList());
            }
            mRvEvaluateTip.setVisibility(View.VISIBLE);
        }
        // States 120, 130 and 170 share one reason box. Only its title changes, and
        // setReasonContent fills the text.
        if ("120".equals(orderState)) {
            mTvReasonTitle.setText("驳回信息");
            setReasonContent();
        } else if ("130".equals(orderState)) {
            mTvReasonTitle.setText("退回信息");
            setReasonContent();
        } else if ("170".equals(orderState)) {
            mTvReasonTitle.setText("取消信息");
            setReasonContent();
        }
        //区别分类设置界面可用按钮
        String roleStr = BaseApplication.userInfo.getUser().getRoleFlags();
        boolean isAjManager;
        boolean isCarManager;
        // lin_btn has been hidden since initView, so the cases that only break leave it hidden.
        // These are my_apply, my_order and any unlisted list type.
        switch (listType) {
            case "my_approval":
                lin_btn.setVisibility(View.GONE);
                break;
            case "my_apply":
                break;
            case "manager_old_order_search":
                lin_btn.setVisibility(View.GONE);
                break;
            case "my_order":
                break;
            case "dispatching_information":
                // In the dispatching list only tv_sure is shown: state 80 gives the boarding
                // confirmation and state 90 the car return. Every other state shows no buttons.
                switch (orderState) {
                    case "80":
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("确认上车");
                        break;
                    case "90":
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("立即还车");
                        break;
                    default:
                        lin_btn.setVisibility(View.GONE);
                        break;
                }
                break;
            case "settlement_vehicle":
                switch (orderState) {
                    case "90":
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("立即还车");
                        break;
                    case "100":
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("立即评价");
                        break;
                    default:
                        lin_btn.setVisibility(View.GONE);
                        break;
                }
                break;
            case "my_evaluate":
                switch (orderState) {
                    case "100":
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("立即评价");
                        break;
                    default:
                        lin_btn.setVisibility(View.GONE);
                        break;
                }
                break;
            case "manager_order_receive"://经理接单详情
            // Both manager lists share this logic, with the AJ side checked first as in
            // onMsgResponse. The AJ side acts at 20 (receive-and-assign, with cancel shown) and 30
            // (assign only); the car-company side acts at 40 and 50. The status text wording
            // follows the role.
            case "manager_order_dispatch":
                isAjManager = roleStr.contains("aj_manager") || roleStr.contains("approver") || roleStr.contains
                        ("aj_discar");
                isCarManager = roleStr.contains("car_manager") || roleStr.contains("car_discar");
                if (isAjManager) {
                    MessageStatueUtils.setAjApprovalStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                    if (orderDetailBean.getOrder().getState().equals("20")) {
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_sure.setText("接收并指派");
                    } else if (orderDetailBean.getOrder().getState().equals("30")) {
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("指派");
                    } else {
                        lin_btn.setVisibility(View.GONE);
                    }
                } else if (isCarManager) {
                    MessageStatueUtils.setCarComApprovalStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                    if (orderDetailBean.getOrder().getState().equals("40")) {
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_sure.setText("接收并指派");
                    } else if (orderDetailBean.getOrder().getState().equals("50")) {
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("指派");
                    } else {
                        lin_btn.setVisibility(View.GONE);
                    }
                } else {
                    lin_btn.setVisibility(View.GONE);
                }
                break;
            case "manager_order_search"://经理订单查询
                // Here isAjManager leaves out aj_manager, because aj_manager is tested first and
                // alone gets the void button. The other roles get only status text, checked in
                // order: approver/aj_discar, car roles, driver, then the applicant view, which
                // also uses the audit state.
                isAjManager = roleStr.contains("approver") || roleStr.contains("aj_discar");
                isCarManager = roleStr.contains("car_manager") || roleStr.contains("car_discar");
                if (roleStr.contains("aj_manager")) {
                    MessageStatueUtils.setAjApprovalStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                    lin_btn.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_sure.setText("作废订单");
                } else if (isAjManager) {
                    MessageStatueUtils.setAjApprovalStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                    lin_btn.setVisibility(View.GONE);
                } else if (isCarManager) {
                    MessageStatueUtils.setCarComApprovalStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                    lin_btn.setVisibility(View.GONE);
                } else if (roleStr.contains("driver")) {
                    MessageStatueUtils.setCarDriverTaskStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                    lin_btn.setVisibility(View.GONE);
                } else {
                    MessageStatueUtils.setApplyStatue(this, tv_statue, orderDetailBean.getOrder().getState(),
                            orderDetailBean.getOrder().getAuditState());
                    lin_btn.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The caller sets the box title first. The text is the description of the first entry in the
     * order's record list, and a null or empty list leaves the box hidden.
     */
    private void setReasonContent() {
        List<OrderDetailBean.OrderRecordListBean> reasonList = orderDetailBean.getOrderRecordList();
        if (reasonList != null && reasonList.size() > 0) {
            OrderDetailBean.OrderRecordListBean bean = reasonList.get(0);
            mTvRejectReason.setText(bean.getDescription());
            mRejectReasonContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_sure) {
            String orderState = orderDetailBean.getOrder().getState();
            // The list type maps to an action: my_approval gives 0, manager_order_receive 1,
            // manager_order_dispatch 2 and manager_order_search 3. Any other list type stays -1
            // and matches no case, so the tap does nothing.
            int type = -1;
            switch (listType) {
                case "my_approval":
                    type = 0;
                    break;
                case "manager_order_receive"://经理接单详情
                    type = 1;
                    break;
                case "manager_order_dispatch"://经理派单
                    type = 2;
                    break;
                case "manager_order_search"://经理查询订单作废操作
                    type = 3;
                    break;
            }
            switch (type) {
                case 0:
                    break;
                case 1:
                case 2:
                    boolean isAjManager;
                    boolean isCarManger;
                    String roleStr = BaseApplication.userInfo.getUser().getRoleFlags();
                    isAjManager = roleStr.contains("aj_manager") || roleStr.contains("approver") || roleStr.contains
                            ("aj_discar");
                    isCarManger = roleStr.contains("car_manager") || roleStr.contains("car_discar");
                    // At state 20 the AJ side posts a receive request with state "1" and an empty
                    // reason, and the dispatch list opens from onMsgResponse after success. At
                    // state 30 the order is already received, so the dispatch list opens directly.
                    if (isAjManager) {
                        if (orderState.equals("20")) {//订单经理接单
                            AuditOptionParams auditOptionParams = new AuditOptionParams();
                            auditOptionParams.userId = BaseApplication.userInfo.getUser().id;
                            auditOptionParams.orderId = orderDetailBean.getOrder().id;
                            auditOptionParams.state = "1";
                            auditOptionParams.reason = "";
                            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ORDERMANAGERECEIVE,
                                    new AdminApprovalResult(), auditOptionParams, mUserCallBack, myProgressDialog);
                        } else if (orderState.equals("30")) {//订单经理接单成功，立即派单
                            DispatchCarListActivity.startDispatchCarListActivityForResult(this,
                                    orderId, orderDetailBean.getOrder().getCarTypeValue(),
                                    orderDetailBean.getOrder().getNum(), BaseKey.REQUSET_APPROVEL_REFLASH);
                        }
                    } else if (isCarManger) {
                        // The car-company receive request is keyed by the order-car id rather than
                        // the order id.
                        if (orderState.equals("40")) {//用车经理接单
                            CommonParams commonParams = new CommonParams();
                            commonParams.userId = BaseApplication.userInfo.getUser().id;
                            commonParams.state = "1";
                            commonParams.orderCarId = orderDetailBean.getOrderCar().id;
                            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ORDERCARCOMPANYRECEIVE,
                                    new AdminApprovalResult(), commonParams, mUserCallBack, myProgressDialog);
                        } else if (orderState.equals("50")) {//用车经理接单成功，立即派单
                            DispatchCarListActivity.startDispatchCarListActivityForResult(this, orderId,
                                    orderDetailBean.getOrderCar().id, orderDetailBean.getOrderCar().getCompany().id,
                                    orderDetailBean.getOrder().getCarTypeValue(), orderDetailBean.getOrder().getNum(), BaseKey.REQUSET_APPROVEL_REFLASH);
                        }
                    }
                    break;
                case 3:
                    showDieOrder();
                    break;
            }
        } else if (v.getId() == R.id.tv_cancel) {
            // The requester name is chosen by the same order-type rule as in setData.
            String name;
            if ("1".equals(orderDetailBean.getOrder().getOrderType())) {
                name = orderDetailBean.getOrder().getUUser().getName();
            } else {
                name = orderDetailBean.getOrder().getUser().getName();
            }
            // Passes the order-car id, or "" when no car is assigned. A RESULT_OK from that screen
            // arrives in onActivityResult and closes this one too.
            OrderRejectApplyActivity.startOrderRejectApplyActivity(this, listType, name,
                    orderDetailBean.getOrder().id, orderDetailBean.getOrderCar() == null ? "" : orderDetailBean.getOrderCar().id,
                    orderDetailBean.getOrder().getOrderNo(),
                    orderDetailBean.getOrder().getCarType(), orderDetailBean.getOrder().getCreateDate(), "", BaseKey.REQUSET_APPROVEL_REFLASH);
        } else if (v.getId() == R.id.tv_dispatch_contact) {//拨打司机号码
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is needed.
            new AlertDialog.Builder(this).setTitle("是否呼叫司机").setMessage(tv_contact.getText().toString()).setPositiveButton("呼叫", (dialog, which) -> {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + tv_contact.getText().toString()));
                startActivity(dialIntent);
            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
        } else if (v.getId() == R.id.tv_user_phone) {//拨打用户电话
            // Same dialer flow, this time for the requester's phone shown in setData.
            new AlertDialog.Builder(this).setTitle("拨打客户号码").setMessage(mTvUserPhone.getText().toString()).setPositiveButton("呼叫", (dialog, which) -> {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + mTvUserPhone.getText().toString()));
                startActivity(dialIntent);
            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
        } else if (v.getId() == R.id.tv_down_travel_form) {
            // Disabling the button keeps repeated taps from starting parallel downloads into the
            // same file. onDownloadSuccess or onDownloadFailed enables it again. The order id goes
            // in the query string and the body is saved at filePath.
            if (!isDownloaded) {
                mTvDownForm.setText("下载中...");
                mTvDownForm.setEnabled(false);
                String filePathName = orderId + ".pdf";
                filePath = FilePathUtil.getAppFilePath() + File.separator + filePathName;
                MyOkHttpUtils.getInstances().downLoadFileWithSavePath(BaseConfig.RequestUrl + "orderApi/outPdf?orderId=" + orderId,
                        filePath, mUserCallBack, this);
            } else {//打开行程单
                // Opens the display screen with just the file name <orderId>.pdf and the
                // trip-sheet title.
                FileDisplayActivity.startFileDisplayActivity(this, orderId + ".pdf", "行程单详情", 0);
            }
        }
    }

    /**
     * 弹出废弃订单提示框
     */
    private void showDieOrder() {
        // customDialog is shared with showOpenFormDialog, so any dialog already open is cancelled
        // before being replaced.
        if (customDialog != null) {
            customDialog.cancel();
        }
        customDialog = new AppCompatDialog(this);
        customDialog.setContentView(R.layout.dialog_notice_ifuse_option);
        ImageView ivIcon = customDialog.findViewById(R.id.iv_notice_icon);
        TextView tvContent = customDialog.findViewById(R.id.tv_notice_content);
        ivIcon.setImageResource(R.mipmap.icon_signal_yellow);
        tvContent.setText("是否作废该订单");
        customDialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customDialog != null) {
                    customDialog.cancel();
                }
            }
        });
        customDialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customDialog != null) {
                    customDialog.cancel();
                }
                // The nullify request sends the user id and order id with no progress dialog. Its
                // RejectApprovalResult is handled in onMsgResponse, which closes the screen with
                // RESULT_OK on "200".
                CommonParams commonParams = new CommonParams();
                commonParams.userId = BaseApplication.userInfo.getUser().id;
                commonParams.orderId = orderId;
                MyOkHttpUtils.getInstances().request_FormPost(getApplicationContext(), BaseConfig.ORDERNULLIFY,
                        new RejectApprovalResult(), commonParams, mUserCallBack, null);
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * The callback returns early when the activity is finishing or destroyed. It also returns
     * early when getHandler gives null, and in that case the button stays disabled with the
     * downloading label.
     */
    @Override
    public void onDownloadSuccess(File file) {
        if (isFinishing() || isDestroyed() || mTvDownForm == null) {
            return;
        }
        if (getHandler() == null) {
            return;
        }
        // The view changes are posted through getHandler rather than made directly inside the
        // download callback.
        getHandler().post(() -> {
            // Only a non-empty file switches the button to the open state and shows the open
            // prompt; else the label is reset so the next tap downloads again.
            if (file.exists() && file.length() > 0) {
                //弹窗提示，点击跳转预览页面
                showOpenFormDialog();
                isDownloaded = true;
                mTvDownForm.setText("打开行程单");
            } else {
                mTvDownForm.setText("下载行程单");
            }
            // 无论文件是否有效，都要将按钮设为可用
            mTvDownForm.setEnabled(true);
        });
    }

    /**
     * PDF下载提示弹窗
     */
    private void showOpenFormDialog() {
        // Replaces any dialog in the shared customDialog field. The container, icon and text
        // lookups are null-checked, but the two buttons are used without checks.
        if (customDialog != null) {
            customDialog.cancel();
        }
        customDialog = new AppCompatDialog(this);
        customDialog.setContentView(R.layout.dialog_notice_select_layout);
        LinearLayout llContainer = customDialog.findViewById(R.id.dialog_container);
        if (llContainer != null) {
            llContainer.setBackgroundResource(R.drawable.bg_white_radius);
        }
        ImageView ivIcon = customDialog.findViewById(R.id.iv_notice_icon);
        TextView tvContent = customDialog.findViewById(R.id.tv_notice_content);
        if (ivIcon != null) {
            ivIcon.setImageResource(R.mipmap.icon_left_green);
        }
        if (tvContent != null) {
            tvContent.setText("行程单下载完成，是否立即打开？");
        }

        customDialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customDialog != null) {
                    customDialog.cancel();
                }
            }
        });
        customDialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customDialog != null) {
                    customDialog.cancel();
                }
                // Opens the downloaded <orderId>.pdf, the same target as tapping the button in its
                // open state.
                FileDisplayActivity.startFileDisplayActivity(OrderDetailActivity.this, orderId + ".pdf", "行程单详情", 0);
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    @Override
    public void onDownloading(int fileLength) {

    }

    /**
     * Uses the same lifecycle and handler guards as onDownloadSuccess. It restores the download
     * label and re-enables the button so the user can retry, and isDownloaded keeps its previous
     * value.
     */
    @Override
    public void onDownloadFailed() {
        if (isFinishing() || isDestroyed() || mTvDownForm == null) {
            return;
        }
        if (getHandler() == null) {
            return;
        }
        getHandler().post(() -> {
            mTvDownForm.setText("下载行程单");
            mTvDownForm.setEnabled(true);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens started with REQUSET_APPROVEL_REFLASH, namely the dispatch list and the reject
        // screen, close this one on RESULT_OK and pass RESULT_OK on to this screen's caller. Other
        // results leave the page open.
        if (requestCode == BaseKey.REQUSET_APPROVEL_REFLASH && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.trace_order:
                // The records come with the detail; before it has arrived there is nothing to trace.
                if (orderDetailBean != null) {
                    AuditHistoryActivity.startAuditHistoryActivity(this, orderDetailBean.getOrderRecordList());
                }
                break;
            // This item exists only for aj_manager users, because showMoreMenu removes it for
            // everyone else.
            case R.id.broken_order:
                showDieOrder();
                break;
        }
        // Returning false reports the click as not consumed by this listener. The action above has
        // already run.
        return false;
    }
}
