package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取OBD设备的列表
 */

public class ObdListParams extends BaseParams{

    /**
     * companyName : xxx
     */

    public String companyName;
}
