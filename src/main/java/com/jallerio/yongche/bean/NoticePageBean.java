/*
 * The list field has package access, so code outside the package uses getList and setList.
 */
package com.jallerio.yongche.bean;

import java.util.List;

public class NoticePageBean extends PageInfoBean {

    List<AppNoticeBean> list;

    public List<AppNoticeBean> getList() {
        return list;
    }

    public void setList(List<AppNoticeBean> list) {
        this.list = list;
    }
}
