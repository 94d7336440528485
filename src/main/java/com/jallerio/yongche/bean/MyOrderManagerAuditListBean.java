package com.jallerio.yongche.bean;

import java.util.List;

public class MyOrderManagerAuditListBean extends PageInfoBean {

    /**
     * Null until set; getList returns this same list, not a copy.
     */
    List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An order of the list, in the common order shape.
     */
    public static class ListBean extends MyApplyListBean {

    }
}
