/*
 * Holds one field, perCompanyName, a String left null until set.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 修改用车车队成员接口
 */

public class UserCarCompanyMemParams extends BaseParams{

    public String perCompanyName;
}
