package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 :对审批结果进行作废
 */

public class CancelApprovalParams extends BaseParams{

    /**
     * id : string
     * status : 5
     */

    public String id;
    /**
     * The sample above sends status as "5" for this cancel request.
     */
    public String status;
}
