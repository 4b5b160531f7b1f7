package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityFlashRecordingBinding;
import com.selbedex.crabapple.iot.fragment.FlashRecordingFragment;

import intrinsics.n_2;

/**
 * 闪记活动 - 承载FlashRecordingFragment
 */
public final class FlashRecordingActivity extends BaseActivity {

    // Intent参数
    public String deviceId;



    @Override
    public final t1.a_2 createBinding() {
        ActivityFlashRecordingBinding binding = ActivityFlashRecordingBinding.inflate(getLayoutInflater());
        n_2.f(binding, "inflate(...)");
        return binding;
    }

    /**
     * deviceId must already be injected from the route here. It is handed to the fragment under
     * the key "device_id".
     */
    @Override
    public final void initData() {
        n_2.d(deviceId);
        var flashRecordingFragment = new FlashRecordingFragment();
        var bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        // Arguments are attached before the fragment is added, because the framework rejects them
        // once its state is saved.
        flashRecordingFragment.setArguments(bundle);
        var fragmentManager = getSupportFragmentManager();
        var transaction = o_2.b(fragmentManager, fragmentManager);
        transaction.e(flashRecordingFragment, R.id.fragment_container);
        transaction.h();
    }
}
