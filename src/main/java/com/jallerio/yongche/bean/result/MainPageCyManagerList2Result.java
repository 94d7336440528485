/*
 * Same shape as MainPageCyManagerList1Result: data holds one DriverTaskBean page.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.DriverTaskBean;

public class MainPageCyManagerList2Result extends BaseResult {
    public DriverTaskBean data;
}
