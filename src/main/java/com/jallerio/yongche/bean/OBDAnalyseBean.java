/*
 * Holds one record of per-vehicle int counters tied to a plate, an equipment code and an apply
 * code, with an add date. Unlike most beans here it does not extend BaseBean, so its int id is its
 * own field. Every field is public, with a plain getter and setter.
 */
package com.jallerio.yongche.bean;

public class OBDAnalyseBean {

    /**
     * Counters are ints, so an unset one reads 0 and cannot be told from a real zero. None of the
     * setters rejects negative values.
     */
    public int pljs;
    public int jzw;
    public String applyCode;
    public int rc;
    public int ds;
    public String licensePlate;
    public int id;
    public int jjs;
    public int jsc;
    public String equipmentCode;
    /**
     * Here addDate is kept as text, unlike the Object-typed dates in MainTabLocationBean.
     */
    public String addDate;

    public int getPljs() {
        return pljs;
    }

    public void setPljs(int pljs) {
        this.pljs = pljs;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getDs() {
        return ds;
    }

    public void setDs(int ds) {
        this.ds = ds;
    }
}
