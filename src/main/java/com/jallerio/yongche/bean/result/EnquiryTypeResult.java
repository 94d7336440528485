/*
 * Reply type whose public data field holds one EnquiryTypeBaseBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.EnquiryTypeBaseBean;

public class EnquiryTypeResult extends BaseResult {
    public EnquiryTypeBaseBean data;
}
