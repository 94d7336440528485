package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 :车辆考核
 */

public class EvaluateCarParams extends BaseParams{

    /**
     * result : string
     */
    public String result;
}
