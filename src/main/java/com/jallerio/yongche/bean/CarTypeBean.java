package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class CarTypeBean extends BaseBean {
    public String  key;  //车辆类型id
    public String  num;  //车辆等级数量
    public String  name;  //车辆名称
    /**
     * "1" means shown and "0" means hidden, compared as text.
     */
    public String  type;  //显示状态 1 显示 0 不显示
    public String  sort;  //调用车辆权限排序序号
    public String  describe;  //车辆等级描述
}
