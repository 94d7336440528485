package com.jallerio.yongche.interfaces;

import android.view.View;

/**
 * Row clicks of the dispatch screen's lists: a car row and its company (DispatchCarListAdapter)
 * and a car type (CarTypeAdapter).
 */
public interface OnDispatchCarItemClickListener {

    void onRvCarItemClick(int position);

    void onRvCarTypeItemClick(View view, int position);

    void onCarCompanyClick(View view, int position);
}
