/*
 * Exposes the ConstraintLayout root and its single FrameLayout container for the available traffic
 * package layout. inflate creates the view tree, optionally attaches it, and passes the root to
 * bind. bind either returns a complete binding or throws a NullPointerException naming the missing
 * id.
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

public final class ActivityAvailableTrafficPackageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Private, so callers obtain instances only from bind, after the container has been found.
     */
    private ActivityAvailableTrafficPackageBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityAvailableTrafficPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvailableTrafficPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the result is the new root. The parent, when given, only
        // supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.activity_available_traffic_package, parent, false);
        // A null parent with attachToParent true throws at addView. Attaching comes before bind,
        // so a bind failure leaves the view in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAvailableTrafficPackageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The block is left only when fragment_container is absent, and id then identifies it for
        // the message.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewUtils.findDescendantById(id, rootView);
            if (fragmentContainer != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new ActivityAvailableTrafficPackageBinding((ConstraintLayout) rootView, fragmentContainer);
            }
            break missingId;
        }
        // Uses the full resource name of the missing id in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
