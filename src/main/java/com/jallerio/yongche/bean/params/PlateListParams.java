package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 车牌号列表
 */

public class PlateListParams extends BaseParams{

    /**
     * companyId : string
     * vehicleType : string
     * brand : string
     */

    public String companyId;
    /**
     * All three filters are strings; the sample gives no other format.
     */
    public String vehicleType;
    public String brand;
}
