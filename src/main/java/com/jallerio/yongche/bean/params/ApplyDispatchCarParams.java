/*
 * Declares the same eight String fields as ApplyDispatchCarCompanyParams; both classes declare
 * them separately and have only BaseParams in common.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 申请调度车
 */

public class ApplyDispatchCarParams extends BaseParams{

    public String dispatchPer;
    public String vehicleType;
    public String id;
    public String orgId;
    public String companyId;
    public String companyName;
    public String dispatchPerNo;
    public String brand;
}
