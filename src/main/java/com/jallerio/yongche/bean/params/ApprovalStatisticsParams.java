package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 审批--> 获取审批通过的数据
 */

public class ApprovalStatisticsParams extends BaseParams{
}
