/*
 * Holds a vehicle's plate, driver, device, organisation and company details, ids and counts
 * included, as public Strings. SelectCarChilderBean has the same fields plus isSelect.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class PlateBean extends BaseBean {

    public String type;
    public String status;
    public String num;
    public String orgId;
    public String addDate;
    public String driverTelephone;
    public String companyName;
    public String licensePlate;
    public String brand;
    public String equipmentCode;
    public String orgName;
    public String driver;
    public String rideNum;
    public String vehicleType;
    public String companyId;
}
