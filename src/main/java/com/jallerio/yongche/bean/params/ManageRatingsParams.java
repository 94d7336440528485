/*
 * Holds a status filter and search text, both nullable Strings.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 评分管理列表
 */

public class ManageRatingsParams extends BaseParams{

    public String status;
    public String input;
}
