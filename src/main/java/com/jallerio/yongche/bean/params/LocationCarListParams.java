package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 车辆定位--获取车辆列表信息
 */

public class LocationCarListParams extends BaseParams{

}
