/*
 * Hosts a single AiNoteSessionFragment in the shared container layout and routes back presses
 * through it. initData either adopts a fragment already sitting in R.id.fragment_container or
 * creates and commits a new one, and stores it in the fragment field that onBackPressed later
 * reads. While the base class's loading overlay is visible, back only hides it.
 */
package com.selbedex.crabapple.ai.activity;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiNoteSessionFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class AiNoteSessionActivity extends BaseActivity {

    /**
     * Null until initData runs; while it is null, back falls through to the default activity
     * behaviour.
     */
    public AiNoteSessionFragment fragment;

    @Override
    public final ViewBinding createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void onBackPressed() {
        if (getParentBinding().iosLoadingDialog.dialogLoadingView.getVisibility() == View.VISIBLE) {
            hideLoading();
            return;
        }
        AiNoteSessionFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void initData() {
        // After recreation the FragmentManager has already restored the fragment into the
        // container, so reusing it avoids a second instance and keeps its state.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof AiNoteSessionFragment) {
            this.fragment = (AiNoteSessionFragment) fragment;
            return;
        }

        this.fragment = new AiNoteSessionFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNull(this.fragment);
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
    }

}
