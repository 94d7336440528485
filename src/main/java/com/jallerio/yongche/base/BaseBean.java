/*
 * Serializable base for data beans, carrying a single public string id.
 */
package com.jallerio.yongche.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    /**
     * 唯一ID
     */
    public String id;

}
