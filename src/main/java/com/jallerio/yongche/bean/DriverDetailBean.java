/*
 * Plain holder of a driver's details in public string fields with no getters, so callers read and
 * write the fields directly.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class DriverDetailBean extends BaseBean {

    public String name;
    public String driverNo;
    public String addDate;
    public String companyName;
    public String brand;
    public String licensePlate;
    public String num1;
    public String num2;
    public String num3;
    public String num4;
    public String jsc;
    public String jjs;
    public String jzw;
    public String pljs;
}
