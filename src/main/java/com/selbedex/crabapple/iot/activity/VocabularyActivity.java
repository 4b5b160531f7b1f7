/*
 * Shows a VocabularyFragment in R.id.fragment_container and hands it the deviceId field under the
 * argument key "device_id". deviceId is filled by VocabularyActivity__TheRouter__Autowired, which
 * has to run before initData.
 */
package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityVocabularyBinding;
import com.selbedex.crabapple.iot.fragment.VocabularyFragment;

import java.util.Objects;

/**
 * 词汇页面
 */
public final class VocabularyActivity extends BaseActivity {
    /**
     * 设备ID
     */
    public String deviceId;

    @Override
    public final ViewBinding createBinding() {
        return ActivityVocabularyBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Throws NullPointerException if no parser supplied deviceId, so the page fails at once
        // rather than opening the fragment without a device.
        String id = Objects.requireNonNull(this.deviceId);
        VocabularyFragment fragment = new VocabularyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", id);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // Commits even after the activity state has been saved, accepting that the replacement can
        // be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
