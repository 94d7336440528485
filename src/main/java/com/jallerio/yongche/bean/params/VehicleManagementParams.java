/*
 * Holds search text and a company name, both nullable Strings.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 车辆管理列表
 */

public class VehicleManagementParams extends BaseParams{

    public String input;
    public String companyName;
}
