/*
 * Ties each app function to a string id, a large mipmap icon, a Chinese display name and an access
 * tag, all fixed per constant since nothing in the class reassigns them. LitIconFunctionEnum,
 * LiterIconFunctionEnum and MidIconFunctionEnum declare the same sixteen constants in the same
 * order with the same ids, names and tags, differing only in icon resources. A change here
 * therefore keeps them aligned only if it is repeated there.
 */
package com.jallerio.yongche.bean.fenum;

import com.jallerio.yongche.R;

public enum BigIconFunctionEnum {

    ssclxx("car_info", R.mipmap.icon_ssclxx_big, "实时车辆信息",
            "ssclxx"), // 实时车辆信息
    ddgl("order_management", R.mipmap.icon_ddgl_big, "订单管理", "ddgl"), // 订单管理
    wdsp("my_approval", R.mipmap.icon_wdsp_big, "用车审批", "wdsp"), // 我的审批
    /**
     * fwdd shows the ycgs icon and lsdd the cxbb icon, so rid is not unique across constants.
     */
    fwdd("travel_order", R.mipmap.icon_ycgs_big, "服务订单", "fwdd"), // 服务订单
    lsdd("travel_order_history", R.mipmap.icon_cxbb_big, "历史订单", "lsdd"), // 历史订单
    wycx("travel_service", R.mipmap.icon_wycx_big, "我要出行", "wycx"), // 我要出行
    cyxx("cyxx", R.mipmap.icon_cyxx_big, "车源信息", "cyxx"), // 车源信息
    cxbb("schedule_report", R.mipmap.icon_cxbb_big, "出行报表", "cxbb"), // 出行报表
    clbb("cars_report", R.mipmap.icon_clbb_big, "车辆报表", "clbb"), // 车辆报表
    cltj("car_test", R.mipmap.icon_cltj_big, "车辆体检", "cltj"), // 车辆体检
    ycgs("usecar_company", R.mipmap.icon_ycgs_big, "用车公司", "ycgs"), // 用车公司
    jspc("drive_test", R.mipmap.icon_jspc_big, "驾驶评测", "jspc"), // 驾驶评测
    pcfw("dispatch_server", R.mipmap.icon_pcfw_big, "派车服务", "pcfw"), // 派车服务
    wmjs("culture_drive", R.mipmap.icon_wmjs_big, "文明驾驶", "wmjs"), // 文明驾驶
    /**
     * gggl points at the shared icon_main_gggl resource instead of a large variant.
     */
    gggl("notice_management", R.mipmap.icon_main_gggl, "公告管理", "gggl"), // 公告管理
    more("more_function", R.mipmap.icon_wdsp_big, "更多功能", "more"); // 更多功能

    private String id;
    private int rid;
    private String name;
    private String accessTag;

    BigIconFunctionEnum(String id, int rid, String name, String accessTag) {
        this.id = id;
        this.rid = rid;
        this.name = name;
        this.accessTag = accessTag;
    }

    public String getId() {
        return id;
    }

    public int getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public String getAccessTag() {
        return accessTag;
    }

}
