/*
 * Hosts the AI note screen by placing a new AiNoteFragment in the container layout, and makes back
 * dismiss a visible loading overlay before it is allowed to leave the screen.
 */
package com.selbedex.crabapple.ai.activity;

import android.view.View;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

public final class AiNoteActivity extends BaseActivity {

  @Override
  public ViewBinding createBinding() {
    return ActivityContainerBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onBackPressed() {
    // Back only hides the loading view when that view is visible; otherwise default back handling
    // runs.
    if (getParentBinding().iosLoadingDialog.dialogLoadingView.getVisibility() == View.VISIBLE) {
      hideLoading();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void initData() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.fragment_container, new AiNoteFragment());
    fragmentTransaction.commit();
  }
}
