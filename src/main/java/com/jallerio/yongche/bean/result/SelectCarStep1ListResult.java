/*
 * Result type extending BaseResult with a public data field holding one SelectCarStep1ListBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.SelectCarStep1ListBean;

public class SelectCarStep1ListResult extends BaseResult {
	public SelectCarStep1ListBean data;
}
