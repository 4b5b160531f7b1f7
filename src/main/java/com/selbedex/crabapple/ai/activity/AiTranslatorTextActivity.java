/*
 * Hosts an AiTranslatorFragment in the shared container layout. While the base class's loading
 * overlay is visible, a back press only hides it; otherwise back closes the activity as usual.
 */
package com.selbedex.crabapple.ai.activity;

import android.view.View;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiTranslatorFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class AiTranslatorTextActivity extends BaseActivity {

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
        super.onBackPressed();
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // No existing fragment is looked up, so every initData call commits a new
        // AiTranslatorFragment in place of whatever the container holds.
        transaction.replace(R.id.fragment_container, new AiTranslatorFragment());
        transaction.commit();
    }

}
