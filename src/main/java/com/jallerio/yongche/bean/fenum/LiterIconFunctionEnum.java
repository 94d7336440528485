/*
 * Maps the sixteen functions shared with the other size enums to the _liter icon variants, keeping
 * ids, display names and access tags identical so that a constant can be matched across sets by
 * name or tag.
 */
package com.jallerio.yongche.bean.fenum;

import com.jallerio.yongche.R;

public enum LiterIconFunctionEnum {

    ssclxx("car_info", R.mipmap.icon_ssclxx_liter, "实时车辆信息",
            "ssclxx"), // 实时车辆信息
    ddgl("order_management", R.mipmap.icon_ddgl_liter, "订单管理", "ddgl"), // 订单管理
    wdsp("my_approval", R.mipmap.icon_wdsp_liter, "用车审批", "wdsp"), // 我的审批
    /**
     * Two constants borrow other functions' icons: fwdd takes the ycgs image and lsdd the cxbb
     * image.
     */
    fwdd("travel_order", R.mipmap.icon_ycgs_liter, "服务订单", "fwdd"), // 服务订单
    lsdd("travel_order_history", R.mipmap.icon_cxbb_liter, "历史订单", "lsdd"), // 历史订单
    wycx("travel_service", R.mipmap.icon_wycx_liter, "我要出行", "wycx"), // 我要出行
    cyxx("cyxx", R.mipmap.icon_cyxx_liter, "车源信息", "cyxx"), // 车源信息
    cxbb("schedule_report", R.mipmap.icon_cxbb_liter, "出行报表", "cxbb"), // 出行报表
    clbb("cars_report", R.mipmap.icon_clbb_liter, "车辆报表", "clbb"), // 车辆报表
    cltj("car_test", R.mipmap.icon_cltj_liter, "车辆体检", "cltj"), // 车辆体检
    ycgs("usecar_company", R.mipmap.icon_ycgs_liter, "用车公司", "ycgs"), // 用车公司
    jspc("drive_test", R.mipmap.icon_jspc_liter, "驾驶评测", "jspc"), // 驾驶评测
    pcfw("dispatch_server", R.mipmap.icon_pcfw_liter, "派车服务", "pcfw"), // 派车服务
    wmjs("culture_drive", R.mipmap.icon_wmjs_liter, "文明驾驶", "wmjs"), // 文明驾驶
    /**
     * gggl references icon_main_gggl rather than a _liter resource.
     */
    gggl("notice_management", R.mipmap.icon_main_gggl, "公告管理", "gggl"), // 公告管理
    /**
     * more shares the wdsp _liter icon, so the two look identical.
     */
    more("more_function", R.mipmap.icon_wdsp_liter, "更多功能", "more"); // 更多功能

    private String id;
    /**
     * rid is an Android resource id from the generated R class, so it is meaningful only within
     * the same app build.
     */
    private int rid;
    private String name;
    private String accessTag;

    LiterIconFunctionEnum(String id, int rid, String name, String accessTag) {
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
