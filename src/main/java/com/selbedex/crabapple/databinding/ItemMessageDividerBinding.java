/*
 * Binds the views of the item_message_divider layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each child by id and stops at the first one that is absent. A complete set goes
 * to the private constructor; any gap ends in a NullPointerException naming the id that was not
 * found.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * 消息分割线项视图绑定类
 */
public final class ItemMessageDividerBinding implements ViewBinding {

  /**
   * The view given to bind and returned by getRoot; it is the same object as llDivider.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 布局容器：消息分割线的根布局 */
  @NonNull
  public final ConstraintLayout llDivider;

  /** 分割线文本 */
  @NonNull
  public final TextView tvDivider;

  /** 左侧分割线 */
  @NonNull
  public final View vDividerLeft;

  /** 右侧分割线 */
  @NonNull
  public final View vDividerRight;

  private ItemMessageDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llDivider, @NonNull TextView tvDivider,
      @NonNull View vDividerLeft, @NonNull View vDividerRight) {
    this.rootView = rootView;
    this.llDivider = llDivider;
    this.tvDivider = tvDivider;
    this.vDividerLeft = vDividerLeft;
    this.vDividerRight = vDividerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from the parent's layout
    // params without attaching it; attaching happens on the next lines, and attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_message_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageDividerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as llDivider, so it needs no lookup and can never be reported
      // missing; a root that is not a ConstraintLayout fails here with a ClassCastException before
      // any child is searched.
      ConstraintLayout llDivider = (ConstraintLayout) rootView;

      id = R.id.tv_divider;
      TextView tvDivider = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.v_divider_left;
      View vDividerLeft = ViewUtils.findDescendantById(id, rootView);
      if (vDividerLeft == null) {
        break missingId;
      }

      id = R.id.v_divider_right;
      View vDividerRight = ViewUtils.findDescendantById(id, rootView);
      if (vDividerRight == null) {
        break missingId;
      }

      return new ItemMessageDividerBinding((ConstraintLayout) rootView, llDivider, tvDivider,
          vDividerLeft, vDividerRight);
    }
    // Reached only after a break, with id still set to the failed lookup; for example, a missing
    // v_divider_left leaves id at R.id.v_divider_left, so the message names that entry and
    // v_divider_right is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
