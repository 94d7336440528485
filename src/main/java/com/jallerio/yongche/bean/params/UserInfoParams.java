package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 根据编号进行查询
 */

public class UserInfoParams extends BaseParams {
    /**
     * no : string
     */

    public String no;
}
