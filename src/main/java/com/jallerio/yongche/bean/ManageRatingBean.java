/*
 * Holds edition, sort, status, describe and start and end date values, all as public Strings.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class ManageRatingBean extends BaseBean {

    public String edition;
    public String startDate;
    public String status;
    public String describe;
    public String sort;
    public String endDate;

}
