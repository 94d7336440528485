/*
 * Holds one vehicle record with its organisation, company, driver, device and status details and
 * two child lists. Every field is public and has a getter and setter that read or write it
 * directly, without checks. Ids and counters such as orgId, companyId, rideNum, mileage, maintain,
 * veh1 and veh2 are ints, text values are Strings, and the three dates are plain Objects.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class MainTabLocationBean extends BaseBean {

    /**
     * This int id hides the id field inherited from BaseBean, which MainFunctionBean fills with a
     * String. As a result, getId and setId here reach only this int, and the inherited field stays
     * as it was.
     */
    public int id;
    /**
     * Int fields read 0 until set, so an unset orgId or companyId looks the same as a real 0.
     */
    public int orgId;
    public int rideNum;
    public int mileage;
    public int companyId;
    /**
     * Here num to num3 are Strings, while RealTimeCarsInfoBean stores the same names as ints.
     * Moving "12" across therefore needs Integer.parseInt, which throws NumberFormatException on
     * text like "abc".
     */
    public String num;
    public String num1;
    public String num2;
    public String num3;
    public String type;
    public String orgName;
    public String driverTelephone;
    public String brand;
    public String licensePlate;
    public String vehicleType;
    public String status;
    public String useStatus;
    public String driverNo;
    public String driver;
    public String dynamic;
    public String frame;
    public String companyName;
    public String engine;
    public String equipmentCode;
    public int maintain;
    public int veh2;
    public int veh1;

    /**
     * Because these are typed Object, any value is accepted; a reader must check the runtime type
     * before casting, or a ClassCastException follows.
     */
    public Object addDate;
    public Object registerDate;
    public Object effectiveDate;

    public String treeName;
    /**
     * Wildcard lists hand elements back only as Object and accept nothing but null through add, so
     * callers cast each element to the type they expect.
     */
    public List<?> children1;
    public List<?> children;

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public int getMaintain() {
        return maintain;
    }

    public void setMaintain(int maintain) {
        this.maintain = maintain;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRideNum() {
        return rideNum;
    }

    /**
     * Any int is stored, negatives included, with no range check.
     */
    public void setRideNum(int rideNum) {
        this.rideNum = rideNum;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getVeh2() {
        return veh2;
    }

    public void setVeh2(int veh2) {
        this.veh2 = veh2;
    }

    public int getVeh1() {
        return veh1;
    }

    public void setVeh1(int veh1) {
        this.veh1 = veh1;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getNum1() {
        return num1;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Returns this class's int id. Code that holds the object typed as BaseBean and reads the id
     * field directly sees the inherited field instead.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public String getNum3() {
        return num3;
    }

    public void setNum3(String num3) {
        this.num3 = num3;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * As an int, mileage holds no fractions and tops out at 2147483647.
     */
    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    /**
     * Returns the stored object as is, possibly null; nothing is parsed here.
     */
    public Object getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Object registerDate) {
        this.registerDate = registerDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Object getAddDate() {
        return addDate;
    }

    public void setAddDate(Object addDate) {
        this.addDate = addDate;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public Object getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Object effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the bean's own list reference, so removing or clearing through it changes what this
     * bean holds.
     */
    public List<?> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits by the caller show up here.
     */
    public void setChildren(List<?> children) {
        this.children = children;
    }

    public List<?> getChildren1() {
        return children1;
    }

    public void setChildren1(List<?> children1) {
        this.children1 = children1;
    }
}
