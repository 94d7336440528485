/*
 * Wraps a list of VehicleInfoNewBean entries together with a num value kept as a String.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class VehicleManagementBaseBean extends BaseBean {

  public List<VehicleInfoNewBean> children;
  public String num;

}
