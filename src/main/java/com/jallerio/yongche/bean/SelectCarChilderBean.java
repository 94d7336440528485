/*
 * Holds one vehicle with PlateBean's String fields plus an isSelect flag that stays false until
 * set. SelectCarGroupBean collects these in its veh list.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class SelectCarChilderBean extends BaseBean {

    public boolean isSelect;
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
