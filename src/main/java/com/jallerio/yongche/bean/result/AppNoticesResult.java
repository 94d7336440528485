/*
 * Reply type whose public data field holds a single NoticePageBean object.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.NoticePageBean;

public class AppNoticesResult extends BaseResult {
    public NoticePageBean data;
}
