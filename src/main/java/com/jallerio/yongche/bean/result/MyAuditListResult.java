/*
 * Reply whose data field is a MyOrderManagerAuditListBean page of orders.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.MyOrderManagerAuditListBean;

public class MyAuditListResult extends BaseResult {
    public MyOrderManagerAuditListBean data;
}
