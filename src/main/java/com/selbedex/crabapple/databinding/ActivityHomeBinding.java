/*
 * Binds the activity_home layout, whose only required child is found under R.id.content_main and
 * is itself bound by ContentMainBinding, so callers reach nested views through contentMain.
 * inflate creates the tree and defers to bind. bind checks that the child exists, builds the
 * nested binding from it, then wraps that binding with the ConstraintLayout root.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ContentMainBinding contentMain;

    private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentMainBinding contentMain) {
        this.rootView = rootView;

        this.contentMain = contentMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;

        // A missing required view breaks out to the error below.
        missingId: {
            id = R.id.content_main;
            // The child is kept as a plain View, not cast, because its type is left to
            // ContentMainBinding.bind; only its absence is checked here.
            View contentMain = ViewUtils.findChildViewById(id, rootView);
            if (contentMain == null) {
                break missingId;
            }

            // This runs after the null check, so the nested bind is never handed a null root.
            ContentMainBinding binding = ContentMainBinding.bind(contentMain);

            return new ActivityHomeBinding((ConstraintLayout) rootView, binding);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
