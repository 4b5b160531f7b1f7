/*
 * Binds the item_gift layout, whose root must be a ConstraintLayout, to one image view and two
 * text views. inflate builds the tree and passes its root to bind. bind checks the three ids in
 * order. It either returns a holder with all three set or throws a NullPointerException naming the
 * first id that came back null.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemGiftBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivGiftImage;

  public final TextView tvGiftDescription;

  public final TextView tvGiftName;

  private ItemGiftBinding(ConstraintLayout rootView, ImageView ivGiftImage,
      TextView tvGiftDescription, TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGiftImage = ivGiftImage;
    this.tvGiftDescription = tvGiftDescription;
    this.tvGiftName = tvGiftName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGiftBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; the manual addView attaches
    // it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so a view of another class under a listed id throws
   * ClassCastException rather than taking the missing-id path.
   */
  public static ItemGiftBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift_image;
      ImageView ivGiftImage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.tv_gift_description;
      TextView tvGiftDescription = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvGiftDescription == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvGiftName == null) {
        break missingId;
      }

      return new ItemGiftBinding((ConstraintLayout) rootView, ivGiftImage, tvGiftDescription,
          tvGiftName);
    }
    // Reached only through a break; id is the last one assigned, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
