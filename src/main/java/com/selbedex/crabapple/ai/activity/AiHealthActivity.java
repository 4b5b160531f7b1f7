/*
 * Hosts the AI health screen, passing the routed initialPeriod to an AiHealthFragment together
 * with a selected_period_only flag that is always true.
 */
package com.selbedex.crabapple.ai.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiHealthFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityAiHealthBinding;

public final class AiHealthActivity extends BaseActivity {

  /**
   * Defaults to 1 when the route supplies no value; the autowired injector overwrites it.
   */
  public int initialPeriod = 1;

  @Override
  public ViewBinding createBinding() {
    return ActivityAiHealthBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initData() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = new AiHealthFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("initial_period", initialPeriod);
    // Set true unconditionally here, whatever period is passed.
    bundle.putBoolean("selected_period_only", true);
    fragment.setArguments(bundle);
    fragmentTransaction.replace(R.id.fragment_container, fragment);
    fragmentTransaction.commit();
  }
}
