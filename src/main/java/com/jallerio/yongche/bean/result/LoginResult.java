/*
 * Login reply; data holds the UserInfoBean with the user and its menus.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.UserInfoBean;

public class LoginResult extends BaseResult {
    public UserInfoBean data;
}
