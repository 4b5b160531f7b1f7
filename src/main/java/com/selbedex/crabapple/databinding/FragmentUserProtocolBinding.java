/*
 * Wraps the user agreement screen. inflate loads R.layout.fragment_user_protocol and hands the
 * root to bind. bind looks up each required child by ID and stores it in a final field. The
 * loading dialog child is not kept as a plain view: it is passed to DialogIosLoadingBinding.bind,
 * so this binding holds a nested binding for it. bind either returns an instance with every field
 * filled or throws, so callers never see a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * 用户协议页面
 */
public final class FragmentUserProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogIosLoadingBinding iosLoadingDialog;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * child was found.
   */
  private FragmentUserProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogIosLoadingBinding iosLoadingDialog, @NonNull ImageView ivBack,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.iosLoadingDialog = iosLoadingDialog;
    this.ivBack = ivBack;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and attached afterwards by addView.
    // parent is still passed so the root's layout params are built for it. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProtocolBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID searched last, so after a break it names the first missing view.
    // Example: iv_back is found but scroll_view is absent. The block breaks with id =
    // R.id.scroll_view, tv_title and web_view are never searched, and the exception names
    // scroll_view.
    missingId: {
      id = R.id.ios_loading_dialog;
      View iosLoadingDialog = ViewUtils.findDescendantById(id, rootView);
      if (iosLoadingDialog == null) {
        break missingId;
      }
      // The nested binding is built as soon as the dialog view is found, before the remaining
      // lookups run.
      DialogIosLoadingBinding binding_iosLoadingDialog = DialogIosLoadingBinding.bind(iosLoadingDialog);

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewUtils.findDescendantById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewUtils.findDescendantById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // The cast makes a root that is not a ConstraintLayout throw ClassCastException, even when
      // every child was found.
      return new FragmentUserProtocolBinding((ConstraintLayout) rootView, binding_iosLoadingDialog,
          ivBack, scrollView, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
