package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 脱网记录
 */

public class HitchCodeDetailParams extends BaseParams{

    /**
     * license : 浙D12345
     */

    public String license;
}
