/*
 * Pairs each id field with a name field for organisation, role and company; nothing here links
 * them, so callers set both.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 添加用户，修改用户
 */

public class AddUserManagementParams extends BaseParams{

    public String no;
    public String name;
    public String orgId;
    public String roleId;
    public String perCompanyId;

    public String orgName;
    /**
     * 公司名
     */
    public String perCompanyName;
    public String roleName;



}
