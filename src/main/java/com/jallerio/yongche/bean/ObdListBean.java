/*
 * Links a driver and plate to three int event counts and two double figures.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class ObdListBean extends BaseBean {

   public int cjsc;//急加速
    public int cjs;//急减速
    public int csc;//急转弯
    public double ctm;//超转
    public double cnotm;//不超转
    public String driver;
    public String licensePlate;



}
