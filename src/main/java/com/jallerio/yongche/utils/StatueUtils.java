package com.jallerio.yongche.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 功能描述：列表中的状态标签. The list rows show the same badges (background and label) as the
 * detail screens, so each method uses the matching table of MessageStatueUtils. As there, the
 * status that is switched on must not be null.
 */
public class StatueUtils {

    /**
     * Applicant's order: order state plus the order's audit state ("3" turns pending into
     * rejected).
     */
    public static void setApplyStatue(Context context, TextView view, String status, String auditState) {
        MessageStatueUtils.setApplyStatue(context, view, status, auditState);
    }

    /**
     * Approver's audit record: the record's own state ("0"/"1" pending, "2" approved, "3"
     * rejected) plus the task's audit state.
     */
    public static void setApprovalStatue(Context context, TextView view, String status, String auditState) {
        MessageStatueUtils.setInnerApprovalStatue(context, view, status, auditState);
    }

    /**
     * Order state as the aj (group admin) managers see it.
     */
    public static void setAjAdminApprovalStatue(Context context, TextView view, String status) {
        MessageStatueUtils.setAjApprovalStatue(context, view, status);
    }

    /**
     * Order state as the car company managers see it.
     */
    public static void setCarManagerApprovalStatue(Context context, TextView view, String status) {
        MessageStatueUtils.setCarComApprovalStatue(context, view, status);
    }

    /**
     * Order state as the driver sees it.
     */
    public static void setCarDriverTaskStatue(Context context, TextView view, String status) {
        MessageStatueUtils.setCarDriverTaskStatue(context, view, status);
    }
}
