/*
 * Holds one violation record where every field, price and score included, is a public String, so
 * any arithmetic on them needs parsing first and must handle null.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class ViolationBean extends BaseBean {

    public String legalnum;
    public String city;
    public String status;
    public String price;
    public String score;
    public String agency;
    public String lsnum;
    public String province;
    public String content;
    public String town;
    public String lsprefix;
    public String time;
    public String canhandle;
    public String address;
    public String illegalid;
}
