/*
 * Holds return details (driver, plate, id, mileage, usermd5 and applyCode), with mileage kept as
 * text.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 还车
 */

public class ReturnCarParams extends BaseParams{


    public String driverPer;
    public String licensePlate;
    public String id;
    public String mileage;
    public String usermd5;
    /**
     * applyCode : string
     */

    public String applyCode;
}
