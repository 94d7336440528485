/*
 * Holds a fixed placeholder string in LiveData, set once in the constructor; getText exposes it
 * typed as LiveData for a send screen to observe.
 */
package com.jallerio.yongche.activity.main.ui.send;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SendViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SendViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is send fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
