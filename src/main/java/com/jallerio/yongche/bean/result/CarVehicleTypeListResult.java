/*
 * Reply whose public data field is a list of CarVehicleTypeBean entries.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.CarVehicleTypeBean;

import java.util.List;

public class CarVehicleTypeListResult extends BaseResult {
    public List<CarVehicleTypeBean> data;
}
