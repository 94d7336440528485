package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 应用服务--机构列表
 */

public class OrgListParams extends BaseParams{

    /**
     * superiorId : 0
     */

    public String superiorId;
}
