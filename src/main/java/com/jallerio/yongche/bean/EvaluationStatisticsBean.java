/*
 * Holds one evaluation statistics row as public fields. score stays text while scoavg is a double,
 * so averaging scores means parsing each one first.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class EvaluationStatisticsBean extends BaseBean {

    public String apply_id;
    public String companyName;
    public String score;
    public String describe;
    public double scoavg;
    public String date;
    public String driver;
    public String score_id;
    public String driveout_id;
    public String licensePlate;

}
