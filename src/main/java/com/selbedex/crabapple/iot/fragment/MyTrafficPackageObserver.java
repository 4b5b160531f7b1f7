/*
 * Observes a Boolean loading flag for the traffic package page: true shows the fragment's loading
 * indicator with a null message argument, false hides it.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

public final class MyTrafficPackageObserver implements Observer {
    public final MyTrafficPackageFragment fragment;

    public MyTrafficPackageObserver(MyTrafficPackageFragment myTrafficPackageFragment) {
        this.fragment = myTrafficPackageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value fails when unboxed.
        Boolean bool = (Boolean) obj;
        MyTrafficPackageFragment myTrafficPackageFragment = this.fragment;
        if (bool.booleanValue()) {
            myTrafficPackageFragment.showLoading((String) null);
        } else {
            myTrafficPackageFragment.hideLoading();
        }
    }
}
