/*
 * Reply wrapper pairing a message with a list of EnquiryTypeBean code/name entries.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class EnquiryTypeBaseBean  extends BaseBean {

    public String msg;
    public List<EnquiryTypeBean> result;
}
