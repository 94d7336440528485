/*
 * Reply type whose public data field holds one MyApplyPageBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.MyApplyPageBean;

public class MyApplyListResult extends BaseResult {
    public MyApplyPageBean data;
}
