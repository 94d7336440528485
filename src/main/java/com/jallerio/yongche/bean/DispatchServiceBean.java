/*
 * Holds one vehicle dispatch application as a mutable record. Its private fields are reached
 * through get/set pairs that store and return values unchanged, with no validation, defaults or
 * derived values. The application can carry rows of the nested OutlistBean through outlist. Each
 * row repeats most of the outer fields, lacks dayNum and sumNum, and has its own untyped outlist,
 * so the same data may be filled in on the outer object, on each row, or on both. Setters can be
 * called in any order, and nothing keeps the outer values and the row values in agreement.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class DispatchServiceBean extends BaseBean{
    /**
     * 申请车辆数
     */
    private int applyNum;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 出差人数
     */
    private int perNum;
    /**
     * Kept as plain text like the other date fields here. It is separate from returnDate, and
     * setting one never changes the other.
     */
    private String outreturnDate;
    /**
     * 出车数量
     */
    private int outNum;

    /**
     * 申请开始日期
     */
    private String startDate;
    /**
     * 备注
     */
    private String remarks;
    /**
     * 出车原因
     */
    private String cause;
    /**
     * 申请状态
     */
    private String applyStatus;
    /**
     * 申请日期
     */
    private String applyDate;
    /**
     * 申请预计天数
     */
    private int days;

    /**
     * 出车公司ID
     */
    private int companyId;
    /**
     * applyId是行车单id
     */
    private int applyId;
    /**
     * 出差地点
     */
    private String outPlace;
    /**
     * 派车单号
     */
    private String applyCode;
    /**
     * 申请人姓名
     */
    private String perName;
    /**
     * 申请人工号
     */
    private String perNo;
    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 行车单数量
     */
    private int dpcNum;
    /**
     * 组织机构ID
     */
    private int orgId;


    /**
     * Rows of this application, null until setOutlist is called. The getter hands back the stored
     * list itself, so a caller that adds or removes rows changes this bean's contents directly.
     */
    private List<OutlistBean> outlist;
    /**
     * 服务专员姓名
     */
    private String dispatchPer;
    /**
     * 服务专员预计归还车辆日期
     */
    private String returnDate;
    /**
     * The staff numbers here (perNo, servicePerNo, dispatchPerNo) are Strings, so they must be
     * compared with equals rather than ==, and no numeric check is made on them.
     */
    private String  dispatchPerNo;
    /**
     * 申请车牌号（公司代码）
     */
    private String licensePlate;
    /**
     * Text only. Sorting or date arithmetic on it needs parsing by the caller, and comparing two
     * such strings orders them correctly only if both use the same fixed-width format.
     */
    private String dispatchDate;
    /**
     * 乘车人姓名
     */
    private String driver;

    /**
     * 派车人工号
     */
    private String servicePerNo;
    /**
     * 派车主管姓名
     */
    private String servicePer;
    /**
     * 车辆品牌
     */
    private String brand;

    /**
     * 电话号码
     */
    private String driverPer;
    /**
     * Primitive int, so it reads 0 until set, and a stored 0 cannot be told apart from a value
     * that was never set. The same holds for num1 to num4 and the other int fields.
     */
    private int veh1;
    /**
     * Declared before the num4 field it returns. Java resolves fields across the whole class body,
     * so the scattered order of fields and accessors here has no effect.
     */
    public int getNum4() {
        return num4;
    }
    private int num4;
    /**
     * Only stored and returned. No method in this class reads num1 to num4 together or derives one
     * from another.
     */
    private int num3;

    public void setNum4(int num4) {
        this.num4 = num4;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    /**
     * Field behind the getNum2/setNum2 pair above; moving it would not change behaviour.
     */
    private int num2;
    /**
     * 车牌型号(行车单使用的这个数值)
     */
    private String vehicleType;
    public int getNum1() {
        return num1;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    private int num1;

    /**
     * Returns the stored int untouched. Because the field is an int, a share such as 37.5 cannot
     * be held, so a caller must round or scale it before setScoring: a cast turns 37.5 into 37,
     * while scaling by ten keeps it as 375.
     */
    public int getScoring() {
        return scoring;
    }

    public void setScoring(int scoring) {
        this.scoring = scoring;
    }

    /**
     * servicePerNo and servicePer, like dispatchPerNo and dispatchPer, pair a number with a name.
     * Each is set on its own, so the two may disagree.
     */
    public String getServicePerNo() {
        return servicePerNo;
    }

    public void setServicePerNo(String servicePerNo) {
        this.servicePerNo = servicePerNo;
    }

    public int getNum3() {
        return num3;
    }

    public void setNum3(int num3) {
        this.num3 = num3;
    }

    /**
     * 占比
     */
    private int scoring;

    /**
     * 里程数
     */
    private String mileage;
    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * The getter and setter for vehicleType sit apart, split by the dpcNum pair, but both act on
     * the same field.
     */
    public String getVehicleType() {
        return vehicleType;
    }

    public int getDpcNum() {
        return dpcNum;
    }

    public void setDpcNum(int dpcNum) {
        this.dpcNum = dpcNum;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Mileage is held as text, so arithmetic needs parsing first. A null value from an unset bean,
     * or non-numeric text, makes the usual parse methods throw.
     */
    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * returnDate is text. Nothing compares it with startDate or adds days to reach it; any such
     * check belongs to the caller.
     */
    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getDispatchPerNo() {
        return dispatchPerNo;
    }

    public void setDispatchPerNo(String dispatchPerNo) {
        this.dispatchPerNo = dispatchPerNo;
    }

    public String getDispatchPer() {
        return dispatchPer;
    }

    public void setDispatchPer(String dispatchPer) {
        this.dispatchPer = dispatchPer;
    }

    /**
     * Returns outreturnDate exactly as set, with no check that it falls after startDate or
     * dispatchDate.
     */
    public String getOutreturnDate() {
        return outreturnDate;
    }

    public void setOutreturnDate(String outreturnDate) {
        this.outreturnDate = outreturnDate;
    }

    public String getPerNo() {
        return perNo;
    }

    public void setPerNo(String perNo) {
        this.perNo = perNo;
    }

    public String getServicePer() {
        return servicePer;
    }

    public void setServicePer(String servicePer) {
        this.servicePer = servicePer;
    }

    public String getDriverPer() {
        return driverPer;
    }

    public void setDriverPer(String driverPer) {
        this.driverPer = driverPer;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * The accessors for orgName precede its field. orgName and orgId are set independently, so
     * changing orgId leaves a stale orgName unless both are set.
     */
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    private String orgName;

    public int getVeh1() {
        return veh1;
    }

    public void setVeh1(int veh1) {
        this.veh1 = veh1;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    /**
     * applyId is an int and applyCode a String. The two are stored separately, and nothing here
     * checks that they agree.
     */
    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getPerNum() {
        return perNum;
    }

    public void setPerNum(int perNum) {
        this.perNum = perNum;
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(String dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * 总共天数
     */
    private Integer dayNum;
    /**
     * 总共行车数量
     */
    private Integer sumNum;

    /**
     * Returns a boxed Integer that is null until setDayNum is called. Assigning it to an int, as
     * in int d = bean.getDayNum() on a fresh bean, unboxes null and throws NullPointerException.
     */
    public Integer getDayNum() {
        return dayNum;
    }

    public void setDayNum(Integer dayNum) {
        this.dayNum = dayNum;
    }

    /**
     * Same null rule as getDayNum: sumNum is an Integer, not an int, so it has no default of 0.
     */
    public Integer getSumNum() {
        return sumNum;
    }

    public void setSumNum(Integer sumNum) {
        this.sumNum = sumNum;
    }

    /**
     * Primitive int, 0 until set. OutlistBean has its own chaochu, and setting one never changes
     * the other.
     */
    private int chaochu;

    /**
     * money is an int, so only whole units are held, and a fractional amount must be rounded
     * before setMoney. Values beyond Integer.MAX_VALUE cannot be stored.
     */
    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    private int money;

    private String tripDate;

    public String getTripDate() {
        return tripDate;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public int getChaochu() {
        return chaochu;
    }

    public void setChaochu(int chaochu) {
        this.chaochu = chaochu;
    }

    public String getPerName() {
        return perName;
    }

    public void setPerName(String perName) {
        this.perName = perName;
    }

    /**
     * applyNum and outNum are set independently, and nothing stops outNum exceeding applyNum; for
     * example, setApplyNum(2) followed by setOutNum(5) is accepted as is.
     */
    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * days (an int, 0 when unset) and dayNum (an Integer, null when unset) are separate fields;
     * setting one leaves the other as it was.
     */
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getOutPlace() {
        return outPlace;
    }

    public void setOutPlace(String outPlace) {
        this.outPlace = outPlace;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    public List<OutlistBean> getOutlist() {
        return outlist;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getOutlist. Passing null clears the rows.
     */
    public void setOutlist(List<OutlistBean> outlist) {
        this.outlist = outlist;
    }

    /**
     * Static nested type, so rows are created without an outer DispatchServiceBean and keep no
     * reference to the application that lists them. It extends BaseBean on its own.
     */
    public static class OutlistBean extends BaseBean {
        /**
         * 申请车辆数
         */
        private int applyNum;
        /**
         * 出差人数
         */
        private int perNum;
        /**
         * 服务专员预计归还车辆日期
         */
        private String returnDate;
        /**
         * The row's dpcNum is not counted from anything; it is just the value last set.
         */
        private int dpcNum;

        /**
         * 出车数量
         */
        private int outNum;

        /**
         * 车牌型号(行车单使用的这个数值)
         */
        private String vehicleType;
        /**
         * The accessors for the row's outreturnDate come before its field. As in the outer class,
         * declaration order has no effect.
         */
        public String getOutreturnDate() {
            return outreturnDate;
        }

        public void setOutreturnDate(String outreturnDate) {
            this.outreturnDate = outreturnDate;
        }

        private String outreturnDate;
        /**
         * 乘车人姓名
         */
        private String driver;
        /**
         * 出差地点
         */
        private String outPlace;
        public String getPerNo() {
            return perNo;
        }

        public void setPerNo(String perNo) {
            this.perNo = perNo;
        }

        /**
         * 申请人工号
         */
        private String perNo;
        /**
         * 车辆品牌
         */
        private String brand;

        /**
         * 电话号码
         */
        private String driverPer;
        /**
         * The row's veh1 and num1 to num4 are ints, 0 until set, and are not summed into the outer
         * fields of the same names.
         */
        private int veh1;
        private int num4;
        private int num3;
        /**
         * 里程数
         */
        private String mileage;
        /**
         * 占比
         */
        private int scoring;
        /**
         * The row's own licensePlate. It can differ from the outer licensePlate, since nothing
         * copies values between them.
         */
        private String licensePlate;
        private int num2;
        private int num1;
        /**
         * 申请人姓名
         */
        private String perName;
        private String  dispatchPerNo;
        /**
         * 出车公司ID
         */
        private int companyId;

        /**
         * 出车原因
         */
        private String cause;
        /**
         * 申请状态
         */
        private String applyStatus;
        /**
         * 申请日期
         */
        private String applyDate;
        /**
         * 申请预计天数
         */
        private int days;

        /**
         * The row's applyId is independent of the outer applyId; nothing checks that each row
         * carries its parent's id.
         */
        private int applyId;
        /**
         * 备注
         */
        private String remarks;
        /**
         * 派车单号
         */
        private String applyCode;

        /**
         * 申请开始日期
         */
        private String startDate;

        /**
         * 公司名称
         */
        private String companyName;
        /**
         * 组织机构ID
         */
        private int orgId;
        /**
         * Wildcard list: setOutlist accepts a list of any element type, and elements read back as
         * Object and need a cast. Nothing but null can be added through this List<?> view.
         */
        private List<?> outlist;
        /**
         * 服务专员姓名
         */
        private String dispatchPer;
        private String  servicePerNo;
        /**
         * 联系人电话
         */
        private String contact;

        /**
         * The row-level dispatchDate, servicePer and orgName are held as text, and each row can
         * differ from the outer values of the same names.
         */
        private String dispatchDate;
        private String servicePer;
        private String orgName;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getNum4() {
            return num4;
        }

        public void setNum4(int num4) {
            this.num4 = num4;
        }

        public int getNum3() {
            return num3;
        }

        public void setNum3(int num3) {
            this.num3 = num3;
        }

        public int getNum2() {
            return num2;
        }

        public void setNum2(int num2) {
            this.num2 = num2;
        }

        public int getNum1() {
            return num1;
        }

        public void setNum1(int num1) {
            this.num1 = num1;
        }

        public int getVeh1() {
            return veh1;
        }

        public void setVeh1(int veh1) {
            this.veh1 = veh1;
        }

        public int getChaochu() {
            return chaochu;
        }

        public void setChaochu(int chaochu) {
            this.chaochu = chaochu;
        }

        /**
         * 超出天数
         */
        private int chaochu;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }


        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getDispatchPerNo() {
            return dispatchPerNo;
        }

        public void setDispatchPerNo(String dispatchPerNo) {
            this.dispatchPerNo = dispatchPerNo;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public String getServicePerNo() {
            return servicePerNo;
        }

        public void setServicePerNo(String servicePerNo) {
            this.servicePerNo = servicePerNo;
        }

        public String getServicePer() {
            return servicePer;
        }

        public void setServicePer(String servicePer) {
            this.servicePer = servicePer;
        }

        public String getDriverPer() {
            return driverPer;
        }

        public void setDriverPer(String driverPer) {
            this.driverPer = driverPer;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public int getScoring() {
            return scoring;
        }

        public void setScoring(int scoring) {
            this.scoring = scoring;
        }

        public int getPerNum() {
            return perNum;
        }

        public void setPerNum(int perNum) {
            this.perNum = perNum;
        }

        public int getDpcNum() {
            return dpcNum;
        }

        public void setDpcNum(int dpcNum) {
            this.dpcNum = dpcNum;
        }

        public String getDispatchPer() {
            return dispatchPer;
        }

        public void setDispatchPer(String dispatchPer) {
            this.dispatchPer = dispatchPer;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getApplyId() {
            return applyId;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        public String getDispatchDate() {
            return dispatchDate;
        }

        public void setDispatchDate(String dispatchDate) {
            this.dispatchDate = dispatchDate;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getOutNum() {
            return outNum;
        }

        public void setOutNum(int outNum) {
            this.outNum = outNum;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getPerName() {
            return perName;
        }

        public void setPerName(String perName) {
            this.perName = perName;
        }

        public int getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(int applyNum) {
            this.applyNum = applyNum;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        /**
         * Row-level money, an int held independently of the outer money; any total across rows is
         * left to the caller.
         */
        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        private int money;
        private String tripDate;

        public String getTripDate() {
            return tripDate;
        }

        public void setTripDate(String tripDate) {
            this.tripDate = tripDate;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }


        public String getApplyCode() {
            return applyCode;
        }

        public void setApplyCode(String applyCode) {
            this.applyCode = applyCode;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }


        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }


        public String getOutPlace() {
            return outPlace;
        }

        public void setOutPlace(String outPlace) {
            this.outPlace = outPlace;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }


        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        /**
         * Returns the stored List<?> itself, or null if setOutlist was never called.
         */
        public List<?> getOutlist() {
            return outlist;
        }

        public void setOutlist(List<?> outlist) {
            this.outlist = outlist;
        }
    }
}
