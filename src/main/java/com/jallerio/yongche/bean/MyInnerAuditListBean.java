package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * An audit task: the audit step (taskId, state) and the order it audits (tdTask).
 */
public class MyInnerAuditListBean extends BaseBean {

    private String taskId;
    private String state;
    private MyApplyListBean tdTask;

    public String getTaskId() {
        return taskId;
    }

    public String getState() {
        return state;
    }

    public MyApplyListBean getTdTask() {
        return tdTask;
    }
}
