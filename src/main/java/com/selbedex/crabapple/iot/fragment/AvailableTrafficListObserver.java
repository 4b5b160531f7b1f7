/*
 * Observes the available traffic package list, pushes each new list into the fragment's swipe
 * adapter, then shows or hides the empty-state label.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.collections.CollectionsKt;

import ui.adapter.BaseSwipeAdapter;
import android.view.View;
import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

public final class AvailableTrafficListObserver implements Observer {
    public final AvailableTrafficPackageFragment fragment;

    public AvailableTrafficListObserver(AvailableTrafficPackageFragment availableTrafficPackageFragment) {
        this.fragment = availableTrafficPackageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        AvailableTrafficPackageFragment availableTrafficPackageFragment = this.fragment;
        BaseSwipeAdapter baseSwipeAdapter = availableTrafficPackageFragment.trafficAdapter;
        // The adapter receives a new mutable copy, so changes it makes to its items do not touch
        // the observed list.
        baseSwipeAdapter.setItems(CollectionsKt.toMutableList((Collection) list));
        if (((Collection) list).isEmpty()) {
            // The label shows only when the list is empty.
            availableTrafficPackageFragment.getBinding().tvNoTrafficPackageAvailable.setVisibility(View.VISIBLE);
        } else {
            // A non-empty list hides the label with GONE, so it also takes no layout space.
            availableTrafficPackageFragment.getBinding().tvNoTrafficPackageAvailable.setVisibility(View.GONE);
        }
    }
}
