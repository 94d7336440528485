/*
 * Wraps ViolationBean children with int tallies processed, untreated and sumcount, each 0 when
 * unset.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class ViolationListBaseBean extends BaseBean {

    public int processed;
    public int untreated;
    public int sumcount;
    public List<ViolationBean> children;

}
