/*
 * Pairs a date string with a flag that marks whether it is selected.
 */
package com.jallerio.yongche.bean;

public class DateBean {

    public String date;
    public boolean isSelected;

    public DateBean(String date, boolean isSelected) {
        this.date = date;
        this.isSelected = isSelected;
    }
}
