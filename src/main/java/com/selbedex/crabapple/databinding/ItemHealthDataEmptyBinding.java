/*
 * Binds the item_health_data_empty layout, a CardView root with two images and two text views.
 * inflate creates the tree and passes the root to bind. bind casts the root to CardView, stores it
 * as both rootView and cardHealthData, then fetches the four child ids in order. The first null
 * lookup throws a NullPointerException naming its id; otherwise the holder is returned complete.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemHealthDataEmptyBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Same CardView as rootView, taken from the root itself rather than looked up by id.
   */
  public final CardView cardHealthData;

  public final ImageView ivLargeIcon;

  public final ImageView ivSmallIcon;

  public final TextView tvHint;

  public final TextView tvTitle;

  private ItemHealthDataEmptyBinding(CardView rootView,
      CardView cardHealthData, ImageView ivLargeIcon,
      ImageView ivSmallIcon, TextView tvHint, TextView tvTitle) {
    this.rootView = rootView;
    this.cardHealthData = cardHealthData;
    this.ivLargeIcon = ivLargeIcon;
    this.ivSmallIcon = ivSmallIcon;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemHealthDataEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHealthDataEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; the addView below then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_health_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHealthDataEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before the first id is set, so a root that is not a CardView throws
      // ClassCastException, not the missing-id error.
      CardView cardHealthData = (CardView) rootView;

      id = R.id.ivLargeIcon;
      ImageView ivLargeIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivLargeIcon == null) {
        break missingId;
      }

      id = R.id.ivSmallIcon;
      ImageView ivSmallIcon = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so no field of the holder is null.
      return new ItemHealthDataEmptyBinding((CardView) rootView, cardHealthData, ivLargeIcon,
          ivSmallIcon, tvHint, tvTitle);
    }
    // Example: if ivLargeIcon and ivSmallIcon are found but tvHint is null, id is R.id.tvHint and
    // the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
