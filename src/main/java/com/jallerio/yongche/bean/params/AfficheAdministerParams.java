/*
 * Holds a page number and search text, both kept as Strings.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 公告通知列表
 */

public class AfficheAdministerParams extends BaseParams{


    public String pageNo;
    public String input;
}
