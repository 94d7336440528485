package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * A car task (the car assigned to an order) with its order.
 */
public class DriverTaskListBean extends BaseBean {

    private MyApplyListBean order;

    public MyApplyListBean getOrder() {
        return order;
    }
}
