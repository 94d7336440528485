/*
 * Holds a user number and a status, both Strings with no checks.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 翼成GPS去重复登录的接口
 */

public class RejectLoginParams extends BaseParams{

    public String no;
    public String status;
}
