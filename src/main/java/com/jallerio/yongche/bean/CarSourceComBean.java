/*
 * Describes one unit with its company and dates plus two untyped lists; children and veh are
 * List<?>, so whoever reads an element must cast it.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class CarSourceComBean extends BaseBean{
    public String  orgId;  //单位id
    public String  orgName;  //单位
    public String  treeName;  //专区名称
    public String  companyName;  //车辆所属公司
    public String  addDate;  //添加日期
    public String  validity;  //有效期
    public List<?> children;  //领导,审批。调度列表
    public List<?> veh;  //车辆列表
}
