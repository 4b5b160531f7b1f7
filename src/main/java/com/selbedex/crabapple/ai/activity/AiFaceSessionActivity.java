/*
 * Hosts a face-to-face translation session: initData() builds an AiFaceSessionFragment with the
 * routed source and target languages and keeps a reference to it. Back presses first dismiss a
 * visible loading overlay, then ask the fragment to confirm ending the session instead of leaving.
 * On destroy, translation playback is stopped and then released with the application context.
 */
package com.selbedex.crabapple.ai.activity;

import android.view.View;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.TranslationAudioPlayback;
import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

public final class AiFaceSessionActivity extends BaseActivity {

  public String sourceLanguage = "";

  public String targetLanguage = "";

  public AiFaceSessionFragment fragment;

  @Override
  public ViewBinding createBinding() {
    return ActivityContainerBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onBackPressed() {
    if (getParentBinding().iosLoadingDialog.dialogLoadingView.getVisibility() == View.VISIBLE) {
      hideLoading();
      return;
    }
    // After initData() this is non-null, so the default back handling runs only if initData() has
    // not run.
    AiFaceSessionFragment aiFaceSessionFragment = fragment;
    if (aiFaceSessionFragment != null) {
      aiFaceSessionFragment.confirmEndSession();
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Playback is stopped before release() tears it down.
    TranslationAudioPlayback.INSTANCE.stop();
    Context applicationContext = getApplicationContext();
    TranslationAudioPlayback.release(applicationContext);
  }

  @Override
  public void initData() {
    AiFaceSessionFragment newFragment = new AiFaceSessionFragment();
    Bundle args = new Bundle();
    args.putString("arg_source_language", sourceLanguage);
    args.putString("arg_target_language", targetLanguage);
    newFragment.setArguments(args);
    fragment = newFragment;
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    AiFaceSessionFragment aiFaceSessionFragment = fragment;
    fragmentTransaction.replace(R.id.fragment_container, aiFaceSessionFragment);
    fragmentTransaction.commit();
  }
}
