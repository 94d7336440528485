/*
 * Fragment that inflates the `test_fragment` layout and, once its host activity is created, gets a
 * `TestViewModel` tied to this fragment's lifetime.
 */
package com.jallerio.yongche.activity.my.ui.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.jallerio.yongche.R;

public class TestFragment extends Fragment {

    /**
     * Set in `onActivityCreated`, so it is null before that callback runs.
     */
    private TestViewModel mViewModel;

    public static TestFragment newInstance() {
        return new TestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager add the view to the container
        // itself.
        return inflater.inflate(R.layout.test_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // `ViewModelProviders.of(this)` scopes the model to this fragment, so the same instance is
        // returned after a configuration change.
        mViewModel = ViewModelProviders.of(this).get(TestViewModel.class);
    }
}
