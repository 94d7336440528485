/*
 * Reply whose data field holds one AppNoticeBean notice with its attachments.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.AppNoticeBean;

public class NoticeBeanResult extends BaseResult {
    public AppNoticeBean data;
}
