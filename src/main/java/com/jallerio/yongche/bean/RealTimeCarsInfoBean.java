/*
 * Holds one vehicle record with organisation, company, driver, device, status and maintain values
 * plus two child lists. Every field is private, so its paired getter and setter, which read and
 * write the field directly without checks, are the only way in. The field names match
 * MainTabLocationBean plus applyCode, but num to num3 are ints here and no id field is declared,
 * so any id comes from BaseBean.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class RealTimeCarsInfoBean extends BaseBean {

    private String brand;
    private String driverTelephone;
    private String vehicleType;
    /**
     * orgId and the other int fields read 0 until set, so a missing value and a real zero look the
     * same.
     */
    private int orgId;
    private int rideNum;
    private String status;
    /**
     * Because num holds an int, a String such as "12" from MainTabLocationBean must be parsed
     * first, and text like "abc" makes Integer.parseInt throw.
     */
    private int num;
    private String type;
    private int num2;
    private int num3;
    private String driverNo;
    private int mileage;
    private String frame;
    /**
     * registerDate, effectiveDate and addDate are typed Object, so the setters accept anything and
     * readers must check the runtime type before casting.
     */
    private Object registerDate;
    private String orgName;
    private String engine;
    private String companyName;
    private String useStatus;
    private Object effectiveDate;
    private String licensePlate;
    private String dynamic;
    private int companyId;
    private String equipmentCode;
    private int maintain;
    private int num1;
    private String driver;
    /**
     * applyCode has no counterpart in MainTabLocationBean, and like every String field here it
     * starts null.
     */
    private String applyCode;
    private String treeName;
    private int veh1;
    private int veh2;
    private Object addDate;
    /**
     * Wildcard lists give elements back only as Object, so callers cast each one.
     */
    private List<?> children;
    private List<?> children1;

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

    public int getNum() {
        return num;
    }

    /**
     * Any int is stored, negatives included, with no link to num1 to num3.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getRideNum() {
        return rideNum;
    }

    public void setRideNum(int rideNum) {
        this.rideNum = rideNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getNum3() {
        return num3;
    }

    public void setNum3(int num3) {
        this.num3 = num3;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    /**
     * As an int, mileage holds no fractions and cannot exceed 2147483647.
     */
    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    /**
     * Returns the stored object unchanged, possibly null.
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

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public Object getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Object effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getNum1() {
        return num1;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    /**
     * Returns null until setApplyCode is called.
     */
    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public int getVeh1() {
        return veh1;
    }

    public void setVeh1(int veh1) {
        this.veh1 = veh1;
    }

    public int getVeh2() {
        return veh2;
    }

    public void setVeh2(int veh2) {
        this.veh2 = veh2;
    }

    public Object getAddDate() {
        return addDate;
    }

    public void setAddDate(Object addDate) {
        this.addDate = addDate;
    }

    /**
     * Returns the bean's own list reference, so removing or clearing through it changes this
     * bean's list.
     */
    public List<?> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list, not a copy, so later edits by the caller show through getChildren.
     */
    public void setChildren(List<?> children) {
        this.children = children;
    }

    public List<?> getChildren1() {
        return children1;
    }

    /**
     * children1 follows the same reference rule and shares the caller's list.
     */
    public void setChildren1(List<?> children1) {
        this.children1 = children1;
    }


}
