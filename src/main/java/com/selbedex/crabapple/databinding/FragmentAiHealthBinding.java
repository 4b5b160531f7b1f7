/*
 * Binds the fragment_ai_health layout to a holder whose public final fields expose its images,
 * scrollable content panel, summary and trend sections with their tab and value text views, and
 * the btn_enter_chat view. inflate builds the view tree from the layout resource and passes the
 * root to bind; bind can also be called directly on an existing tree. bind resolves each field by
 * id and builds the object only when all lookups succeed. Otherwise it throws a
 * NullPointerException carrying the resource name of the first view it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * Construction is possible only through inflate or bind, since the constructor is private; every
 * field is final and set once.
 */
public final class FragmentAiHealthBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the ConstraintLayout type, so callers get the concrete layout
   * class without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so bind casts whatever has id btn_enter_chat to TextView; a Button
   * also passes that cast, since Button extends TextView.
   */
  @NonNull
  public final TextView btnEnterChat;

  @NonNull
  public final ImageView ivAssistantCard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivHeroContent;

  @NonNull
  public final LinearLayout layoutAskAnytime;

  @NonNull
  public final ConstraintLayout layoutAssistantHeader;

  @NonNull
  public final ConstraintLayout layoutContentPanel;

  @NonNull
  public final LinearLayout layoutSummaryGrid;

  @NonNull
  public final LinearLayout layoutTrendMetrics;

  @NonNull
  public final LinearLayout layoutTrendTabs;

  /**
   * Typed as NestedScrollView, so a plain ScrollView with this id would fail the cast in bind.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAssistantTitle;

  /**
   * These text fields are only references. The binding sets no text, so whatever the layout
   * declares stays until a caller changes it.
   */
  @NonNull
  public final TextView tvDeepSleepHours;

  @NonNull
  public final TextView tvDeepSleepMinutes;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvOxygen;

  @NonNull
  public final TextView tvSleepHours;

  @NonNull
  public final TextView tvSleepMinutes;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvTabThreeDays;

  @NonNull
  public final TextView tvTabWeek;

  @NonNull
  public final TextView tvTabYesterday;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrendHeartRate;

  @NonNull
  public final TextView tvTrendOxygen;

  @NonNull
  public final TextView tvTrendSleep;

  @NonNull
  public final TextView tvTrendTitle;

  /**
   * The only field kept as a plain View, so bind looks it up without a cast and accepts any view
   * type with id view_panel_bg.
   */
  @NonNull
  public final View viewPanelBg;

  /**
   * The arguments are positional and many share the TextView type. Swapping two of them, here or
   * in the call in bind, would still compile but bind the wrong views.
   */
  private FragmentAiHealthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEnterChat,
      @NonNull ImageView ivAssistantCard, @NonNull ImageView ivBack, @NonNull ImageView ivHeaderBg,
      @NonNull ImageView ivHeroContent, @NonNull LinearLayout layoutAskAnytime,
      @NonNull ConstraintLayout layoutAssistantHeader, @NonNull ConstraintLayout layoutContentPanel,
      @NonNull LinearLayout layoutSummaryGrid, @NonNull LinearLayout layoutTrendMetrics,
      @NonNull LinearLayout layoutTrendTabs, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvAssistantTitle, @NonNull TextView tvDeepSleepHours,
      @NonNull TextView tvDeepSleepMinutes, @NonNull TextView tvHeartRate,
      @NonNull TextView tvOxygen, @NonNull TextView tvSleepHours, @NonNull TextView tvSleepMinutes,
      @NonNull TextView tvSummaryTitle, @NonNull TextView tvTabThreeDays,
      @NonNull TextView tvTabWeek, @NonNull TextView tvTabYesterday, @NonNull TextView tvTitle,
      @NonNull TextView tvTrendHeartRate, @NonNull TextView tvTrendOxygen,
      @NonNull TextView tvTrendSleep, @NonNull TextView tvTrendTitle, @NonNull View viewPanelBg) {
    this.rootView = rootView;
    this.btnEnterChat = btnEnterChat;
    this.ivAssistantCard = ivAssistantCard;
    this.ivBack = ivBack;
    this.ivHeaderBg = ivHeaderBg;
    this.ivHeroContent = ivHeroContent;
    this.layoutAskAnytime = layoutAskAnytime;
    this.layoutAssistantHeader = layoutAssistantHeader;
    this.layoutContentPanel = layoutContentPanel;
    this.layoutSummaryGrid = layoutSummaryGrid;
    this.layoutTrendMetrics = layoutTrendMetrics;
    this.layoutTrendTabs = layoutTrendTabs;
    this.scrollContent = scrollContent;
    this.tvAssistantTitle = tvAssistantTitle;
    this.tvDeepSleepHours = tvDeepSleepHours;
    this.tvDeepSleepMinutes = tvDeepSleepMinutes;
    this.tvHeartRate = tvHeartRate;
    this.tvOxygen = tvOxygen;
    this.tvSleepHours = tvSleepHours;
    this.tvSleepMinutes = tvSleepMinutes;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvTabThreeDays = tvTabThreeDays;
    this.tvTabWeek = tvTabWeek;
    this.tvTabYesterday = tvTabYesterday;
    this.tvTitle = tvTitle;
    this.tvTrendHeartRate = tvTrendHeartRate;
    this.tvTrendOxygen = tvTrendOxygen;
    this.tvTrendSleep = tvTrendSleep;
    this.tvTrendTitle = tvTrendTitle;
    this.viewPanelBg = viewPanelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root whose layout params come from
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root itself afterwards; passing parent still
    // lets the inflater create layout params for that parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ai_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same missing-view check applies whether the tree was
    // just inflated or handed in.
    return bind(root);
  }

  @NonNull
  public static FragmentAiHealthBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a break happens, it holds the id being searched and
    // the error can name exactly the absent view.
    int id;
    // The success return sits inside this labeled block. Any break skips it and falls through to
    // the throw below, so only the first absent id in lookup order is reported, even if later ones
    // are absent too.
    missingId: {
      id = R.id.btn_enter_chat;
      // A null from findChildViewById is the only signal of absence. If the view under this id is
      // not a TextView, the cast throws ClassCastException instead.
      TextView btnEnterChat = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (btnEnterChat == null) {
        break missingId;
      }

      id = R.id.iv_assistant_card;
      ImageView ivAssistantCard = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivAssistantCard == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_hero_content;
      ImageView ivHeroContent = (ImageView) ViewUtils.findChildViewById(id, rootView);
      if (ivHeroContent == null) {
        break missingId;
      }

      id = R.id.layout_ask_anytime;
      LinearLayout layoutAskAnytime = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutAskAnytime == null) {
        break missingId;
      }

      id = R.id.layout_assistant_header;
      ConstraintLayout layoutAssistantHeader = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutAssistantHeader == null) {
        break missingId;
      }

      id = R.id.layout_content_panel;
      ConstraintLayout layoutContentPanel = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutContentPanel == null) {
        break missingId;
      }

      id = R.id.layout_summary_grid;
      LinearLayout layoutSummaryGrid = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutSummaryGrid == null) {
        break missingId;
      }

      id = R.id.layout_trend_metrics;
      LinearLayout layoutTrendMetrics = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutTrendMetrics == null) {
        break missingId;
      }

      id = R.id.layout_trend_tabs;
      LinearLayout layoutTrendTabs = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (layoutTrendTabs == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      // Lookups run in the ids' alphabetical order, from btn_enter_chat to view_panel_bg. When
      // several views are missing, the alphabetically first one is named in the error.
      NestedScrollView scrollContent = (NestedScrollView) ViewUtils.findChildViewById(id, rootView);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_assistant_title;
      TextView tvAssistantTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_hours;
      TextView tvDeepSleepHours = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDeepSleepHours == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_minutes;
      TextView tvDeepSleepMinutes = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDeepSleepMinutes == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_oxygen;
      TextView tvOxygen = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvOxygen == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hours;
      TextView tvSleepHours = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepHours == null) {
        break missingId;
      }

      id = R.id.tv_sleep_minutes;
      TextView tvSleepMinutes = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSleepMinutes == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_three_days;
      TextView tvTabThreeDays = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTabThreeDays == null) {
        break missingId;
      }

      id = R.id.tv_tab_week;
      TextView tvTabWeek = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTabWeek == null) {
        break missingId;
      }

      id = R.id.tv_tab_yesterday;
      TextView tvTabYesterday = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTabYesterday == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trend_heart_rate;
      TextView tvTrendHeartRate = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTrendHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_trend_oxygen;
      TextView tvTrendOxygen = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTrendOxygen == null) {
        break missingId;
      }

      id = R.id.tv_trend_sleep;
      TextView tvTrendSleep = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTrendSleep == null) {
        break missingId;
      }

      id = R.id.tv_trend_title;
      TextView tvTrendTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTrendTitle == null) {
        break missingId;
      }

      id = R.id.view_panel_bg;
      // Last lookup; once it passes, every constructor argument has been checked non-null.
      View viewPanelBg = ViewUtils.findChildViewById(id, rootView);
      if (viewPanelBg == null) {
        break missingId;
      }

      // rootView is cast only now. A root that is not a ConstraintLayout gets through every lookup
      // and then fails here with ClassCastException rather than the missing-view error.
      return new FragmentAiHealthBinding((ConstraintLayout) rootView, btnEnterChat, ivAssistantCard,
          ivBack, ivHeaderBg, ivHeroContent, layoutAskAnytime, layoutAssistantHeader,
          layoutContentPanel, layoutSummaryGrid, layoutTrendMetrics, layoutTrendTabs,
          scrollContent, tvAssistantTitle, tvDeepSleepHours, tvDeepSleepMinutes, tvHeartRate,
          tvOxygen, tvSleepHours, tvSleepMinutes, tvSummaryTitle, tvTabThreeDays, tvTabWeek,
          tvTabYesterday, tvTitle, tvTrendHeartRate, tvTrendOxygen, tvTrendSleep, tvTrendTitle,
          viewPanelBg);
    }
    // Reached only by a break. getResourceName gives a name such as package:id/tv_oxygen, so an
    // absent tv_oxygen produces "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
