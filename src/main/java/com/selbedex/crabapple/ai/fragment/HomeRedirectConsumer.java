/*
 * Rx click consumer that leaves the health fragment: inside a HomeActivity it asks the activity to
 * restore its last fragment, otherwise it finishes the host activity.
 */
package com.selbedex.crabapple.ai.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.selbedex.crabapple.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class HomeRedirectConsumer<T> implements Consumer {
    public final Object view;
    public final AiHealthFragment fragment;

    public HomeRedirectConsumer(ImageView imageView, AiHealthFragment aiHealthFragment) {
        this.view = imageView;
        this.fragment = aiHealthFragment;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        View imageView = (View) this.view;
        AiHealthFragment aiHealthFragment = this.fragment;
        // redirect stays null unless the HomeActivity path runs, and that null selects the finish
        // fallback below.
        Unit redirect = null;
        HomeActivity homeActivity = null;
        // getActivity can be null when the fragment is detached; null fails the instanceof check
        // and also leads to the fallback.
        FragmentActivity activity = aiHealthFragment.getActivity();
        if (activity instanceof HomeActivity) {
            homeActivity = (HomeActivity) activity;
        }
        if (homeActivity != null) {
            homeActivity.restoreLastFragment();
            redirect = Unit.INSTANCE;
        }
        if (redirect == null) {
            // requireActivity throws when the fragment has no activity, so the fallback needs an
            // attached fragment.
            aiHealthFragment.requireActivity().finish();
        }
    }
}
