/*
 * Collects or edits one vehicle record: it opens with type 0 to add a vehicle, or with type 1 and
 * a VehicleInfoNewBean to prefill the form. Company, vehicle model, vehicle category and driver
 * are each picked in the same way. A list request is posted, onMsgResponse turns the result into
 * names for MySelectActivity, and onActivityResult maps the returned position back into the list
 * kept from that response. The company must be chosen before the driver, because the driver
 * request is filtered by companyId. Submitting checks the required fields in order, posts
 * AddCarParams, and on result "0" returns BaseKey.RESULT_OK to the caller.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.CarTypeBean;
import com.jallerio.yongche.bean.CarVehicleTypeBean;
import com.jallerio.yongche.bean.DriverListBean;
import com.jallerio.yongche.bean.VehicleInfoNewBean;
import com.jallerio.yongche.bean.params.AddCarParams;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.params.CarTypeParams;
import com.jallerio.yongche.bean.params.CarVehicleTypeListParams;
import com.jallerio.yongche.bean.params.DriverListParams;
import com.jallerio.yongche.bean.result.AddCarResult;
import com.jallerio.yongche.bean.result.CarTypeListResult;
import com.jallerio.yongche.bean.result.CarVehicleTypeListResult;
import com.jallerio.yongche.bean.result.ComListResult;
import com.jallerio.yongche.bean.result.DriverListResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.CustomDatePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息
 */
public class VehicleMessageActivity extends BaseActivity {

    EditText edt_linse_place;
    EditText edt_brand;
    EditText edt_equipmentCode;
    TextView tv_com;
    TextView tv_vehicleType;
    EditText edt_rideNum;
    TextView tv_type;
    EditText edt_department;
    TextView tv_driver;
    EditText edt_phone;
    EditText edt_frame;
    EditText edt_engine;
    EditText edt_mileage;
    EditText edt_maintain;
    TextView tv_registerDate;
    TextView tv_effectiveDate;
    TextView tv_sure;
    TextView tv_status;
    View v_status;

    /**
     * 0 means add a new vehicle and 1 means show an existing one. It is read from the launch
     * extras in initData and defaults to 0 when absent.
     */
    int type;//是否是添加

    /**
     * Record being shown, supplied only by the second launcher; its id is copied into the submit
     * request only when it is present.
     */
    VehicleInfoNewBean vehicleInfoBean;

    /**
     * Extra keys shared by both launchers and initData; if one side renames a key, prefilling
     * silently stops.
     */
    private static final String TYPE ="type";
    private static final String VEHICLEINFOBEAN ="vehicleInfoBean";

    String phone;

    /**
     * Lists kept from the latest list responses. onActivityResult indexes into them with the
     * position the picker returns, so each one must be the same list whose names were shown.
     */
    List<CarTypeBean>typeData;
    /**
     * Company and organisation of the vehicle source. They are seeded from the bean in edit mode,
     * replaced when a company is picked, and sent as they stand in the submit request; companyId
     * also filters the driver list.
     */
    String orgId;
    String orgName;
    String companyId;
    String companyName;
    List<CarSourceComBean> comData;
    List<CarVehicleTypeBean> vehicleTypeData;
    List<DriverListBean> driverData;

    /**
     * Launches in add mode with nothing prefilled; after a successful save the caller receives
     * BaseKey.RESULT_OK under requestCode.
     */
    public static void startVehicleMessageActivityForResult(Activity mContext,int type,int requestCode) {
        Intent intent = new Intent(mContext, VehicleMessageActivity.class);
        intent.putExtra(TYPE,type);
        mContext.startActivityForResult(intent, requestCode);
    }
    /**
     * Launches with an existing record passed as a Serializable extra. Pass type 1, since initData
     * copies the bean into the form only when type is 1.
     */
    public static void startVehicleMessageActivityForResult(Activity mContext,VehicleInfoNewBean vehicleInfoBean,int type,int requestCode) {
        Intent intent = new Intent(mContext, VehicleMessageActivity.class);
        intent.putExtra(TYPE,type);
        intent.putExtra(VEHICLEINFOBEAN,vehicleInfoBean);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 0 gives the add-vehicle title; any other value gives the details title.
        if(type==0){
            initTitle("添加车辆");
        }else{
            initTitle("车辆详情");
        }
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_vehicle_message);
    }

    @Override
    protected void initView() {
        edt_linse_place = (EditText) findViewById(R.id.edt_linse_place);
        edt_brand = (EditText) findViewById(R.id.edt_brand);
        edt_equipmentCode = (EditText) findViewById(R.id.edt_equipmentCode);
        tv_com = (TextView) findViewById(R.id.tv_com);
        tv_vehicleType = (TextView) findViewById(R.id.tv_vehicleType);
        edt_rideNum = (EditText) findViewById(R.id.edt_rideNum);
        tv_type = (TextView) findViewById(R.id.tv_type);
        edt_department = (EditText) findViewById(R.id.edt_department);
        tv_driver= (TextView) findViewById(R.id.tv_driver);
        edt_phone= (EditText) findViewById(R.id.edt_phone);
        edt_frame = (EditText) findViewById(R.id.edt_frame);
        edt_engine = (EditText) findViewById(R.id.edt_engine);
        edt_mileage = (EditText) findViewById(R.id.edt_mileage);
        edt_maintain = (EditText) findViewById(R.id.edt_maintain);
        tv_registerDate = (TextView) findViewById(R.id.tv_registerDate);
        tv_effectiveDate = (TextView) findViewById(R.id.tv_effectiveDate);
        // Status indicator and its text; the indicator's colour is set only from the record's
        // useStatus in initData.
        v_status = findViewById(R.id.v_car_status);
        tv_status = (TextView) findViewById(R.id.edt_status);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    protected void initListener() {
        // Only the picker fields, the two date fields and the confirm button get click handling;
        // the other fields are typed into directly.
        tv_com.setOnClickListener(this);
        tv_vehicleType.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_driver.setOnClickListener(this);
        tv_registerDate.setOnClickListener(this);
        tv_effectiveDate.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        type = getBundle().getInt(TYPE,0);
        // With type 1 the bean extra must have been supplied, because its fields are read directly
        // below.
        vehicleInfoBean = (VehicleInfoNewBean) getBundle().getSerializable(VEHICLEINFOBEAN);
        if(type==1){
            edt_linse_place.setText(vehicleInfoBean.licensePlate);
            edt_brand.setText(vehicleInfoBean.brand);
            edt_equipmentCode.setText(vehicleInfoBean.equipmentCode);
            tv_com.setText(vehicleInfoBean.companyName);
            tv_vehicleType.setText(vehicleInfoBean.vehicleType);
            // Numeric fields are turned into text with String.valueOf; on submit they are sent
            // back as trimmed strings.
            edt_rideNum.setText(String.valueOf(vehicleInfoBean.rideNum));
            tv_type.setText(vehicleInfoBean.type);
            tv_driver.setText(vehicleInfoBean.driver);
            edt_phone.setText(vehicleInfoBean.driverTelephone);
            edt_frame.setText(vehicleInfoBean.frame);
            edt_engine.setText(vehicleInfoBean.engine);
            edt_mileage.setText(String.valueOf(vehicleInfoBean.mileage));
            edt_maintain.setText(String.valueOf(vehicleInfoBean.maintain));
            tv_registerDate.setText(vehicleInfoBean.registerDate);
            tv_effectiveDate.setText(vehicleInfoBean.effectiveDate);

            // Keeps the ids next to the names, so saving without re-picking the company still
            // sends the original company and organisation.
            companyId=vehicleInfoBean.companyId;
            companyName=vehicleInfoBean.companyName;
            orgId=vehicleInfoBean.orgId;
            orgName=vehicleInfoBean.orgName;
            tv_status.setText(vehicleInfoBean.useStatus);
            // Only these two exact status words change the indicator, the first to a green circle
            // and the second to a red one; any other value keeps the layout's default background.
            if("启用".equals(vehicleInfoBean.useStatus)){
                v_status.setBackgroundResource(R.drawable.bg_green_circle_radius);
            }else if("停用".equals(vehicleInfoBean.useStatus)){
                v_status.setBackgroundResource(R.drawable.bg_red_circle_radius);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each picker case only sends a list request; the picker screen opens later, from
        // onMsgResponse, once the response arrives.
        switch (v.getId()){
            case R.id.tv_com:
                CarSourceComParams car=new CarSourceComParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.COMLIST, new ComListResult(), car, mUserCallBack,null );
                break;
            case R.id.tv_vehicleType://车型
                CarVehicleTypeListParams carClzParams=new CarVehicleTypeListParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.DICTLIST, new CarVehicleTypeListResult(), carClzParams, mUserCallBack,null );
                break;
            case R.id.tv_type://车辆类型
                CarTypeParams carTypeParams=new CarTypeParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.TYPELIST, new CarTypeListResult(), carTypeParams, mUserCallBack,null );
                break;
            case R.id.tv_driver://司机
                // Drivers are listed per company, so without a picked or prefilled companyId no
                // request is sent and a toast asks for the company first.
                if(companyId==null){
                    ToastUtil.showLong(this,"请先选择车源公司");
                    break;
                }
                DriverListParams drparams=new DriverListParams();
                drparams.companyId=companyId;
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPDRIVERLIST, new DriverListResult(), drparams, mUserCallBack,null );
                break;
            case R.id.tv_registerDate:
                // The register-date picker spans from the current system time to the fixed end
                // "2100-12-31 00:00" and opens at now; cancelling leaves the old text.
                CustomDatePicker customDatePicker11 = new CustomDatePicker( this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv_registerDate.setText(time);
                    }

                    @Override
                    public void cancleHandle() {

                    }
                }, TimeUtil.getSysNowDateStr(), "2100-12-31 00:00");
                customDatePicker11.showSpecificTime(true); //显示时和分
                customDatePicker11.setIsLoop(true); //允许循环滚动
                customDatePicker11.show(TimeUtil.stampToDate(System.currentTimeMillis()+""));
                break;
            case R.id.tv_effectiveDate:
                // The effective date uses the register date as both its earliest value and its
                // starting position, so with no register text the picker does not open.
                if(tv_registerDate.getText()==null||StringUtils.isStrEmpty(tv_registerDate.getText().toString())){
                    ToastUtil.showLong(this,"请先选择出行时间");
                    break;
                }
                CustomDatePicker customDatePicker12 = new CustomDatePicker( this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv_effectiveDate.setText(time);
                    }

                    @Override
                    public void cancleHandle() {

                    }
                }, tv_registerDate.getText().toString(), "2100-12-31 00:00");
                customDatePicker12.showSpecificTime(true); //显示时和分
                customDatePicker12.setIsLoop(true); //允许循环滚动
                customDatePicker12.show(tv_registerDate.getText().toString());
                break;

            case R.id.tv_sure:
                // Required fields are checked top to bottom. The first empty one shows a toast and
                // leaves the switch, so at most one message appears and no request is sent. Frame,
                // engine and department are not checked and may be sent empty.
                if(edt_linse_place.getText()==null||edt_linse_place.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请填写正确的车牌号");
                    break;
                }
                if(edt_brand.getText()==null||edt_brand.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请填写正确的车辆品牌");
                    break;
                }
                if(edt_equipmentCode.getText()==null||edt_equipmentCode.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请填写正确的设备号");
                    break;
                }
                if(tv_com.getText()==null||tv_com.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请选择正确的公司");
                    break;
                }
                if(tv_vehicleType.getText()==null||tv_vehicleType.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请选择正确的车型");
                    break;
                }
                if(edt_rideNum.getText()==null||edt_rideNum.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请填写正确的限乘人数");
                    break;
                }
                if(tv_type.getText()==null||tv_type.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请选择正确的车辆类型");
                    break;
                }
                if(tv_driver.getText()==null||tv_driver.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请选择正确的司机");
                    break;
                }
                if(edt_phone.getText()==null||edt_phone.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请填写正确的手机号");
                    break;
                }

                if(edt_mileage.getText()==null||edt_mileage.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请填写正确的里程表数");
                    break;
                }
                if(edt_maintain.getText()==null||edt_maintain.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请填写正确的保养里程");
                    break;
                }
                if(tv_registerDate.getText()==null||tv_registerDate.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请选择正确的注册时间");
                    break;
                }
                if(tv_effectiveDate.getText()==null||tv_effectiveDate.getText().toString().isEmpty()){
                    ToastUtil.showShort(this,"请选择正确的有效时间");
                    break;
                }

                AddCarParams params=new AddCarParams();
                // 添加车辆时没有传入车辆信息
                if(vehicleInfoBean!=null){
                    params.id=vehicleInfoBean.id;
                }
                // Values are trimmed after the emptiness checks, so a field holding only spaces
                // passes the check above but is sent as an empty string.
                params.licensePlate=edt_linse_place.getText().toString().trim();
                params.equipmentCode=edt_equipmentCode.getText().toString().trim();
                params.brand=edt_brand.getText().toString().trim();
                params.companyId=companyId;
                params.companyName=companyName;
                params.orgId=orgId;
                params.orgName=orgName;
                params.vehicleType=tv_vehicleType.getText().toString().trim();
                params.rideNum=edt_rideNum.getText().toString().trim();
                params.type=tv_type.getText().toString().trim();
                params.driver=tv_driver.getText().toString().trim();
                params.driverTelephone=edt_phone.getText().toString().trim();
                params.frame=edt_frame.getText().toString().trim();
                params.engine=edt_engine.getText().toString().trim();
                params.mileage=edt_mileage.getText().toString().trim();
                params.maintain=edt_maintain.getText().toString().trim();
                params.registerDate=tv_registerDate.getText().toString().trim();
                params.effectiveDate=tv_effectiveDate.getText().toString().trim();
                params.department=edt_department.getText().toString().trim();
                // Status is whatever the status text shows: the record's useStatus in edit mode,
                // or the layout's initial text when adding.
                params.status=tv_status.getText().toString().trim();
                // Only the submit request passes myProgressDialog; every list request passes null.
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.VEHICLEINSERT, new AddCarResult(), params,mUserCallBack,myProgressDialog );
                break;
        }
    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        // Dispatches on the result class. Each branch treats result "0" as success and otherwise
        // toasts the server's message.
        if(object instanceof ComListResult){
            ComListResult comListResult= (ComListResult) object;
            if(comListResult.result.equals("0")){
                //成功
                comData = comListResult.data;
                // The picker receives only company names, in list order, so the position it
                // returns maps straight back into comData. An empty or missing list shows a toast
                // instead of opening the picker.
                if(comData!=null&&comData.size()>0){
                    SelectBean dictbean=new SelectBean();
                    List<SelectFirstBean> fsbList=new ArrayList<>();
                    for(CarSourceComBean com:comData){
                        SelectFirstBean sf=new SelectFirstBean();
                        sf.setName(com.companyName);
                        fsbList.add(sf);
                    }
                    dictbean.setFistData(fsbList);
                    MySelectActivity.startMySelectActivity(this,dictbean,BaseKey.SELECT_COM_SOURCE);
                }else {
                    ToastUtil.showLong(this,"获取公司列表失败，请退出页面重新进入");
                }
            }else {
                //异常
                ToastUtil.showLong(this,comListResult.message);
            }
        }
        if(object instanceof CarVehicleTypeListResult){
            CarVehicleTypeListResult carClzResult= (CarVehicleTypeListResult) object;
            if(carClzResult.result.equals("0")){
                //成功
                vehicleTypeData = carClzResult.data;
                SelectBean dictbean=new SelectBean();
                List<SelectFirstBean> fsbList=new ArrayList<>();
                for(CarVehicleTypeBean dict:vehicleTypeData){
                    SelectFirstBean sf=new SelectFirstBean();
                    sf.setName(dict.name);
                    fsbList.add(sf);
                }
                dictbean.setFistData(fsbList);
                MySelectActivity.startMySelectActivity(this,dictbean,BaseKey.SELECT_CAR_Vehicle_TYPE);
            }else {
                //异常
                ToastUtil.showLong(this,carClzResult.message);
            }
        }
        if(object instanceof CarTypeListResult){
            CarTypeListResult carClzResult= (CarTypeListResult) object;
            if(carClzResult.result.equals("0")){
                //成功
                typeData = carClzResult.data;
                SelectBean dictbean=new SelectBean();
                List<SelectFirstBean> fsbList=new ArrayList<>();
                for(CarTypeBean dict:typeData){
                    SelectFirstBean sf=new SelectFirstBean();
                    sf.setName(dict.name);
                    fsbList.add(sf);
                }
                dictbean.setFistData(fsbList);

                MySelectActivity.startMySelectActivity(this,dictbean,BaseKey.SELECT_CAR_TYPE);
            }else {
                //异常
                ToastUtil.showLong(this,carClzResult.message);
            }
        }

        if(object instanceof DriverListResult){
            DriverListResult dlResult= (DriverListResult) object;
            if(dlResult.result.equals("0")){
                //成功
                driverData = dlResult.data;
                // An empty driver list means the chosen company has no selectable drivers, and a
                // toast says so instead of opening the picker.
                if(driverData!=null&&driverData.size()>0){
                    SelectBean dictbean=new SelectBean();
                    List<SelectFirstBean> fsbList=new ArrayList<>();
                    for(DriverListBean driver: driverData){
                        SelectFirstBean sf=new SelectFirstBean();
                        sf.setName(driver.name);
                        fsbList.add(sf);
                    }
                    dictbean.setFistData(fsbList);
                    MySelectActivity.startMySelectActivity(this,dictbean,BaseKey.SELECT_DRIVER);
                }else {
                    ToastUtil.showLong(this,"该车源公司没有可选择的司机");
                }
            }else {
                //异常
                ToastUtil.showLong(this,dlResult.message);
            }
        }
        if(object instanceof AddCarResult){
            AddCarResult addCarResult= (AddCarResult) object;
            // On success the launching screen receives BaseKey.RESULT_OK and this one closes; on
            // failure the form stays open and shows the server message.
            if(addCarResult.result.equals("0")){
                setResult(BaseKey.RESULT_OK);
                this.finish();
            }else {
                //异常
                ToastUtil.showLong(this,addCarResult.message);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==BaseKey.SELECT_COM_SOURCE&&data!=null){
            // "firstSelect" is the position chosen in MySelectActivity. The default -1, used when
            // the extra is absent, leaves the field unchanged.
            int firstSelect=data.getIntExtra("firstSelect",-1);
            if(firstSelect!=-1){
                // A company pick replaces all four company and organisation fields from one entry;
                // for example, position 2 copies the id, companyName, orgId and orgName of
                // comData.get(2).
                this.companyId=comData.get(firstSelect).id;
                this.companyName=comData.get(firstSelect).companyName;
                this.orgId=comData.get(firstSelect).orgId;
                this.orgName=comData.get(firstSelect).orgName;
                tv_com.setText(companyName);
            }
        }
        if(requestCode==BaseKey.SELECT_CAR_Vehicle_TYPE&&data!=null){
            int firstSelect=data.getIntExtra("firstSelect",-1);
            if(firstSelect!=-1){
                tv_vehicleType.setText(vehicleTypeData.get(firstSelect).name);
            }
        }
        if(requestCode==BaseKey.SELECT_CAR_TYPE&&data!=null){
            int firstSelect=data.getIntExtra("firstSelect",-1);
            if(firstSelect!=-1){
                tv_type.setText(typeData.get(firstSelect).name);
            }
        }
        if(requestCode==BaseKey.SELECT_DRIVER&&data!=null){
            int firstSelect=data.getIntExtra("firstSelect",-1);
            if(firstSelect!=-1){
                // Choosing a driver also overwrites the phone field with that driver's number,
                // which can still be edited afterwards.
                tv_driver.setText(driverData.get(firstSelect).name);
                edt_phone.setText(driverData.get(firstSelect).driverTelephone);
            }
        }
    }
}
