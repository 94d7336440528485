/*
 * Holds a grade and a company id, both Strings, although the sample grade is numeric.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 车辆巡检等录
 */

public class HitchGradeParams extends BaseParams{

    /**
     * grade : 1
     */

    public String grade;
    public String companyId;
}
