/*
 * Reply whose public data field is a list of CarSourceComBean entries.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.CarSourceComBean;

import java.util.List;

public class ComListResult extends BaseResult {
    public List<CarSourceComBean> data;
}
