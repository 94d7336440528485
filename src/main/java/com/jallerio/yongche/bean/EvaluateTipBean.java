/*
 * An evaluation tip with fixed content and an integer score, plus a selected flag that setSelected
 * can change.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class EvaluateTipBean extends BaseBean {

    private String content;
    private int score;
    /**
     * False until setSelected sets it.
     */
    private boolean selected;

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
