/*
 * Wraps VehicleInfoBean children with veh1 and veh2 held as Strings, whereas VehicleInfoNewBean
 * holds them as int.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class VehicleStatisticsBaseBean extends BaseBean {

  public String veh1;
  public String veh2;

  public List<VehicleInfoBean> children;

}
