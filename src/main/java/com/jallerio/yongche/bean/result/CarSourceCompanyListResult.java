/*
 * Adds to BaseResult a public data field: a list of DispatchCompanyListBean entries.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.DispatchCompanyListBean;

import java.util.List;

public class CarSourceCompanyListResult extends BaseResult {
    public List<DispatchCompanyListBean> data;
}
