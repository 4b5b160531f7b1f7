/*
 * Gives typed access to the views of the activity_forget layout: inflate builds the view tree from
 * the layout and passes its root to bind, which looks up the single required FrameLayout and
 * stores it with the root in an immutable holder. Code that already has the tree can call bind
 * directly, so both routes run the same check. An absent frame ends in a NullPointerException
 * naming its resource rather than a null field.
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

public final class ActivityForgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container1;

    private ActivityForgetBinding(
        @NonNull ConstraintLayout rootView,  @NonNull FrameLayout container1) {
        this.rootView = rootView;

        this.container1 = container1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is done afterwards by addView, which needs a non-null parent when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_forget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetBinding bind(@NonNull View rootView) {
        int id;

        // A missing required view breaks out to the error below.
        missingId: {
            id = R.id.container1;
            FrameLayout container1 = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
            if (container1 == null) {
                break missingId;
            }

            return new ActivityForgetBinding((ConstraintLayout) rootView, container1);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
