/*
 * Reply whose public data field is a list of ObdListBean entries.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.ObdListBean;

import java.util.List;

public class ObdListResult extends BaseResult {
    public List<ObdListBean> data;
}
