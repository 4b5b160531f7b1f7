/*
 * Binds the item_device_conversion layout, a row with an arrow image, a content text view and a
 * title text view, to typed fields. inflate builds the tree and hands its root to bind, which
 * finds the three views in order and throws on the first one that is absent.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemDeviceConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemDeviceConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and its root layout params from XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so that bind always receives the row's root. When
    // requested, attaching is done by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceConversionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      // Lookup order decides the error: with tv_content and tv_title both missing, the message
      // names tv_content, because the block exits at the first null.
      ImageView ivRightArrow = ViewUtils.findDescendantById(id, rootView);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewUtils.findDescendantById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; otherwise this line throws
      // ClassCastException.
      return new ItemDeviceConversionBinding((ConstraintLayout) rootView, ivRightArrow, tvContent,
          tvTitle);
    }
    // id here is whichever lookup returned null last, which is also the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
