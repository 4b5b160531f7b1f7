/*
 * Binds the activity_webview layout to five required views: a back ImageView, a ConstraintLayout,
 * a SmartRefreshLayout, a title TextView and a WebView. Unlike the other bindings in this package,
 * its root is a LinearLayoutCompat. The inflate overloads build the tree and hand the root to
 * bind. bind looks up each id in order and either builds the instance or throws a
 * NullPointerException naming the first missing id.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

/**
 * A view binding class for the layout file R.layout.activity_webview.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Because the root type is LinearLayoutCompat, getRoot returns that type and bind casts to it; a
   * layout with a different root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutTop, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives this layout's root, not the parent; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      // This id and webView are camelCase, while iv_back, layout_top and tv_title are snake_case;
      // each must match the layout's id exactly for the lookup to succeed.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) ViewUtils.findDescendantById(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewUtils.findDescendantById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayoutCompat) rootView, ivBack, layoutTop,
          swipeRefreshLayout, tvTitle, webView);
    }
    // Reached only through a break; id holds the failed lookup's id, converted to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
