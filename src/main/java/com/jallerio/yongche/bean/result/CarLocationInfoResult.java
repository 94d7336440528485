/*
 * Reply type adding one public data field that holds a CarLocationInfoBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.CarLocationInfoBean;

public class CarLocationInfoResult extends BaseResult {
    public CarLocationInfoBean data;
}
