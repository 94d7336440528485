/*
 * Shows a cascading picker of up to three levels built from a SelectBean, where each first-level
 * entry holds a second-level list and each second-level entry holds a third-level list. setData
 * fills the first picker and cascades down, using entry 0 at each level. When the user picks on a
 * level, the handler finds the index by name, reports it to the SelectViewListener and refills the
 * levels below. The fields fistSelect and secondSelect hold the chosen path so the lower pickers'
 * handlers can find their parent list. An optional manual-entry mode swaps the pickers for a
 * number field, which is read through getNum.
 */
package com.jallerio.yongche.view.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.bean.select.SelectSecondBean;
import com.jallerio.yongche.bean.select.SelectThirdBean;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends LinearLayout {

    ImageView select_back;
    TextView select_title, select_sure, select_other;
    PickerView select_pv, select_pv_second, select_pv_third;
    /**
     * ll_pv_container holds the pickers and rl_by_car_container holds the manual number field;
     * once manual entry is chosen, only the number field is shown.
     */
    LinearLayout rl_by_car_container, ll_pv_container;
    EditText et_other_nb;

    SelectViewListener mSelectViewListener;
    /**
     * Index of the current pick on each level. fistSelect and secondSelect must match the pickers,
     * because the second and third handlers walk the bean through them.
     */
    int fistSelect, secondSelect, thirdSelect;

    SelectBean selectBean;

    /**
     * Only the manual-entry button sets this, to 1. No method here sets it back to 0, so once
     * manual entry is chosen it stays 1 for this view.
     */
    private int selType; // 1 表示已切换为手动输入

    public int getSelType() {
        return selType;
    }

    public SelectDialog(Context context) {
        super(context);
        init(context);
    }

    public SelectDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTitle(String title) {
        select_title.setText(title);
    }

    /**
     * Keeps the bean for the pick handlers, which read it on every selection, so it must be set
     * before the user can pick. A null title leaves the current title unchanged.
     */
    public void setData(SelectBean selectBean) {
        this.selectBean = selectBean;
        if(selectBean.getTitle() != null){
            setTitle(selectBean.getTitle());
        }
        setFirstData(selectBean.getFistData());
    }

    /**
     * A non-null list needs at least one entry, because entry 0 seeds the lower levels. A null
     * list hides all three pickers and reports -1 for each level, so the listener must be
     * registered before this can run with null.
     */
    public void setFirstData(List<SelectFirstBean> mList) {
        if (mList != null) {
            select_pv.setVisibility(VISIBLE);
            List<String> list = new ArrayList<>();
            for (SelectFirstBean bean : mList) {
                list.add(bean.getName());
            }
            select_pv.setData(list);
            // Resets to the first entry so the stored index and the lists cascaded below start
            // from the same item.
            select_pv.setSelected(0);
            fistSelect = 0;
            setSecondData(mList.get(0).getSecondData());
            if(mList.get(0).getSecondData() != null){
                setThirdData(mList.get(0).getSecondData().get(0).getThirdData());
            }
        } else {
            select_pv.setVisibility(GONE);
            select_pv_second.setVisibility(GONE);
            select_pv_third.setVisibility(GONE);
            mSelectViewListener.onItemClick(-1);
            mSelectViewListener.onSecondClick(-1);
            mSelectViewListener.onThirdClick(-1);
        }
    }

    /**
     * Repeats the first-level pattern one level down: it refills from the list, resets to entry 0
     * and cascades that entry's third-level list. Null hides this picker and the third one and
     * reports -1 for both.
     */
    public void setSecondData(List<SelectSecondBean> mList) {
        if (mList != null) {
            select_pv_second.setVisibility(VISIBLE);
            List<String> list = new ArrayList<>();
            for (SelectSecondBean bean : mList) {
                list.add(bean.getName());
            }
            select_pv_second.setData(list);
            select_pv_second.setSelected(0);
            secondSelect = 0;
            setThirdData(mList.get(0).getThirdData());
        } else {
            select_pv_second.setVisibility(GONE);
            select_pv_third.setVisibility(GONE);
            mSelectViewListener.onSecondClick(-1);
            mSelectViewListener.onThirdClick(-1);
        }
    }

    /**
     * This is the lowest level, so nothing cascades from it. Null hides the picker and reports -1
     * to onThirdClick.
     */
    public void setThirdData(List<SelectThirdBean> mList) {
        if (mList != null) {
            select_pv_third.setVisibility(VISIBLE);
            List<String> list = new ArrayList<>();
            for (SelectThirdBean bean : mList) {
                list.add(bean.getName());
            }
            select_pv_third.setData(list);
            select_pv_third.setSelected(0);
            thirdSelect = 0;
        } else {
            select_pv_third.setVisibility(GONE);
            mSelectViewListener.onThirdClick(-1);
        }
    }

    public void setOnSelectDialogListener(SelectViewListener selectDialogListener) {
        mSelectViewListener = selectDialogListener;
    }

    /**
     * Inflates the layout into this view and hides both the manual-entry container and its toggle
     * button; setInputType and then a tap on the button reveal them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_select, this);
        select_back = findViewById(R.id.select_back);
        et_other_nb = findViewById(R.id.et_other_nb);
        rl_by_car_container = findViewById(R.id.rl_by_car_container);
        rl_by_car_container.setVisibility(GONE);
        ll_pv_container = findViewById(R.id.ll_pv_container);
        select_title = findViewById(R.id.select_title);
        select_sure = findViewById(R.id.select_sure);
        select_other = findViewById(R.id.tv_other);
        select_other.setVisibility(GONE);
        select_pv = findViewById(R.id.select_pv);
        select_pv_second = findViewById(R.id.select_pv_second);
        select_pv_third = findViewById(R.id.select_pv_third);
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

        // Maps the picked text back to an index by scanning names. With duplicate names the last
        // match wins, because the loop does not stop early. The index is reported before the lower
        // levels are refilled, and a first-level change resets levels two and three to entry 0.
        select_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                int index = -1;
                for (int i = 0; i < selectBean.getFistData().size(); i++) {
                    if (selectBean.getFistData().get(i).getName().equals(text)) {
                        index = i;
                    }
                }
                mSelectViewListener.onItemClick(index);
                fistSelect = index;
                setSecondData(selectBean.getFistData().get(fistSelect).getSecondData());
            }
        });
        // Finds the second-level list through fistSelect, so that field must match the first
        // picker's current pick.
        select_pv_second.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                int index = -1;
                for (int i = 0; i < selectBean.getFistData().get(fistSelect).getSecondData().size(); i++) {
                    if (selectBean.getFistData().get(fistSelect).getSecondData().get(i).getName().equals(text)) {
                        index = i;
                    }
                }
                mSelectViewListener.onSecondClick(index);
                secondSelect = index;
                setThirdData(selectBean.getFistData().get(fistSelect).getSecondData().get(secondSelect).getThirdData());
            }
        });
        // Reaches the third-level list through both stored indexes, fistSelect and then
        // secondSelect.
        select_pv_third.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                int index = -1;
                for (int i = 0; i < selectBean.getFistData().get(fistSelect).getSecondData().get(secondSelect).getThirdData().size(); i++) {
                    if (selectBean.getFistData().get(fistSelect).getSecondData().get(secondSelect).getThirdData().get(i).getName().equals(text)) {
                        index = i;
                    }
                }
                mSelectViewListener.onThirdClick(index);
                thirdSelect = index;
            }
        });
        // Switches to manual entry: hides the pickers, shows the number field and sets selType,
        // which callers read through getSelType.
        select_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selType = 1;
                if (ll_pv_container != null)
                    ll_pv_container.setVisibility(GONE);
                if (rl_by_car_container != null)
                    rl_by_car_container.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Every callback below that takes an index uses -1 to mean that level has no data and its
     * picker is hidden.
     */
    public interface SelectViewListener {

        void onItemClick(int index);

        void onSecondClick(int index);

        void onThirdClick(int index);

        void onBackClick();

        void onSureClick();

    }


    /**
     * 设置手动输入
     */
    public void setInputType() {
        if (select_other != null)
            select_other.setVisibility(VISIBLE);
    }


    /**
     * Returns the typed number, or 0 when the field is empty or not an integer. For example, "12"
     * gives 12, while "" or "abc" make parseInt throw, which leaves num at 0.
     */
    public int getNum() {
        if (et_other_nb != null) {
            int num = 0;
            try {
                num = Integer.parseInt(et_other_nb.getText().toString());
            } catch (NumberFormatException e) {
                // 捕获异常，并输出错误信息
                e.printStackTrace();
            }
            return num;
        }
        return 0;
    }
}
