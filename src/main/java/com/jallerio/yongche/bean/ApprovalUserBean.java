/*
 * Describes one user account with string-only fields for identity, unit, role, contact details,
 * status and an approval date; numbers such as roleId stay as text.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class ApprovalUserBean extends BaseBean {
    public String no;
    public String orgId;
    public String orgName;
    public String roleId;
    public String roleName;
    public String type;
    public String name;
    public String pwd;
    public String telePhone;
    public String sex;
    public String idcard;
    public String status;
    public String remarks;
    public String approvalDate;
}
