/*
 * Reply type adding one public data field that holds a CarSourceComBaseBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.CarSourceComBaseBean;

public class CarSourceComResult extends BaseResult {
    public CarSourceComBaseBean data;
}
