package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 手机端获取公告通知
 */

public class AppNoticesParams extends BaseParams{
}
