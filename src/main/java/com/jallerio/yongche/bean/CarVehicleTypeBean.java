package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * It has the same fields as CarTypeBean but is a separate type. Edits to one do not carry over to
 * the other.
 */
public class CarVehicleTypeBean extends BaseBean {
    public String  key;  //车辆类型id
    public String  num;  //车辆等级数量
    public String  name;  //车辆名称
    public String  type;  //显示状态 1 显示 0 不显示
    public String  sort;  //调用车辆权限排序序号
    public String  describe;  //车辆等级描述
}
