/*
 * Wraps a code together with its list of PositionHistoryBean rows.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class PositionHistoryFatherBean extends BaseBean {

    public String code;
    public List<PositionHistoryBean> rows;
}
