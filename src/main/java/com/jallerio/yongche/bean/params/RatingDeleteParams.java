/*
 * Holds the id and status for removing a rating item.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 评分删除
 */

public class RatingDeleteParams extends BaseParams{

    public String id;
    public String status;
}
