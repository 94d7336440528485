/*
 * Holds one dispatcher's record as public String fields, ids and dates included. They are read and
 * written directly, with no accessors or checks.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class DispatcherPersionBean extends BaseBean {

    public String controlOrgName;
    public String controlOrgId;
    public String perName;
    public String perNo;
    public String orgName;
    public String companyId;
    public String companyName;
    public String perStatus;
    public String addDate;

}
