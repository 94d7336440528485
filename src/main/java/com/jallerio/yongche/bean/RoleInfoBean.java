/*
 * Holds a role's code, name, description and add date as public Strings.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class RoleInfoBean extends BaseBean {

    public String roleCode;
    public String roleName;
    public String addDate;
    public String describe;



}
