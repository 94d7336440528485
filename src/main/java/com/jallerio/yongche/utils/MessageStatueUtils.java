/*
 * Maps backend status codes to a label and one of three backgrounds (red, orange or green) on a
 * TextView. There is one static method per list screen, and each holds its own code table. Every
 * method switches on a String, so a null status or flag throws NullPointerException before
 * anything is drawn, while a code with no case of its own falls to that method's default branch.
 * The same code can carry different labels in different methods: "110" shows "已评价" in
 * setApplyStatue but "已完成" in the others, so edit only the table of the screen being changed. Each
 * branch sets both the background and the text, so a reused view never keeps the previous row's
 * look.
 */
package com.jallerio.yongche.utils;

import android.content.Context;
import android.widget.TextView;

import com.jallerio.yongche.R;

/**
 * 功能描述：消息状态根据状态码显示　前方高能，请谨慎修改
 */
public class MessageStatueUtils {

    /**
     * Table for application statuses, where wfflag only matters for code "10". Writing
     * "3".equals(wfflag) keeps a null wfflag legal. Example: status "10" with wfflag "3" gives red
     * "已驳回", while wfflag "1" or null gives orange "待审批".
     */
    public static void setApplyStatue(Context context, TextView view, String status, String wfflag) {
        switch (status) {
            case "10":
                //待审批
                if ("3".equals(wfflag)) {
                    view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                    view.setText("已驳回");
                } else {
                    view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                    view.setText("待审批");
                }
                break;
            // Codes "20", "30" and "40" all render the same green "已审批". They are separate cases
            // rather than fall-through, so any one of them can be changed without touching the
            // others.
            case "20":
                //已审批
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已审批");
                break;
            case "30":
                //已审批
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已审批");
                break;
            case "40":
                //已审批
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已审批");
                break;
            // "50" keeps the green background although its text is "待派车". Besides the non-rejected
            // "10" branch, "100" is the only orange entry in this method.
            case "50":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("待派车");
                break;
            case "60":
                //已指派
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已指派");
                break;
            case "70":
                //待发车
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("待发车");
                break;
            case "80":
                //已发车
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已发车");
                break;
            case "90":
                //已上车
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已上车");
                break;
            case "100":
                //待评价
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待评价");
                break;
            case "110":
                //已评价
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已评价");
                break;
            // From "120" on, every listed code uses the red background.
            case "120":
                //已驳回
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已驳回");
                break;
            case "130":
                //已退回
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已退回");
                break;
            case "170":
                //已取消
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已取消");
                break;
            case "200":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已作废");
                break;
            // Anything unlisted, including "" or codes such as "140" and "150", is shown as red
            // "已撤消". A new backend code therefore looks withdrawn until it gets a case here.
            default:
                //已撤消
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已撤消");
                break;
        }
    }

    /**
     * Table for internal applications. It takes no wfflag, so code "10" always shows orange "待审批"
     * whatever any flag says.
     */
    public static void setInnerApplyStatue(Context context, TextView view, String status) {
        switch (status) {
            case "10":
                //待审批
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待审批");
                break;
            case "20":
                //已审批
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已审批");
                break;
            // "30", "40" and "50" all read orange "待派车" here, whereas setApplyStatue shows "30"
            // and "40" as green "已审批".
            case "30":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待派车");
                break;
            case "40":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待派车");
                break;
            case "50":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待派车");
                break;
            case "60":
                //已指派
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已指派");
                break;
            case "70":
                //待发车
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待发车");
                break;
            // Here "80" and "90" show "待上车" and "待还车", while setApplyStatue shows "已发车" and "已上车"
            // for the same codes.
            case "80":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待上车");
                break;
            case "90":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待还车");
                break;
            case "100":
                //待评价
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待评价");
                break;
            // "110" reads "已完成" here instead of "已评价".
            case "110":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已完成");
                break;
            case "120":
                //已驳回
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已驳回");
                break;
            case "130":
                //已退回
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已退回");
                break;
            case "170":
                //已取消
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已取消");
                break;
            case "200":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已作废");
                break;
            // Same default as setApplyStatue: unlisted codes, including "", show red "已撤消".
            default:
                //已撤消
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已撤消");
                break;
        }
    }

    /**
     * Switches on the approval flag, not the status code. statusFlag is consulted only when the
     * flag is "1", and a null statusFlag is accepted there because equals is called on the
     * literal.
     */
    public static void setInnerApprovalStatue(Context context, TextView view, String approvalflag, String statusFlag) {
        switch (approvalflag) {
            // Flags "0" and "1" both read "待审批", but "0" uses red and "1" uses orange, so the two
            // can only be told apart by color.
            case "0":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("待审批");
                break;
            case "1":
                // Example: approvalflag "1" with statusFlag "170" gives red "已撤回". Any other
                // statusFlag, null included, gives orange "待审批".
                if ("170".equals(statusFlag)) {
                    view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                    view.setText("已撤回");
                } else {
                    view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                    view.setText("待审批");
                }
                break;
            case "2":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已审批");
                break;
            case "3":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已驳回");
                break;
            // Flags outside "0" to "3", such as "" or "4", show orange "状态异常".
            default:
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("状态异常");
                break;
        }
    }

    /**
     * This approval table has no "10" case, so "10" falls to the red "状态异常" default along with any
     * other unlisted code. Apart from "100", only "20" and "30" use orange.
     */
    public static void setAjApprovalStatue(Context context, TextView view, String status) {
        switch (status) {
            case "20":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待接收");
                break;
            case "30":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待派车");
                break;
            case "40":
                //"40":已审批
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已审批");
                break;
            case "50":
                //"50":已审批
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已审批");
                break;
            case "60":
                //"60": //已指派
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已指派");
                break;
            case "70":
                //"70"//待发车
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("待发车");
                break;
            case "80":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("待上车");
                break;
            case "90":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("待还车");
                break;
            case "100":
                //"100"//待评价
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待评价");
                break;
            case "110":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已完成");
                break;
            case "120":
                //"120"//已驳回
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已驳回");
                break;
            case "130":
                //"130"//已退回
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已退回");
                break;
            case "170":
                //"170"//已取消
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已取消");
                break;
            case "200":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已作废");
                break;
            // This default is red, unlike the orange "状态异常" default in setInnerApprovalStatue and
            // setCarComApprovalStatue.
            default:
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("状态异常");
                break;
        }
    }

    /**
     * In the car-company table, "40" shows orange "待审批" and "50" shows "待派车". setAjApprovalStatue
     * instead shows "30" as "待派车" and "40" as "已审批".
     */
    public static void setCarComApprovalStatue(Context context, TextView view, String status) {
        switch (status) {
            // "20" has no body and falls through to "30", so both show red "待接收". Putting a break
            // under "20" alone would leave that code changing nothing on the view.
            case "20":
            case "30":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("待接收");
                break;
            case "40":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待审批");
                break;
            case "50":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待派车");
                break;
            case "60":
                //"60": //已指派
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已指派");
                break;
            case "70":
                //"70"//待发车
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("待发车");
                break;
            case "80":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("待上车");
                break;
            case "90":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("待还车");
                break;
            case "100":
                //"100"//待评价
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待评价");
                break;
            case "110":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已完成");
                break;
            case "120":
                //"120"//已驳回
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已驳回");
                break;
            case "130":
                //"130"//已退回
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已退回");
                break;
            case "170":
                //"170"//已取消
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已取消");
                break;
            case "200":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已作废");
                break;
            // Unknown codes get orange "状态异常" here, while setAjApprovalStatue uses red for the
            // same text.
            default:
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("状态异常");
                break;
        }
    }


    /**
     * Driver task table. Codes "20" through "50" fall through to a single orange "待派车" branch, and
     * every listed code up to "100" is orange. Only "110" is green and only "170" is explicitly
     * red.
     */
    public static void setCarDriverTaskStatue(Context context, TextView view, String status) {
        switch (status) {
            case "20":
            case "30":
            case "40":
            case "50":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待派车");
                break;
            // "60" reads "待接单" here, where the other tables show "已指派".
            case "60":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待接单");
                break;
            case "70":
                //"70"//待发车
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待发车");
                break;
            case "80":
                //"80"//已发车
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("已发车");
                break;
            case "90":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("行程中");
                break;
            case "100":
                //"100"//待评价
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_orange));
                view.setText("待评价");
                break;
            case "110":
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_green));
                view.setText("已完成");
                break;
            case "170":
                //"170"//已取消
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已取消");
                break;
            // There is no "120", "130" or "200" case here, so those codes and any unlisted one
            // show red "已作废".
            default:
                view.setBackground(context.getDrawable(R.mipmap.bg_travel_statues_red));
                view.setText("已作废");
                break;
        }
    }
}
