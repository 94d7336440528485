/*
 * Holds a fixed placeholder string in LiveData, set once in the constructor; getText exposes it
 * typed as LiveData for a slideshow screen to observe.
 */
package com.jallerio.yongche.activity.main.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
