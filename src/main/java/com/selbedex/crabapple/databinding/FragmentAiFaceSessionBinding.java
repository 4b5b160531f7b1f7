/*
 * Turns an inflated fragment_ai_face_session layout into a holder whose public final fields point
 * at its mic frames and icons, panels, lists, labels and two toolbar sub-bindings. Callers either
 * use inflate, which inflates the layout resource and hands the root to bind, or call bind
 * directly on a view tree they already have. bind looks up each view by id with
 * ViewUtils.findChildViewById on the root. The private constructor runs only once every lookup has
 * returned non-null. Otherwise binding stops with a NullPointerException naming the absent view's
 * resource.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.view.AiVoiceInputIconView;

import app.sidesheet.ViewUtils;

/**
 * Instances come only from the static inflate and bind methods, since the constructor is private.
 * The object holds view references and no other state.
 */
public final class FragmentAiFaceSessionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind requires the root to be a ConstraintLayout because
   * it casts it to one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMicBottomFace;

  @NonNull
  public final FrameLayout flMicBottomSide;

  @NonNull
  public final FrameLayout flMicBottomSidePeer;

  @NonNull
  public final FrameLayout flMicTop;

  @NonNull
  public final LinearLayout groupFaceToFace;

  @NonNull
  public final ConstraintLayout groupSideBySide;

  @NonNull
  public final AiVoiceInputIconView ivMicBottomFace;

  @NonNull
  public final AiVoiceInputIconView ivMicBottomSide;

  @NonNull
  public final AiVoiceInputIconView ivMicBottomSidePeer;

  @NonNull
  public final AiVoiceInputIconView ivMicTop;

  @NonNull
  public final LinearLayout layoutPeerPanel;

  @NonNull
  public final LinearLayout layoutSelfPanel;

  @NonNull
  public final LinearLayout layoutSideMics;

  @NonNull
  public final RecyclerView rvPeer;

  @NonNull
  public final RecyclerView rvSelf;

  @NonNull
  public final RecyclerView rvSideBySide;

  /**
   * Unlike the other fields this is a nested binding, not a view. bind builds it from the view
   * with id toolbar_face, and toolbarSide below is built the same way from toolbar_side with the
   * same binding class.
   */
  @NonNull
  public final LayoutAiFaceSessionToolbarBinding toolbarFace;

  @NonNull
  public final LayoutAiFaceSessionToolbarBinding toolbarSide;

  @NonNull
  public final TextView tvMicFaceSelfLabel;

  @NonNull
  public final TextView tvMicSidePeerLabel;

  @NonNull
  public final TextView tvMicSideSelfLabel;

  @NonNull
  public final TextView tvMicTopLabel;

  /**
   * Only stores references; all checking happens in bind, which passes its arguments positionally
   * in this order. Adding a view therefore means changing the fields, this signature and the call
   * in bind together.
   */
  private FragmentAiFaceSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMicBottomFace, @NonNull FrameLayout flMicBottomSide,
      @NonNull FrameLayout flMicBottomSidePeer, @NonNull FrameLayout flMicTop,
      @NonNull LinearLayout groupFaceToFace, @NonNull ConstraintLayout groupSideBySide,
      @NonNull AiVoiceInputIconView ivMicBottomFace, @NonNull AiVoiceInputIconView ivMicBottomSide,
      @NonNull AiVoiceInputIconView ivMicBottomSidePeer, @NonNull AiVoiceInputIconView ivMicTop,
      @NonNull LinearLayout layoutPeerPanel, @NonNull LinearLayout layoutSelfPanel,
      @NonNull LinearLayout layoutSideMics, @NonNull RecyclerView rvPeer,
      @NonNull RecyclerView rvSelf, @NonNull RecyclerView rvSideBySide,
      @NonNull LayoutAiFaceSessionToolbarBinding toolbarFace,
      @NonNull LayoutAiFaceSessionToolbarBinding toolbarSide,
      @NonNull TextView tvMicFaceSelfLabel, @NonNull TextView tvMicSidePeerLabel,
      @NonNull TextView tvMicSideSelfLabel, @NonNull TextView tvMicTopLabel) {
    this.rootView = rootView;
    this.flMicBottomFace = flMicBottomFace;
    this.flMicBottomSide = flMicBottomSide;
    this.flMicBottomSidePeer = flMicBottomSidePeer;
    this.flMicTop = flMicTop;
    this.groupFaceToFace = groupFaceToFace;
    this.groupSideBySide = groupSideBySide;
    this.ivMicBottomFace = ivMicBottomFace;
    this.ivMicBottomSide = ivMicBottomSide;
    this.ivMicBottomSidePeer = ivMicBottomSidePeer;
    this.ivMicTop = ivMicTop;
    this.layoutPeerPanel = layoutPeerPanel;
    this.layoutSelfPanel = layoutSelfPanel;
    this.layoutSideMics = layoutSideMics;
    this.rvPeer = rvPeer;
    this.rvSelf = rvSelf;
    this.rvSideBySide = rvSideBySide;
    this.toolbarFace = toolbarFace;
    this.toolbarSide = toolbarSide;
    this.tvMicFaceSelfLabel = tvMicFaceSelfLabel;
    this.tvMicSidePeerLabel = tvMicSidePeerLabel;
    this.tvMicSideSelfLabel = tvMicSideSelfLabel;
    this.tvMicTopLabel = tvMicTopLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiFaceSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiFaceSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed while attachToParent is false, so the inflater can build layout
    // params suited to the parent's type; attaching is then done by hand. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ai_face_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiFaceSessionBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break out of the labeled block, it holds the id
    // of the view that was not found.
    int id;
    // The success path returns from inside this block, so the code after it runs only after a
    // break. Lookups follow the ids' alphabetical order and the first null ends the scan. For
    // example, if both rv_peer and rv_self were absent, only rv_peer would be reported.
    missingId: {
      id = R.id.fl_mic_bottom_face;
      // A null result is the only sign of absence. A view that exists under this id but has
      // another type fails the cast with ClassCastException instead of the missing-view error.
      FrameLayout flMicBottomFace = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (flMicBottomFace == null) {
        break missingId;
      }

      id = R.id.fl_mic_bottom_side;
      FrameLayout flMicBottomSide = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (flMicBottomSide == null) {
        break missingId;
      }

      id = R.id.fl_mic_bottom_side_peer;
      FrameLayout flMicBottomSidePeer = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (flMicBottomSidePeer == null) {
        break missingId;
      }

      id = R.id.fl_mic_top;
      FrameLayout flMicTop = (FrameLayout) ViewUtils.findChildViewById(id, rootView);
      if (flMicTop == null) {
        break missingId;
      }

      id = R.id.group_face_to_face;
      LinearLayout groupFaceToFace = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (groupFaceToFace == null) {
        break missingId;
      }

      id = R.id.group_side_by_side;
      ConstraintLayout groupSideBySide = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (groupSideBySide == null) {
        break missingId;
      }

      id = R.id.iv_mic_bottom_face;
      AiVoiceInputIconView ivMicBottomFace = (AiVoiceInputIconView) ViewUtils.findChildViewById(id, rootView);
      if (ivMicBottomFace == null) {
        break missingId;
      }

      id = R.id.iv_mic_bottom_side;
      AiVoiceInputIconView ivMicBottomSide = (AiVoiceInputIconView) ViewUtils.findChildViewById(id, rootView);
      if (ivMicBottomSide == null) {
        break missingId;
      }

      id = R.id.iv_mic_bottom_side_peer;
      AiVoiceInputIconView ivMicBottomSidePeer = (AiVoiceInputIconView) ViewUtils.findChildViewById(id, rootView);
      if (ivMicBottomSidePeer == null) {
        break missingId;
      }

      id = R.id.iv_mic_top;
      AiVoiceInputIconView ivMicTop = (AiVoiceInputIconView) ViewUtils.findChildViewById(id, rootView);
      if (ivMicTop == null) {
        break missingId;
      }

      id = R.id.layout_peer_panel;
      LinearLayout layoutPeerPanel = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutPeerPanel == null) {
        break missingId;
      }

      id = R.id.layout_self_panel;
      LinearLayout layoutSelfPanel = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutSelfPanel == null) {
        break missingId;
      }

      id = R.id.layout_side_mics;
      LinearLayout layoutSideMics = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutSideMics == null) {
        break missingId;
      }

      id = R.id.rv_peer;
      RecyclerView rvPeer = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvPeer == null) {
        break missingId;
      }

      id = R.id.rv_self;
      RecyclerView rvSelf = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvSelf == null) {
        break missingId;
      }

      id = R.id.rv_side_by_side;
      RecyclerView rvSideBySide = (RecyclerView) ViewUtils.findChildViewById(id, rootView);
      if (rvSideBySide == null) {
        break missingId;
      }

      id = R.id.toolbar_face;
      // Looked up as a plain View with no cast, then wrapped by
      // LayoutAiFaceSessionToolbarBinding.bind, which receives that subtree.
      View toolbarFace = ViewUtils.findChildViewById(id, rootView);
      if (toolbarFace == null) {
        break missingId;
      }
      LayoutAiFaceSessionToolbarBinding binding_toolbarFace = LayoutAiFaceSessionToolbarBinding.bind(toolbarFace);

      id = R.id.toolbar_side;
      View toolbarSide = ViewUtils.findChildViewById(id, rootView);
      if (toolbarSide == null) {
        break missingId;
      }
      LayoutAiFaceSessionToolbarBinding binding_toolbarSide = LayoutAiFaceSessionToolbarBinding.bind(toolbarSide);

      id = R.id.tv_mic_face_self_label;
      TextView tvMicFaceSelfLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvMicFaceSelfLabel == null) {
        break missingId;
      }

      id = R.id.tv_mic_side_peer_label;
      TextView tvMicSidePeerLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvMicSidePeerLabel == null) {
        break missingId;
      }

      id = R.id.tv_mic_side_self_label;
      TextView tvMicSideSelfLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvMicSideSelfLabel == null) {
        break missingId;
      }

      id = R.id.tv_mic_top_label;
      TextView tvMicTopLabel = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvMicTopLabel == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup succeeded. A root that is not a
      // ConstraintLayout passes all checks and then throws ClassCastException.
      return new FragmentAiFaceSessionBinding((ConstraintLayout) rootView, flMicBottomFace,
          flMicBottomSide, flMicBottomSidePeer, flMicTop, groupFaceToFace, groupSideBySide,
          ivMicBottomFace, ivMicBottomSide, ivMicBottomSidePeer, ivMicTop, layoutPeerPanel,
          layoutSelfPanel, layoutSideMics, rvPeer, rvSelf, rvSideBySide, binding_toolbarFace,
          binding_toolbarSide, tvMicFaceSelfLabel, tvMicSidePeerLabel, tvMicSideSelfLabel,
          tvMicTopLabel);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. If
    // tv_mic_top_label is absent, the message ends with id/tv_mic_top_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
