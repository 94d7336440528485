package com.jallerio.yongche.bean.select;

import com.jallerio.yongche.base.BaseResult;

/**
 * 提交表单申请
 */
public class ApplyInsertResult extends BaseResult {
	
}
