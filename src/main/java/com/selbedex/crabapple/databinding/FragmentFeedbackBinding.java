/*
 * Holds typed references to the views of the fragment_feedback layout: two EditTexts, two
 * RecyclerViews, ConstraintLayout and LinearLayout containers, btnBack, btnSubmit and a set of
 * TextViews. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * up each of nineteen ids in a fixed order and gives the results to the private constructor. A
 * binding exists only if every view was found; the first absent id stops the lookups and is
 * reported by name in a NullPointerException. All fields are final, so the references never change
 * after bind returns.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor. It is the same view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed TextView, matching the local in bind. If the view under R.id.btnSubmit changes type in
   * the layout, this field, the constructor parameter and the lookup must change together, or the
   * assignment in bind breaks.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout clFeedbackContent;

  @NonNull
  public final ConstraintLayout clFeedbackType;

  @NonNull
  public final EditText etContactInfo;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final LinearLayout llContentTitle;

  /**
   * Only the RecyclerView itself is bound here. No adapter or layout manager is set, and a
   * RecyclerView shows no items until the holder attaches both.
   */
  @NonNull
  public final RecyclerView rvFeedbackType;

  @NonNull
  public final RecyclerView rvImageUpload;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvCustomerServiceHint;

  @NonNull
  public final TextView tvFeedbackTypeTitle;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvHelloDesc;

  @NonNull
  public final TextView tvImageUploadHint;

  @NonNull
  public final TextView tvOnlineService;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private and only called from bind after every view has been found. It stores the references
   * and does no checks of its own.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSubmit, @NonNull ConstraintLayout clFeedbackContent,
      @NonNull ConstraintLayout clFeedbackType, @NonNull EditText etContactInfo,
      @NonNull EditText etFeedbackContent, @NonNull LinearLayout llContentTitle,
      @NonNull RecyclerView rvFeedbackType, @NonNull RecyclerView rvImageUpload,
      @NonNull TextView tvContentTitle, @NonNull TextView tvCustomerServiceHint,
      @NonNull TextView tvFeedbackTypeTitle, @NonNull TextView tvHello,
      @NonNull TextView tvHelloDesc, @NonNull TextView tvImageUploadHint,
      @NonNull TextView tvOnlineService, @NonNull TextView tvRequired, @NonNull TextView tvTitle,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.clFeedbackContent = clFeedbackContent;
    this.clFeedbackType = clFeedbackType;
    this.etContactInfo = etContactInfo;
    this.etFeedbackContent = etFeedbackContent;
    this.llContentTitle = llContentTitle;
    this.rvFeedbackType = rvFeedbackType;
    this.rvImageUpload = rvImageUpload;
    this.tvContentTitle = tvContentTitle;
    this.tvCustomerServiceHint = tvCustomerServiceHint;
    this.tvFeedbackTypeTitle = tvFeedbackTypeTitle;
    this.tvHello = tvHello;
    this.tvHelloDesc = tvHelloDesc;
    this.tvImageUploadHint = tvImageUploadHint;
    this.tvOnlineService = tvOnlineService;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. Attaching, when
    // asked, happens separately so that root stays the view bind expects.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id still naming that view. For
    // example, if both etContactInfo and tvWordCount are missing, only etContactInfo is reported,
    // because the loop never reaches tvWordCount.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewUtils.findDescendantById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewUtils.findDescendantById(id, rootView);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clFeedbackContent;
      ConstraintLayout clFeedbackContent = ViewUtils.findDescendantById(id, rootView);
      if (clFeedbackContent == null) {
        break missingId;
      }

      id = R.id.clFeedbackType;
      ConstraintLayout clFeedbackType = ViewUtils.findDescendantById(id, rootView);
      if (clFeedbackType == null) {
        break missingId;
      }

      id = R.id.etContactInfo;
      EditText etContactInfo = ViewUtils.findDescendantById(id, rootView);
      if (etContactInfo == null) {
        break missingId;
      }

      id = R.id.etFeedbackContent;
      EditText etFeedbackContent = ViewUtils.findDescendantById(id, rootView);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.llContentTitle;
      LinearLayout llContentTitle = ViewUtils.findDescendantById(id, rootView);
      if (llContentTitle == null) {
        break missingId;
      }

      id = R.id.rvFeedbackType;
      RecyclerView rvFeedbackType = ViewUtils.findDescendantById(id, rootView);
      if (rvFeedbackType == null) {
        break missingId;
      }

      id = R.id.rvImageUpload;
      RecyclerView rvImageUpload = ViewUtils.findDescendantById(id, rootView);
      if (rvImageUpload == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomerServiceHint;
      TextView tvCustomerServiceHint = ViewUtils.findDescendantById(id, rootView);
      if (tvCustomerServiceHint == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTypeTitle;
      TextView tvFeedbackTypeTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvFeedbackTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvHello;
      TextView tvHello = ViewUtils.findDescendantById(id, rootView);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tvHelloDesc;
      TextView tvHelloDesc = ViewUtils.findDescendantById(id, rootView);
      if (tvHelloDesc == null) {
        break missingId;
      }

      id = R.id.tvImageUploadHint;
      TextView tvImageUploadHint = ViewUtils.findDescendantById(id, rootView);
      if (tvImageUploadHint == null) {
        break missingId;
      }

      id = R.id.tvOnlineService;
      TextView tvOnlineService = ViewUtils.findDescendantById(id, rootView);
      if (tvOnlineService == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewUtils.findDescendantById(id, rootView);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewUtils.findDescendantById(id, rootView);
      if (tvWordCount == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups returned non-null. The cast requires the root view to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, btnBack, btnSubmit,
          clFeedbackContent, clFeedbackType, etContactInfo, etFeedbackContent, llContentTitle,
          rvFeedbackType, rvImageUpload, tvContentTitle, tvCustomerServiceHint, tvFeedbackTypeTitle,
          tvHello, tvHelloDesc, tvImageUploadHint, tvOnlineService, tvRequired, tvTitle,
          tvWordCount);
    }
    // Converts the int id to its package:type/entry resource name, so the thrown message shows the
    // view's layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
