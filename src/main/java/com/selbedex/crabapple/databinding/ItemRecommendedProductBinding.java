/*
 * Binds the item_recommended_product layout, a LinearLayout root holding a single product-name
 * TextView. The inflate overloads create the view and hand it to bind, which throws a
 * NullPointerException if that TextView's id is absent.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemRecommendedProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProductName;

  private ItemRecommendedProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not generated, so whoever adds the view
    // elsewhere must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommended_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Only one id is checked, so when the lookup fails the message always names tv_product_name.
      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException is thrown here instead of the missing-id error.
      return new ItemRecommendedProductBinding((LinearLayout) rootView, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
