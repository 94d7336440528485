/*
 * Result type extending BaseResult with a public data field holding one VehicleRecordBaseBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.VehicleRecordBaseBean;

public class VehicleRecordResult extends BaseResult {
    public VehicleRecordBaseBean data;
}
