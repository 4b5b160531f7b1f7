/*
 * Binds the two text views of the item_ai_note_transcript layout, rooted in a LinearLayout, to
 * final fields. inflate produces the tree and always returns via bind, which fails fast with the
 * name of the first ID it cannot find.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemAiNoteTranscriptBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  public final TextView tvSpeaker;

  private ItemAiNoteTranscriptBinding(LinearLayout rootView,
      TextView tvContent, TextView tvSpeaker) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvSpeaker = tvSpeaker;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAiNoteTranscriptBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and carries no LayoutParams from its
    // XML attributes.
    return inflate(inflater, null, false);
  }

  public static ItemAiNoteTranscriptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_note_transcript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAiNoteTranscriptBinding bind(View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // tv_content is checked before tv_speaker, so a layout lacking both reports tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSpeaker == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root cast fails with
      // ClassCastException for a root that is not a LinearLayout.
      return new ItemAiNoteTranscriptBinding((LinearLayout) rootView, tvContent, tvSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
