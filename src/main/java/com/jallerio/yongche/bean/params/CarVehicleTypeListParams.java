package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 车辆管理 - 车辆类型列表
 */

public class CarVehicleTypeListParams extends BaseParams{


}
