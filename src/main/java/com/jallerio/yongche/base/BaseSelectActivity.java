package com.jallerio.yongche.base;

/**
 * Base of the full-screen picker activities (MySelectActivity, MySelectDoubleNumActivity,
 * DispatchSelectActitvity). Everything they use comes from BaseActivity.
 */
public class BaseSelectActivity extends BaseActivity {
}
