/*
 * View binding for the start-screen layout, whose root is a RelativeLayout. inflate builds the
 * view tree and bind wraps it, exposing only the root.
 */
package com.priretec.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priretec.video.R;

public final class ActivityStartMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityStartMainBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ActivityStartMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and then adds the view by hand, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_start_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Wraps an already inflated root view; the root must be a RelativeLayout
    @NonNull
    public static ActivityStartMainBinding bind(@NonNull View rootView) {
        // Checks explicitly despite @NonNull, because the annotation is not enforced at run time.
        // The cast below throws ClassCastException for any other root type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityStartMainBinding((RelativeLayout) rootView);
    }
}
