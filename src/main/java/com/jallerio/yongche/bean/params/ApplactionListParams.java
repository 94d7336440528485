package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 用车申请 -调度 列表
 */

public class ApplactionListParams extends BaseParams{

    /**
     * input is the only field sent beyond those inherited from BaseParams.
     */
    public String input;
}
