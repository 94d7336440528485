/*
 * Reply type whose public data field holds one OBDAnalyseBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.OBDAnalyseBean;

public class OBDAnalyseResult extends BaseResult {
    public OBDAnalyseBean data;
}
