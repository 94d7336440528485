package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 :是否启用或禁用公司  携义：1 是，可以启用，0否，不能被启用
 */

public class ChangeUseStatusParams extends BaseParams{


    /**
     * id : string
     * useStatus : 0
     */

    public String id;
    /**
     * Per the class description, "1" allows enabling and "0" does not; send it as text.
     */
    public String useStatus;
}
