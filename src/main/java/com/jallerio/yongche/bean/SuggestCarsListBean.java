package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

/**
 * A car offered for dispatch: the vehicle, its driver and company, how far away it is (gap) and
 * how long it needs to come (time). selected is the list's own pick state.
 */
public class SuggestCarsListBean extends BaseBean {

    private String name;
    private String carPlate;
    /**
     * Read with %d, so a number.
     */
    private int seatNum;
    private String gap;
    private String time;
    private CompanyBean company;
    private CarDriverBean carDriver;
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public String getGap() {
        return gap;
    }

    public String getTime() {
        return time;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public CarDriverBean getCarDriver() {
        return carDriver;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class CarDriverBean extends BaseBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
