package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取省份
 */

public class EnquiryProvinceParams extends BaseParams{
}
