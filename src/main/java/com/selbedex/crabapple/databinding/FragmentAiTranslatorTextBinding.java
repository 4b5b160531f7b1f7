/*
 * Holds direct references to the views of the fragment_ai_translator_text layout so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up the twenty-three required ids under that root and, when every one is
 * found, hands them to the private constructor. The first missing id aborts with a
 * NullPointerException naming that resource. All fields are final, so a binding keeps the same
 * view references for its lifetime, and getRoot returns the CoordinatorLayout the views were found
 * under.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.view.AiVoiceInputIconView;

import app.sidesheet.ViewUtils;

public final class FragmentAiTranslatorTextBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; it is the same view bind searched,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is set once in the constructor from the lookup bind made under the
   * matching id, and is never null in a binding that bind returned.
   */
  @NonNull
  public final TextView btnTranslate;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final ImageView ivCopyResult;

  @NonNull
  public final ImageView ivHistoryEmpty;

  /**
   * Typed as the app's own AiVoiceInputIconView rather than a framework widget, so the constructor
   * only accepts that class for iv_speak_input.
   */
  @NonNull
  public final AiVoiceInputIconView ivSpeakInput;

  @NonNull
  public final ImageView ivSpeakResult;

  @NonNull
  public final ImageView ivSwapLanguage;

  @NonNull
  public final LinearLayout layoutHistoryEmpty;

  @NonNull
  public final LinearLayout layoutHistorySheet;

  @NonNull
  public final ConstraintLayout layoutInputCard;

  @NonNull
  public final LinearLayout layoutLanguageSelector;

  @NonNull
  public final ConstraintLayout layoutResultCard;

  @NonNull
  public final RecyclerView rvTextHistory;

  @NonNull
  public final NestedScrollView scrollTextContent;

  @NonNull
  public final TextView tvDeleteAllHistory;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvInputLabel;

  @NonNull
  public final TextView tvResultLabel;

  @NonNull
  public final TextView tvResultText;

  @NonNull
  public final TextView tvSourceLanguage;

  @NonNull
  public final TextView tvTargetLanguage;

  /**
   * Declared as a plain View, so no particular widget type is required for view_sheet_handle.
   */
  @NonNull
  public final View viewSheetHandle;

  /**
   * Private, so an instance can only be obtained through bind, directly or via inflate. It just
   * stores the references it is given and makes no checks of its own, relying on bind to have
   * rejected nulls.
   */
  private FragmentAiTranslatorTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnTranslate, @NonNull EditText etInputText,
      @NonNull ImageView ivClearInput, @NonNull ImageView ivCopyResult,
      @NonNull ImageView ivHistoryEmpty, @NonNull AiVoiceInputIconView ivSpeakInput,
      @NonNull ImageView ivSpeakResult, @NonNull ImageView ivSwapLanguage,
      @NonNull LinearLayout layoutHistoryEmpty, @NonNull LinearLayout layoutHistorySheet,
      @NonNull ConstraintLayout layoutInputCard, @NonNull LinearLayout layoutLanguageSelector,
      @NonNull ConstraintLayout layoutResultCard, @NonNull RecyclerView rvTextHistory,
      @NonNull NestedScrollView scrollTextContent, @NonNull TextView tvDeleteAllHistory,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvInputLabel,
      @NonNull TextView tvResultLabel, @NonNull TextView tvResultText,
      @NonNull TextView tvSourceLanguage, @NonNull TextView tvTargetLanguage,
      @NonNull View viewSheetHandle) {
    this.rootView = rootView;
    this.btnTranslate = btnTranslate;
    this.etInputText = etInputText;
    this.ivClearInput = ivClearInput;
    this.ivCopyResult = ivCopyResult;
    this.ivHistoryEmpty = ivHistoryEmpty;
    this.ivSpeakInput = ivSpeakInput;
    this.ivSpeakResult = ivSpeakResult;
    this.ivSwapLanguage = ivSwapLanguage;
    this.layoutHistoryEmpty = layoutHistoryEmpty;
    this.layoutHistorySheet = layoutHistorySheet;
    this.layoutInputCard = layoutInputCard;
    this.layoutLanguageSelector = layoutLanguageSelector;
    this.layoutResultCard = layoutResultCard;
    this.rvTextHistory = rvTextHistory;
    this.scrollTextContent = scrollTextContent;
    this.tvDeleteAllHistory = tvDeleteAllHistory;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvInputLabel = tvInputLabel;
    this.tvResultLabel = tvResultLabel;
    this.tvResultText = tvResultText;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
    this.viewSheetHandle = viewSheetHandle;
  }

  /**
   * Returns the narrower CoordinatorLayout type instead of View, which the covariant override of
   * ViewBinding.getRoot allows.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. Without a parent the inflater has nothing to
   * build layout params from, so the root's own layout attributes are not applied until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentAiTranslatorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTranslatorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, with attachToRoot
    // false. With true, inflate would return the parent instead of the layout root, and bind would
    // search from the wrong view, so attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_ai_translator_text, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. The root itself must be a
   * CoordinatorLayout; otherwise the cast at the end throws ClassCastException, and only after
   * every id was found.
   */
  @NonNull
  public static FragmentAiTranslatorTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with one break.
    // The success path returns from inside, so it never reaches the code after the block.
    missingId: {
      // Setting id before each lookup is what lets the error path name the failing view. If
      // btn_translate is found but et_input_text is not, id still holds R.id.et_input_text when
      // the break runs, and no later ids are checked.
      id = R.id.btn_translate;
      TextView btnTranslate = ViewUtils.findDescendantById(id, rootView);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.et_input_text;
      EditText etInputText = ViewUtils.findDescendantById(id, rootView);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = ViewUtils.findDescendantById(id, rootView);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.iv_copy_result;
      ImageView ivCopyResult = ViewUtils.findDescendantById(id, rootView);
      if (ivCopyResult == null) {
        break missingId;
      }

      id = R.id.iv_history_empty;
      ImageView ivHistoryEmpty = ViewUtils.findDescendantById(id, rootView);
      if (ivHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.iv_speak_input;
      AiVoiceInputIconView ivSpeakInput = ViewUtils.findDescendantById(id, rootView);
      if (ivSpeakInput == null) {
        break missingId;
      }

      id = R.id.iv_speak_result;
      ImageView ivSpeakResult = ViewUtils.findDescendantById(id, rootView);
      if (ivSpeakResult == null) {
        break missingId;
      }

      id = R.id.iv_swap_language;
      ImageView ivSwapLanguage = ViewUtils.findDescendantById(id, rootView);
      if (ivSwapLanguage == null) {
        break missingId;
      }

      id = R.id.layout_history_empty;
      LinearLayout layoutHistoryEmpty = ViewUtils.findDescendantById(id, rootView);
      if (layoutHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.layout_history_sheet;
      LinearLayout layoutHistorySheet = ViewUtils.findDescendantById(id, rootView);
      if (layoutHistorySheet == null) {
        break missingId;
      }

      id = R.id.layout_input_card;
      ConstraintLayout layoutInputCard = ViewUtils.findDescendantById(id, rootView);
      if (layoutInputCard == null) {
        break missingId;
      }

      id = R.id.layout_language_selector;
      LinearLayout layoutLanguageSelector = ViewUtils.findDescendantById(id, rootView);
      if (layoutLanguageSelector == null) {
        break missingId;
      }

      id = R.id.layout_result_card;
      ConstraintLayout layoutResultCard = ViewUtils.findDescendantById(id, rootView);
      if (layoutResultCard == null) {
        break missingId;
      }

      id = R.id.rv_text_history;
      RecyclerView rvTextHistory = ViewUtils.findDescendantById(id, rootView);
      if (rvTextHistory == null) {
        break missingId;
      }

      id = R.id.scroll_text_content;
      NestedScrollView scrollTextContent = ViewUtils.findDescendantById(id, rootView);
      if (scrollTextContent == null) {
        break missingId;
      }

      id = R.id.tv_delete_all_history;
      TextView tvDeleteAllHistory = ViewUtils.findDescendantById(id, rootView);
      if (tvDeleteAllHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_label;
      TextView tvInputLabel = ViewUtils.findDescendantById(id, rootView);
      if (tvInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_result_label;
      TextView tvResultLabel = ViewUtils.findDescendantById(id, rootView);
      if (tvResultLabel == null) {
        break missingId;
      }

      id = R.id.tv_result_text;
      TextView tvResultText = ViewUtils.findDescendantById(id, rootView);
      if (tvResultText == null) {
        break missingId;
      }

      id = R.id.tv_source_language;
      TextView tvSourceLanguage = ViewUtils.findDescendantById(id, rootView);
      if (tvSourceLanguage == null) {
        break missingId;
      }

      id = R.id.tv_target_language;
      TextView tvTargetLanguage = ViewUtils.findDescendantById(id, rootView);
      if (tvTargetLanguage == null) {
        break missingId;
      }

      id = R.id.view_sheet_handle;
      View viewSheetHandle = ViewUtils.findDescendantById(id, rootView);
      if (viewSheetHandle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The arguments must follow
      // the constructor's parameter order, which here matches the field order.
      return new FragmentAiTranslatorTextBinding((CoordinatorLayout) rootView, btnTranslate,
          etInputText, ivClearInput, ivCopyResult, ivHistoryEmpty, ivSpeakInput, ivSpeakResult,
          ivSwapLanguage, layoutHistoryEmpty, layoutHistorySheet, layoutInputCard,
          layoutLanguageSelector, layoutResultCard, rvTextHistory, scrollTextContent,
          tvDeleteAllHistory, tvHistoryTitle, tvInputLabel, tvResultLabel, tvResultText,
          tvSourceLanguage, tvTargetLanguage, viewSheetHandle);
    }
    // The local variable reuses the label's name, which Java allows because labels have their own
    // namespace. getResourceName turns the numeric id into its full resource name for the message,
    // and throws Resources.NotFoundException instead if the id is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return of bind true, so callers see the failure at bind time
    // rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
