package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 驾驶证信息
 */

public class DrivingLicenseParams extends BaseParams{

    /**
     * input : string
     */

    public String input;
}
