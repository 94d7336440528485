package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 排程报表
 */

public class ScheduleReportParams extends BaseParams{
}
