/*
 * Groups the fields for creating or editing a notice; each is a public String with no default or
 * check, so unset fields stay null.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 添加新的消息通知
 */

public class AddAfficheParams extends BaseParams{

    public String title;
    public String content;
    public String sort;
    public String endDate;
    /**
     * id : dsadsada
     * 若id为空给予后台数据为新增，不为空则为修改数据
     */
    public String id;
    public String link;
}
