/*
 * Groups three string counts, for reviews, returns and today's trips, with a list of vehicles that
 * are currently driving.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class CarSourceComBaseBean extends BaseBean{
    public String  num1;  //审核的数量
    public String  num2;  //还车的数量
    public String  num3;  //今日出车数量
    public List<CarSourceComBean> children1;  //行驶中的车辆列表
}
