/*
 * Holds one phone field, a String with no format check.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取验证码参数
 */

public class GetVerCodeParams extends BaseParams {

    public String phone;
}
