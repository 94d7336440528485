package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * A company as nested in orders, users and cars: id and name.
 */
public class CompanyBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }
}
