/*
 * Holds three count totals, kept as strings, for vehicle models, drivers and vehicle records.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/*
 *型号信息/驾驶员/车辆信息
 * */
public class APPvehicleAllBean extends BaseBean{
    public String num1;  //车辆型号总数
    public String num2;  //司机型号总数
    public String num3;  //车辆信息总数
}
