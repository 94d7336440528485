/*
 * Serializable holder for one selection item: a title, an int index and a list of SelectFirstBean
 * entries, each read and written through plain getters and setters.
 */
package com.jallerio.yongche.bean.select;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 选择项 bean
 */
public class SelectBean implements Serializable{


	/**
	 * Fixed serial version, so serialized forms keep matching while the fields stay the same.
	 */
	private static final long serialVersionUID = 872111132L;

	private String title;
	private int index;
	private List<SelectFirstBean> fistData;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<SelectFirstBean> getFistData() {
		return fistData;
	}

	public void setFistData(List<SelectFirstBean> fistData) {
		this.fistData = fistData;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
