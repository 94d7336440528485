package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 违章查询
 */

public class ViolationEnquiryParams extends BaseParams{

    /**
     * lstype : string car小车  02摩托车 
     * lsnum : string
     * frameno : string
     * engineno : string
     */

    public String lstype;
    /**
     * All fields are strings; lstype takes codes such as car or 02, not numbers.
     */
    public String lsnum;
    public String frameno;
    public String engineno;
    /**
     * mobile, lsprefix and carorg have no sample above.
     */
    public String mobile;
    public String lsprefix;
    public String carorg;
}
