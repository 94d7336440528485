/*
 * Holds driver, plate, remarks, contact and an id for a dispatch, all as nullable Strings.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 调度车
 */

public class DispatchCarParams extends BaseParams {

    public String driver;
    public String id;
    public String licensePlate;
    public String remarks;
    public String contact;
}
