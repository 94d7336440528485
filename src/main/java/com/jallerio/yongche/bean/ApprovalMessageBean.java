package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class ApprovalMessageBean extends BaseBean{
    /**
     * Primitive ints default to 0, so an unset value cannot be told apart from a real 0. dayNum
     * and sumNum are Integer and stay null instead, so unboxing them without a null check throws.
     */
    public int applyId;//	Long	申请ID
    public int applyNum;
    public String orgId;//	String	单位ID
    public String orgName;//	String	单位名称
    public int dpcNum;//	int	调度单ID(列表才有的字段)
    public String perNo;//	String	用车人工号

    public String outNum;//Sting车辆编号
    public String perName;//	String	用车人姓名
    public String perNum;//	String	用车人数
    public String servicePerNo;//	String	服务人员工号
    public String servicePer;//	String	服务人员
    public String outPlace;//	String	出车地点
    public String tripDate;//	String	行车日期
    public String returnDate;//	String	还车日期
    public String cause;//	String	出车事由
    public int days;//	Int	用车天数（列表才有的字段）
    public String companyId;//	String	车辆所属公司ID
    public String companyName;//	String	车辆所属公司

    public String vehicleType;//	String	车辆类型
    public String   mileage;//	String	里程
    public String licensePlate;//	String	车牌号
    public String  brand;//	String	车辆品牌型号
    public String contact;//	String	调度员联系电话
    public String driver;//	String	司机（列表才有的字段）
    public String driverPer;//	String	司机联系方式
    public String applyCode;//	String	申请状态（列表才有的字段）
    public String applyDate;//	String	申请日期
    public String applyStatus;//	String	审批状态
    public String approval;//	String	审批人
    public String approvalDate;//	String	审批日期
    public String dispatchPerNo;//	String	调度人工号
    public String dispatchPer;//	String	调度人
    public String dispatchDate;//	String	调度日期
    /**
     * days and chaochu are ints here, but chaochu is a String in DispatchBean. Convert the value
     * when copying between the two.
     */
    public int chaochu;//	Int	超出天数
    public String starting;//	String	发车地点（列表才有的字段）
    public String remarks;//	String	备注
    public int      num1;//列表返回用车天数字段
    public int      num2;//列表返回单子数量
    public int  num3;//列表返回人数
    public int  num4;//列表返回小车数量
    public int  money;//列表返回花费
    public int  scoring;//列表返回评分
    public int  veh1;//列表返回应急公务车数量
    public int  veh2;//列表返回下行空车数量
    public Integer  dayNum;//列表返回积分天数
    public Integer sumNum;//列表返回积分分数
    public String startDate;//列表返回领导操作时间
    /**
     * outlist is not initialized and stays null until it is set.
     */
    public List<DispatchServiceBean.OutlistBean> outlist;  //历史出车详细信息

    public  String outreturnDate;//	String	网页端过来的还车日期和时间
}
