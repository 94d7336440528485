/*
 * Holds one second-level option as a serializable bean: a name, an index written through setIndex,
 * and the third-level options that getThirdData returns.
 */
package com.jallerio.yongche.bean.select;

import java.io.Serializable;
import java.util.List;

/**
 * Second-level item of a SelectBean.
 */
public class SelectSecondBean implements Serializable {

	private String name;
	private int index;
	private List<SelectThirdBean> thirdData;

	public String getName() {
		return name;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<SelectThirdBean> getThirdData() {
		return thirdData;
	}
}
