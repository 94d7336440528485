/*
 * Reply type whose public data field carries one ApprovalStatisticsBaseBean on top of BaseResult.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.ApprovalStatisticsBaseBean;

public class ApprovalStatisticsResult extends BaseResult {
    public ApprovalStatisticsBaseBean data;
}
