package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * Fields for unrelated requests share this class, so use a new instance or reset fields between
 * calls.
 */
public class CommonParams extends BaseParams {

    /**
     * brand : string
     * states : string
     * carInfoId : string 0, 没有车 1： 有车
     */
    public String brand;
    public String states;
    public String carInfoId;
    public String userId;//用车申请接口
    public String orderId;
    public String state;
    public String reason;
    public String mileage;
    /**
     * pageNo is text, like every other field in this class.
     */
    public String pageNo;
    /**
     * The search box's text on the approval list.
     */
    public String input;


    //巡检的保存接口
    /**
     * companyId : 27a0e3575d4f4de2b970f3bc553cd7de
     * files : data:image/jpeg;base64
     * macids : string
     * oaNotifyId : string
     * seatNum : 0
     * taskLinkId : 33e9f4b8f59b4c51be537cf14ad4a692
     * type : string 分数不足： “10”，汽车车牌识别： ”11“
     */
    public String companyId;
    /**
     * The sample is a data URI prefix, so images go base64-encoded inside this one string.
     */
    public String files;
    public String macids;
    public String oaNotifyId;
    public String seatNum;
    public String taskLinkId;
    public String type;

    //添加在线巡检
    /**
     * content : string
     * orderCarId : string
     * result : string
     * title : string
     */

    public String content;
    /**
     * orderCarId, result, title and content belong to the online inspection request.
     */
    public String orderCarId;
    public String result;
    public String title;

}
