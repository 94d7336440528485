package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取车队司机列表
 */

public class DriverListParams extends BaseParams{

    /**
     * companyId : string
     */

    public String companyId;
}
