/*
 * Carries vehicle details like VehicleInfoBean, but with counters, maintain, mileage and rideNum
 * as int, and extra tree and child-list fields. An unset int stays 0, so a zero cannot be told
 * apart from an absent value.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class VehicleInfoNewBean extends BaseBean {

    public String companyId;
    public String status;
    public int num;
    public int num1;
    public int num2;
    public int num3;
    public int veh2;
    public int veh1;
    public String licensePlate;
    public String useStatus;
    public String brand;
    public int maintain;
    public String type;
    public String driver;
    public int mileage;
    public String effectiveDate;
    public String orgId;
    public String registerDate;
    public String vehicleType;
    public String companyName;
    public String driverTelephone;
    public String driverNo;
    public String equipmentCode;
    public String frame;
    public String engine;
    public String dynamic;
    public String orgName;
    public int rideNum;
    public String addDate;
    public String treeName;
    /**
     * children and children1 are wildcard lists, so their elements come back as Object and callers
     * must cast them.
     */
    public List<?> children;
    public List<?> children1;
}
