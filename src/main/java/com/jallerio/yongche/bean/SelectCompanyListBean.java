/*
 * Adds nothing to BaseBean; all its state comes from the base class.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class SelectCompanyListBean extends BaseBean {

}
