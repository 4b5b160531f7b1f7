/*
 * Shows the screen display settings by placing a new ScreenDisplayFragment in fragment_container.
 * No arguments are passed to it.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityScreenDisplayBinding;
import com.selbedex.crabapple.iot.fragment.ScreenDisplayFragment;

public final class ScreenDisplayActivity
extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        return ActivityScreenDisplayBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // initData does not check the container first, so each run replaces whatever fragment is
        // there with a new one.
        fragmentTransaction.replace(R.id.fragment_container, new ScreenDisplayFragment());
        // This commit does not throw after state is saved, but the change can be lost if the
        // activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
