/*
 * Collects a vehicle's plate, frame number, engine number and phone, plus a vehicle type and a
 * plate prefix picked from server lists, and posts a violation query. Each tap on the type or
 * prefix field fetches its list again. The reply stores the list and opens MySelectActivity with
 * its names, and the chosen index comes back in onActivityResult to set the visible text and the
 * code sent in the query. The car picker fills the four text fields from a chosen vehicle. A
 * successful query opens ViolationListActivity with the plate as title and the violation list.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.EnquiryProvinceBean;
import com.jallerio.yongche.bean.EnquiryTypeBean;
import com.jallerio.yongche.bean.VehicleInfoNewBean;
import com.jallerio.yongche.bean.ViolationEnquiryBean;
import com.jallerio.yongche.bean.params.EnquiryProvinceParams;
import com.jallerio.yongche.bean.params.EnquiryTypeParams;
import com.jallerio.yongche.bean.params.ViolationEnquiryParams;
import com.jallerio.yongche.bean.result.EnquiryProvinceResult;
import com.jallerio.yongche.bean.result.EnquiryTypeResult;
import com.jallerio.yongche.bean.result.ViolationEnquiryResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ViolationEnquiryActivity extends BaseActivity {

    TextView tv_vehicle_type,tv_province,tv_sure;
    ImageView iv_car_select;
    EditText edt_linse_place,edt_frameno,edt_engineno,edt_phone;

    /**
     * Code of the chosen vehicle type. It stays null until a type is picked, and submit refuses to
     * send without it.
     */
    public String lsType;
    /**
     * Set from the same province entry as the prefix label; required before submit.
     */
    public String carorg;
    /**
     * Lists behind the two pickers. Each fetch replaces them, and they are indexed by the position
     * the picker returns.
     */
    List<EnquiryTypeBean>typeData;
    List<EnquiryProvinceBean>provinceData;
    ArrayList<ViolationEnquiryBean> violationData;
    /**
     * Vehicle taken from the car picker; used only to prefill the text fields.
     */
    VehicleInfoNewBean vehicleInfoBean;

    public static void startViolationEnquiryActivity(Activity activity) {
        Intent intent = new Intent(activity, ViolationEnquiryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No request runs at creation; both lists are fetched on demand.
        initTitle("违章查询");

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_violation_enquiry);
    }

    @Override
    protected void initView() {
        tv_vehicle_type=findViewById(R.id.tv_vehicle_type);
        tv_province=findViewById(R.id.tv_province);
        edt_linse_place=findViewById(R.id.edt_linse_place);
        edt_frameno=findViewById(R.id.edt_frameno);
        edt_engineno=findViewById(R.id.edt_engineno);
        edt_phone=findViewById(R.id.edt_phone);
        iv_car_select=findViewById(R.id.iv_car_select);
        tv_sure=findViewById(R.id.tv_sure);
    }

    @Override
    protected void initListener() {
        tv_vehicle_type.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        iv_car_select.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_car_select:
                // BaseKey.SELECT_CAR routes the chosen vehicle back to the SELECT_CAR branch of
                // onActivityResult.
                VehicleManagementActivity.startVehicleManagementActivityForResult(this,1,BaseKey.SELECT_CAR);
                break;
            case R.id.tv_vehicle_type:
                // The list is fetched on every tap rather than kept, so typeData always matches
                // the picker that gets opened.
                EnquiryTypeParams mParams1=new EnquiryTypeParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SELEVEHICLETYPE, new EnquiryTypeResult(), mParams1, mUserCallBack,null);

                break;
            case R.id.tv_province:
                EnquiryProvinceParams mParams2=new EnquiryProvinceParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SELECITY, new EnquiryProvinceResult(), mParams2, mUserCallBack,null);

                break;
            case R.id.tv_sure:
                // Checks run in a fixed order and stop at the first failure, each with its own
                // message: plate, frame, engine, phone, then the two picked codes. Only emptiness
                // is tested, and the texts are trimmed only when sent.
                if (edt_linse_place.getText()==null||edt_linse_place.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请填写正确的车牌");
                    return;
                }else {
                    if (edt_frameno.getText()==null||edt_frameno.getText().toString().isEmpty()){
                        ToastUtil.showShort(this,"请填写正确的车架号");
                        return;
                    }else {
                        if (edt_engineno.getText()==null||edt_engineno.getText().toString().isEmpty()){
                            ToastUtil.showShort(this,"请填写正确的发动机号");
                            return;
                        }else {
                            if (edt_phone.getText()==null||edt_phone.getText().toString().isEmpty()){
                                ToastUtil.showShort(this,"请填写正确的手机号");
                                return;
                            }else {
                                // lsType is set only through the type picker, so this fails until
                                // a type has been chosen.
                                if (lsType==null||StringUtils.isStrEmpty(lsType)){
                                    ToastUtil.showShort(this,"请先选择车辆类型");
                                    return;
                                }else {
                                    if (carorg==null||StringUtils.isStrEmpty(carorg)){
                                        ToastUtil.showShort(this,"请先选择车牌前缀");
                                        return;
                                    }else {
                                        ViolationEnquiryParams mParams4=new ViolationEnquiryParams();
                                        mParams4.carorg=carorg;
                                        // The prefix is read from the label, which the province
                                        // picker sets from the same entry as carorg, so prefix and
                                        // carorg stay paired.
                                        mParams4.lsprefix=tv_province.getText().toString();
                                        mParams4.lsnum=edt_linse_place.getText().toString().trim();
                                        mParams4.lstype=lsType;
                                        mParams4.frameno=edt_frameno.getText().toString().trim();
                                        mParams4.engineno=edt_engineno.getText().toString().trim();
                                        mParams4.mobile=edt_phone.getText().toString().trim();
                                        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SELEWZ, new ViolationEnquiryResult(), mParams4, mUserCallBack,null);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);

        // Each reply type has its own block. On success a non-empty list opens the picker; an
        // empty list opens nothing and shows no message.
        if (result instanceof EnquiryTypeResult) {
            EnquiryTypeResult enquiryTypeResult = (EnquiryTypeResult) result;
            if (enquiryTypeResult.result.equals("0")) {
                // Success is result "0"; other values show the server's message.
                typeData=enquiryTypeResult.data.result;
                if (typeData!=null&&typeData.size()>0){
                    SelectBean selectBean=new SelectBean();
                    List<SelectFirstBean>frist=new ArrayList<>();
                    for (EnquiryTypeBean enquiryTypeBean:typeData) {
                        SelectFirstBean firstBean=new SelectFirstBean();
                        firstBean.setName(enquiryTypeBean.name);
                        frist.add(firstBean);
                    }
                    selectBean.setFistData(frist);
                    MySelectActivity.startMySelectActivity(this,selectBean,BaseKey.SELECT_ENQUIRY_TYPE);

                }
            } else {
                ToastUtil.showLong(this, enquiryTypeResult.message);
            }
        }  if (result instanceof EnquiryProvinceResult) {
            EnquiryProvinceResult enquiryProvinceResult = (EnquiryProvinceResult) result;
            if (enquiryProvinceResult.result.equals("0")) {
                // The province list sits one level deeper than the type list, under
                // data.result.data.
                provinceData=enquiryProvinceResult.data.result.data;
                if (provinceData!=null&&provinceData.size()>0){
                    SelectBean selectBean=new SelectBean();
                    List<SelectFirstBean>frist=new ArrayList<>();
                    for (EnquiryProvinceBean enquiryTypeBean:provinceData) {
                        SelectFirstBean firstBean=new SelectFirstBean();
                        firstBean.setName(enquiryTypeBean.lsprefix);
                        frist.add(firstBean);
                    }
                    selectBean.setFistData(frist);
                    MySelectActivity.startMySelectActivity(this,selectBean,BaseKey.SELECT_ENQUIRY_PROVINCE);
                }
            } else {
                ToastUtil.showLong(this, enquiryProvinceResult.message);
            }
        }
       if (result instanceof ViolationEnquiryResult) {
            ViolationEnquiryResult violationEnquiryResult = (ViolationEnquiryResult) result;
            if (violationEnquiryResult.result.equals("0")) {
               // Both codes must be "0": the outer result and data.status. A zero result with a
               // non-zero status opens no screen and shows no message.
               if (violationEnquiryResult.data.status.equals("0")){
                   violationData= violationEnquiryResult.data.result.list;
                   // The title joins prefix and number. Example: prefix A and number 12345 give
                   // A12345.
                   ViolationListActivity.startViolationListActivity(this,violationEnquiryResult.data.result.lsprefix+violationEnquiryResult.data.result.lsnum,violationData);
               }
            } else {
                ToastUtil.showLong(this, violationEnquiryResult.message);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case BaseKey.SELECT_ENQUIRY_TYPE:
                if (data!=null){
                    // -1 means no selection came back. Otherwise the index picks the entry from
                    // typeData, which must still hold the list the picker was built from.
                    int select=data.getIntExtra("firstSelect",-1);
                    if (select!=-1){
                        tv_vehicle_type.setText(typeData.get(select).name);
                        lsType=typeData.get(select).code;
                    }
                }
                break;
            case BaseKey.SELECT_ENQUIRY_PROVINCE:
                if (data!=null){
                    int select=data.getIntExtra("firstSelect",-1);
                    if (select!=-1){
                        tv_province.setText(provinceData.get(select).lsprefix);
                        carorg=provinceData.get(select).carorg;
                    }
                }
                break;
            case BaseKey.SELECT_CAR:
                // This branch tests the result code, unlike the two picker branches, which test
                // only that data is present.
                if (resultCode==BaseKey.RESULT_OK){
                    vehicleInfoBean= (VehicleInfoNewBean) data.getSerializableExtra("bean");
                    // substring(1) drops the first character of the stored plate and leaves the
                    // part typed in the plate field; a seven-character plate fills the field with
                    // its last six. The prefix label and carorg are not set here, so the prefix
                    // must still be picked before submit.
                    edt_linse_place.setText(vehicleInfoBean.licensePlate.substring(1,vehicleInfoBean.licensePlate.length()));
                    edt_frameno.setText(vehicleInfoBean.frame);
                    edt_engineno.setText(vehicleInfoBean.engine);
                    edt_phone.setText(vehicleInfoBean.driverTelephone);
                }
                break;

        }
    }
}
