/*
 * Holds one field, controlOrgId, a String left null until set.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 调度者列表
 */

public class DispatcherListParams extends BaseParams{

    public String controlOrgId;
}
