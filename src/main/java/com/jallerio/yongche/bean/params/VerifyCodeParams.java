/*
 * Holds a phone number and the code to check, both kept as Strings.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 进行验证码验证的参数
 */

public class VerifyCodeParams extends BaseParams {

    /**
     * passCode : 1234
     */
    public String passCode;
    public String phone;
}
