package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * 车辆合格证
 */

public class CarTestBean extends BaseBean {
    public String grade;  //档次
    /**
     * The status values "1" and "2" are text, so compare them as strings.
     */
    public String status;  //选择状态 1问题 2已经参考
    public String proposal;  //具体建议
    public String reason;  //导致原因及结论
    public String license;  //车牌
    public String sumCount;  //总数
    public String yanzhongCount;  //严重
    public String zhimingCount;  //致命
    public String qingweiCount;  //轻微
    public String yibanCount;  //一般
    public String dateCount;  //上报日期
    /**
     * String.split takes a regex, in which a bare "^" is an anchor. Split on "\\^" to separate the
     * values.
     */
    public String device;  //面对象,数据用"^"分割
    public String describe;  //问题描述
    public String addDate;  //添加日期
}
