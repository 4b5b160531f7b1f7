/*
 * Binds the views of the fragment_product_detail layout to typed final fields, so callers can
 * reach them without looking each one up. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up every required view in a fixed order. It stops and throws at the first one it
 * cannot find; otherwise it passes all of them, with the root, to the private constructor. Because
 * that constructor is reached only after every check passes, each view field of a returned binding
 * is set, and a binding is either complete or never created.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.widget.BannerView;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, since the constructor is private; the two inflate methods also
 * reach it through bind.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, kept apart from the public view fields; typed as
   * ConstraintLayout because bind casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final LinearLayoutCompat btnExchange;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSpecImage;

  @NonNull
  public final LinearLayout llDescriptionContent;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final ConstraintLayout processContainer;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout selectContainer;

  @NonNull
  public final ConstraintLayout selectPayment;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPaymentLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvProcessTitle;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvSoldCount;

  @NonNull
  public final TextView tvSpecText;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; every null check already happened in bind, so each argument here is
   * assumed to be a found view.
   */
  private FragmentProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountContainer, @NonNull BannerView bannerView,
      @NonNull LinearLayoutCompat btnExchange, @NonNull LinearLayout descriptionContainer,
      @NonNull EditText etAccount, @NonNull ConstraintLayout giftContainer,
      @NonNull Group groupContent, @NonNull LinearLayout header,
      @NonNull ConstraintLayout inputContainer, @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivSpecImage,
      @NonNull LinearLayout llDescriptionContent, @NonNull ConstraintLayout priceContainer,
      @NonNull ConstraintLayout processContainer, @NonNull RecyclerView rvGifts,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout selectContainer,
      @NonNull ConstraintLayout selectPayment, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvExchange,
      @NonNull TextView tvGiftTitle, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPayment,
      @NonNull TextView tvPaymentLabel, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvProcessTitle, @NonNull TextView tvProductDescription,
      @NonNull TextView tvProductName, @NonNull TextView tvSelectTitle,
      @NonNull TextView tvSoldCount, @NonNull TextView tvSpecText, @NonNull TextView tvStep,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.bannerView = bannerView;
    this.btnExchange = btnExchange;
    this.descriptionContainer = descriptionContainer;
    this.etAccount = etAccount;
    this.giftContainer = giftContainer;
    this.groupContent = groupContent;
    this.header = header;
    this.inputContainer = inputContainer;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSpecImage = ivSpecImage;
    this.llDescriptionContent = llDescriptionContent;
    this.priceContainer = priceContainer;
    this.processContainer = processContainer;
    this.rvGifts = rvGifts;
    this.scrollView = scrollView;
    this.selectContainer = selectContainer;
    this.selectPayment = selectPayment;
    this.tvAccountTitle = tvAccountTitle;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvExchange = tvExchange;
    this.tvGiftTitle = tvGiftTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPayment = tvPayment;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvProcessTitle = tvProcessTitle;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvSelectTitle = tvSelectTitle;
    this.tvSoldCount = tvSoldCount;
    this.tvSpecText = tvSpecText;
    this.tvStep = tvStep;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by exposing the root the binding was built from; after inflate this is
   * the newly inflated layout, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout parameters
   * from a parent and the caller must place it somewhere itself.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it. attachToRoot
    // is false so the call returns the layout root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    // Attaching is done here rather than by the inflater, which keeps root pointing at the layout
    // root; parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose subtree holds the required ids, not only one produced by inflate. The
   * final step casts rootView itself to ConstraintLayout, so a root of another type ends in a
   * ClassCastException.
   */
  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first view that was not found.
    int id;
    // A break from any check skips the return at the end of the block and falls through to the
    // single throw below, so each lookup needs only a null test and no separate error path.
    missingId: {
      // Lookups run in this fixed order, and the order decides which id is reported: if both
      // account_container and tv_title were absent, only account_container would appear in the
      // message.
      id = R.id.account_container;
      // Each cast trusts the view class the layout declares; a view found under this id but of
      // another class throws ClassCastException instead of the missing-view error.
      ConstraintLayout accountContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.bannerView;
      // BannerView is a widget class of this app, so the layout must declare that class or a
      // subclass under this id for the cast to succeed.
      BannerView bannerView = (BannerView) ViewUtils.findDescendantById(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      LinearLayoutCompat btnExchange = (LinearLayoutCompat) ViewUtils.findDescendantById(id, rootView);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = (EditText) ViewUtils.findDescendantById(id, rootView);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.gift_container;
      ConstraintLayout giftContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.group_content;
      // A Group is a ConstraintLayout helper that controls the visibility of the views it
      // references, yet it is looked up and required here like any ordinary view.
      Group groupContent = (Group) ViewUtils.findDescendantById(id, rootView);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The id names iv_back and tv_title recur in other layouts of this package; each binding
      // resolves them against the root passed to its own bind call.
      ImageView ivBack = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_spec_image;
      ImageView ivSpecImage = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivSpecImage == null) {
        break missingId;
      }

      id = R.id.ll_description_content;
      LinearLayout llDescriptionContent = (LinearLayout) ViewUtils.findDescendantById(id, rootView);
      if (llDescriptionContent == null) {
        break missingId;
      }

      id = R.id.price_container;
      ConstraintLayout priceContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.process_container;
      ConstraintLayout processContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (processContainer == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      // Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager, so
      // callers must do that before it shows items.
      RecyclerView rvGifts = (RecyclerView) ViewUtils.findDescendantById(id, rootView);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewUtils.findDescendantById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_container;
      ConstraintLayout selectContainer = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.select_payment;
      ConstraintLayout selectPayment = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (selectPayment == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_label;
      TextView tvPaymentLabel = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_process_title;
      TextView tvProcessTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProcessTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      TextView tvProductDescription = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_sold_count;
      TextView tvSoldCount = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSoldCount == null) {
        break missingId;
      }

      id = R.id.tv_spec_text;
      TextView tvSpecText = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvSpecText == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup in the block found a view.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, since it is the view the lookups started from. Arguments
      // must follow the constructor's parameter order exactly: many neighbouring parameters share
      // the TextView type, so swapping two would still compile but bind the wrong views.
      return new FragmentProductDetailBinding((ConstraintLayout) rootView, accountContainer,
          bannerView, btnExchange, descriptionContainer, etAccount, giftContainer, groupContent,
          header, inputContainer, ivArrow, ivBack, ivClear, ivSpecImage, llDescriptionContent,
          priceContainer, processContainer, rvGifts, scrollView, selectContainer, selectPayment,
          tvAccountTitle, tvDescriptionTitle, tvExchange, tvGiftTitle, tvOriginalPrice, tvPayment,
          tvPaymentLabel, tvPrice, tvPriceUnit, tvProcessTitle, tvProductDescription, tvProductName,
          tvSelectTitle, tvSoldCount, tvSpecText, tvStep, tvTip, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // "com.selbedex.crabapple:id/tv_title", so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
