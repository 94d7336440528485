/*
 * Holds one driving record for a vehicle: device code, plate, application code, add date and six
 * int values. Each field is public and also has a get/set pair acting on that same field, so
 * direct access and the accessors are interchangeable.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class DriveActionAnalyseBean extends BaseBean {

    public String equipmentCode;
    public int jjs;
    /**
     * getPljs and setPljs come before the pljs field. Java allows this, so field order here has no
     * effect.
     */
    public int getPljs() {
        return pljs;
    }

    public void setPljs(int pljs) {
        this.pljs = pljs;
    }

    public int pljs;
    /**
     * The six ints read 0 until set, so an unset value looks the same as a stored 0.
     */
    public int rc;
    public int jsc;
    /**
     * addDate is plain text; no parsing or format check is made.
     */
    public String addDate;
    public String licensePlate;
    public String applyCode;
    public int jzw;
    public int ds;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public int getDs() {
        return ds;
    }

    public void setDs(int ds) {
        this.ds = ds;
    }



    public int getJjs() {
        return jjs;
    }

    public void setJjs(int jjs) {
        this.jjs = jjs;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public int getJzw() {
        return jzw;
    }

    public void setJzw(int jzw) {
        this.jzw = jzw;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public int getJsc() {
        return jsc;
    }

    public void setJsc(int jsc) {
        this.jsc = jsc;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }
}
