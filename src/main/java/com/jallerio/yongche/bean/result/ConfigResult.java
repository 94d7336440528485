package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;

import java.util.Map;

/**
 * data maps config keys (e.g. "file.upload.url") to their values; it may be null.
 */
public class ConfigResult extends BaseResult {
    public Map<String, String> data;
}
