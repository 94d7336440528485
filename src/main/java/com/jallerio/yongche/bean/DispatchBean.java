package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * Every field is a String and starts null, including ids, counts and dates.
 */
public class DispatchBean extends BaseBean{
    public String orgId;          //单位ID
    public String orgName;        //单位名称
    public String applyId;        //申请ID
    public String perNo;          //用车人工号
    public String perName;        //用车人姓名
    public String perNum;         //用车人数
    public String servicePer;     //服务人员
    public String servicePerNo;   //服务人员工号
    public String outPlace;       //出车地点
    public String tripDate;       //行车日期
    public String returnDate;     //还车日期
        /**
         * outreturnDate is a separate field from returnDate. Setting one leaves the other
         * unchanged.
         */
        public String outreturnDate;     //还车日期
    public String cause;          //出车事由
    public String vehicleType;    //车辆类型
    public String applyDate;      //申请日期
    /**
     * Here "0" means applied and "1" means completed, both compared as text.
     */
    public String applyStatus;    //出车状态，0：已申请，1：已完成
    public String approval;       //审批人
    public String approvalDate;   //审批日期
    public String remarks;        //备注
    public String dispatchPer;    //调度人
    public String dispatchPerNo;  //调度人工号
    public String dispatchDate;   //调度日期
    public String licensePlate;   //车牌号
    public String brand;          //车辆品牌型号
    public String contact;        //调度员联系电话
    public String mileage;        //里程
    public String driver;         //司机
    public String driverPer;      //司机联系方式
    /**
     * chaochu is a String here but an int in ApprovalMessageBean. Parse or format the value when
     * moving it between the two.
     */
    public String chaochu;        //超出天数
    public String perCompanyName;        //用车人所属单位
    public String startDate;     //创建时间-当前时间
    public String companyId;     //用户所属公司id

}
