/*
 * Holds the oid String alongside two double fields and one int field.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class PositionBean extends BaseBean {

    public double lo;
    public double lt;
    public String oid;
    public int sd;

}
