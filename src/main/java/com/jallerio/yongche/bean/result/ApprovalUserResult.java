/*
 * Reply whose public data field is a java.util.List of ApprovalUserBean entries.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.ApprovalUserBean;

import java.util.List;

public class ApprovalUserResult extends BaseResult {
    public List<ApprovalUserBean> data;
}
