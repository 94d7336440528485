/*
 * A click listener that checks FastClickUtils.isFastClick each time a view is clicked.
 */
package com.jallerio.yongche.view.select;

import android.view.View;

import com.jallerio.yongche.utils.FastClickUtils;

public class MyOnclickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
			if (!FastClickUtils.isFastClick()) {
			}
	}

}
