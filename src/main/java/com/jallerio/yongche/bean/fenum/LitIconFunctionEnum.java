/*
 * Maps the same sixteen functions as BigIconFunctionEnum, in the same order and with the same ids,
 * display names and access tags, to the small _lit icon variants. Each constant's accessTag equals
 * its own constant name, while id often differs; for example, ssclxx has id car_info.
 */
package com.jallerio.yongche.bean.fenum;

import com.jallerio.yongche.R;

public enum LitIconFunctionEnum {

    ssclxx("car_info", R.mipmap.icon_ssclxx_lit, "实时车辆信息",
            "ssclxx"), // 实时车辆信息
    ddgl("order_management", R.mipmap.icon_ddgl_lit, "订单管理", "ddgl"), // 订单管理
    wdsp("my_approval", R.mipmap.icon_wdsp_lit, "用车审批", "wdsp"), // 我的审批
    /**
     * fwdd and lsdd borrow the ycgs and cxbb icons, so two constants can share one rid.
     */
    fwdd("travel_order", R.mipmap.icon_ycgs_lit, "服务订单", "fwdd"), // 服务订单
    lsdd("travel_order_history", R.mipmap.icon_cxbb_lit, "历史订单", "lsdd"), // 历史订单
    wycx("travel_service", R.mipmap.icon_wycx_lit, "我要出行", "wycx"), // 我要出行
    cyxx("cyxx", R.mipmap.icon_cyxx_lit, "车源信息", "cyxx"), // 车源信息
    cxbb("schedule_report", R.mipmap.icon_cxbb_lit, "出行报表", "cxbb"), // 出行报表
    clbb("cars_report", R.mipmap.icon_clbb_lit, "车辆报表", "clbb"), // 车辆报表
    cltj("car_test", R.mipmap.icon_cltj_lit, "车辆体检", "cltj"), // 车辆体检
    ycgs("usecar_company", R.mipmap.icon_ycgs_lit, "用车公司", "ycgs"), // 用车公司
    jspc("drive_test", R.mipmap.icon_jspc_lit, "驾驶评测", "jspc"), // 驾驶评测
    pcfw("dispatch_server", R.mipmap.icon_pcfw_lit, "派车服务", "pcfw"), // 派车服务
    wmjs("culture_drive", R.mipmap.icon_wmjs_lit, "文明驾驶", "wmjs"), // 文明驾驶
    /**
     * gggl uses icon_main_gggl, the same resource that every size set and FunctionEnum use.
     */
    gggl("notice_management", R.mipmap.icon_main_gggl, "公告管理", "gggl"), // 公告管理
    more("more_function", R.mipmap.icon_wdsp_lit, "更多功能", "more"); // 更多功能

    private String id;
    private int rid;
    private String name;
    /**
     * accessTag is separate from id, so a lookup by one matches the other only for cyxx, where
     * both equal the constant name.
     */
    private String accessTag;

    LitIconFunctionEnum(String id, int rid, String name, String accessTag) {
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
