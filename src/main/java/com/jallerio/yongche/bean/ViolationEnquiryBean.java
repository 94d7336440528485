/*
 * Holds one entry of the list in ViolationEnquirySecondBean. price is a primitive int, but lng and
 * lat are boxed Double, so they stay null rather than 0 when unset.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class ViolationEnquiryBean extends BaseBean {

    public String legalnum;
    public String city;
    public String province;
    public String canhandle;
    public String time;
    public String agency;
    public String content;
    public String docnumber;
    public String illegalid;
    public String town;
    public int price;
    public String score;
    public String address;
    public String number;
    public Double lng;
    public Double lat;
}
