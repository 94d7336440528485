/*
 * Top of a nested reply: msg plus result, whose data list holds EnquiryProvinceBean rows.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class EnquiryProvinceBaseBean  extends BaseBean {

    public String msg;
    public EnquiryProvinceSecondBean result;
}
