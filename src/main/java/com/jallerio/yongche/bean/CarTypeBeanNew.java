/*
 * A car type with value, label, description and photo, plus a selected flag that, unlike the other
 * fields, can be changed through setSelected.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class CarTypeBeanNew extends BaseBean {

    private String value;
    private String label;
    private String description;
    private String photo;
    /**
     * Starts false; only setSelected changes it.
     */
    private boolean selected;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
