package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 重置密码
 */

public class ResetPwdParams extends BaseParams{

    /**
     * no : string
     * pass : string
     * pwd : string
     */

    public String no;
    /**
     * pass and pwd are separate string fields, sent together with no.
     */
    public String pass;
    public String pwd;
}
