/*
 * Pairs PageInfoBean's paging data with a page of MyApplyListBean items, stored by reference.
 */
package com.jallerio.yongche.bean;

import java.util.List;

public class MyApplyPageBean extends PageInfoBean {


    List<MyApplyListBean> list;

    public List<MyApplyListBean> getList() {
        return list;
    }

    public void setList(List<MyApplyListBean> list) {
        this.list = list;
    }


}
