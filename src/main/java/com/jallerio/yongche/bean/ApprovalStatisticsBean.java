package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * Same shape as ApplactionBean, plus num and applyCode. All fields are Strings, so counts and
 * dates need parsing before arithmetic or ordering.
 */
public class ApprovalStatisticsBean extends BaseBean{
    public String  orgId;  //单位id
    public String  orgName;  //单位名称
    public String  perNo;  //用车人工号
    public String  perName;  //用车人姓名
    public String  perNum;  //用车人数
    public String  servicePer;  //服务人员
    public String  servicePerNo;  //服务人员工号
    public String  approvalPerNo;  //审批人员工号
    public String  outPlace;  //出车地点
    public String  tripDate;  //行车日期
    public String  returnDate;  //还车日期
    public String  num;  //数量
    public String  cause;  //出车事由
    public String  vehicleType;  //车辆类型
    public String  applyCode;  //申请状态
    public String  applyDate;  //申请日期
    public String  applyStatus;  //申请状态
    public String  approval;  //申请状态
    public String  approvalDate;  //审批日期
    public String  remarks;  //备注
}
