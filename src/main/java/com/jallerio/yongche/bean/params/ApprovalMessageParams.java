package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 审批消息
 */

public class ApprovalMessageParams extends BaseParams{

    /**
     * id : string
     */

    public String id;
}
