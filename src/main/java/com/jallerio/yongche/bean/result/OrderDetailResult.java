/*
 * Reply whose data holds an OrderDetailBean: order, car, audit records, evaluation.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.OrderDetailBean;

public class OrderDetailResult extends BaseResult {
    public OrderDetailBean data;
}
