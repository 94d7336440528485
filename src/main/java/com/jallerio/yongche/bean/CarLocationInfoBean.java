/*
 * Read-only holder of a car position, with latitude and longitude kept as text and an integer
 * direction.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class CarLocationInfoBean extends BaseBean {

    /**
     * Coordinates stay strings, so parse them before any numeric use.
     */
    private String lat;
    private String lng;
    private int direction;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getDirection() {
        return direction;
    }
}
