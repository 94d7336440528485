/*
 * Shows a ride request that the user is about to reject or withdraw, takes a reason, and posts it
 * to one of several endpoints. startOrderRejectApplyActivity puts the request details in extras,
 * and initData reads them back from baseBundle to fill the header and to pick withdraw or reject
 * wording by source type. Tapping tv_sure maps the source type to a case number, builds
 * CommonParams with the current user's id and sends a form POST. In the group-reception case the
 * endpoint also depends on the user's role flags. A RejectApprovalResult with result "200" closes
 * the screen with RESULT_OK.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.UserInfoBean;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.RejectApprovalResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

/**
 * 用车详情（申请）
 */
public class OrderRejectApplyActivity extends BaseActivity {
    private TextView tv_statue;
    private TextView tv_title_message;
    private TextView tv_apply_time;
    private TextView tv_code;
    private EditText tv_reason_content;
    private TextView tv_sure;
    private String orderId;
    private String cateType;   //返回数据的种类 等干后面哪个页面跳转过来的所以直接标记跳转过去页面的种类
    private String orderCarType;//订单类型
    private String orderCreateDate;  //申请时间
    private String orderNo; //订单编号
    private String userName; //申请人
    private String orderLinkId; //taskId
    /**
     * Sent in place of orderId when a car company manager or driver rejects in the group-reception
     * case.
     */
    private String orderCarId;

    /**
     * The extra keys written here must match the ones initData reads. sourceType picks both the
     * wording and the request branch, and requestCode lets the caller receive RESULT_OK after a
     * successful submit.
     */
    public static void startOrderRejectApplyActivity(Activity activity,
                                                     String sourceType,
                                                     String userName,
                                                     String orderId,
                                                     String orderCarId,
                                                     String orderNo,
                                                     String orderCarType,
                                                     String orderCreateDate,
                                                     String orderLinkId,
                                                     int requestCode) {
        Intent intent = new Intent(activity, OrderRejectApplyActivity.class);
        intent.putExtra("source_type", sourceType); //用来标记从哪进入本页面的
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_car_id", orderCarId);
        intent.putExtra("order_user_name", userName);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("order_car_type", orderCarType);
        intent.putExtra("order_create_date", orderCreateDate);
        intent.putExtra("order_link_id", orderLinkId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_ajadmin_reject_apply);
    }

    @Override
    protected void initView() {
        tv_statue = findViewById(R.id.tv_statue);
        // The status badge stays hidden, although initData later sets its text and background.
        tv_statue.setVisibility(View.GONE);
        tv_title_message = findViewById(R.id.tv_title_message);
        tv_apply_time = findViewById(R.id.tv_apply_time);
        tv_code = findViewById(R.id.tv_code);
        tv_sure = findViewById(R.id.tv_sure);
        tv_reason_content = findViewById(R.id.tv_reason_content);
    }

    @Override
    protected void initData() {
        // With no bundle, no field is filled and the labels keep their layout defaults.
        if (baseBundle != null) {
            orderId = baseBundle.getString("order_id");
            orderCarId = baseBundle.getString("order_car_id");

            cateType = baseBundle.getString("source_type"); //my_apply 我的申请  my_order我的订单 my_approval我的审批 manager_order_receive集团管理接单驳回
            userName = baseBundle.getString("order_user_name");
            orderNo = baseBundle.getString("order_no");
            orderCarType = baseBundle.getString("order_car_type");
            orderCreateDate = baseBundle.getString("order_create_date");
            orderLinkId = baseBundle.getString("order_link_id");

            tv_title_message.setText(String.format("%s的用车(%s)申请", userName, orderCarType));
            tv_apply_time.setText(orderCreateDate);
            tv_code.setText(orderNo);
            tv_statue.setBackground(getDrawable(R.mipmap.bg_travel_statues_red));


            // Only my_apply and my_order get withdraw wording. my_approval, manager_order_receive
            // and any other value fall through to the reject wording.
            if ("my_apply".equals(cateType) || "my_order".equals(cateType)) {
                initTitle("撤销详情");
                tv_statue.setText("待撤回");
                tv_sure.setText("确认撤回");
                tv_reason_content.setHint("请输入撤回原因");
            } else {
                initTitle("驳回详情");
                tv_statue.setText("待驳回");
                tv_sure.setText("驳回");
                tv_reason_content.setHint("请输入驳回原因");
            }
        }
    }

    @Override
    protected void initListener() {
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_sure) {
            CommonParams params = new CommonParams();
            // Requires BaseApplication.userInfo to hold a logged-in user. Its id is sent in every
            // branch.
            UserInfoBean.UserBean userBean = BaseApplication.userInfo.getUser();
            params.userId = userBean.id; //用户id
            // Maps the source type to a case number. A value other than the four names leaves -1,
            // which matches no case below, so nothing is sent. For example, my_order gives 3,
            // which is handled together with my_apply.
            int cateId = -1;
            switch (cateType) {
                case "manager_order_receive":
                    cateId = 0;
                    break;
                case "my_approval":
                    cateId = 1;
                    break;
                case "my_apply":
                    cateId = 2;
                    break;
                case "my_order":
                    cateId = 3;
                    break;

            }
            switch (cateId) {
                case 0:
                    params.state = "0";
                    params.reason = tv_reason_content.getText().toString();
                    // Flags are tested with substring contains, and the three role checks are
                    // tried in order. A user whose flags include both car_manager and driver
                    // therefore goes to the company endpoint. If no flag matches, no request is
                    // sent.
                    String roleFlags = BaseApplication.userInfo.getUser().getRoleFlags();
                    boolean isAjadminManager = roleFlags.contains("aj_manager") ||
                            roleFlags.contains("approver") ||
                            roleFlags.contains("aj_discar");
                    boolean isCarCompanyManager = roleFlags.contains("car_manager") ||
                            roleFlags.contains("car_discar");
                    boolean isCarCompanyDriver = roleFlags.contains("driver");
                    // Group-side managers identify the order by orderId, while company managers
                    // and drivers identify their car assignment by orderCarId.
                    if (isAjadminManager) {
                        //集团管理接单驳回操作
                        params.orderId = orderId; //订单id
                        MyOkHttpUtils.getInstances().request_FormPost(OrderRejectApplyActivity.this,
                                BaseConfig.ORDERMANAGERECEIVE, new RejectApprovalResult(), params, mUserCallBack, null);
                    } else if (isCarCompanyManager) {
                        params.orderCarId = orderCarId;
                        MyOkHttpUtils.getInstances().request_FormPost(OrderRejectApplyActivity.this,
                                BaseConfig.ORDERCARCOMPANYRECEIVE, new RejectApprovalResult(), params, mUserCallBack, null);
                    } else if (isCarCompanyDriver) {
                        params.orderCarId = orderCarId;
                        MyOkHttpUtils.getInstances().request_FormPost(OrderRejectApplyActivity.this,
                                BaseConfig.ORDERCARDRIVERRECEIVE, new RejectApprovalResult(), params, mUserCallBack, null);
                    }
                    break;
                case 1:
                    //我的审批中驳回操作
                    params.orderId = orderId;
                    // Approval rejection sends the text in result rather than reason, together
                    // with state 3 and orderLinkId as the task link id.
                    params.taskLinkId = orderLinkId;
                    params.state = "3";
                    params.result = tv_reason_content.getText().toString();
                    MyOkHttpUtils.getInstances().request_FormPost(OrderRejectApplyActivity.this,
                            "orderApi/approval", new RejectApprovalResult(), params, mUserCallBack, null);
                    break;
                case 2:
                case 3:
                    //我的申请或订单撤销操作
                    params.orderId = orderId;
                    // Withdrawal from my_apply and my_order shares one endpoint and sends orderId
                    // with the reason.
                    params.reason = tv_reason_content.getText().toString();
                    MyOkHttpUtils.getInstances().request_FormPost(OrderRejectApplyActivity.this,
                            "orderApi/uUserCancelOrder", new RejectApprovalResult(), params, mUserCallBack, null);
                    break;
            }
        }
    }

    @Override
    public void onMsgResponse(Object o) {
        super.onMsgResponse(o);
        // Other response types are left to the base class.
        if (o instanceof RejectApprovalResult) {
            RejectApprovalResult result = (RejectApprovalResult) o;
            // Success requires the result string "200". The server message is shown either way,
            // but only success sets RESULT_OK and closes the screen. On failure the user stays
            // here and can edit the reason and retry.
            if (result.result.equals("200")) {
                ToastUtil.showShort(OrderRejectApplyActivity.this, result.message);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showShort(OrderRejectApplyActivity.this, result.message);
            }
        }
    }
}
