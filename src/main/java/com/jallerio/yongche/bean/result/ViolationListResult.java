/*
 * Result type extending BaseResult with a public data field holding one ViolationListBaseBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.ViolationListBaseBean;

public class ViolationListResult extends BaseResult {
    public ViolationListBaseBean data;
}
