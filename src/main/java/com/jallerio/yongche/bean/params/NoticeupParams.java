package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 发布（取消）通告
 */

public class NoticeupParams extends BaseParams{


    /**
     * id : dasdasd
     * status : 1
     * 1操作上架，0操作下架
     */

    public String id;
    /**
     * Send status as the string "1" or "0", not as an int.
     */
    public String status;
}
