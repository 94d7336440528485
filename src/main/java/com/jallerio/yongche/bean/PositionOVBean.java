package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class PositionOVBean extends BaseBean {

    public double cmi;//查询时间段内最大速度
    public double v;//车内最新电压
    public double csp;//当前的速度
    public double avsp;//查询时间段内平均速度
    /**
     * Held as a double, so it cannot drive a switch; compare it against 0.0 to 3.0 instead.
     */
    public double k;//车速状态  0 速度过快  1 速度合理  2 拥堵  3 低速行驶
    public double ctm;//距上次运动时间
}
