/*
 * Binds a layout whose only required child is a FrameLayout container, and exposes it together
 * with the ConstraintLayout root. The inflate methods inflate the layout and hand the root to
 * bind. bind throws, naming the id, when the container is missing.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ActivityAiHealthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Private, so an instance exists only after bind has found the container.
     */
    private ActivityAiHealthBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the new root; the parent, if any, only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_ai_health, parent, false);
        // Requires a non-null parent when attachToParent is true. The root is added before bind,
        // so a failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiHealthBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // With a single lookup, a break happens only when fragment_container is not found, and id
        // then names it.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewUtils.findDescendantById(id, rootView);
            if (fragmentContainer != null) {
                // The cast needs a ConstraintLayout root; any other root class throws
                // ClassCastException here.
                return new ActivityAiHealthBinding((ConstraintLayout) rootView, fragmentContainer);
            }
            break missingId;
        }
        // Builds the message from the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
