/*
 * Result type extending BaseResult with a public data field holding a list of AllCarInfoBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.AllCarInfoBean;

import java.util.List;

public class SelectCarStep2ListResult extends BaseResult {
    public List<AllCarInfoBean> data;
}
