/*
 * Carries one vehicle's details as public String fields, so values such as num, mileage, maintain
 * and rideNum are kept as text here, while VehicleInfoNewBean holds the same fields as int.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class VehicleInfoBean extends BaseBean {

    public String companyId;
    public String status;
    public String num;
    public String licensePlate;
    public String brand;
    public String maintain;
    public String type;
    public String driver;
    public String mileage;
    public String effectiveDate;
    public String orgId;
    public String registerDate;
    public String vehicleType;
    public String companyName;
    public String driverTelephone;
    public String equipmentCode;
    public String frame;
    public String engine;
    public String dynamic;
    public String orgName;
    public String rideNum;
    public String addDate;

}
