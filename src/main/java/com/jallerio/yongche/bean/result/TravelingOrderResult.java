package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.MyApplyListBean;

import java.util.List;

/**
 * The user's orders in progress. data is private and is read through getData, which may return
 * null.
 */
public class TravelingOrderResult extends BaseResult {

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * An order in progress, in the common order shape.
	 */
	public static class DataBean extends MyApplyListBean {

	}
}
