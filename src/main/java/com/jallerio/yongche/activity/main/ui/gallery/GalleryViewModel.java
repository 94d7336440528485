/*
 * Holds a fixed placeholder string in LiveData, set once in the constructor; getText exposes it
 * typed as LiveData for a gallery screen to observe.
 */
package com.jallerio.yongche.activity.main.ui.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GalleryViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
