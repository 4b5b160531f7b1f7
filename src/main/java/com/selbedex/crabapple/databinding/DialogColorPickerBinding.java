/*
 * Binds the color picker dialog layout, exposing its root LinearLayout and four child views (two
 * TextViews, an ImageView and a RecyclerView) as final fields. inflate hands the inflated root to
 * bind, which resolves the four ids in sorted name order and casts each to its field type. bind
 * throws on the first id that is absent, and only bind calls the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvColorPalette;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the references without checks; bind has already proved each one non-null.
   */
  private DialogColorPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvColorPalette,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rvColorPalette = rvColorPalette;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent supplies layout
    // params; attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvColorPalette;
      // A view with this id that is not a RecyclerView makes the cast throw ClassCastException
      // rather than reach the missing-id path.
      RecyclerView rvColorPalette = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvColorPalette == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogColorPickerBinding((LinearLayout) rootView, btnConfirm, ivClose,
          rvColorPalette, tvTitle);
    }
    // Only a break lands here, with id left at the failed lookup; e.g. a missing ivClose yields a
    // message naming ivClose, and rvColorPalette and tvTitle go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
