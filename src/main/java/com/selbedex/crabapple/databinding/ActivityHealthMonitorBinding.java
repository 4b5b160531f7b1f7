/*
 * Wraps the activity_health_monitor layout so callers get its required FrameLayout as a typed
 * field instead of a lookup by id. Both inflate overloads create the tree and end in bind, and
 * bind can also be called on a tree inflated elsewhere. bind either returns a holder with both the
 * ConstraintLayout root and the frame set, or throws a NullPointerException naming the missing
 * resource.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ActivityHealthMonitorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityHealthMonitorBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;

        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHealthMonitorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityHealthMonitorBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted. Here the parent only supplies
        // layout parameters, and the explicit addView below joins the tree, so a true
        // attachToParent with a null parent fails there.
        View root = layoutInflater.inflate(R.layout.activity_health_monitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthMonitorBinding bind(@NonNull View rootView) {
        int id;

        // A missing required view breaks out to the error below.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
            if (fragmentContainer == null) {
                break missingId;
            }

            return new ActivityHealthMonitorBinding((ConstraintLayout) rootView, fragmentContainer);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
