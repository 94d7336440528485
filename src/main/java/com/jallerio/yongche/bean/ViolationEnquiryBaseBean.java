/*
 * Pairs status and msg strings with a nested ViolationEnquirySecondBean that holds the result
 * details.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class ViolationEnquiryBaseBean extends BaseBean {

    public String status;
    public String msg;
    public ViolationEnquirySecondBean result;

}
