/*
 * Holds registration fields, including pwd, plus id and name pairs for role and organisation that
 * callers keep consistent.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 注册用户
 */

public class SignParams extends BaseParams{


    public String name;
    public String roleId;
    public String roleName;
    public String no;
    public String pwd;
    /**
     * orgId : 6
     * orgName : 运维
     */

    public String orgId;
    public String orgName;
}
