/*
 * Holds a company name and a validity value, both nullable Strings.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取新订单的调度车车队信息
 */

public class CarSourceNewComParams extends BaseParams{

    public String companyName;
    public String validity;
}
