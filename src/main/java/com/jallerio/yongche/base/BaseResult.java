/*
 * Carries a serializable reply whose result, message and error are plain strings.
 */
package com.jallerio.yongche.base;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public String result;
    public String message;
    public String error;
}
