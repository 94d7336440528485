/*
 * One row of EnquiryProvinceSecondBean.data: seven public String fields, null until assigned, with
 * no accessors or checks.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class EnquiryProvinceBean  extends BaseBean {

    public String carorg;
    public String lsprefix;
    public String province;
    public String lsnum;
    public String carorgstatus;
    public String engineno;
    public String frameno;
}
