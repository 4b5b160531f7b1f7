/*
 * Binds the item_product_style layout, rooted in a ConstraintLayout, to typed fields for its style
 * image, selection border and style name. Both inflate overloads funnel into bind. bind resolves
 * each child by id and throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemProductStyleBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers get the concrete root type without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStyleImage;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final TextView tvStyleName;

  private ItemProductStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStyleImage, @NonNull View selectedBorder,
      @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.ivStyleImage = ivStyleImage;
    this.selectedBorder = selectedBorder;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the view by
   * hand. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemProductStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id naming the first
    // view that was not found.
    missingId: {
      id = R.id.iv_style_image;
      ImageView ivStyleImage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivStyleImage == null) {
        break missingId;
      }

      id = R.id.selected_border;
      View selectedBorder = ViewUtils.findDescendantById(id, rootView);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStyleName == null) {
        break missingId;
      }

      return new ItemProductStyleBinding((ConstraintLayout) rootView, ivStyleImage, selectedBorder,
          tvStyleName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
