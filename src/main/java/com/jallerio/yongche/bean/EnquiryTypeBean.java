/*
 * A code/name pair. Unlike the sibling beans, it does not extend BaseBean.
 */
package com.jallerio.yongche.bean;

/**
*功能说明 查询类型bean
 *
*/
public class EnquiryTypeBean {
    public String code;
    public String name;
}
