/*
 * Holds a rating made of one numeric score and String fields for flags, text and ids.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 评分
 */

public class RatingParams extends BaseParams{

    /**
     * The score field is an int, so it defaults to 0, while every String field here defaults to
     * null.
     */
    public int score;
    public String content;
    public String goodFlag;
    public String neatFlag;
    public String stableFlag;
    public String smellFlag;
    public String yDimension;
    public String nDimension;
    public String orderId;
    public String userId;
    }
