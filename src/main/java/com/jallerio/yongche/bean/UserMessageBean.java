/*
 * Holds a user's organisation, role, identity and contact fields as public Strings with no
 * accessors, so callers read and write them directly and every field starts as null.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class UserMessageBean extends BaseBean {

    public String orgId;
    public String orgName;
    public String status;
    public String roleId;
    public String roleName;
    public String type;
    public String no;
    public String name;
    public String sex;
    public String seidcardx;
    public String address;
    public String telePhone;
    public String perCompanyName;
    public String remarks;
    public String pwd;
    public String approvalDate;
}
