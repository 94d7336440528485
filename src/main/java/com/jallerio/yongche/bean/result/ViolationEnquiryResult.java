/*
 * Result type extending BaseResult with a public data field holding one ViolationEnquiryBaseBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.ViolationEnquiryBaseBean;

public class ViolationEnquiryResult extends BaseResult {
    public ViolationEnquiryBaseBean data;
}
