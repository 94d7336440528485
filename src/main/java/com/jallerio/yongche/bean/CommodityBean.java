/*
 * Holds a name, message and money, all strings set through the only constructor, so the class has
 * no no-argument constructor.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class CommodityBean extends BaseBean {

    public String name;
    public String message;
    public String money;

    public CommodityBean(String name, String message, String money) {
        this.name=name;
        this.message=message;
        this.money=money;
    }
}
