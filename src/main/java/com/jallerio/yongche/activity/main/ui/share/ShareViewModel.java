/*
 * Holds a fixed placeholder string in LiveData, set once in the constructor; getText exposes it
 * typed as LiveData for a share screen to observe.
 */
package com.jallerio.yongche.activity.main.ui.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShareViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ShareViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is share fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
