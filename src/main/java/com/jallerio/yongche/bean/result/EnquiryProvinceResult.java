/*
 * Reply type whose public data field holds one EnquiryProvinceBaseBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.EnquiryProvinceBaseBean;

public class EnquiryProvinceResult extends BaseResult {
    public EnquiryProvinceBaseBean data;
}
