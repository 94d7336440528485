/*
 * Shows the details of one in-house car order and lets the user act on it, depending on which list
 * opened the screen. The start methods put the order id, link id, list type and audit state into
 * the intent extras. The detail request sends the order id and user id, and the OrderDetailResult
 * reply is stored in orderDetailBean, which setData and initApprovalLeaner turn into field text,
 * visible sections and button labels. onClick reads the same bean and list type to send approval,
 * boarding or return requests, or to open the withdraw, reject and evaluate screens. A successful
 * action, or RESULT_OK from one of those screens, closes this screen with RESULT_OK. The travel
 * form PDF is stored as orderId.pdf in the app file folder, downloaded on demand and opened in a
 * file viewer.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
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
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.AdminApprovalResult;
import com.jallerio.yongche.bean.result.BackCarResult;
import com.jallerio.yongche.bean.result.CancelApprovalResult;
import com.jallerio.yongche.bean.result.OrderDetailResult;
import com.jallerio.yongche.bean.result.RejectApprovalResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.http.file.FilePathUtil;
import com.jallerio.yongche.utils.MessageStatueUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Serves as the download listener for the travel form PDF and as the click listener for the
 * top-right popup menu. View clicks arrive in onClick because initListener registers this activity
 * on each clickable view.
 */
public class InnerOrderDetailActivity extends BaseActivity implements MyOkHttpUtils.OnDownloadListener,
        PopupMenu.OnMenuItemClickListener {
    /**
     * Which list opened this screen. The code handles "my_approval", "my_order", "all_order",
     * "my_apply" and "driver_task", and the value picks the title, the status text, the buttons
     * and what the main button does. initView sets it from the extras, and switching on it throws
     * NullPointerException if that extra was absent, because Bundle.getString then returns null.
     */
    private String listType = "";
    /**
     * Approval state of the current approver's task. The value "0" or "1" allows approve and
     * reject on a state "10" order in the approval list.
     */
    private String auditState = "";
    /**
     * Task link id from the caller. It is sent as taskLinkId with an approval and passed on to the
     * withdraw and reject screens.
     */
    private String linkId = "";
    /**
     * Order id from the extras. It keys the detail request, the nullify request, the PDF download
     * URL and the local file name orderId.pdf.
     */
    private String orderId;
    /**
     * Creation date of the order, copied from the detail in setData and handed to the withdraw,
     * reject and evaluate screens.
     */
    private String createTime;
    /**
     * Order detail from the server. It stays null until a detail reply with result "200" arrives,
     * and the click handlers that read it expect that reply to have arrived.
     */
    OrderDetailBean orderDetailBean;
    TextView tv_title;
    TextView tv_apply_time, tv_code, tv_vehicle_type, tv_per_num, tv_trip_date, tv_return_date, tv_out_place, tv_in_place, tv_cause, tv_remarks;
    TextView mTvAllowPc;
    TextView tv_sure, tv_cancel, tv_sure_2, tv_statue,mTvRejectReason;
    LinearLayout lin_btn, mRejectReasonContainer, lin_btn_2;
    private LinearLayout lin_dispatch_car_info;
    private TextView tv_brand, tv_license_plate, tv_driver, tv_contact;
    private LinearLayout ll_mileage_container;
    private TextView tv_use_car_mileage;
    private LinearLayout ll_carpool_container;
    private TextView mTvUserCompany, mTvUserPhone;
    private LinearLayout ll_back_mileage;
    private EditText mEdtBackMileage;
    private TextView tvOrderTypeTip,mTvDownForm;
    private LinearLayout ratingContainer;
    private RatingBar ratingBar;
    private TextView mTvRatingProgress, evaluateContent,mTvReasonTitle;
    private RecyclerView mRvEvaluateTip;
    private EvaluateItemAdapter evaluateItemAdapter;

    /**
     * Opens the screen for a result, so the RESULT_OK sent after a successful action reaches the
     * calling activity's onActivityResult under requestCode.
     */
    public static void startInnerOrderDetailActivityForResult(Activity context, String listType, String orderId, String linkId, String auditState, int requestCode) {
        Intent intent = new Intent(context, InnerOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("link_id", linkId);
        intent.putExtra("list_type", listType);
        intent.putExtra("audit_state", auditState);
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * Starts the screen from any Context. FLAG_ACTIVITY_NEW_TASK is needed when the context is not
     * an Activity, and startActivity returns no result on this path.
     */
    public static void startInnerOrderDetailActivity(Context context, String listType, String orderId, String linkId, String auditState) {
        Intent intent = new Intent(context, InnerOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("link_id", linkId);
        intent.putExtra("list_type", listType);
        intent.putExtra("audit_state", auditState);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_order_detail_layout);
    }

    @Override
    protected void initData() {
        // The approval list gets the approval-detail title and the other four known list types get
        // the order-detail title. Any other value leaves the title unset here.
        switch (listType) {
            case "my_approval":
                initTitle("审批详情");
                break;
            case "my_order":
            case "all_order":
            case "my_apply":
            case "driver_task":
                initTitle("订单详情");
                break;
        }
        setRightIcon(R.mipmap.icon_list);
        // Requests the order detail for the logged-in user. The OrderDetailResult reply reaches
        // onMsgResponse, which stores it and calls setData. listType and orderId must already hold
        // the values initView reads from the extras.
        CommonParams mParams = new CommonParams();
        mParams.userId = BaseApplication.userInfo.getUser().id;
        mParams.orderId = orderId;
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.GETORDERDETAILS, new OrderDetailResult(), mParams, mUserCallBack, myProgressDialog);

    }

    @Override
    protected void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title_message);
        tv_statue = (TextView) findViewById(R.id.tv_statue);
        tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_vehicle_type = (TextView) findViewById(R.id.tv_vehicle_type);
        tv_per_num = (TextView) findViewById(R.id.tv_per_num);
        tv_trip_date = (TextView) findViewById(R.id.tv_trip_date);
        tv_return_date = (TextView) findViewById(R.id.tv_return_date);
        tv_out_place = (TextView) findViewById(R.id.tv_out_place);
        tv_in_place = (TextView) findViewById(R.id.tv_in_place);
        ll_carpool_container=findViewById(R.id.ll_carpool_container);
        // The carpool, user company, user phone and order type rows are hidden here, and nothing
        // in this class shows them again. setData still fills the company and phone text.
        ll_carpool_container.setVisibility(View.GONE);
        mTvAllowPc=findViewById(R.id.tv_allow_pinche);
        tv_cause = (TextView) findViewById(R.id.tv_cause);
        LinearLayout ll_user_company = (LinearLayout) findViewById(R.id.ll_user_company);
        ll_user_company.setVisibility(View.GONE);
        LinearLayout ll_user_phone = (LinearLayout) findViewById(R.id.ll_user_phone);
        ll_user_phone.setVisibility(View.GONE);
        mTvUserCompany = (TextView) findViewById(R.id.tv_user_department);
        mTvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tvOrderTypeTip=findViewById(R.id.tv_order_type);
        tvOrderTypeTip.setVisibility(View.GONE);
        mTvDownForm=findViewById(R.id.tv_down_travel_form);
        mTvDownForm.setVisibility(View.GONE);

        // Sections that depend on the order state start hidden. initApprovalLeaner shows the ones
        // the fetched state calls for, so if no detail arrives they all stay hidden.
        lin_dispatch_car_info = (LinearLayout) findViewById(R.id.lin_dispatch_car_info);
        lin_dispatch_car_info.setVisibility(View.GONE);
        tv_brand = (TextView) findViewById(R.id.tv_dispatch_brand);
        tv_license_plate = (TextView) findViewById(R.id.tv_dispatch_license_plate);
        tv_driver = (TextView) findViewById(R.id.tv_dispatch_driver);
        tv_contact = (TextView) findViewById(R.id.tv_dispatch_contact);
        ll_mileage_container = (LinearLayout) findViewById(R.id.ll_mileage_container);
        ll_mileage_container.setVisibility(View.GONE);
        tv_use_car_mileage = (TextView) findViewById(R.id.tv_use_car_mileage);
        mRejectReasonContainer = (LinearLayout) findViewById(R.id.lin_reject_reason);
        mRejectReasonContainer.setVisibility(View.GONE);
        mTvReasonTitle=findViewById(R.id.tv_reason_title);
        mTvRejectReason = (TextView) findViewById(R.id.tv_approval_reject_reason);
        ratingContainer = (LinearLayout) findViewById(R.id.ll_usecar_rating);
        ratingContainer.setVisibility(View.GONE);
        ratingBar = findViewById(R.id.rb_rating_star);
        mTvRatingProgress = findViewById(R.id.tv_rating_progress);
        evaluateContent = findViewById(R.id.tv_evaluate_message);
        mRvEvaluateTip = findViewById(R.id.rv_evaluate_tip);
        mRvEvaluateTip.setVisibility(View.GONE);
        ll_back_mileage=findViewById(R.id.ll_back_million);
        mEdtBackMileage=findViewById(R.id.edt_back_million);
        ll_back_mileage.setVisibility(View.GONE);
        lin_btn = (LinearLayout) findViewById(R.id.lin_btn);
        lin_btn.setVisibility(View.GONE);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        lin_btn_2 = (LinearLayout) findViewById(R.id.lin_btn_2);
        lin_btn_2.setVisibility(View.GONE);
        tv_sure_2 = (TextView) findViewById(R.id.tv_sure_2);

        // Reads the extras set by the start methods. Without a bundle, the three string fields
        // keep their empty defaults and orderId stays null.
        if (baseBundle != null) {
            orderId = baseBundle.getString("order_id");
            linkId = baseBundle.getString("link_id");
            listType = baseBundle.getString("list_type");
            auditState = baseBundle.getString("audit_state");
        }
    }

    @Override
    protected void initAdapter() {
        evaluateItemAdapter = new EvaluateItemAdapter(this);
        // Shows the evaluation tags in two columns. initApprovalLeaner fills them when the rating
        // section is shown.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRvEvaluateTip.setLayoutManager(gridLayoutManager);
        mRvEvaluateTip.setAdapter(evaluateItemAdapter);
    }

    @Override
    protected void initListener() {
        // Registers this activity on the action buttons, the driver and user phone numbers and the
        // form download link. onClick tells them apart by view id.
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure_2.setOnClickListener(this);
        tv_contact.setOnClickListener(this);
        mTvUserPhone.setOnClickListener(this);
        mTvDownForm.setOnClickListener(this);
    }

    @Override
    public void onMsgResponse(Object obj) {
        // Each reply is matched by its result class. AdminApprovalResult and CancelApprovalResult
        // replies show the server message and, on result "200", close the screen with RESULT_OK.
        super.onMsgResponse(obj);
        if (obj instanceof AdminApprovalResult) {
            AdminApprovalResult adminApprovalResult = (AdminApprovalResult) obj;
            if (adminApprovalResult.result.equals("200")) {
                ToastUtil.showLong(this, adminApprovalResult.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showLong(this, adminApprovalResult.message);
            }
        }
        if (obj instanceof CancelApprovalResult) {
            CancelApprovalResult cancelApprovalResult = (CancelApprovalResult) obj;
            if (cancelApprovalResult.result.equals("200")) {
                ToastUtil.showLong(this, cancelApprovalResult.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showLong(this, cancelApprovalResult.message);
            }
        } else if (obj instanceof OrderDetailResult) {
            // A detail reply other than "200" is ignored, so the state-dependent sections stay
            // hidden.
            OrderDetailResult orderDetailResult = (OrderDetailResult) obj;
            if (orderDetailResult.result.equals("200")) {
                orderDetailBean = orderDetailResult.data;
                setData();
            }
        }else if(obj instanceof BackCarResult){
            // The start-ride and return-car requests both reply with BackCarResult. Success closes
            // the screen with RESULT_OK and shows no message; failure shows the server message.
            BackCarResult backCarResult=(BackCarResult) obj;
            if(backCarResult.result.equals("200")){
                setResult(RESULT_OK);
                finish();
            }else{
                ToastUtil.showLong(this,backCarResult.message);
            }
        }
    }

    private void setData() {
        // Fills the detail fields from the stored order and returns at once if no detail has been
        // stored.
        if (orderDetailBean == null) return;
        createTime = orderDetailBean.getOrder().getCreateDate();
        //申请人
        if (listType.equals("my_order")) {
            // In the user's own order list the title shows only the car type. Other lists name the
            // applicant, taken from getUUser and getUCompany when the order type is "1" and from
            // getUser and getCompany otherwise. For example, applicant name A with car type B
            // gives "A的用车(B)申请".
            tv_title.setText(String.format("%s的用车申请",orderDetailBean.getOrder().getCarType()));
        } else {
            if ("1".equals(orderDetailBean.getOrder().getOrderType())) {
                tv_title.setText(String.format("%s的用车(%s)申请",orderDetailBean.getOrder().getUUser().getName(),orderDetailBean.getOrder().getCarType()));
                mTvUserCompany.setText(orderDetailBean.getOrder().getUCompany().getName());
                mTvUserPhone.setText(orderDetailBean.getOrder().getUUser().getMobile());
            } else {
                tv_title.setText(String.format("%s的用车(%s)申请",orderDetailBean.getOrder().getUser().getName(),orderDetailBean.getOrder().getCarType()));
                mTvUserCompany.setText(orderDetailBean.getOrder().getCompany().getName());
                mTvUserPhone.setText(orderDetailBean.getOrder().getUser().getMobile());
            }
        }
        tv_apply_time.setText(orderDetailBean.getOrder().getCreateDate());
        tv_code.setText(orderDetailBean.getOrder().getOrderNo());
        tv_vehicle_type.setText(orderDetailBean.getOrder().getCarType());
        tv_per_num.setText(orderDetailBean.getOrder().getNum());
        tv_trip_date.setText(orderDetailBean.getOrder().getGoTime());
        tv_return_date.setText(orderDetailBean.getOrder().getBackTime());
        tv_out_place.setText(orderDetailBean.getOrder().getDestination());
        tv_in_place.setText(orderDetailBean.getOrder().getByAddress());
        tv_cause.setText(orderDetailBean.getOrder().getReason());
        // The carpool flag "1" shows 是 (yes); any other value, including null, shows 否 (no).
        mTvAllowPc.setText("1".equals(orderDetailBean.getOrder().getIsCar()) ? "是" : "否");
        tv_remarks.setText(orderDetailBean.getOrder().getRemarks());
        initApprovalLeaner(createTime);
    }

    /**
     * Turns the order state into visible sections, the status text and the action buttons. The
     * state is parsed as an int for the range checks and compared as a string in the switches, so
     * a non-numeric state throws NumberFormatException. For example, state "100" in "my_order"
     * shows the car info if a car is assigned, the mileage, the form link and an evaluate button.
     * State "110" shows the rating too if a score exists, but no button.
     */
    public void initApprovalLeaner(String createTime) {
        String orderState = orderDetailBean.getOrder().getState();
        //订单处于待出车状态
        if (Integer.parseInt(orderState) >= 60 && orderDetailBean.getOrderCar() != null
                && orderDetailBean.getOrderCar().getCarInfo() != null) {
            // From state 60 up, once a car with car info is assigned, shows the brand, plate,
            // driver name and driver phone. The phone text is what the dial dialog calls.
            lin_dispatch_car_info.setVisibility(View.VISIBLE);
            tv_brand.setText(orderDetailBean.getOrderCar().getCarInfo().getName());
            tv_driver.setText(orderDetailBean.getOrderCar().getCarDriver().getName());
            tv_license_plate.setText(orderDetailBean.getOrderCar().getCarInfo().getCarPlate());
            tv_contact.setText(orderDetailBean.getOrderCar().getCarDriver().getMobile());
        }
        /**
         * 订单处于已完成状态,显示用车行驶公里数
         */

        if (Integer.parseInt(orderState) == 100 || Integer.parseInt(orderState) == 110) {
            // The finished states 100 and 110 show the mileage (for example 35 gives "35 km") and
            // the form link. If a non-empty orderId.pdf is already in the app file folder, the
            // form counts as downloaded and a tap opens it instead of downloading it again.
            ll_mileage_container.setVisibility(View.VISIBLE);
            tv_use_car_mileage.setText(String.format("%s km", orderDetailBean.getOrder().getMileage()));
            String fileName = orderId + ".pdf";
            File pdfFile = new File(FilePathUtil.getAppFilePath(), fileName);
            if (pdfFile.exists() && pdfFile.length() > 0) {
                isDownloaded = true;
                mTvDownForm.setText("打开行程单");
            } else {
                isDownloaded = false;
                mTvDownForm.setText("下载行程单");
            }
            mTvDownForm.setVisibility(View.VISIBLE);
        }
        // Shows the rating section from state 110 up, only when a score exists, and never in the
        // driver's task list.
        if (Integer.parseInt(orderState) >= 110&&!listType.equals("driver_task")
                && orderDetailBean.getOrderScore() != null) {
            ratingContainer.setVisibility(View.VISIBLE);
            // The score string sets the star bar as a float and the label with ".0" appended; for
            // example "4" shows four stars and "4.0".
            ratingBar.setRating(Float.parseFloat(orderDetailBean.getOrderScore().getScore()));
            mTvRatingProgress.setText(String.format("%s.0", String.valueOf(orderDetailBean.getOrderScore().getScore())));
            evaluateContent.setText(orderDetailBean.getOrderScore().getContent());
            // Guards against the adapter not yet having been created in initAdapter.
            if(evaluateItemAdapter!=null){
                evaluateItemAdapter.setData2(orderDetailBean.getOrderDimensionList());
            }
            mRvEvaluateTip.setVisibility(View.VISIBLE);
        }
        // States 120, 130 and 170 share the reason box, titled 驳回信息 (rejection), 退回信息 (return) or
        // 取消信息 (cancellation). setReasonContent fills it.
        if("120".equals(orderState)){
            mTvReasonTitle.setText("驳回信息");
            setReasonContent();
        }else if("130".equals(orderState)){
            mTvReasonTitle.setText("退回信息");
            setReasonContent();
        }else if("170".equals(orderState)){
            mTvReasonTitle.setText("取消信息");
            setReasonContent();
        }
        // All orders and driver tasks show only the status, with no buttons. In the approval list,
        // state "10" with audit state "0" or "1" shows reject (驳回) and approve (通过); any other
        // combination shows no buttons.
        switch (listType) {
            case "all_order":
                MessageStatueUtils.setInnerApplyStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                lin_btn.setVisibility(View.GONE);
                break;
            case "my_approval":
                MessageStatueUtils.setInnerApprovalStatue(this, tv_statue, auditState, orderDetailBean.getOrder().getState());
                switch (orderState) {
                    case "10":
                        if (auditState.equals("0") || auditState.equals("1")) {
                            lin_btn.setVisibility(View.VISIBLE);
                            tv_cancel.setVisibility(View.VISIBLE);
                            tv_cancel.setText("驳回");
                            tv_sure.setText("通过");
                        } else {
                            lin_btn.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        lin_btn.setVisibility(View.GONE);
                        break;
                }
                break;
            case "my_apply":
            case "my_order":
                MessageStatueUtils.setInnerApplyStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                // In the user's own lists the single button depends on the state: states 10 to 60
                // offer withdraw (撤销申请), 80 confirm boarding (确认上车), 90 return the car (立即还车) with
                // the mileage input, and 100 evaluate (立即评价). Any other state hides it. onClick
                // maps each state back to its request using the same values.
                switch (orderState) {
                    case "10":
                    case "20":
                    case "30":
                    case "40":
                    case "50":
                    case "60":
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("撤销申请");
                        break;
                    case "80":
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        tv_sure.setText("确认上车");
                        break;
                    case "90":
                        lin_btn.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        ll_back_mileage.setVisibility(View.VISIBLE);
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
            case "driver_task":
                MessageStatueUtils.setCarDriverTaskStatue(this, tv_statue, orderDetailBean.getOrder().getState());
                lin_btn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the description of the first order record as the reason. With a null or empty record
     * list, the box stays hidden.
     */
    private void setReasonContent(){
        List<OrderDetailBean.OrderRecordListBean> orderRecordList=orderDetailBean.getOrderRecordList();
        if(orderRecordList!=null&&orderRecordList.size()>0){
            OrderDetailBean.OrderRecordListBean firstRecord=orderRecordList.get(0);
            mTvRejectReason.setText(firstRecord.getDescription());
            mRejectReasonContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The main button's action is decided again here from the list type and the order state,
        // not from the button's label.
        if (view.getId() == R.id.tv_sure) {
            String orderState = orderDetailBean.getOrder().getState();
            // Maps the list type to an action: 0 for the approval list, 1 for own orders and 2 for
            // own applications. Any other list keeps -1, and the tap does nothing.
            int operateType=-1;
            switch (listType) {
                case "my_order":
                    operateType=1;
                    break;
                case "my_apply":
                    operateType=2;
                    break;
                case "my_approval":
                    operateType=0;
                    break;
            }
            switch (operateType){
                case 0:
                    // Sends the approval for audit state "0" or "1", the states that show this
                    // button, with state "2" and an empty result text. A "200" reply closes this
                    // screen with RESULT_OK through onMsgResponse.
                    if ("0".equals(auditState) || "1".equals(auditState)) {//审批
                        CommonParams approvalParam = new CommonParams();
                        approvalParam.userId = BaseApplication.userInfo.getUser().id;
                        approvalParam.orderId = orderId;
                        approvalParam.taskLinkId = linkId;
                        approvalParam.state = "2";
                        approvalParam.result = "";
                        MyOkHttpUtils.getInstances().request_FormPost(this, "orderApi/approval", new AdminApprovalResult(), approvalParam, mUserCallBack, myProgressDialog);
                    }
                    break;
                case 1:
                case 2:
                    // mParams is filled only for the boarding and return requests below.
                    CommonParams mParams=new CommonParams();
                    switch (orderState){
                        case "10":
                        case "20":
                        case "30":
                        case "40":
                        case "50":
                        case "60":
                        case "70":
                            // States 10 to 70 open the withdraw screen. The applicant name follows
                            // the same order-type rule as the title in setData.
                            String applicantName="";
                            if("1".equals(orderDetailBean.getOrder().getOrderType())){
                                applicantName=orderDetailBean.getOrder().getUUser().getName();
                            }else{
                                applicantName=orderDetailBean.getOrder().getUser().getName();
                            }
                            // Without an assigned car, the task link id sent to the withdraw
                            // screen is the empty string.
                            String taskLinkId="";
                            if(orderDetailBean.getOrderCar()!=null){
                                taskLinkId=orderDetailBean.getOrderCar().id;
                            }
                            // The withdraw screen is started for a result with
                            // REQUSET_APPROVEL_REFLASH, so its RESULT_OK comes back through
                            // onActivityResult and closes this screen too.
                            OrderRejectApplyActivity.startOrderRejectApplyActivity(this,"my_order",applicantName,
                                    orderDetailBean.getOrder().id,
                                    taskLinkId,orderDetailBean.getOrder().getOrderNo(),
                                    orderDetailBean.getOrder().getCarType(),createTime,linkId,BaseKey.REQUSET_APPROVEL_REFLASH);
                            break;
                        case "80":
                            // Confirms boarding. The BackCarResult reply closes the screen on
                            // "200".
                            mParams.userId = BaseApplication.userInfo.getUser().id;
                            mParams.orderId = orderDetailBean.getOrder().id;
                            MyOkHttpUtils.getInstances().request_FormPost(this, "orderApi/uUserStart", new BackCarResult(), mParams, mUserCallBack, myProgressDialog);
                            break;
                        case "90":
                            // Returning the car needs the mileage typed in. If the field is empty,
                            // a toast asks for it and nothing is sent; otherwise the trimmed text
                            // is sent as the mileage.
                            if(TextUtils.isEmpty(mEdtBackMileage.getText().toString())){
                                ToastUtil.showShort(this,"请填写用车里程");
                                return;
                            }
                            mParams.userId = BaseApplication.userInfo.getUser().id;
                            mParams.orderId = orderDetailBean.getOrder().id;
                            mParams.mileage=mEdtBackMileage.getText().toString().trim();
                            MyOkHttpUtils.getInstances().request_FormPost(this, "orderApi/uUserEnd", new BackCarResult(), mParams, mUserCallBack, myProgressDialog);
                            break;
                        case "100":
                            // Opens the evaluation screen for a result with the same request code,
                            // so a finished evaluation also closes this screen with RESULT_OK.
                            EvaluateOrderActivity.startEvaluateOrderActivityForResult(this,
                                    orderDetailBean.getOrder().id,
                                    orderDetailBean.getOrder().getOrderNo(),
                                    orderDetailBean.getOrder().getCarType(),createTime,
                                    BaseKey.EVALUATE_FROM_PAGE_ORDER,BaseKey.REQUSET_APPROVEL_REFLASH);
                            break;
                        default:
                            // Any other state hides the buttons.
                            lin_btn.setVisibility(View.GONE);
                            break;
                    }
                    break;
            }
        } else if (view.getId() == R.id.tv_cancel) {
            // Rejecting in the approval list opens the same reject screen in "my_approval" mode.
            // The applicant name comes from getUser whatever the order type.
            String taskLinkId="";
            if(orderDetailBean.getOrderCar()!=null){
                taskLinkId=orderDetailBean.getOrderCar().id;
            }
            OrderRejectApplyActivity.startOrderRejectApplyActivity(this,"my_approval",
                    orderDetailBean.getOrder().getUser().getName(),
                    orderDetailBean.getOrder().id,taskLinkId,orderDetailBean.getOrder().getOrderNo(),
                    orderDetailBean.getOrder().getCarType(),createTime,linkId,BaseKey.REQUSET_APPROVEL_REFLASH);
        } else if (view.getId() == R.id.tv_dispatch_contact) {
            // Asks before dialling the driver. ACTION_DIAL only opens the dialer with the number
            // filled in, so no call permission is needed.
            new AlertDialog.Builder(this).setTitle("拨打司机号码")
                    .setMessage(tv_contact.getText().toString()).setPositiveButton("呼叫", (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + tv_contact.getText().toString()));
                startActivity(intent);
            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
        } else if (view.getId() == R.id.tv_user_phone) {
            // Same dial confirmation for the user's phone number.
            new AlertDialog.Builder(this).setTitle("拨打客户号码")
                    .setMessage(mTvUserPhone.getText().toString()).setPositiveButton("呼叫", (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mTvUserPhone.getText().toString()));
                startActivity(intent);
            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
        }else if(view.getId()==R.id.tv_down_travel_form){
            if(!isDownloaded){
                //下载行程单
                mTvDownForm.setText("下载中...");
                // The link is disabled while the download runs, so taps cannot start another one.
                // onDownloadSuccess and onDownloadFailed enable it again.
                mTvDownForm.setEnabled(false);
                filePath= FilePathUtil.getAppFilePath()+File.separator+ orderId +".pdf";
                // The server builds the PDF from orderId and the file is saved under filePath.
                // Success and failure come back through this activity's listener methods.
                MyOkHttpUtils.getInstances().downLoadFileWithSavePath(BaseConfig.RequestUrl+"orderApi/outPdf?orderId="+orderId,filePath,mUserCallBack,this);
            }else{
                // When the form is already downloaded, the tap opens the local orderId.pdf in the
                // file viewer.
                FileDisplayActivity.startFileDisplayActivity(this,orderId+".pdf","行程单详情",0);
            }
        }
    }

    @Override
    public void onRightTopClick(int topIconID) {
        // Top-right icon id 4 opens the audit history with the order records, and id 3 opens the
        // popup menu.
        if(topIconID==4){
            AuditHistoryActivity.startAuditHistoryActivity(this,orderDetailBean.getOrderRecordList());
        }else if(topIconID==3){
            showMoreMenu();
        }
    }
    private void showMoreMenu() {
        // Anchors the menu to the third right-hand title icon. The nullify item is removed before
        // the menu is shown, so that entry does not appear.
        PopupMenu mPopupMenu=new PopupMenu(this,iv_title_right_three);
        mPopupMenu.getMenuInflater().inflate(R.menu.menu_order_detail_right_top,mPopupMenu.getMenu());
        Menu menu=mPopupMenu.getMenu();
        menu.removeItem(R.id.broken_order);
        mPopupMenu.setOnMenuItemClickListener(this);
        mPopupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns false after handling the item, so the click is reported as not consumed.
        switch (menuItem.getItemId()){
            case R.id.trace_order:
                // The records come with the detail; before it has arrived there is nothing to trace.
                if (orderDetailBean != null) {
                    AuditHistoryActivity.startAuditHistoryActivity(this,orderDetailBean.getOrderRecordList());
                }
                break;
            case R.id.broken_order:
                showDieOrder();
                break;
        }
        return false;
    }


    private void showDieOrder() {
        // Only one custom dialog is kept at a time, so an earlier one is cancelled first.
        if (customDialog != null) {
            customDialog.cancel();
        }
        customDialog=new AppCompatDialog(this);
        customDialog.setContentView(R.layout.dialog_notice_ifuse_option);
        ImageView iconView=(ImageView) customDialog.findViewById(R.id.iv_notice_icon);
        TextView textView=(TextView)customDialog.findViewById(R.id.tv_notice_content);
        iconView.setImageResource(R.mipmap.icon_signal_yellow);
        textView.setText("是否作废该订单");
        customDialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customDialog!=null){
                    customDialog.cancel();
                }
            }
        });
        customDialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customDialog!=null){
                    customDialog.cancel();
                }
                // Confirming sends the nullify request for orderId, using the application context
                // and no progress dialog. The reply is parsed as a RejectApprovalResult.
                CommonParams mParams=new CommonParams();
                mParams.userId = BaseApplication.userInfo.getUser().id;
                mParams.orderId =orderId;
                MyOkHttpUtils.getInstances().request_FormPost(getApplicationContext(), BaseConfig.ORDERNULLIFY, new RejectApprovalResult(),
                        mParams, mUserCallBack, null);
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadSuccess(File file) {
        // Ignores the result once the screen is finishing or destroyed, so a late download does
        // not touch dead views or open a dialog.
        if (isFinishing()||isDestroyed()||mTvDownForm==null)return;
        if(getHandler()==null)return;
        // The view changes are posted to the base class handler instead of being made directly in
        // the callback.
        getHandler().post(()->{
            // Only a non-empty file marks the form as downloaded and offers to open it; else the
            // label is reset so the next tap downloads again. The button is enabled in either case.
            if(file.exists()&&file.length()>0){
                showOpenFormDialog();
                isDownloaded=true;
                mTvDownForm.setText("打开行程单");
            }else{
                mTvDownForm.setText("下载行程单");
            }
            mTvDownForm.setEnabled(true);
        });

    }
    /**
     * Asks whether to open the finished form, using the same single custom dialog slot as
     * showDieOrder and cancelling any earlier dialog. The container, icon and text views are
     * null-checked before use.
     */
    private void showOpenFormDialog(){
        if(customDialog!=null){
            customDialog.cancel();
        }
        customDialog=new AppCompatDialog(this);
        customDialog.setContentView(R.layout.dialog_notice_select_layout);
        LinearLayout container=((LinearLayout)customDialog.findViewById(R.id.dialog_container));
        if(container!=null){
            container.setBackgroundResource(R.drawable.bg_white_radius);
        }
        ImageView iconView=(ImageView)customDialog.findViewById(R.id.iv_notice_icon);
        TextView contentView=(TextView)customDialog.findViewById(R.id.tv_notice_content);
        if(iconView!=null){
            iconView.setImageResource(R.mipmap.icon_left_green);
        }
        if(contentView!=null){
            contentView.setText("行程单下载完成，是否立即打开？");
        }
        customDialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customDialog!=null){
                    customDialog.cancel();
                }
            }
        });
        customDialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customDialog!=null){
                    customDialog.cancel();
                }
                FileDisplayActivity.startFileDisplayActivity(InnerOrderDetailActivity.this,orderId+ ".pdf",
                        "行程单详情",0);
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    @Override
    public void onDownloadFailed() {
        // On failure the label resets and the link is enabled again. isDownloaded stays false, so
        // the next tap retries the download.
        if (isFinishing()||isDestroyed()||mTvDownForm==null)return;
        if(getHandler()==null)return;
        getHandler().post(()->{
            mTvDownForm.setText("下载行程单");
            mTvDownForm.setEnabled(true);
        });
    }
    /**
     * Save path of the current download, set when a download starts.
     */
    private String filePath;
    /**
     * True once orderId.pdf exists with content. initApprovalLeaner sets it from the local file
     * and onDownloadSuccess sets it after a download, and it decides whether a tap downloads the
     * form or opens it.
     */
    private boolean isDownloaded;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The withdraw, reject and evaluate screens all use REQUSET_APPROVEL_REFLASH. Their
        // RESULT_OK is passed on and this screen closes; any other result leaves it open.
        if(BaseKey.REQUSET_APPROVEL_REFLASH==requestCode&&RESULT_OK==resultCode){
            setResult(RESULT_OK);
            finish();
        }
    }
}
