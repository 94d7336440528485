package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 ：车辆检测记录
 */

public class VehicleRecordParams extends BaseParams {

}
