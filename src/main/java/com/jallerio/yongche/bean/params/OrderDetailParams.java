package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 申请用车的订单详情
 */

public class OrderDetailParams extends BaseParams{

    /**
     * orderId : string
     * userId : string
     */

    public String orderId;
    /**
     * The sample sends both orderId and userId as strings.
     */
    public String userId;
}
