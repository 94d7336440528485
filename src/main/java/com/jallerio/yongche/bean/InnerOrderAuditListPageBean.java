/*
 * Adds a typed list of MyInnerAuditListBean entries to the paging data inherited from
 * PageInfoBean.
 */
package com.jallerio.yongche.bean;

import java.util.List;

public class InnerOrderAuditListPageBean extends PageInfoBean {


    List<MyInnerAuditListBean> list;

    public List<MyInnerAuditListBean> getList() {
        return list;
    }

    public void setList(List<MyInnerAuditListBean> list) {
        this.list = list;
    }


}
