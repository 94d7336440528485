/*
 * Reply type whose public data field holds one CarTestBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.CarTestBean;

public class CarTestResult extends BaseResult {
    public CarTestBean data;
}
