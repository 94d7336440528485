/*
 * Extends PageInfoBean with a list of SuggestCarsListBean entries that a plain getter and setter
 * expose.
 */
package com.jallerio.yongche.bean;

import java.util.List;

public class DispatchAllCarsPageBean extends PageInfoBean {
  public List<SuggestCarsListBean> list;

  public List<SuggestCarsListBean> getList() {
    return list;
  }

  public void setList(List<SuggestCarsListBean> list) {
    this.list = list;
  }
}
