/*
 * Collects a vehicle request form: vehicle type, passenger count, departure and return times,
 * destination, reason, optional remarks and an approver. It posts the form to the server together
 * with the logged-in user's identity. Vehicle types and approvers are fetched from the server on
 * each tap, and their names are handed to MySelectActivity. The index that comes back is looked up
 * in the list fetched last, so that list must still match what the picker showed. Two date pickers
 * fill the time fields. A successful submit shows a dialog, and dismissing it sets RESULT_OK and
 * closes the page.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.ApprovalUserBean;
import com.jallerio.yongche.bean.CarVehicleTypeBean;
import com.jallerio.yongche.bean.params.ApplyInsertParams;
import com.jallerio.yongche.bean.params.ApprovalUserParams;
import com.jallerio.yongche.bean.params.CarVehicleTypeListParams;
import com.jallerio.yongche.bean.select.ApplyInsertResult;
import com.jallerio.yongche.bean.result.ApprovalUserResult;
import com.jallerio.yongche.bean.result.CarVehicleTypeListResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.CustomDatePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 发起申请
 */
public class InitiatingRequestActivity extends BaseActivity {
    TextView tv_car_type, tv_out_time, tv_in_time, tv_sure,tv_approval_name;
    EditText edt_car_num, edt_place, edt_message, edt_remarks;
    /**
     * Vehicle types from the latest fetch. onActivityResult reads the picker's index as a position
     * in this list.
     */
    public List<CarVehicleTypeBean> data;
    /**
     * Approvers from the latest fetch, in the same order as the names sent to the picker.
     */
    List<ApprovalUserBean> approvalUserData;
    /**
     * The chosen approver, null until one is picked. Submit refuses to send unless it is set and
     * its no is non-empty.
     */
    ApprovalUserBean approvalUserBean;
    public static  void startInitiatingRequestActivity(Activity activity){
        activity.startActivity(new Intent(activity,InitiatingRequestActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("发起申请");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_initiating_request);
    }

    @Override
    protected void initView() {
        tv_car_type = findViewById(R.id.tv_car_type);
        edt_car_num = findViewById(R.id.edt_car_num);
        tv_out_time = findViewById(R.id.tv_out_time);
        tv_in_time = findViewById(R.id.tv_in_time);
        edt_place = findViewById(R.id.edt_place);
        edt_message = findViewById(R.id.edt_message);
        edt_remarks = findViewById(R.id.edt_remarks);
        tv_approval_name = findViewById(R.id.tv_approval_name);
        tv_sure = findViewById(R.id.tv_sure);
    }

    @Override
    protected void initListener() {
        tv_sure.setOnClickListener(this);
        tv_out_time.setOnClickListener(this);
        tv_in_time.setOnClickListener(this);
        tv_car_type.setOnClickListener(this);
        tv_approval_name.setOnClickListener(this);
    }
/**
 * Fetches the approvers for the user's office. The reply is matched in onMsgResponse, which then
 * opens the picker.
 */
private void reflashData(){
    ApprovalUserParams params = new ApprovalUserParams();
    params.orgId = BaseApplication.userInfo.getUser().getOfficeId();
    MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SHENPIPER, new ApprovalUserResult(), params, mUserCallBack, null);

}

    @Override
    public void onMsgResponse(Object response) {
        super.onMsgResponse(response);
        // The three reply types are checked independently. For each, "0" means success, and any
        // other code shows the server message as a toast.
        if (response instanceof ApprovalUserResult) {
            ApprovalUserResult result = (ApprovalUserResult) response;
            if (result.result.equals("0")) {//请求成功
                approvalUserData = result.data;
                // Names are added in server order, so index 1 picked from approvers A, B, C maps
                // back to B in approvalUserData.
                SelectBean bean = new SelectBean();
                List<SelectFirstBean> fistDatas = new ArrayList<>();
                for (ApprovalUserBean approvalUserBean : approvalUserData) {
                    SelectFirstBean firstBean = new SelectFirstBean();
                    firstBean.setName(approvalUserBean.name);
                    fistDatas.add(firstBean);
                }
                bean.setFistData(fistDatas);

                MySelectActivity.startMySelectActivity(InitiatingRequestActivity.this, bean, BaseKey.SELECT_APPROVAL_PERSION);
            } else {
                ToastUtil.showLong(InitiatingRequestActivity.this, result.message);
            }
        }
        if (response instanceof ApplyInsertResult) {
            ApplyInsertResult result = (ApplyInsertResult) response;
            if (result.result.equals("0")) {//请求成功
                // Any dialog still held in customDialog is cancelled before a new one replaces it,
                // so only one success dialog exists.
                if (customDialog != null) {
                    customDialog.cancel();
                }
                customDialog = new AppCompatDialog(this);
                customDialog.setContentView(R.layout.apply_success_dialog);

                Objects.requireNonNull(customDialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
                customDialog.setCancelable(true);
                // Any dismissal ends the page with RESULT_OK, because the server has already
                // accepted the request at this point.
                customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                customDialog.show();
            } else {
                ToastUtil.showLong(InitiatingRequestActivity.this, result.message);
            }
        }
        if (response instanceof CarVehicleTypeListResult) {
            CarVehicleTypeListResult result = (CarVehicleTypeListResult) response;
            if (result.result.equals("0")) {
                // Replaced on every fetch, so the index from the picker refers to this newest
                // list.
                data = result.data;

                SelectBean bean = new SelectBean();
                List<SelectFirstBean> fistDatas = new ArrayList<>();
                for (CarVehicleTypeBean carVehicleTypeBean : data) {
                    SelectFirstBean firstBean = new SelectFirstBean();
                    firstBean.setName(carVehicleTypeBean.name);
                    fistDatas.add(firstBean);
                }
                bean.setFistData(fistDatas);

                MySelectActivity.startMySelectActivity(InitiatingRequestActivity.this, bean, BaseKey.SELECT_CAR_Vehicle_TYPE);
            } else {
                ToastUtil.showLong(InitiatingRequestActivity.this, result.message);
            }
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_approval_name:
                reflashData();
                break;
            case R.id.tv_car_type://车型类别
                CarVehicleTypeListParams carVehicleTypeListParams = new CarVehicleTypeListParams();
                // The request is sent with empty params; the reply opens the vehicle type picker
                // through onMsgResponse.
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.DICTLIST, new CarVehicleTypeListResult(), carVehicleTypeListParams, mUserCallBack, null);
                break;
            case R.id.tv_out_time://出行时间
                // The departure can range from now up to a fixed upper bound, and the picker opens
                // at the current time.
                CustomDatePicker customDatePickerScan = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv_out_time.setText(time);
                    }

                    @Override
                    public void cancleHandle() {

                    }
                }, TimeUtil.getSysNowDateStr(), "2100-12-31 00:00");
                customDatePickerScan.showSpecificTime(true); //显示时和分
                customDatePickerScan.setIsLoop(true); //允许循环滚动
                // The current time in milliseconds is passed as a string and turned into the
                // picker's date text.
                customDatePickerScan.show(TimeUtil.stampToDate(System.currentTimeMillis() + ""));
                break;
            case R.id.tv_in_time://返回时间
                // The return time needs a departure first. Its picker starts at the departure, so
                // it cannot be set earlier than the departure chosen then.
                if (tv_out_time.getText() != null && !StringUtils.isStrEmpty(tv_out_time.getText().toString())) {
                    CustomDatePicker customDatePickerScan2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            tv_in_time.setText(time);
                        }

                        @Override
                        public void cancleHandle() {

                        }
                    }, tv_out_time.getText().toString(), "2100-12-31 00:00");
                    customDatePickerScan2.showSpecificTime(true); //显示时和分
                    customDatePickerScan2.setIsLoop(true); //允许循环滚动
                    customDatePickerScan2.show(tv_out_time.getText().toString());
                } else {
                    ToastUtil.showLong(InitiatingRequestActivity.this, "请先选择出行时间");
                }
                break;
            case R.id.tv_sure:

                // Fields are checked in form order and only the first missing one is reported; a
                // return before the departure counts as missing. The request is sent only when all
                // are filled and an approver is set.
                if (tv_car_type.getText() != null && !tv_car_type.getText().toString().isEmpty()) {
                    if (edt_car_num.getText() != null && !edt_car_num.getText().toString().isEmpty()) {
                        if (tv_out_time.getText() != null && !tv_out_time.getText().toString().isEmpty()) {
                            if (tv_in_time.getText() != null && !tv_in_time.getText().toString().isEmpty()
                                    && tv_in_time.getText().toString().compareTo(tv_out_time.getText().toString()) >= 0) {
                                if (edt_place.getText() != null && !edt_place.getText().toString().isEmpty()) {
                                    if (edt_message.getText() != null && !edt_message.getText().toString().isEmpty()) {
                                        // The approver check comes last, so every text field must
                                        // already be valid before a missing approver is reported.
                                        if (approvalUserBean != null&& !StringUtils.isStrEmpty(approvalUserBean.no)) {
                                            ApplyInsertParams applyInsertParams = new ApplyInsertParams();
                                            // Values are trimmed before sending. Remarks are never
                                            // checked and may be empty.
                                            applyInsertParams.vehicleType = tv_car_type.getText().toString().trim();
                                            applyInsertParams.perNum = edt_car_num.getText().toString().trim();
                                            applyInsertParams.tripDate = tv_out_time.getText().toString().trim();
                                            applyInsertParams.returnDate = tv_in_time.getText().toString().trim();
                                            applyInsertParams.outPlace = edt_place.getText().toString().trim();
                                            applyInsertParams.cause = edt_message.getText().toString().trim();
                                            applyInsertParams.remarks = edt_remarks.getText().toString().trim();
                                            applyInsertParams.approvalPerNo = approvalUserBean.no;
                                            applyInsertParams.approval = approvalUserBean.name;
                                            // The requester's identity and organisation come from
                                            // the logged-in user, not from the form.
                                            applyInsertParams.perNo = BaseApplication.userInfo.getUser().getLoginName();
                                            applyInsertParams.perName = BaseApplication.userInfo.getUser().getName();
                                            applyInsertParams.orgId = BaseApplication.userInfo.getUser().getOfficeId();
                                            applyInsertParams.orgName = BaseApplication.userInfo.getUser().getCompany().getName();

                                            // The reply returns to onMsgResponse as an
                                            // ApplyInsertResult.
                                            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPLYINSERT, new ApplyInsertResult(), applyInsertParams, mUserCallBack, null);
                                        } else {
                                            ToastUtil.showShort(InitiatingRequestActivity.this, "请先选择机构");
                                        }
                                    } else {
                                        ToastUtil.showShort(InitiatingRequestActivity.this, "请填写正确的用车事由");
                                    }
                                } else {
                                    ToastUtil.showShort(InitiatingRequestActivity.this, "请填写正确的外出地点");
                                }
                            } else {
                                ToastUtil.showShort(InitiatingRequestActivity.this, "请填写正确的回程时间");
                            }
                        } else {
                            ToastUtil.showShort(InitiatingRequestActivity.this, "请填写正确的出行时间");
                        }
                    } else {
                        ToastUtil.showShort(InitiatingRequestActivity.this, "请填写正确的用车人数");
                    }
                } else {
                    ToastUtil.showShort(InitiatingRequestActivity.this, "请选择正确的车型");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice returns null data or -1, and then the field keeps its
        // old value.
        if (requestCode == BaseKey.SELECT_CAR_Vehicle_TYPE) {
            if (data != null) {
                int firstSelect = data.getIntExtra("firstSelect", -1);
                if (firstSelect != -1) {
                    // this.data is the vehicle list field; the parameter data is the result
                    // intent.
                    tv_car_type.setText(this.data.get(firstSelect).name);
                }
            }
        }else if (requestCode == BaseKey.SELECT_APPROVAL_PERSION){
            if (data != null) {
                int firstSelect = data.getIntExtra("firstSelect", -1);
                if (firstSelect != -1) {
                    // The chosen approver is kept for submit, and its name is shown in the form.
                    approvalUserBean =  approvalUserData.get(firstSelect);
                    tv_approval_name.setText(approvalUserData.get(firstSelect).name);
                }
            }
        }
    }
}
