package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 开始用车，开始巡检，逻辑处理一致
 */

public class StartUseParams extends BaseParams{

    /**
     * id : string
     */

    public String id;
}
