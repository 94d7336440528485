/*
 * Shows two independent pickers, each filled from the first-level list of its own SelectBean, with
 * the title taken from the first bean only. Unlike a cascade, a pick on one picker never refills
 * the other. Each handler maps the picked text to an index in its own bean and reports it to the
 * SelectViewListener. If either list may be null, call setData only after the listener is set,
 * because the null paths report -1 through it.
 */
package com.jallerio.yongche.view.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;

import java.util.ArrayList;
import java.util.List;

public class SelectDoubleNumDialog extends LinearLayout {

    ImageView select_back;
    TextView select_title, select_sure;
    PickerView select_pv, select_pv_second;

    SelectViewListener mSelectViewListener;
    int fistSelect, secondSelect;

    /**
     * Both beans are kept for the pick handlers, which search them on every selection.
     */
    SelectBean selectFirBean, selectSecBean;

    public SelectDoubleNumDialog(Context context) {
        super(context);
        init(context);
    }

    public SelectDoubleNumDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectDoubleNumDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTitle(String title) {
        select_title.setText(title);
    }

    /**
     * The order of the two calls matters: setFirstData with a null list hides both pickers, but
     * the following setSecondData with a non-null list shows the second picker again. For example,
     * a null first list and a second list with two entries first send onItemClick(-1) and
     * onSecondClick(-1), then leave only the second picker visible.
     */
    public void setData(SelectBean selectFirBean,SelectBean selectSecBean) {
        this.selectFirBean = selectFirBean;
        this.selectSecBean = selectSecBean;
        if(selectFirBean.getTitle() != null){
            setTitle(selectFirBean.getTitle());
        }
        setFirstData(selectFirBean.getFistData());
        setSecondData(selectSecBean.getFistData());
    }

    /**
     * Fills the first picker from the entry names and resets it to entry 0. A null list hides both
     * pickers and reports -1 for both indexes.
     */
    public void setFirstData(List<SelectFirstBean> mList) {
        if (mList != null) {
            select_pv.setVisibility(VISIBLE);
            List<String> list = new ArrayList<>();
            for (SelectFirstBean bean : mList) {
                list.add(bean.getName());
            }
            select_pv.setData(list);
            select_pv.setSelected(0);
            fistSelect = 0;
        } else {
            select_pv.setVisibility(GONE);
            select_pv_second.setVisibility(GONE);
            mSelectViewListener.onItemClick(-1);
            mSelectViewListener.onSecondClick(-1);
        }
    }

    /**
     * Takes SelectFirstBean items because the second picker reads the second bean's first-level
     * list. A null list hides only this picker.
     */
    public void setSecondData(List<SelectFirstBean> mList) {
        if (mList != null) {
            select_pv_second.setVisibility(VISIBLE);
            List<String> list = new ArrayList<>();
            for (SelectFirstBean bean : mList) {
                list.add(bean.getName());
            }
            select_pv_second.setData(list);
            select_pv_second.setSelected(0);
            secondSelect = 0;
        } else {
            select_pv_second.setVisibility(GONE);
            mSelectViewListener.onSecondClick(-1);
        }
    }

    public void setOnSelectDialogListener(SelectViewListener selectDialogListener) {
        mSelectViewListener = selectDialogListener;
    }

    /**
     * Inflates its own layout and looks up the back, title, confirm and two picker views by id
     * before the listeners are attached.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_select_new, this);
        select_back = findViewById(R.id.select_back);
        select_title = findViewById(R.id.select_title);
        select_sure = findViewById(R.id.select_sure);
        select_pv = findViewById(R.id.select_pv);
        select_pv_second = findViewById(R.id.select_pv_second);
        setInnerListener();
    }

    /**
     * 绑定监听
     */
    private void setInnerListener() {
        select_back.setOnClickListener(new MyOnclickListener() {
            @Override
            public void onClick(View v) {
                mSelectViewListener.onBackClick();
            }
        });

        select_sure.setOnClickListener(new MyOnclickListener() {
            @Override
            public void onClick(View v) {
                mSelectViewListener.onSureClick();
            }
        });

        // Maps the picked text to its index in the first bean. Duplicate names resolve to the last
        // match, and a name that is not found reports -1.
        select_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                int index = -1;
                for (int i = 0; i < selectFirBean.getFistData().size(); i++) {
                    if (selectFirBean.getFistData().get(i).getName().equals(text)) {
                        index = i;
                    }
                }
                mSelectViewListener.onItemClick(index);
                fistSelect = index;
            }
        });
        // Searches only the second bean, so a pick here does not depend on fistSelect.
        select_pv_second.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                int index = -1;
                for (int i = 0; i < selectSecBean.getFistData().size(); i++) {
                    if (selectSecBean.getFistData().get(i).getName().equals(text)) {
                        index = i;
                    }
                }
                mSelectViewListener.onSecondClick(index);
                secondSelect = index;
            }
        });
    }

    /**
     * An index of -1 passed to onItemClick or onSecondClick means that picker has no data and is
     * hidden.
     */
    public interface SelectViewListener {

        void onItemClick(int index);

        void onSecondClick(int index);

        void onBackClick();

        void onSureClick();

    }
}
