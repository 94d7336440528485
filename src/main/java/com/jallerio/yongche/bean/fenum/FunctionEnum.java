/*
 * Lists eight functions with icon_main_* resources, using the same ids, display names and access
 * tags as the matching constants in the size-specific enums; it has no entries for ssclxx, ddgl,
 * wdsp, fwdd, lsdd, wycx, cyxx or more.
 */
package com.jallerio.yongche.bean.fenum;

import com.jallerio.yongche.R;

public enum FunctionEnum {

    /**
     * Declaration order differs from the size-specific enums, so values() and ordinal() positions
     * do not correspond to theirs.
     */
    cxbb("schedule_report", R.mipmap.icon_main_cxbb, "出行报表", "cxbb"), // 出行报表
    ycgs("usecar_company", R.mipmap.icon_main_ycgs, "用车公司", "ycgs"), // 用车公司
    clbb("cars_report", R.mipmap.icon_main_clbb, "车辆报表", "clbb"), // 车辆报表
    pcfw("dispatch_server", R.mipmap.icon_main_pcfw, "派车服务", "pcfw"), // 派车服务
    cltj("car_test", R.mipmap.icon_main_cltj, "车辆体检", "cltj"), // 车辆体检
    jspc("drive_test", R.mipmap.icon_main_jspc, "驾驶评测", "jspc"), // 驾驶评测
    wmjs("culture_drive", R.mipmap.icon_main_wmjs, "文明驾驶", "wmjs"), // 文明驾驶
    gggl("notice_management", R.mipmap.icon_main_gggl, "公告管理", "gggl"); // 公告管理

    private String id;
    private int rid;
    private String name;
    private String accessTag;

    FunctionEnum(String id, int rid, String name, String accessTag) {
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
