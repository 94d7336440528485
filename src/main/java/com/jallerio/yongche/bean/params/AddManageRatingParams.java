/*
 * Holds describe, id and status for a rating item, all nullable Strings.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 添加（修改）评分项
 */

public class AddManageRatingParams extends BaseParams{

    public String describe;
    public String id;
    public String status;
}
