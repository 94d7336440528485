/*
 * Groups an organisation's name, id, company and date with the LocationCarBean vehicles listed
 * under it.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class LocationOrgBean extends BaseBean {

    public String companyName;
    public String addDate;
    public String orgName;
    public String orgId;
    public List<LocationCarBean> children;
}
