/*
 * Hosts an AI note detail screen, passing the note id and a note-file flag to an
 * AiNoteDetailFragment in the container layout.
 */
package com.selbedex.crabapple.ai.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

public final class AiNoteDetailActivity extends BaseActivity {

  /**
   * Public fields with defaults false and empty; they are sent to the fragment as they stand when
   * initData() runs.
   */
  public boolean noteFile;

  public String noteId = "";

  @Override
  public ViewBinding createBinding() {
    return ActivityContainerBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initData() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = new AiNoteDetailFragment();
    Bundle args = new Bundle();
    args.putString("arg_note_id", noteId);
    args.putBoolean("arg_note_file", noteFile);
    fragment.setArguments(args);
    fragmentTransaction.replace(R.id.fragment_container, fragment);
    fragmentTransaction.commit();
  }
}
