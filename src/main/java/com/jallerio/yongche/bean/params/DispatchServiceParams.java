/*
 * Holds stDate, endDate and companyId as Strings; nothing here checks that stDate comes before
 * endDate.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 调度服务-运行中的调度数量
 */

public class DispatchServiceParams extends BaseParams{

    /**
     * endDate : 2018-08-18
     * stDate : 2018-08-18
     */

    public String endDate;
    public String stDate;
    public String companyId;
}
