/*
 * Shows one dispatch application's details, fetched from the server by its id. Callers open it
 * through startDispatchInfoActivity, which stores the id and a page type as extras. initView reads
 * the page type to pick the title and decide whether the dispatcher block shows, and initData
 * posts the id to the DRIVEOUTONES endpoint. The answer arrives in onMsgResponse, which keeps the
 * bean and hands it to setData to fill the text views. An empty answer or a network error closes
 * the screen after a toast.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.ApprovalMessageBean;
import com.jallerio.yongche.bean.params.ApprovalMessageParams;
import com.jallerio.yongche.bean.result.ApprovalMessageResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

public class DispatchInfoActivity extends BaseActivity {

    private TextView mOutCause;
    private TextView mTvRemark;
    private TextView mTvCarSourceCompany;
    private TextView mTvPerCompany;
    private TextView mTvPerNum;
    private TextView mTvTripDate;
    private TextView mTvReturnDate;
    private TextView mTvInPlace;
    private TextView mTvOutPlace;
    private TextView mTvCarBrand;
    private TextView mTvCarPlate2;
    private TextView mTvDriverPhone;
    private TextView mTvCarPlate1;
    private TextView mTvOrderNb;
    private TextView mTvCarStatus;
    private TextView mTvInfoName1;
    private TextView mTvInfoName2;
    private TextView mTvInfoName3;
    private TextView mTvInfoName4;
    private TextView mTvServiceCompanyName;
    private View statusLight;

    /**
     * Data from the latest successful response; setData treats null as "no data" and closes the
     * screen.
     */
    private ApprovalMessageBean approvalMessageBean;

    /**
     * The extra keys "apply_id" and "page_type" must match the ones initView and initData read
     * from baseBundle; DispatchServiceActivity passes "0" as the page type.
     */
    public static void startDispatchInfoActivity(Activity mContext, String id, String pageType) {
        Intent intent = new Intent(mContext, DispatchInfoActivity.class);
        intent.putExtra("apply_id", id);
        intent.putExtra("page_type", pageType);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_dispatch_info);
    }

    @Override
    protected void initView() {
        LinearLayout llDispatcherContainer = (LinearLayout) findViewById(R.id.ll_dispatcher_container);
        // Without a bundle the title is never set and the dispatcher block keeps the visibility
        // given in the layout.
        if (baseBundle != null) {
            String pageType = baseBundle.getString("page_type");
            // Only the exact string "0" selects the dispatch-info title and shows the dispatcher
            // block; "1", an empty string or null all give the vehicle-details title and hide the
            // block.
            initTitle("0".equals(pageType) ? "派车信息" : "车辆详情");
            llDispatcherContainer.setVisibility("0".equals(pageType) ? View.VISIBLE : View.GONE);
        }
        statusLight = findViewById(R.id.v_car_status_light);
        mTvCarPlate1 = (TextView) findViewById(R.id.tv_car_plate);
        mTvInfoName1 = (TextView) findViewById(R.id.tv_info_name1);
        mTvCarStatus = (TextView) findViewById(R.id.tv_car_status);
        mTvOrderNb = (TextView) findViewById(R.id.tv_order_nb);
        mTvCarSourceCompany = (TextView) findViewById(R.id.tv_car_source_company_name);
        mTvInfoName2 = (TextView) findViewById(R.id.tv_info_name2);
        mTvPerCompany = (TextView) findViewById(R.id.tv_per_company);
        mTvPerNum = (TextView) findViewById(R.id.tv_per_num);
        mTvTripDate = (TextView) findViewById(R.id.tv_trip_date);
        mTvReturnDate = (TextView) findViewById(R.id.tv_return_date);
        mTvInPlace = (TextView) findViewById(R.id.tv_in_place);
        mTvOutPlace = (TextView) findViewById(R.id.tv_out_place);
        mOutCause = (TextView) findViewById(R.id.tv_cause);
        mTvRemark = (TextView) findViewById(R.id.tv_remarks);
        mTvCarBrand = (TextView) findViewById(R.id.tv_brand);
        mTvCarPlate2 = (TextView) findViewById(R.id.tv_license_plate);
        mTvInfoName3 = (TextView) findViewById(R.id.tv_info_name3);
        mTvDriverPhone = (TextView) findViewById(R.id.tv_contact);
        mTvServiceCompanyName = (TextView) findViewById(R.id.tv_service_company_name);
        mTvInfoName4 = (TextView) findViewById(R.id.tv_info_name4);
    }

    @Override
    protected void initData() {
        // With no bundle no request is sent, so the views keep the layout's empty content.
        if (baseBundle != null) {
            String applyId = baseBundle.getString("apply_id");
            ApprovalMessageParams params = new ApprovalMessageParams();
            params.id = applyId;
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.DRIVEOUTONES,
                    new ApprovalMessageResult(), params, mUserCallBack, null);
        }
    }

    @Override
    public void onMsgResponse(Object msgResponse) {
        super.onMsgResponse(msgResponse);
        // Other response types reach only the base handler.
        if (msgResponse instanceof ApprovalMessageResult) {
            ApprovalMessageResult messageResult = (ApprovalMessageResult) msgResponse;
            // A result code of "0" marks success; any other code shows the server's message and
            // leaves the views unchanged.
            if (messageResult.result.equals("0")) {
                approvalMessageBean = messageResult.data;
                setData();
            } else {
                ToastUtil.showLong(this, messageResult.message);
            }
        }
    }

    @Override
    public void onHttpError(Exception error, Object tag) {
        // Any request failure ends the screen after a short toast, so the user is not left looking
        // at blank fields.
        super.onHttpError(error, tag);
        ToastUtil.showShort(this, "获取数据失败");
        finish();
    }

    private void setData() {
        if (approvalMessageBean == null) {
            ToastUtil.showShort(this, "暂无数据");
            finish();
            return;
        }
        // Plate, driver and company name each appear in two views, so a change to how one of these
        // fields is shown must update both places.
        mTvCarPlate1.setText(approvalMessageBean.licensePlate);
        mTvInfoName1.setText(approvalMessageBean.driver);
        mTvCarStatus.setText(approvalMessageBean.applyStatus);
        mTvOrderNb.setText(approvalMessageBean.applyCode);
        mTvCarSourceCompany.setText(approvalMessageBean.companyName);
        mTvInfoName2.setText(approvalMessageBean.perName);
        mTvPerCompany.setText(approvalMessageBean.orgName);
        mTvPerNum.setText(approvalMessageBean.perNum);
        mTvTripDate.setText(approvalMessageBean.tripDate);
        mTvReturnDate.setText(approvalMessageBean.returnDate);
        mTvInPlace.setText(approvalMessageBean.starting);
        mTvOutPlace.setText(approvalMessageBean.outPlace);
        mOutCause.setText(approvalMessageBean.cause);
        mTvRemark.setText(approvalMessageBean.remarks);
        mTvCarBrand.setText(approvalMessageBean.brand);
        mTvCarPlate2.setText(approvalMessageBean.licensePlate);
        mTvInfoName3.setText(approvalMessageBean.driver);
        mTvDriverPhone.setText(approvalMessageBean.contact);
        mTvServiceCompanyName.setText(approvalMessageBean.companyName);
        mTvInfoName4.setText(approvalMessageBean.dispatchPer);

        // The light is hidden unless the status text is exactly "行驶中"; setData never makes it
        // visible again, so it keeps its layout visibility only for that status.
        if (!("行驶中").equals(approvalMessageBean.applyStatus)) {
            statusLight.setVisibility(View.GONE);
        }
    }
}
