package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取角色列表
 */

public class RoleListParams extends BaseParams{

}
