/*
 * Holds one fault-code detail record: counts, reason, describe, proposal, device, status and
 * vehicle and driver data, as public String fields, plus a boolean isExtend. Nearly every String
 * field also has a get/set pair touching the same field, so direct access and the accessors stay
 * in step. isExtend has no accessor, is reached only as a field, and reads false until set.
 * Nothing is computed or checked; for example, sumCount is not derived from the other counts.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
*文件描述 故障码详情
 *
*/
public class HitchCodeDetailBean extends BaseBean {

    /**
     * The count fields are text, so summing them needs parsing first. Integer.parseInt on null or
     * on non-numeric text throws NumberFormatException.
     */
    public String sumCount;
    public String cosCount;
    public String reason;
    public String yanzhongCount;
    public String yibanCount;
    public String qingweiCount;
    public String companyName;
    public String addDate;
    public String license;
    public String licensePlate;
    public String driver;

    /**
     * getDriverTelephone comes before its field. Java allows this, so the order of declarations
     * has no effect.
     */
    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public String driverTelephone;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String brand;

    /**
     * grade accepts any String; no fixed set of levels is checked here.
     */
    public String grade;
    public String zhimingCount;
    public String dateCount;
    public String getDateCount() {
        return dateCount;
    }
    public void setDateCount(String dateCount) {
        this.dateCount = dateCount;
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

    /**
     * The describe, proposal and device fields sit after their accessors. Java resolves them
     * across the class body, so the order does not matter.
     */
    public String describe;

    public String getProposal() {
        return proposal;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    public String proposal;
    public String device;

    public String status;

    public String getStatus() {
        return status;
    }

    /**
     * Setting status changes only this field; nothing here updates isExtend or any count in step.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 本地外加字段
     */
    public boolean isExtend;
}
