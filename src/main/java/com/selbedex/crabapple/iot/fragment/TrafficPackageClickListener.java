/*
 * Replaces the content of fragment_container with a new MyTrafficPackageFragment, passing on two
 * string arguments of the current fragment, and keeps the current fragment on the back stack.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;

public final class TrafficPackageClickListener implements View.OnClickListener {
    public final AvailableTrafficPackageFragment fragment;

    public TrafficPackageClickListener(AvailableTrafficPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment current = this.fragment;
        FragmentManager supportFragmentManager = current.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        Bundle arguments = current.getArguments();
        String supplier = "";
        String argument;
        // Each argument defaults to an empty string when the current fragment has no arguments or
        // lacks the key, so the new fragment always receives both.
        if (arguments == null || (argument = arguments.getString("")) == null) {
            argument = "";
        }
        Bundle arguments1 = current.getArguments();
        if (arguments1 != null) {
            String supplierArgument = arguments1.getString("supplier");
            if (supplierArgument != null) {
                supplier = supplierArgument;
            }
        }
        Fragment packageFragment = new MyTrafficPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", argument);
        bundle.putString("supplier", supplier);
        packageFragment.setArguments(bundle);
        transaction.replace(containerId, packageFragment);
        // With the back stack entry, pressing back reverses the replace and shows this fragment
        // again.
        transaction.addToBackStack(null);
        // commit schedules the transaction rather than running it at once, and throws
        // IllegalStateException if the activity has already saved its state.
        transaction.commit();
    }
}
