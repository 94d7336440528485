/*
 * Sits between ViolationEnquiryBaseBean and its entries, holding summary strings such as
 * totalscore, totalprice and count plus an ArrayList of ViolationEnquiryBean.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.ArrayList;

public class ViolationEnquirySecondBean extends BaseBean {

    public String shandong;
    public String totalscore;
    public String totalprice;
    public String count;
    public String lsnum;
    public String lsprefix;
    public String usercarid;
    public ArrayList<ViolationEnquiryBean> list;
}
