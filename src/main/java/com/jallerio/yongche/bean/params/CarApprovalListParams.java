/*
 * Carries the query fields for an approval list and offers a method that blanks them so the object
 * can be reused.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 个人审批的列表（车辆管理员应用）
 */

public class CarApprovalListParams extends BaseParams{

    public String input;
    public String pageNo;
    public String perNo;
    public String userId;
    public String no;
    public String remarks;

    /**
     * Sets all six fields declared here to empty strings rather than null, and leaves any
     * inherited BaseParams fields unchanged.
     */
    public void clearParams() {
        perNo = "";
        no = "";
        input = "";
        userId = "";
        remarks = "";
        pageNo = "";
    }
}
