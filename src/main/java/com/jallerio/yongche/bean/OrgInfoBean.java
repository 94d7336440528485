/*
 * Holds an organisation's code, name and grade plus its superior's id and name.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class OrgInfoBean extends BaseBean {

    public String orgCode;
    public String grade;
    public String superiorId;
    public String orgName;
    public String superiorName;
}
