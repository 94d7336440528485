/*
 * Holds one requester's summary fields, such as unit, head count and approver, plus a page count
 * and a list of ApprovalStatisticsBean rows, all as strings.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class ApprovalStatisticsBaseBean extends BaseBean{
    public String  perNo;  //用车人工号
    public String  orgName;  //单位
    public String  perNum;  // 人数
    public String  approval;  //审批人
    public String  num;  //分页数量
    public String  approvalDate;    //当前时间
    public String  cause;    //备注
    public List<ApprovalStatisticsBean> list;
}
