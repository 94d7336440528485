package com.jallerio.yongche.bean.select;

import java.io.Serializable;

/**
 * Third-level item of a SelectBean.
 */
public class SelectThirdBean implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}
