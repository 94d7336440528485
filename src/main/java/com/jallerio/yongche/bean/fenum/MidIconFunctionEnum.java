/*
 * Maps the sixteen shared functions to the _mid icon variants, keeping the constant order, ids,
 * display names and access tags the same as the other size enums; ordinal positions therefore
 * match across these four sets but not FunctionEnum.
 */
package com.jallerio.yongche.bean.fenum;

import com.jallerio.yongche.R;

public enum MidIconFunctionEnum {

    ssclxx("car_info", R.mipmap.icon_ssclxx_mid, "实时车辆信息",
            "ssclxx"), // 实时车辆信息
    ddgl("order_management", R.mipmap.icon_ddgl_mid, "订单管理", "ddgl"), // 订单管理
    wdsp("my_approval", R.mipmap.icon_wdsp_mid, "用车审批", "wdsp"), // 我的审批
    /**
     * fwdd and lsdd reuse the ycgs and cxbb icons, so a lookup by rid can match more than one
     * constant.
     */
    fwdd("travel_order", R.mipmap.icon_ycgs_mid, "服务订单", "fwdd"), // 服务订单
    lsdd("travel_order_history", R.mipmap.icon_cxbb_mid, "历史订单", "lsdd"), // 历史订单
    wycx("travel_service", R.mipmap.icon_wycx_mid, "我要出行", "wycx"), // 我要出行
    cyxx("cyxx", R.mipmap.icon_cyxx_mid, "车源信息", "cyxx"), // 车源信息
    cxbb("schedule_report", R.mipmap.icon_cxbb_mid, "出行报表", "cxbb"), // 出行报表
    clbb("cars_report", R.mipmap.icon_clbb_mid, "车辆报表", "clbb"), // 车辆报表
    cltj("car_test", R.mipmap.icon_cltj_mid, "车辆体检", "cltj"), // 车辆体检
    ycgs("usecar_company", R.mipmap.icon_ycgs_mid, "用车公司", "ycgs"), // 用车公司
    jspc("drive_test", R.mipmap.icon_jspc_mid, "驾驶评测", "jspc"), // 驾驶评测
    pcfw("dispatch_server", R.mipmap.icon_pcfw_mid, "派车服务", "pcfw"), // 派车服务
    wmjs("culture_drive", R.mipmap.icon_wmjs_mid, "文明驾驶", "wmjs"), // 文明驾驶
    /**
     * gggl uses icon_main_gggl, the one icon that every function enum shares unchanged.
     */
    gggl("notice_management", R.mipmap.icon_main_gggl, "公告管理", "gggl"), // 公告管理
    more("more_function", R.mipmap.icon_wdsp_mid, "更多功能", "more"); // 更多功能

    /**
     * id holds keys such as car_info for ssclxx and differs from accessTag in every constant
     * except cyxx.
     */
    private String id;
    private int rid;
    private String name;
    private String accessTag;

    MidIconFunctionEnum(String id, int rid, String name, String accessTag) {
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
