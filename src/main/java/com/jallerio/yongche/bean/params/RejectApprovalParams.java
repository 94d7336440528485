/*
 * Holds one field, id, a String left null until set.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 :撤回审批 审批驳回
 */

public class RejectApprovalParams extends BaseParams{

    public String id;
}
