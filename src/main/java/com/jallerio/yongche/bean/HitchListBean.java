/*
 * Holds one driving-evaluation record for a vehicle: a grade with its reason and proposal, mileage
 * and fuel figures, counts of over-rev and stall events, and the vehicle's company, plate, driver,
 * status, device and brand. Every field is a public String, and each has a plain getter and setter
 * that read or write that same field with no checks or conversion, so direct field access and the
 * accessors are interchangeable.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * Extends BaseBean, so whatever that base declares comes along with these twenty fields.
 */
public class HitchListBean extends BaseBean {

    /**
     * Counts and distances are kept as text, so arithmetic needs parsing first: a sumCount of
     * "120" becomes 120 only after Integer.parseInt, which throws on null or non-numeric text.
     */
    public String grade;//评级
    public String sumCount;//总公里数
    public String cosCount;//公里耗油量
    public String zhimingCount;//滞鸣次数
    public String yanzhongCount;//严重超转次数
    public String qingweiCount;//轻微超转次数
    public String dateCount;//车群的局部分析
    public String reason;//点评理由
    public String proposal;//建议
    public String yibanCount;//一般超转次数

    /**
     * From here on the fields describe the vehicle and its driver rather than the evaluation
     * itself.
     */
    public String addDate;//日期
    public String companyName;//物流公司
    public String license;//车辆类型
    public String licensePlate;//车牌号
    public String driver;//驾驶员
    public String driverTelephone;//电话
    public String status;//状态

    public String device;//型号
    public String describe;
    public String brand;//品牌

    /**
     * Getters return the stored reference unchanged, so a field that was never set reads back as
     * null, not as an empty string.
     */
    public String getProposal() {
        return proposal;
    }

    /**
     * Setters accept any value, null or empty text included, and simply overwrite the previous
     * one.
     */
    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    public String getCosCount() {
        return cosCount;
    }

    public void setCosCount(String cosCount) {
        this.cosCount = cosCount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getYibanCount() {
        return yibanCount;
    }

    public void setYibanCount(String yibanCount) {
        this.yibanCount = yibanCount;
    }

    public String getQingweiCount() {
        return qingweiCount;
    }

    public void setQingweiCount(String qingweiCount) {
        this.qingweiCount = qingweiCount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getZhimingCount() {
        return zhimingCount;
    }

    public void setZhimingCount(String zhimingCount) {
        this.zhimingCount = zhimingCount;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getYanzhongCount() {
        return yanzhongCount;
    }

    public void setYanzhongCount(String yanzhongCount) {
        this.yanzhongCount = yanzhongCount;
    }

    public String getDateCount() {
        return dateCount;
    }

    public void setDateCount(String dateCount) {
        this.dateCount = dateCount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is free text, and nothing here limits it to a fixed set of values.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
