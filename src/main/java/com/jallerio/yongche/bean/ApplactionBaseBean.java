/*
 * Wraps a list of ApplactionBean entries together with their count and a current-time string.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class ApplactionBaseBean extends BaseBean{
    public String approvalDate;  //当前时间
    public String num;  //兑兑列表数量
    public List<ApplactionBean> list;  //兑兑列表
}
