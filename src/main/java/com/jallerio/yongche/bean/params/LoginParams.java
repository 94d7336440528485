/*
 * Holds a login name and a password as public String fields.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

public class LoginParams extends BaseParams {

    public String loginName;
    public String passWord;
}
