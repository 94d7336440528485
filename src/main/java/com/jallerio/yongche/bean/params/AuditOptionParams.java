package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 :我的用车审批理由
 */

public class AuditOptionParams extends BaseParams{

    /**
     * orderId : string
     * state : string
     * reason : string
     * userId : string
     */

    public String orderId;
    /**
     * state and reason are plain text; nothing here limits their values.
     */
    public String state;
    public String reason;
    public String userId;
}
