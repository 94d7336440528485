/*
 * Holds one first-level option as a serializable bean: a name, an index written through setIndex,
 * and the nested second-level options that getSecondData returns.
 */
package com.jallerio.yongche.bean.select;

import java.io.Serializable;
import java.util.List;

/**
 * First-level item of a SelectBean.
 */
public class SelectFirstBean implements Serializable {

	private String name;
	private int index;
	private List<SelectSecondBean> secondData;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<SelectSecondBean> getSecondData() {
		return secondData;
	}
}
