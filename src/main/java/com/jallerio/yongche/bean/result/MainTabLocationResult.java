/*
 * Reply type whose public data field holds one MainTabLocationBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.MainTabLocationBean;

public class MainTabLocationResult extends BaseResult {
    public MainTabLocationBean data;
}
