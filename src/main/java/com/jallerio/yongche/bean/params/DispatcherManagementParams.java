/*
 * Holds one field, perName, a String left null until set.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 调度者管理列表
 */

public class DispatcherManagementParams extends BaseParams{

    public String perName;
}
