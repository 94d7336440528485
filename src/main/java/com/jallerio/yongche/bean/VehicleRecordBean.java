/*
 * Holds one record of driver, application code, date and plate, with four int measurements.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class VehicleRecordBean extends BaseBean {

  public String driver;
  public String applyCode;
  public String applyDate;
  public String licensePlate;
  public int csp;
  public int cmi;
  public int ctm;
  public int avsp;

}
