/*
 * Reply type whose public data field holds one DriverDetailBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.DriverDetailBean;

public class DriverDetailResult extends BaseResult {
    public DriverDetailBean data;
}
