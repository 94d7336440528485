package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 查询车型
 */

public class EnquiryTypeParams extends BaseParams{
}
