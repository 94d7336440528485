/*
 * An empty subclass: every field and method it has comes from BaseBean.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class AllCarInfoBean extends BaseBean {

}
