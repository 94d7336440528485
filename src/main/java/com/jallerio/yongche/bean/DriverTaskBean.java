/*
 * A page of car tasks, with pageNo and count taken from PageInfoBean.
 */
package com.jallerio.yongche.bean;

import java.util.List;

public class DriverTaskBean extends PageInfoBean {

    List<DriverTaskListBean> list;

    public List<DriverTaskListBean> getList() {
        return list;
    }
}
