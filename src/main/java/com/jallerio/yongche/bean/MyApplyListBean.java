package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * An order (a use-car application). The order lists, the order detail, the driver tasks and the
 * audit tasks all carry orders in this shape.
 */
public class MyApplyListBean extends BaseBean {

    private String orderNo;
    /**
     * "1" is an external order (applicant in uUser/uCompany), anything else an internal one
     * (applicant in user/company).
     */
    private String orderType;
    private String state;
    private String auditState;
    private String carType;
    private String carTypeValue;
    private String num;
    private String createDate;
    private String reason;
    private String goTime;
    private String backTime;
    private String byAddress;
    private String blat;
    private String blng;
    private String destination;
    private String dlat;
    private String dlng;
    private String isCar;
    private String remarks;
    private String mileage;
    private UserInfoBean.UserBean user;
    private UserInfoBean.UserBean uUser;
    private CompanyBean company;
    private CompanyBean uCompany;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getState() {
        return state;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarTypeValue() {
        return carTypeValue;
    }

    public String getNum() {
        return num;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getReason() {
        return reason;
    }

    public String getGoTime() {
        return goTime;
    }

    public String getBackTime() {
        return backTime;
    }

    public String getByAddress() {
        return byAddress;
    }

    public String getBlat() {
        return blat;
    }

    public String getBlng() {
        return blng;
    }

    public String getDestination() {
        return destination;
    }

    public String getDlat() {
        return dlat;
    }

    public String getDlng() {
        return dlng;
    }

    public String getIsCar() {
        return isCar;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getMileage() {
        return mileage;
    }

    public UserInfoBean.UserBean getUser() {
        return user;
    }

    /**
     * Callers spell this getter both ways; getuUser and getUUser read the same uUser.
     */
    public UserInfoBean.UserBean getuUser() {
        return uUser;
    }

    public UserInfoBean.UserBean getUUser() {
        return uUser;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public CompanyBean getUCompany() {
        return uCompany;
    }
}
