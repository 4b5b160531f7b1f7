/*
 * Binds the activity_health_reminder layout: the view under R.id.fragment_container must be a
 * FrameLayout and is exposed as fragmentContainer beside the ConstraintLayout root. inflate with a
 * parent inflates against it, attaches only on request and then calls bind. The constructor is
 * private and only bind calls it, so the required-view check runs on every path that produces an
 * instance.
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

public final class ActivityHealthReminderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityHealthReminderBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityHealthReminderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityHealthReminderBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_health_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHealthReminderBinding bind(@NonNull View rootView) {
        int id;

        // A missing required view breaks out to the error below.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a tree whose top view is another
            // class throws ClassCastException instead of returning a holder. The frame lookup
            // above follows the same rule for FrameLayout.
            return new ActivityHealthReminderBinding((ConstraintLayout) rootView, fragmentContainer);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // This is reached only through the break, when id still holds R.id.fragment_container;
        // getResourceName turns it into the readable name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
