/*
 * Result type extending BaseResult with a public data field holding one SelectCompanyListBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.SelectCompanyListBean;

public class SelectCompanyListResult extends BaseResult {
	public SelectCompanyListBean data;
}
