package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 车辆评价
 */

public class EvaluationStatisticsParams extends BaseParams{
}
