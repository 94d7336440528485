/*
 * Middle layer of the province reply, holding update text and time plus the list of rows.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class EnquiryProvinceSecondBean  extends BaseBean {

    public String updatemsg;
    public String updatetime;
    public List<EnquiryProvinceBean> data;
}
