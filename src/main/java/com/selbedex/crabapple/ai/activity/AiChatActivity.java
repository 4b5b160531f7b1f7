/*
 * Hosts an AI chat screen by placing an AiDialogFragment, built with arguments 0, null and null,
 * into the shared container layout when data is initialised.
 */
package com.selbedex.crabapple.ai.activity;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiDialogFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

public final class AiChatActivity extends BaseActivity {

  @Override
  public ViewBinding createBinding() {
    return ActivityContainerBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initData() {
    // replace() drops whatever fragment the container already holds.
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.fragment_container, AiDialogFragment.Factory.newInstance(0, null, null));
    fragmentTransaction.commit();
  }
}
