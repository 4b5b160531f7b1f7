/*
 * Wraps item_message_ai, a ConstraintLayout row with thirteen named children: three dot images, an
 * action Group, copy, repeat and voice icons, a loading LinearLayout and five text views. inflate
 * builds the tree and bind resolves every child by id in declaration order; the binding exists
 * only if all thirteen are found. Callers reach the views through the public final fields, and
 * getRoot returns the row itself.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMessageAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final Group groupMessageAiAction;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView tvAiMessage;

  @NonNull
  public final TextView tvAvatarLabel;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Only bind calls this private constructor, and it does so after every argument has been found.
   */
  private ItemMessageAiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dot1,
      @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull Group groupMessageAiAction,
      @NonNull ImageView ivCopy, @NonNull ImageView ivRepeat, @NonNull ImageView ivVoice,
      @NonNull LinearLayout loadingLayout, @NonNull TextView tvAiMessage,
      @NonNull TextView tvAvatarLabel, @NonNull TextView tvLoadingText, @NonNull TextView tvName,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.groupMessageAiAction = groupMessageAiAction;
    this.ivCopy = ivCopy;
    this.ivRepeat = ivRepeat;
    this.ivVoice = ivVoice;
    this.loadingLayout = loadingLayout;
    this.tvAiMessage = tvAiMessage;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvLoadingText = tvLoadingText;
    this.tvName = tvName;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters to the root but the inflater never attaches it. The
    // addView below does that, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAiBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching and breaks on the first null. For example, if dot1
    // through iv_voice are all found but loading_layout is not, id still equals
    // R.id.loading_layout when control reaches the throw, and that name goes into the message.
    // Later children are not searched.
    missingId: {
      id = R.id.dot1;
      ImageView dot1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.group_message_ai_action;
      // Group is a ConstraintLayout helper, found by id like the other children. The cast requires
      // the view under group_message_ai_action to be that class.
      Group groupMessageAiAction = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupMessageAiAction == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_repeat;
      ImageView ivRepeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_message;
      TextView tvAiMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiMessage == null) {
        break missingId;
      }

      // Some ids here are camelCase (tvAvatarLabel, tvName, tvTimestamp) while others use
      // underscores. The field names come out the same either way, so a renamed id in the layout
      // means changing the R.id reference here.
      id = R.id.tvAvatarLabel;
      TextView tvAvatarLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarLabel == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      return new ItemMessageAiBinding((ConstraintLayout) rootView, dot1, dot2, dot3,
          groupMessageAiAction, ivCopy, ivRepeat, ivVoice, loadingLayout, tvAiMessage, tvAvatarLabel,
          tvLoadingText, tvName, tvTimestamp);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // identifies the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
