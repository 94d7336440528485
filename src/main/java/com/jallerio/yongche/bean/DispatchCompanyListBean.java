/*
 * Read-only company entry holding a display name and a separate companyId, each a string.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class DispatchCompanyListBean extends BaseBean {

    private String name;
    private String companyId;

    public String getName() {
        return name;
    }

    public String getCompanyId() {
        return companyId;
    }
}
