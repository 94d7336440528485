/*
 * Groups VehicleRecordBean entries for one plate and driver with four aggregate int fields, each 0
 * when unset.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class VehicleRecordBaseBean extends BaseBean {

  public String licensePlate;
  public String driver;
  public String applyCode;
  public String applyDate;
  public int cspav;
  public int cmiall;
  public int ctmall;
  public int avspav;

  public List<VehicleRecordBean> list;

}
