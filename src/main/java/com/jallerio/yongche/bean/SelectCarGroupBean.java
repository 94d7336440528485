/*
 * Groups SelectCarChilderBean vehicles under one organisation and company, with a separate
 * isSelect flag.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class SelectCarGroupBean extends BaseBean {


    public boolean isSelect;
    public String orgName;
    public String companyName;
    public String companyId;
    public List<SelectCarChilderBean> veh;
}
