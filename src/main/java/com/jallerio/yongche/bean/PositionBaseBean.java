/*
 * Groups PositionBean rows with sort, lastTime and direction values kept as Strings.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class PositionBaseBean extends BaseBean {

    //c0	离线、c1	在线、c2	行驶
    public String sort;
    public String lastTime;
    public String direction;

    public List<PositionBean> rows;


}
