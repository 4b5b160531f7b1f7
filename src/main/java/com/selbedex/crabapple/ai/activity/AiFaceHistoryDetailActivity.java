/*
 * Shows an AI face history detail screen by handing the routed session id to an
 * AiFaceHistoryDetailFragment in the container layout.
 */
package com.selbedex.crabapple.ai.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiFaceHistoryDetailFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

public final class AiFaceHistoryDetailActivity extends BaseActivity {

  /**
   * Filled by the TheRouter autowired injector when the route supplies it; otherwise it stays
   * empty and is passed on empty.
   */
  public String sessionId = "";

  @Override
  public ViewBinding createBinding() {
    return ActivityContainerBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initData() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = new AiFaceHistoryDetailFragment();
    Bundle args = new Bundle();
    args.putString("arg_session_id", sessionId);
    fragment.setArguments(args);
    fragmentTransaction.replace(R.id.fragment_container, fragment);
    fragmentTransaction.commit();
  }
}
