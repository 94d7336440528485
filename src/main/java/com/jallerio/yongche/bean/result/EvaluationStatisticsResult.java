/*
 * Reply whose public data field is a list of EvaluationStatisticsBean entries.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.EvaluationStatisticsBean;

import java.util.List;

public class EvaluationStatisticsResult extends BaseResult {
    public List<EvaluationStatisticsBean> data;
}
