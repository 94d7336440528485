/*
 * Reply adding one public data field of type ApplactionBaseBean to BaseResult.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.ApplactionBaseBean;

public class ApplactionListResult extends BaseResult {
    public ApplactionBaseBean data;
}
