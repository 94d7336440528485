/*
 * Adds to BaseResult one public field, data, holding an ApprovalMessageBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.ApprovalMessageBean;

public class ApprovalMessageResult extends BaseResult {
    public ApprovalMessageBean data;
}
