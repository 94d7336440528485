package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 用户管理列表
 */

public class UserManagementParams extends BaseParams{

    /**
     * name : string
     */

    public String name;
}
