/*
 * Empty ViewModel with no state, obtained by `TestFragment`.
 */
package com.jallerio.yongche.activity.my.ui.test;

import androidx.lifecycle.ViewModel;

public class TestViewModel extends ViewModel {

    public TestViewModel(){
    }
}
