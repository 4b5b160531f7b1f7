/*
 * Observes a Boolean loading flag and shows the fragment's loading indicator while it is true,
 * hiding it when false.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

public final class AvailableTrafficLoginObserver implements Observer {
    public final AvailableTrafficPackageFragment fragment;

    public AvailableTrafficLoginObserver(AvailableTrafficPackageFragment availableTrafficPackageFragment) {
        this.fragment = availableTrafficPackageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value would throw when unboxed, so the observed data must hold a Boolean.
        Boolean bool = (Boolean) obj;
        AvailableTrafficPackageFragment availableTrafficPackageFragment = this.fragment;
        if (bool.booleanValue()) {
            availableTrafficPackageFragment.showLoading((String) null);
        } else {
            availableTrafficPackageFragment.hideLoading();
        }
    }
}
