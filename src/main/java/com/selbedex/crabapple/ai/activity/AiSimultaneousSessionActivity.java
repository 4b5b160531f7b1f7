/*
 * Runs a live simultaneous-translation session by hosting one AiSimultaneousSessionFragment,
 * configured with a source language, a target language and a voice-broadcast flag. The three
 * public fields are set by the matching TheRouter autowired injector. They are copied into the
 * fragment's arguments only when initData has to create a new fragment; a fragment restored into
 * the container is adopted as it is. Back presses first dismiss the base loading overlay and then
 * go to the fragment. Destroying the activity stops and releases the shared
 * TranslationAudioPlayback.
 */
package com.selbedex.crabapple.ai.activity;

import android.view.View;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.TranslationAudioPlayback;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousSessionFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;

import androidx.viewbinding.ViewBinding;

/**
 * Description: AI同传会话
 */
public final class AiSimultaneousSessionActivity extends BaseActivity {

    public String sourceLanguage = "";
    public String targetLanguage = "";
    /**
     * True unless a router parser delivers false, so voice broadcast is on by default.
     */
    public boolean voiceBroadcastEnabled = true;

    public AiSimultaneousSessionFragment fragment;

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
        AiSimultaneousSessionFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops, then releases, the shared playback object, passing the application context
        // because this activity is being destroyed.
        TranslationAudioPlayback.INSTANCE.stop();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        TranslationAudioPlayback.release(applicationContext);
    }

    @Override
    public final void initData() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A restored fragment keeps the arguments it was created with, so field values injected
        // later do not reach it.
        if (fragment instanceof AiSimultaneousSessionFragment) {
            this.fragment = (AiSimultaneousSessionFragment) fragment;
            return;
        }

        Pair[] pairs = new Pair[3];
        Intrinsics.checkNotNullParameter(sourceLanguage, "sourceLanguage");
        Intrinsics.checkNotNullParameter(targetLanguage, "targetLanguage");
        AiSimultaneousSessionFragment newFragment = new AiSimultaneousSessionFragment();
        pairs[0] = new Pair<>("arg_source_language", sourceLanguage);
        pairs[1] = new Pair<>("arg_target_language", targetLanguage);
        // With nothing injected, the bundle holds "", "" and true for the three keys.
        pairs[2] = new Pair<>("arg_voice_broadcast", Boolean.valueOf(voiceBroadcastEnabled));
        newFragment.setArguments(BundleKt.bundleOf(pairs));
        this.fragment = newFragment;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNull(this.fragment);
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
    }

}
