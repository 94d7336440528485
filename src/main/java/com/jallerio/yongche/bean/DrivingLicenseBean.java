/*
 * Holds one driver's licence record as public fields. score is the only int and reads 0 until set;
 * the rest stay null.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class DrivingLicenseBean extends BaseBean {

    public String driverTelephone;
    public int score;
    public String endDate;
    public String license;
    public String name;
    public String companyId;
    public String archives;
    public String companyName;
    public String licensenumber;
}
