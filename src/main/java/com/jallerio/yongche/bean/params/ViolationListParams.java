/*
 * Holds a status and a range from statime to endtime, all as unchecked Strings.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 违章列表
 */

public class ViolationListParams extends BaseParams{

    public String status;
    public String statime;
    public String endtime;


}
