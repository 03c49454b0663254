package com.mellevia.IEN.app.base;

import androidx.fragment.app.Fragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

// Base of the app's fragments; the generated Fragment_ classes call onAfterViewsAnnotation once the views are bound
@EFragment
public class BaseFragment extends Fragment {

    @AfterViews
    protected void onAfterViewsAnnotation() {

    }
}
