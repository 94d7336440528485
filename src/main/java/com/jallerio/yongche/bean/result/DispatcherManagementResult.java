/*
 * Its public data field lists DispatchBean entries, the element type DispatchListResult also uses.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.DispatchBean;

import java.util.List;

public class DispatcherManagementResult extends BaseResult {
    public List<DispatchBean> data;
}
