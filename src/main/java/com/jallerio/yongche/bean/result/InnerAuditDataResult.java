/*
 * Reply type whose public data field holds one InnerOrderAuditListPageBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.InnerOrderAuditListPageBean;

public class InnerAuditDataResult extends BaseResult {
    public InnerOrderAuditListPageBean data;
}
