/*
 * Gathers typed references to the views of the fragment_ai_dialog layout. inflate builds the view
 * tree and passes its root to bind. bind looks up thirteen children by ID, casts each to its
 * widget class and, if all are found, builds the binding. The root is stored twice: as the private
 * rootView that getRoot returns and as the public root field. A missing child stops binding and
 * throws with its resource name, so every field of a returned instance is non-null.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * Binding for fragment_ai_dialog: fourteen looked-up views plus the root, all required.
 */
public final class FragmentAiDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as a CheckBox, so it carries a checked state as well as click handling.
   */
  @NonNull
  public final CheckBox btnSend;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Typed only as View, so bind stores whatever view has this ID without casting it, and callers
   * get only View methods on it.
   */
  @NonNull
  public final View layoutBottom;

  @NonNull
  public final ConstraintLayout llInput;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, because bind fills it from the root view itself rather than from an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvNoMessages;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; receives the root twice, as rootView and as root, in the order bind passes them.
   */
  private FragmentAiDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
      @NonNull CheckBox btnSend, @NonNull ImageView btnVoice, @NonNull EditText etMessage,
      @NonNull ImageView ivSetting, @NonNull View layoutBottom, @NonNull ConstraintLayout llInput,
      @NonNull ConstraintLayout llTitle, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvMessages,
      @NonNull TextView tvNoMessages, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.btnVoice = btnVoice;
    this.etMessage = etMessage;
    this.ivSetting = ivSetting;
    this.layoutBottom = layoutBottom;
    this.llInput = llInput;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.root = root;
    this.rvMessages = rvMessages;
    this.tvNoMessages = tvNoMessages;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for adding the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, so inflate returns the layout root rather
    // than parent, and bind searches from that root.
    View root = inflater.inflate(R.layout.fragment_ai_dialog, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, since addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the constructor call and lands at the throw, with the
    // failed ID still in id.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewUtils.findDescendantById(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      CheckBox btnSend = (CheckBox) ViewUtils.findDescendantById(id, rootView);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      ImageView btnVoice = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // With no cast, any view class under this ID is accepted; the other lookups throw
      // ClassCastException if the found view has the wrong class.
      View layoutBottom = ViewUtils.findDescendantById(id, rootView);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_input;
      ConstraintLayout llInput = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewUtils.findDescendantById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // Not a lookup and not null-checked; casting here means a root that is not a
      // ConstraintLayout throws ClassCastException before the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_messages;
      RecyclerView rvMessages = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tv_no_messages;
      TextView tvNoMessages = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvNoMessages == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so the rootView and root arguments refer to the same
      // view.
      return new FragmentAiDialogBinding((ConstraintLayout) rootView, appBarLayout, btnBack, btnSend, btnVoice,
          etMessage, ivSetting, layoutBottom, llInput, llTitle, progressBar, root, rvMessages,
          tvNoMessages, tvTitle);
    }
    // Converts the failed numeric ID into its resource name for the message; for example, a
    // missing rv_messages is reported by its id/rv_messages name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
