/*
 * Groups the fields of a vehicle record as public Strings. Values that read as numbers, such as
 * mileage and rideNum, are also text, so any parsing happens outside this class.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 添加车辆
 */

public class AddCarParams extends BaseParams{

    public String brand;
    public String department;
    public String driver;
    public String driverTelephone;
    public String effectiveDate;
    public String licensePlate;
    public String status;
    public String vehicleType;
    public String type;
    /**
     * The class does not check the format of id, and an unset id is null.
     */
    public String id;
    public String companyId;
    public String orgId;
    public String registerDate;
    public String maintain;
    //公司名称
    public String companyName;
    //所属机构名称
    public String orgName;
    //车架号
    public String frame;
    //设备号
    public String equipmentCode;
    //里程
    public String mileage;
    //车系引擎
    public String engine;
    //载客人数
    public String rideNum;

}
