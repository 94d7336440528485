/*
 * Result type extending BaseResult with a public data field holding a list of UseCarCompanyBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.UseCarCompanyBean;

import java.util.List;

public class UseCarCompanyResult extends BaseResult {
	public List<UseCarCompanyBean> data;
}
