/*
 * Holds a single search-text field, a String left null until set.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取订单列表
 */

public class DispatchListParams extends BaseParams{

    public String input;
}
