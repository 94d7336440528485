/*
 * Holds a fixed placeholder string in LiveData, set once in the constructor; getText exposes it
 * typed as LiveData for a tools screen to observe.
 */
package com.jallerio.yongche.activity.main.ui.tools;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToolsViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ToolsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is tools fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
