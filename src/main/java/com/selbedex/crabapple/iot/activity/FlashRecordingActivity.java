/*
 * Hosts a FlashRecordingFragment for one device: initData passes the deviceId field to the
 * fragment in a Bundle under "device_id" and puts the fragment into the layout's
 * fragment_container.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;


import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityFlashRecordingBinding;
import com.selbedex.crabapple.iot.fragment.FlashRecordingFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 闪记活动 - 承载FlashRecordingFragment
 */
public final class FlashRecordingActivity extends BaseActivity {

    // Intent参数
    public String deviceId;



    @Override
    public final ViewBinding createBinding() {
        ActivityFlashRecordingBinding binding = ActivityFlashRecordingBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        // deviceId must already be set, for example by
        // FlashRecordingActivity__TheRouter__Autowired; if it is null this throws before any
        // fragment is made.
        Intrinsics.checkNotNull(deviceId);
        var flashRecordingFragment = new FlashRecordingFragment();
        var bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        flashRecordingFragment.setArguments(bundle);
        var fragmentManager = getSupportFragmentManager();
        var transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, flashRecordingFragment);
        // Unlike commit, this does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
    }
}
