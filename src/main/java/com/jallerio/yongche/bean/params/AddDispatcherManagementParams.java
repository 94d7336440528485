/*
 * Gathers person, organisation, controlled organisation and company fields for a dispatcher entry;
 * all are Strings left null until assigned.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 添加调度者
 */

public class AddDispatcherManagementParams extends BaseParams{

    public String perNo;
    public String orgId;
    public String orgName;
    public String perName;
    public String controlOrgId;
    public String controlOrgName;
    public String companyId;
    public String companyName;
}
