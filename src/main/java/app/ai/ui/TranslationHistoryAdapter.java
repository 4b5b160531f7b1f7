/*
 * Paged list of text translation history rows, each with date, languages, a delete icon and a
 * source text and target text that either collapse to one ellipsized line or expand to full
 * selectable text. Expanded state is kept by item id in two sets on the adapter, so it survives
 * row recycling; TextExpandListener toggles an id and rebinds the row, and bindExpandable reads
 * the sets again. Whether collapsed text needs an expand icon is measured with a one-line
 * StaticLayout against the parent's width; if the parent has no width yet, ItemRefreshRunnable
 * rebinds the row after layout. Items are matched by id and compared by equals.
 */
package app.ai.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.touch.TouchAreaUtils;
import app.ui.ViewUtils;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem;
import com.selbedex.crabapple.databinding.ItemAiTranslatorTextHistoryBinding;

import androidx.paging.PagingDataAdapter;

import java.util.LinkedHashSet;

/**
 * Text translation history list whose source and target texts can be expanded per item.
 */
public final class TranslationHistoryAdapter extends PagingDataAdapter<TextTranslationHistoryItem, RecyclerView.ViewHolder> {

    /**
     * Receives the item whose delete icon was tapped; the adapter does not remove the item from
     * the paged data itself.
     */
    public final kotlin.jvm.functions.Function1<TextTranslationHistoryItem, kotlin.Unit> onItemDelete;

    /**
     * Ids of the items whose source text is expanded.
     */
    public final LinkedHashSet expandedSourceIds = new LinkedHashSet();

    /**
     * Ids of the items whose target text is expanded.
     */
    public final LinkedHashSet expandedTargetIds = new LinkedHashSet();

    public TranslationHistoryAdapter(kotlin.jvm.functions.Function1<TextTranslationHistoryItem, kotlin.Unit> onItemDelete) {
        // With HistoryDiffCallback, a refreshed page that keeps the same ids leaves rows in place
        // and rebinds only the items that changed.
        super(HistoryDiffCallback.INSTANCE);
        this.onItemDelete = onItemDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        ItemAiTranslatorTextHistoryBinding binding = ItemAiTranslatorTextHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new HistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        HistoryViewHolder holder = (HistoryViewHolder) viewholder;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem can return null for a placeholder that paging has not loaded yet; such a row is
        // left showing whatever it held before.
        TextTranslationHistoryItem item = (TextTranslationHistoryItem) this.getItem(position);
        if (item != null) {
            ItemAiTranslatorTextHistoryBinding binding = holder.binding;
            binding.tvDate.setText(item.getDate());
            binding.tvSourceLang.setText(item.getSourceLang());
            binding.tvTargetLang.setText(item.getTargetLang());

            // Delete button with an enlarged touch area
            View ivDelete = binding.ivDelete;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivDelete, "ivDelete");
            TouchAreaUtils.expandTouchArea(ivDelete, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
            // A new listener on each bind captures this item, so a recycled row never reports the
            // item it showed earlier.
            ivDelete.setOnClickListener(new HistoryItemDeleteListener(this, item));

            // Source text
            LinearLayout layoutSourceText = binding.layoutSourceText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutSourceText, "layoutSourceText");
            TextView tvSourceText = binding.tvSourceText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvSourceText, "tvSourceText");
            ImageView ivSourceExpand = binding.ivSourceExpand;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivSourceExpand, "ivSourceExpand");
            // true selects expandedSourceIds; the state is keyed by item id, not by list position.
            holder.bindExpandable(layoutSourceText, tvSourceText, ivSourceExpand, item.getSourceText(), item.getId(), true);

            // Target text
            LinearLayout layoutTargetText = binding.layoutTargetText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutTargetText, "layoutTargetText");
            TextView tvTargetText = binding.tvTargetText;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvTargetText, "tvTargetText");
            ImageView ivTargetExpand = binding.ivTargetExpand;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivTargetExpand, "ivTargetExpand");
            holder.bindExpandable(layoutTargetText, tvTargetText, ivTargetExpand, item.getTargetText(), item.getId(), false);
        }
    }

    /**
     * Inner class rather than static, so bindExpandable can read the adapter's expanded-id sets
     * and hand the adapter to its listeners.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ItemAiTranslatorTextHistoryBinding binding;

        public HistoryViewHolder(ItemAiTranslatorTextHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds a text that shows one ellipsized line when collapsed and the full selectable text when expanded.
         *
         * @param isSource true for the source text, false for the target text
         */
        public final void bindExpandable(LinearLayout layout, TextView textView, ImageView expandIcon, String text, long itemId, boolean isSource) {
            // Each text side has its own set; e.g. id 9 in expandedTargetIds only expands the
            // target text.
            boolean isExpanded;
            if (isSource) {
                isExpanded = expandedSourceIds.contains(Long.valueOf(itemId));
            } else {
                isExpanded = expandedTargetIds.contains(Long.valueOf(itemId));
            }

            textView.setText(text);
            // Removes any click listener the text view kept from an earlier bind of this recycled
            // row.
            textView.setOnClickListener(null);

            TextExpandListener textExpandListener = new TextExpandListener(isSource, this, TranslationHistoryAdapter.this, itemId);

            // The icon is only clickable when the text is expanded or does not fit
            boolean isEllipsized = false;
            // Expanded text skips measuring and counts as ellipsized, so its collapse icon stays
            // clickable.
            if (!isExpanded) {
                isEllipsized = isTextEllipsized(textView, text);
            } else {
                isEllipsized = true;
            }

            // The container is made inert, leaving the icon as the only toggle.
            layout.setClickable(false);
            layout.setFocusable(false);
            layout.setOnClickListener(null);

            expandIcon.setClickable(isEllipsized);
            expandIcon.setFocusable(isEllipsized);
            if (isEllipsized) {
                TouchAreaUtils.expandTouchArea(expandIcon, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
                expandIcon.setOnClickListener(textExpandListener);
            } else {
                expandIcon.setOnClickListener(null);
            }

            if (isExpanded) {
                // Expanded: no line limit, no ellipsis, and selection and long press enabled on
                // the full text.
                textView.setMaxLines(Integer.MAX_VALUE);
                textView.setEllipsize(null);
                textView.setTextIsSelectable(true);
                textView.setLongClickable(true);
                expandIcon.setImageResource(R.drawable.icon_ai_translate_arrow_up);
                expandIcon.setContentDescription("\u6536\u8d77");
                expandIcon.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutparams = null;
                ViewGroup.LayoutParams params = expandIcon.getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    layoutparams = (LinearLayout.LayoutParams) params;
                }
                if (layoutparams != null) {
                    // 80 is Gravity.BOTTOM, aligning the collapse icon with the bottom of its
                    // layout.
                    layoutparams.gravity = 80;
                }
            } else {
                // Collapsed: one line ending in an ellipsis, with selection and long press turned
                // off.
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextIsSelectable(false);
                textView.setLongClickable(false);
                expandIcon.setImageResource(R.drawable.icon_ai_translate_arrow_down);
                expandIcon.setContentDescription("\u5c55\u5f00");

                LinearLayout.LayoutParams layoutparams = null;
                ViewGroup.LayoutParams params = expandIcon.getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    layoutparams = (LinearLayout.LayoutParams) params;
                }
                if (layoutparams != null) {
                    // 16 is Gravity.CENTER_VERTICAL, centring the expand icon against the single
                    // line.
                    layoutparams.gravity = 16;
                }

                // The expand icon is hidden when the text fits on one line
                int visibility;
                // The text is measured again here; 0 is View.VISIBLE and 8 is View.GONE, so text
                // that fits leaves no room for an icon.
                if (isTextEllipsized(textView, text)) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                expandIcon.setVisibility(visibility);
            }
        }

        /**
         * Whether the text would be ellipsized on a single line within the parent's width less 20dp.
         */
        public final boolean isTextEllipsized(TextView textView, String text) {
            // Empty or whitespace-only text never needs an icon.
            if (kotlin.text.StringsKt.isBlank(text)) {
                return false;
            }

            View parentView = null;
            ViewParent viewparent = textView.getParent();
            if (viewparent instanceof View) {
                parentView = (View) viewparent;
            }
            // A text view without a View parent cannot be measured, so it is treated as fitting.
            if (parentView == null) {
                return false;
            }

            int parentWidth = parentView.getWidth();
            if (parentWidth <= 0) {
                // Not laid out yet: rebind the item once the layout pass has run
                textView.post(new ItemRefreshRunnable(TranslationHistoryAdapter.this, this));
                // Until the posted rebind runs, the collapsed text shows without an icon.
                return false;
            }

            // Available width is the parent's width less 20dp in pixels; e.g. 1080px at density 3
            // gives 1080 - 60 = 1020px.
            int textWidth = (int) (parentWidth - 20 * textView.getResources().getDisplayMetrics().density);
            if (textWidth < 0) {
                // A parent narrower than 20dp clamps to 0, which the next check reports as
                // fitting.
                textWidth = 0;
            }
            if (textWidth <= 0) {
                return false;
            }

            // Uses the text view's own paint so font and size match what is drawn, limited to one
            // line with an end ellipsis.
            StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), textWidth)
                    .setMaxLines(1)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(staticLayout, "build(...)");
            return staticLayout.getLineCount() > 0 && staticLayout.getEllipsisCount(0) > 0;
        }
    }

    public static final class HistoryDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
        public static final HistoryDiffCallback INSTANCE = new HistoryDiffCallback();

        @Override
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            TextTranslationHistoryItem oldItem = (TextTranslationHistoryItem) oldObject;
            TextTranslationHistoryItem newItem = (TextTranslationHistoryItem) newObject;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents compare with null-safe equals, so a row rebinds whenever the item's equals
            // reports a difference.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            TextTranslationHistoryItem oldItem = (TextTranslationHistoryItem) oldObject;
            TextTranslationHistoryItem newItem = (TextTranslationHistoryItem) newObject;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the primitive id alone; two items with id 4 count as the same row even
            // if their texts differ.
            return oldItem.getId() == newItem.getId();
        }
    }
}
