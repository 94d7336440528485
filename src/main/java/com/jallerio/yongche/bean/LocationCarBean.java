/*
 * Holds one vehicle's location-listing details as public String fields, numeric-looking ones such
 * as num and rideNum included; LocationOrgBean groups these by organisation.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class LocationCarBean extends BaseBean {

    public String vehicleType;
    public String status;
    public String num;
    public String licensePlate;
    public String driverTelephone;
    public String brand;
    public String addDate;
    public String driver;
    public String orgId;
    public String companyName;
    public String rideNum;
    public String orgName;
    public String type;
    public String equipmentCode;
    public String companyId;
    public String dynamic;
}
