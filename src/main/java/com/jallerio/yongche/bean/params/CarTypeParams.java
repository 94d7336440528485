package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取车辆的类型
 */

public class CarTypeParams extends BaseParams{

}
