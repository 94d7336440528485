/*
 * Holds shared constant values: string keys for stored settings and passed data, and int codes for
 * requests, page sources, list types and display modes. Callers match on the value, not on the
 * constant name. Several int groups reuse small values such as 0 and 1, so a value only has
 * meaning inside its own group.
 */
package com.jallerio.yongche.base;

public class BaseKey {

    /**
     * 调试信息
     */
    public static final String PREFERENCES_HTTP_IP = "http_ip";
    /**
     * Changing any of these key strings means data written under the old string is no longer found
     * by a lookup that uses the new one.
     */
    public static final String PREFERENCES_HTTP_PORT = "http_port";
    public static final String PREFERENCES_HTTP_ISSELECT = "http_isselect";


    public static final String PREFERENCES_HTTP_platfrom = "http_platfrom";

    /**
     * 登录界面
     */
    public static final String PREFERENCES_USERNAME = "username";        //用户名

    public static final String PREFERENCES_USERPASSWORD = "userpassword";    //密码

    public static final String PREFERENCES_ISFIRST = "isFirst";
    public static final String PREFERENCES_YSZC_ISFIRST = "preferences_yszc_isfirst";//隐私政策是否是第一次
    public static final String PREFERENCES_NAME = "sqm_sp";
    public static final String PREFERENCES_FILE_MESSAGE = "file_message";

    public static final String PREFERENCES_TOKEN = "token";

    public static final String PREFERENCES_USERINFO = "userinfo";

    public static final String USER_XIEYI_ISPASS = "user_xieyi_ispass";//用户协议是否通过


    /**
     * 5000 and 6000 keep photo and video requests apart, and both lie outside the 1001–1003 and
     * 2001–2028 code ranges below.
     */
    public static final int PREFERENCES_PICTURE_CODE = 5000;// 拍照
    public static final int PREFERENCES_VIDEO_CODE = 6000;// 视频


    /**
     * Both values are used whole as file names ending in .sty; keep each string exactly as
     * written.
     */
    public static final String CUSTOM_FILE_NAME_TRAVEL = "41b93562f9d78ec7b9243c0470c0aba0.sty";//旅游样式
    public static final String CUSTOM_FILE_NAME_GREY = "8e77901507dedef802869499006206b7.sty";//灰色样式


    /**
     * 车辆信息
     */
    public static final String CAR_TYPE_LIST = "car_type_list";                 // 车辆等级
    public static final String DRIVER_TASK = "driver_task";
    public static final String DRIVER_TASK_LIST_TYPE = "driver_task_list_type"; // 任务类型
    public static final String SETTLEMENT_VEHICLE = "settlement_vehicle";// 结算访问
    public static final String SETTLEMENT_VEHICLE_DIS = "settlement_vehicle_dis";// 调度结算访问
    public static final String ALL_ORDER = "all_order";// 车辆调度详细信息

    public static final String ORDER_NO = "order_no"; // 订单号
    public static final String ORDER_ID = "order_id"; // 订单号
    public static final String ORDER_LINK_ID = "order_link_id"; // 联系人id
    public static final String ORDER_USER_NAME = "order_user_name"; // 联系人姓名
    public static final String ORDER_CAR_TYPE = "order_car_type"; // 车辆类型
    public static final String ORDER_CAR_ID = "order_car_id"; // 车辆id

    // 城际申请传来的参数
    public static final String ORDER_CREATE_DATE = "order_create_date"; // 创建时间

    public static final String MY_ORDER = "my_order";
    public static final String INIT_APPLY = "initiating_application";
    public static final String MY_APPLY = "my_apply";
    public static final String MY_EVALUATE = "my_evaluate";
    public static final String MY_APPROVAL = "my_approval";
    public static final String MY_DISPATCHING = "my_dispatching";
    public static final String DISPATCHING_INFORMATION = "dispatching_information";
    public static final String MANAGER_ORDER_DISPATCH = "manager_order_dispatch";
    public static final String MANAGER_ORDER_SEARCH = "manager_order_search";
    public static final String MANAGER_ORDER_RECEIVE = "manager_order_receive";
    public static final String MANAGER_OLD_ORDER_SEARCH = "manager_old_order_search";

    public static final String DISPATCH_COMPANY_LIST = "dispatch_company_list";

    /**
     * The two sources differ only by 0 and 1, and an unset Java int field is 0, which equals
     * EVALUATE_FROM_PAGE_ORDER.
     */
    public static final int EVALUATE_FROM_PAGE_ORDER = 0;//评价来源,从订单页面跳转
    public static final int EVALUATE_FROM_PAGE_MAIN = 1;//评价来源,从首页跳转

    /**
     * These 0 and 1 values overlap with EVALUATE_FROM_PAGE_* and DISPLAY_*_TYPE, so a received
     * value must be read against the key it came under.
     */
    public static final int DRIVER_TASK_LIST_TYPE_READY = 0; // 未完成
    public static final int DRIVER_TASK_LIST_TYPE_HISTORY = 1; // 已完成


// =================================================== ROLE RESULT KEY ===================================================

    public static final int SELECT_ROLEINFO = 2001;                // sql字段信息

    /**
     * Each role flag value is distinct, but prefixed values like aj_manager sit beside bare words
     * like driver, so match the full string rather than a prefix.
     */
    public static final String ROLE_FLAG_AJ_ADMIN = "aj_manager"; // 行政管理员
    public static final String ROLE_FLAG_CY_ADMIN = "car_manager"; // 车辆管理员
    public static final String ROLE_FLAG_CY_DISPATCH = "car_discar"; // 调度员
    public static final String ROLE_FLAG_SJ_ADMIN = "driver"; // 司机
    public static final String ROLE_FLAG_AJ_LEADER = "leader"; // 分管领导
    public static final String ROLE_FLAG_AJ_AUDITOR = "approver"; // 审批人
    public static final String ROLE_FLAG_AJ_USE_CAR = "aj_usecar"; // 用车人
    public static final String ROLE_FLAG_AJ_DISPATCHER = "aj_discar"; // 调度人


    public static final int REQUSET_APPROVEL_REFLASH = 1002;
    public static final int REQUSET_APPROVEL_REJECST = 2022;
    public static final int REQUSET_SELECT_ORGAN = 1001; // 用户配置 单位查询
    public static final int REQUSET_SELECT_CONTROL_ORGAN = 1003; // 用户配置 管制单位查询
    public static final int DISPLAY_NAME_TYPE = 0; // 头像名字显示
    public static final int DISPLAY_PATH_TYPE = 1; // 头像图片显示
    /**
     * 99 is a custom success marker, so any result compared against it must have been set with
     * this same constant.
     */
    public static final int RESULT_OK = 99; // 返回成功标识
    public static final int SELECT_CAR_Vehicle_TYPE = 2004; // 配置 车辆类型
    public static final int SELECT_PLATE = 2003; // 车牌
    public static final int SELECT_DIS_CAR_LIST = 2002; // 获取调度车辆列表


    public static final int ADD_USER_MANAGEMENT = 2005; // 获取用户信息
    public static final int ADD_DISPATCHER_MANAGEMENT = 2006; // 增加调度员信息
    public static final int ADD_MANAGE_RATINGS = 2007; // 添加评分管理
    public static final int ADD_AFFICHE_ADMINISTER = 2008; // 添加公告管理
    public static final int SELECT_APPROVAL_PERSION = 2009; // 获取编辑调度信息中的审批人的信息
    public static final int SELECT_DIS_PERSION = 2010; // 获取调度员人选信息
    public static final int ADD_VEHICLE_MESSAGE = 2011; // 获取新增车辆信息

    public static final int SELECT_COM_SOURCE = 2012; // 获取调度车辆列表
    public static final int SELECT_CAR_TYPE = 2013; // 车辆类型信息
    public static final int SELECT_DRIVER = 2014; // 获取当前驾驶员
    public static final int SELECT_ENQUIRY_TYPE = 2015; // 询价车辆类型
    public static final int SELECT_ENQUIRY_PROVINCE = 2016; // 询价地区
    public static final int SELECT_LOCATION_CAR = 2017; // 询价地点
    public static final int SELECT_COM = 2018; // 外调单位
    public static final int SELECT_CAR = 2019; // 外调车牌
    /**
     * Values in this block are not in ascending order (2023 comes before 2020), so scan the whole
     * class before picking a new code.
     */
    public static final int SELECT_DIS_CAR_COMPANY_LIST = 2023;
    public static final int SELECT_COMPANY = 2020; // 车辆所属单位
    public static final int SELECT_DISPATCH_PLATE = 2021; // 车类型

    public static final int JALIAS_TAG = 2024;  //极光别名-单位字段
    public static final int SELECT_ON_CAR_BDPLACE = 2025;  //上车地址
    public static final int SELECT_OFF_CAR_BDPLACE = 2026;  //下车地址

    public static final int SELECT_USE_CAR_NB = 2027;  //用车申请中 查询单位工号信息

    /**
     * This is a String key placed among int codes, so it cannot stand in where an int request code
     * is expected.
     */
    public static final String SELECT_BD_ADDRESS = "on_car_bd_address"; // 缓存上车百度地址

    public static final int CHOOSE_ONE_REQUEST = 2028; //跳去选择单位


    /**
     * The page buttons use 1 and 2, which leaves 0 as a value that matches neither button.
     */
    public static final int EVENTKEY_TABLE_BACK = 1; // 上一页按钮
    public static final int EVENTKEY_TABLE_NEXT = 2; // 下一页按钮




}
