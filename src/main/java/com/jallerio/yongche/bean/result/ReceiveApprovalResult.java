/*
 * Adds nothing to BaseResult; only its type differs from other replies.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;

public class ReceiveApprovalResult extends BaseResult {

}
