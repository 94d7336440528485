package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 添加用车申请 - 调度
 */

public class ApplyInsertParams extends BaseParams{

    /**
     * orgId : string
     * orgName : string
     * perNo : string
     * perName : string
     * perNum : string
     * remarks : string
     * tripDate : 2018-07-17T07:49:33.718Z
     * returnDate : 2018-07-17T07:49:33.718Z
     * outPlace : string
     * approval : string 审批人名称多个名字之间用，隔开，不能以逗号开头和结尾
     * approvalPerNo : string 审批人编号多个名字之间用，隔开，不能以逗号开头和结尾
     * cause : string
     * vehicleType : string;
     */

    public String orgId;
    public String orgName;
    public String perNo;
    public String perName;
    public String perNum;
    public String remarks;
    /**
     * tripDate and returnDate are strings; the sample above uses the ISO 8601 UTC form, e.g.
     * 2018-07-17T07:49:33.718Z.
     */
    public String tripDate;
    public String returnDate;
    public String outPlace;
    /**
     * With two approvers, approval and approvalPerNo each hold two entries joined by the separator
     * noted above.
     */
    public String approval;
    public String approvalPerNo;
    public String cause;
    public String vehicleType;

}
