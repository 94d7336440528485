/*
 * Reply whose public data field is a list of RoleInfoBean entries.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.RoleInfoBean;

import java.util.List;

public class RoleListResult extends BaseResult {
    public List<RoleInfoBean> data;
}
