/*
 * Bundles a name and an rid with the id inherited from BaseBean, all set by its only constructor.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class MainFunctionBean extends BaseBean {

    public String name;
    public int rid;
    String accessTag;//11M  12F

    public MainFunctionBean(String id,int rid,String name){
        this.id=id;
        this.rid=rid;
        this.name=name;
    }
}
