package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取固定数量的车辆信息
 */

public class APPvehicleAllParams extends BaseParams{
}
