package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 审批者接口
 */

public class ApprovalUserParams extends BaseParams{

    /**
     * orgId : b82e344d2ada4369938aa9f7f2a3a147
     */

    public String orgId;
}
