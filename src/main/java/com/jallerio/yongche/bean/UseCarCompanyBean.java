/*
 * Company record held in public string fields, with no getters.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class UseCarCompanyBean extends BaseBean {

    public String name;
    public String address;
    public String no;
    public String num;
}
