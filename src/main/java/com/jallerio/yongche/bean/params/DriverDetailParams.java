package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 司机详情
 */

public class DriverDetailParams extends BaseParams{

    /**
     * driverNo : 0001
     */

    public String driverNo;
}
