/*
 * Hosts the AI health dialog screen, handing an optional routed opening message to an
 * AiHealthDialogFragment.
 */
package com.selbedex.crabapple.ai.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityAiHealthBinding;

import kotlin.text.StringsKt;

public final class AiHealthDialogActivity extends BaseActivity {

  public String initialMessage;

  @Override
  public ViewBinding createBinding() {
    return ActivityAiHealthBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initData() {
    String message = initialMessage;
    // Blank text such as only spaces is treated the same as no message.
    if (message == null || StringsKt.isBlank(message)) {
      message = null;
    }
    // Clears both the field and the intent extra so the message is used once; a later read of
    // either finds nothing.
    initialMessage = null;
    getIntent().removeExtra("initialMessage");
    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = new AiHealthDialogFragment();
    // Without a message the fragment gets no arguments bundle at all.
    if (message != null && !StringsKt.isBlank(message)) {
      Bundle bundle = new Bundle();
      bundle.putString("initial_message", message);
      fragment.setArguments(bundle);
    }
    beginTransaction.replace(R.id.fragment_container, fragment);
    beginTransaction.commit();
  }
}
