/*
 * Holds one driver list entry as six public String fields with no accessors; unset fields stay
 * null.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class DriverListBean  extends BaseBean {

    public String name;
    public String archives;
    public String driverTelephone;
    public String companyId;
    public String companyName;
    public String license;
}
