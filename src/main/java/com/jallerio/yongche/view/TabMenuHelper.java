/*
 * Keeps exactly one tab in a row selected. The constructor binds each child position of tab_parent
 * to a view found by id name, and both clicks and setCurrentShow move the selected state.
 * lastCheckedId is shared by both paths, which lets onClick tell the listener whether the tapped
 * tab was already selected.
 */
package com.jallerio.yongche.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.jallerio.yongche.R;

import java.util.ArrayList;
import java.util.List;

public class TabMenuHelper implements View.OnClickListener {

	private List<View> viewsTab = new ArrayList<View>();
	private List<Integer> tabIds = new ArrayList<Integer>();
	private int lastCheckedId;
	private OnCheckedChangeListener listener;
	private int TAB_SIZE;

	public TabMenuHelper(Activity activity, OnCheckedChangeListener listener) {
		ViewGroup viewParent = activity.findViewById(R.id.tab_parent);
		this.listener = listener;
		Resources res = activity.getResources();
		int index = 0;
		// The tab count is the parent's child count, so every index below it needs a matching id
		// resource and view for the loop to work.
		TAB_SIZE = viewParent.getChildCount();
		// Tab views are looked up by the naming convention radio_maintab_<index>
		while (index < TAB_SIZE) {
			int resId = res
					.getIdentifier("radio_maintab_" + index, "id",
							activity.getPackageName());
			tabIds.add(resId);
			View tabView = activity.findViewById(resId);
			tabView.setOnClickListener(this);
			viewsTab.add(tabView);
			index++;
		}

		setCurrentShow(0);
	}

	public void setCurrentShow(int index) {
		// Out-of-range indexes are ignored and the selection stays unchanged.
		if (index < 0 || index >= TAB_SIZE) {
			return;
		}

		for (View view : viewsTab) {
			view.setSelected(false);
		}
		lastCheckedId = tabIds.get(index);
		viewsTab.get(index).setSelected(true);
	}

	@Override
	public void onClick(View v) {
		boolean isSameTab = lastCheckedId == v.getId();
		if (!isSameTab) {
			lastCheckedId = v.getId();
			for (View view : viewsTab) {
				if (view.getId() == lastCheckedId) {
					view.setSelected(true);
				} else {
					view.setSelected(false);
				}
			}
		}

		if (listener != null) {
			// Also fires on a repeat tap, with isSameTab true and the selection left untouched.
			listener.onCheckedChanged(v, isSameTab);
		}
	}

	public interface OnCheckedChangeListener {
		public void onCheckedChanged(View buttonView, boolean isSameCheck);
	}

}
